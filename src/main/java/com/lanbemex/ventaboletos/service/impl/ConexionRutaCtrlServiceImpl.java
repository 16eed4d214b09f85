/*
 * Persists route control records for connection configurations and reads them back. Inserts and
 * soft deletes stamp the logged user and the current time before writing. Queries for valid
 * connections, optionally filtered by origin and destination route ids, and for the controls of
 * one configuration go straight to ConexionRutaCtrlDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.service.ConexionRutaCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.conexion.ConexionRutaVO;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "conexionServiceRutaCtrl")
public class ConexionRutaCtrlServiceImpl implements ConexionRutaCtrlService {

	@Autowired
	private ConexionRutaCtrlDAO conexionRutaCtrlDAO;

	@Override
	@Transactional
	public ConexionRutaCtrl suscribir(ConexionRutaCtrl conexionRutaCtrl) {
		// Audit fields are set here, and activo is forced to TRUE before the DAO insert.
		conexionRutaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaCtrl.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaCtrl.setActivo(Boolean.TRUE);
		return conexionRutaCtrlDAO.suscribir(conexionRutaCtrl);
	}

	@Override
	public ConexionRutaCtrl actualizacion(ConexionRutaCtrl conexion) {
		return null;
	}

	@Override
	@Transactional
	public void borrar(ConexionRutaCtrl conexionRutaCtrl) {
		// Soft delete: activo becomes FALSE and the row is rewritten through the DAO's
		// actualizacion rather than removed.
		conexionRutaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaCtrl.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaCtrl.setActivo(Boolean.FALSE);
		conexionRutaCtrlDAO.actualizacion(conexionRutaCtrl);
	}

	@Override
	public List<ConexionRutaCtrl> buscarPorConexionCtrl(Long conexcionCtrlId) {
		return null;
	}

	@Override
	public void borrar(List<ConexionRutaCtrl> lsConexion) {
	}

	@Override
	public void suscribirTodos(List<ConexionRutaCtrl> conexiones) {
	}

	@Override
	public List<ConexionRutaVO> buscarConexionesValidas() {
		return conexionRutaCtrlDAO.buscarConexionesValidas();
	}

	/**
	 * The origin and destination route ids pass unchanged to the DAO, which applies the filter.
	 */
	@Override
	public List<ConexionRutaVO> buscarConexionesValidas(Integer rutaOrigemId, Integer rutaDestinoId) {
		return conexionRutaCtrlDAO.buscarConexionesValidas(rutaOrigemId, rutaDestinoId);
	}

	@Override
	public List<ConexionRutaCtrl> buscarPorConexionConf(ConexionRutaConf conexionRutaConf) {
		// Returns the route controls the DAO finds for the given configuration.
		return conexionRutaCtrlDAO.buscarPorConexionConf(conexionRutaConf);
	}

}
