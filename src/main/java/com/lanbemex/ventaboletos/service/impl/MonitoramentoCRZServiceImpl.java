/*
 * Spring service for MonitoramentoCRZ records: reads and the buscaQuebraCRZ search go straight to
 * the DAO. Each write first stamps the logged user, the current time and the active flag on the
 * entity, then runs under @Transactional. Deletion is done as an update that clears the active
 * flag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MonitoramentoCRZDAO;
import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;
import com.lanbemex.ventaboletos.service.MonitoramentoCRZService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("monitoramentoCRZService")
public class MonitoramentoCRZServiceImpl implements MonitoramentoCRZService {
	
	private final static Logger  log = Logger.getLogger(MonitoramentoCRZServiceImpl.class);

	@Autowired
	private MonitoramentoCRZDAO monitoramentoCRZDAO;

	@Override
	public List<MonitoramentoCRZ> obtenerTodos() {
		return monitoramentoCRZDAO.obtenerTodos();
	}

	@Override
	public MonitoramentoCRZ obtenerID(Integer id) {
		return monitoramentoCRZDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public MonitoramentoCRZ suscribir(MonitoramentoCRZ entidad) {
		// The audit fields are set before the DAO call so the saved row carries them. This service
		// stores the whole logged-user object, not just its id.
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		// Any exception from the DAO is logged and passed on to the caller.
		try {
		return monitoramentoCRZDAO.suscribir(entidad);
		}catch (Exception e) {
			log.error("",e);
			// Unchecked exceptions are rethrown unchanged and checked ones are wrapped. Either way
			// an unchecked exception leaves the method, so Spring's default rule rolls the
			// transaction back.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}
	}

	@Override
	@Transactional
	public MonitoramentoCRZ actualizacion(MonitoramentoCRZ entidad) {
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing true here means an update also reactivates a record that borrar had deactivated.
		entidad.setActivo(true);
		return monitoramentoCRZDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(MonitoramentoCRZ entidad) {
		entidad.setUsuarioModif(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The record is passed to actualizacion with the flag cleared rather than being removed.
		entidad.setActivo(false);
		monitoramentoCRZDAO.actualizacion(entidad);
	}

	@Override
	public List<MonitoramentoCRZ> buscaQuebraCRZ(Date data) {
		return monitoramentoCRZDAO.buscaQuebraCRZ(data);
	}

}
