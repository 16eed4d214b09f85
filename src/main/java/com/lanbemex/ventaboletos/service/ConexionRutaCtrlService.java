/*
 * Declares the operations on ConexionRutaCtrl: create, update and delete of one record, list-wide
 * delete and create, lookups by a Long control id or by a ConexionRutaConf, and queries that
 * return ConexionRutaVO views instead of entities.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.vo.conexion.ConexionRutaVO;

import java.util.List;

public interface ConexionRutaCtrlService {
	public ConexionRutaCtrl suscribir(ConexionRutaCtrl conexionRutaCtrl);

	public ConexionRutaCtrl actualizacion(ConexionRutaCtrl conexionRutaCtrl);

	public void borrar(ConexionRutaCtrl conexionRutaCtrl);

	public List<ConexionRutaCtrl> buscarPorConexionCtrl(Long conexionCtrlId);

	public void borrar(List<ConexionRutaCtrl> conexionesRutaCtrl);

	public void suscribirTodos(List<ConexionRutaCtrl> conexionesRutaCtrl);

	public List<ConexionRutaVO> buscarConexionesValidas();

	/**
	 * Overload of the no-argument query above that narrows it by an origin and a destination route
	 * id, both Integer.
	 */
	public List<ConexionRutaVO> buscarConexionesValidas(Integer rutaOrigemId, Integer rutaDestinoId);

	public List<ConexionRutaCtrl> buscarPorConexionConf(ConexionRutaConf conexionRutaConf);
}
