/*
 * Standalone service contract for ConexionRutaConf. It covers single and list writes,
 * active-record lookups and a description search. Higher-level calls save, remove or load a whole
 * configuration together with TipoPuntoVenta, PuntoVenta, ConexionCtrl, route and combined-stop
 * lists.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaConfVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.List;

public interface ConexionRutaConfService {
    ConexionRutaConf suscribir(ConexionRutaConf conexionRutaConf);

    ConexionRutaConf actualizacion(ConexionRutaConf conexionRutaConf);

    /**
     * Single-record form; the overload below takes a list.
     */
    void borrar(ConexionRutaConf conexionRutaTramoCtrl);
    
    void borrar(List<ConexionRutaConf> conexionRutaConf);
	
	void suscribirTodos( List<ConexionRutaConf> conexionRutaConf);

    List<ConexionRutaConf> obtenerTodosActivo();
	
	ConexionRutaConf getByIdActivo(Integer conexionRutaConfId);
	
	List<ConexionRutaConf> buscarPorDescricao(String description);
	
	ConexionRutaConf obtenerID(Integer idConexao);

	/**
	 * Returns a ConexionRutaConf; the isConexionGerada flag also appears in excluirConfiguracao.
	 */
	ConexionRutaConf salvarConfiguracao(ConexionRutaConf conexionRutaConf, List<TipoPuntoVenta> canalVentas, List<PuntoVenta> puntoVentas, List<ConexionCtrl> conexoesCtrl, List<ConexionRutaCtrlVO> rutas, List<ParadaVOConexionRuta> localidadesCombinadas, boolean isConexionGerada);

	void excluirConfiguracao(ConexionRutaConf conexion, boolean excluirConexionRutaConf, boolean isConexionGerada);

	ConexionRutaConfVO carregarConexoesCadastradas(Integer idConexao);

	/**
	 * Returns a list of lists of Ruta for one configuration id.
	 */
	List<List<Ruta>> buscarRutasPorConexionConf(Integer idConexaoConf);
}
