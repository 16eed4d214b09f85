/*
 * Manages exception records that link a route-connection configuration to point-of-sale types, and
 * stamps the logged user and current time on each write. Saving marks a record active. Deleting is
 * a soft delete that marks the record inactive and saves it through the DAO's actualizacion. The
 * list variants loop over the single-record methods, and the lookup by configuration passes
 * straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaExcepcionTipoPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionTipoPtoVtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionRutaExcepcionTipoPtoVtaService")
public class ConexionRutaTipoPtoVtaServiceImpl
		implements ConexionRutaExcepcionTipoPtoVtaService {

	@Autowired
	private ConexionRutaExcepcionTipoPtoVtaDAO conexionRutaExcepcionTipoPtoVtaDAO;

	public void gerarConexiones() {
	}

	/**
	 * Overwrites any user, date and active values the caller set, so the saved record carries the
	 * current user and moment.
	 */
	@Transactional
	public ConexionRutaExcepcionTipoPtoVta suscribir(
			ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta) {
		
		conexionRutaExcepcionTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaExcepcionTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaExcepcionTipoPtoVta.setActivo(Boolean.TRUE);

		return conexionRutaExcepcionTipoPtoVtaDAO.suscribir(conexionRutaExcepcionTipoPtoVta);
	}

	@Override
	public ConexionRutaExcepcionTipoPtoVta actualizacion(ConexionRutaExcepcionTipoPtoVta conexion) {
		return null;
	}

	/**
	 * No delete call is made: the row stays and only its active flag turns FALSE, with user and
	 * date refreshed.
	 */
	@Transactional
	public void borrar(ConexionRutaExcepcionTipoPtoVta entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		this.conexionRutaExcepcionTipoPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	public List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionCtrl(Long conexcionCtrlId) {
		return null;
	}

	/**
	 * Calls borrar on this object directly, so each item runs inside the transaction opened for
	 * the whole list rather than in one of its own.
	 */
	@Transactional
	@Override
	public void borrar(List<ConexionRutaExcepcionTipoPtoVta> lsConexion) {
		for(ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta : lsConexion){
			borrar(conexionRutaExcepcionTipoPtoVta);
		}		
	}

	@Transactional
	@Override
	public void suscribirTodos(
			List<ConexionRutaExcepcionTipoPtoVta> cnexionRutaExcepcionTipoPtoVtas) {
		for(ConexionRutaExcepcionTipoPtoVta conexion : cnexionRutaExcepcionTipoPtoVtas){
			suscribir(conexion);
		}
	}

	@Override
	public List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionConf(
			ConexionRutaConf conexionRutaCtrl) {
		return conexionRutaExcepcionTipoPtoVtaDAO.buscarPorConexionConf(conexionRutaCtrl); 
	}
	
}
