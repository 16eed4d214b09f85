/*
 * Stores point-of-sale exceptions tied to a route-connection configuration and reads them back by
 * configuration. Single inserts and soft deletes stamp the logged user and the current time; the
 * list methods call the single-item methods once per element within one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaExcepcionPtoVtaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionPtoVtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "conexionRutaExcepcionPtoVtaService")
public class ConexionRutaExcepcionPtoVtaServiceImpl implements ConexionRutaExcepcionPtoVtaService {

	@Autowired
	private ConexionRutaExcepcionPtoVtaDAO conexionRutaExcepcionPtoVtaDAO;

	@Override
	public void gerarConexiones() {
	}

	@Override
	@Transactional
	public ConexionRutaExcepcionPtoVta suscribir(ConexionRutaExcepcionPtoVta conexionRutaPtoVta) {
		// Stamps the logged user and the current time, sets activo TRUE, and persists through the
		// DAO's actualizacion method.
		conexionRutaPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaPtoVta.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaPtoVta.setActivo(Boolean.TRUE);
		return conexionRutaExcepcionPtoVtaDAO.actualizacion(conexionRutaPtoVta);
	}

	@Override
	public ConexionRutaExcepcionPtoVta actualizacion(ConexionRutaExcepcionPtoVta conexion) {
		return null;
	}

	@Override
	@Transactional
	public void borrar(ConexionRutaExcepcionPtoVta entidad) {
		// Soft delete: the row stays, with activo FALSE and a new audit stamp.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		conexionRutaExcepcionPtoVtaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(List<ConexionRutaExcepcionPtoVta> lsConexion) {
		// Each item goes through the single borrar; these inner calls bypass the Spring proxy and
		// share this method's transaction, and an empty list does nothing.
		for (ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta : lsConexion) {
			borrar(conexionRutaExcepcionPtoVta);
		}
	}

	@Override
	@Transactional
	public void suscribirTodos(List<ConexionRutaExcepcionPtoVta> conexionRutaExcepcionPtoVtas) {
		// Each item is stamped and stored through suscribir within this one transaction.
		for (ConexionRutaExcepcionPtoVta conexion : conexionRutaExcepcionPtoVtas) {
			suscribir(conexion);
		}
	}

	@Override
	public List<ConexionRutaExcepcionPtoVta> buscarPorConexionConf(ConexionRutaConf conexionRutaConf) {
		return conexionRutaExcepcionPtoVtaDAO.buscarPorConexionConf(conexionRutaConf);
	}

}
