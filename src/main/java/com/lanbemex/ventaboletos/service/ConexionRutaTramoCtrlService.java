package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

/**
 * Control rows for route-connection segments.
 */
public interface ConexionRutaTramoCtrlService {
	public ConexionRutaTramoCtrl suscribir(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	public ConexionRutaTramoCtrl actualizacion(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	public void borrar(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	/**
	 * Filters by both the owning route control and the segment process id.
	 */
	public List<ConexionRutaTramoCtrl> buscarPorConexionRutaCtrl(ConexionRutaCtrl conexionRutaCtrl,
			Integer conexionRutaTramoPrcId);

	public void borrar(List<ConexionRutaTramoCtrl> conexionRutaTramoCtrls);

	public void suscribirTodos(List<ConexionRutaTramoCtrl> conexionRutaTramoCtrls);

	public ConexionRutaTramoCtrl buscarPorId(Long id);

	/**
	 * Checks whether a connection already exists for the axis A/B/C segment combination. The last
	 * id identifies the row being edited.
	 */
	boolean validarConexioneRutasExistentes(Integer idTramoEixoA, Integer idTramoEixoB, Integer idTramoEixoC,
			Integer idEventoPrc, Integer idEventoTramo, Integer idEventoPcrTipo, Integer idConexionRutaTramoCtrl);

	/**
	 * Each axis lookup is keyed by the event process id. Note that axis B uses a singular method
	 * name.
	 */
	List<Parada> buscarLocalidadesEixoA(Integer idEventoPrc);

	List<Parada> buscarLocalidadeEixoB(Integer idEventoPrc);

	List<Parada> buscarLocalidadesEixoC(Integer idEventoPrc);

	/**
	 * Origin and destination lookups over the whole event process, and destination C is separate.
	 */
	List<Parada> buscarTodasLocalidadesOrigem(Integer eventoPrcId);

	List<Parada> buscarTodasLocalidadesDestino(Integer eventoPrcId);

	List<Parada> buscarTodasLocalidadesDestinoC(Integer eventoPrcId);
}
