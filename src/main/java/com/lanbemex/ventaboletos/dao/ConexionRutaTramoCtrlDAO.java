/*
 * Declares ConexionRutaTramoCtrl data access keyed by Long, adding an existence check over route,
 * stop and segment ids, a lookup by ConexionRutaCtrl and ruta id, and Parada lists for one
 * conexionRutaConfId.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

public interface ConexionRutaTramoCtrlDAO extends GenericDAO<ConexionRutaTramoCtrl, Long>{

	/**
	 * All seven ids are Integer and positional, so their order must match the declaration exactly;
	 * the answer is a primitive boolean.
	 */
	public boolean validarConexioneRutasExistentes(Integer rutaOrigenId, Integer rutaDestinoId, 
												   Integer rutaDestinoCId, 
												   Integer paradaOrigenId, Integer paradaDestinoId, 
												   Integer origemTrechoId, 
												   Integer destinoTrechoId);

	public List<ConexionRutaTramoCtrl> buscarPorConexionRutaCtrl(ConexionRutaCtrl conexionRutaCtrl, Integer rutaId);

	public List<Parada> buscarTodasLocalidadesOrigem(Integer conexionRutaConfId);

	public List<Parada> buscarTodasLocalidadesDestino(Integer conexionRutaConfId);
	
	public List<Parada> buscarTodasLocalidadesDestinoC(Integer conexionRutaConfId);

	/**
	 * Takes eixo as a primitive char, so it can never be null.
	 */
	public List<Parada> buscarLocalidadesPorConexionRutaConfAndEixo(Integer conexionRutaConfId, char eixo);
}
