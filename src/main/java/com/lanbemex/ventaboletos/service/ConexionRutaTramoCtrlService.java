/*
 * Declares operations on ConexionRutaTramoCtrl: create and delete of one record or a list, update,
 * lookup by Long id or by a ConexionRutaCtrl with an Integer id, an existence check over a route
 * and stop combination, and six Parada queries keyed by a ConexionRutaConf id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConexionRutaTramoCtrlService {
	public ConexionRutaTramoCtrl suscribir(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	public ConexionRutaTramoCtrl actualizacion(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	public void borrar(ConexionRutaTramoCtrl conexionRutaTramoCtrl);

	public List<ConexionRutaTramoCtrl> buscarPorConexionRutaCtrl(ConexionRutaCtrl conexionRutaCtrl,
			Integer conexionRutaTramoPrcId);

	public void borrar(List<ConexionRutaTramoCtrl> conexionRutaTramoCtrls);

	public void suscribirTodos(List<ConexionRutaTramoCtrl> conexionRutaTramoCtrls);

	public ConexionRutaTramoCtrl buscarPorId(Long conexionRutaTramoId);

	/**
	 * Takes seven Integer ids: three routes (origin, destination, destination C), the origin and
	 * destination Parada, then the origin and destination trecho ids; it returns a primitive
	 * boolean.
	 */
	boolean validarConexioneRutasExistentes(Integer rutaOrigenId, Integer rutaDestinoId, Integer rutaDestinoCId,
			Integer paradaOrigenId, Integer paradaDestinoId, Integer origemTrechoId, Integer destinoTrechoId);

	List<Parada> buscarLocalidadesEixoA(Integer conexionRutaConfId);

	List<Parada> buscarLocalidadeEixoB(Integer conexionRutaConfId);

	List<Parada> buscarLocalidadesEixoC(Integer conexionRutaConfId);

	List<Parada> buscarTodasLocalidadesOrigem(Integer conexionRutaConfId);

	List<Parada> buscarTodasLocalidadesDestino(Integer conexionRutaConfId);

	List<Parada> buscarTodasLocalidadesDestinoC(Integer conexionRutaConfId);
}
