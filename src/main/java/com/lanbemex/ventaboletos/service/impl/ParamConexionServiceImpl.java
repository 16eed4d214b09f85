/*
 * Service with a single write, actualizacion, which stamps the modification time and the user id
 * from UsuarioLogado on a ParamConexion and saves it through ParamConexionDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamConexionDAO;
import com.lanbemex.ventaboletos.entidad.ParamConexion;
import com.lanbemex.ventaboletos.service.ParamConexionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramConexionService")
public class ParamConexionServiceImpl implements ParamConexionService {

	@Autowired
	private ParamConexionDAO paramConexionDAO;
	
	@Transactional
	@Override
	public ParamConexion actualizacion(ParamConexion paramConexion) {
		// Unlike the other services here, this leaves the activo flag as the caller set it and
		// takes the timestamp from new Date().
		paramConexion.setFecmodif(new Date());
		paramConexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return paramConexionDAO.actualizacion(paramConexion);
	}

}
