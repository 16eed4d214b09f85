/*
 * Service for PtovtaTitular records that passes reads and searches to PtovtaTitularDAO and stamps
 * user, time and activo before each transactional write. obtenerID differs from the other reads:
 * after loading, it calls clonar on the entity and catches any exception from it, so a failure
 * there never reaches the caller. borrar is a logical delete saved through actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaTitularDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaTitular;
import com.lanbemex.ventaboletos.service.PtovtaTitularService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptovtaTitularService")
public class PtovtaTitularServiceImpl implements PtovtaTitularService {

	@Autowired
	private PtovtaTitularDAO ptovtaTitularDAO;	
	
	@Override
	public List<PtovtaTitular> obtenerTodos() {
		return ptovtaTitularDAO.obtenerTodos();
	}

	@Override
	public PtovtaTitular obtenerID(Integer id) {
		// If the DAO returns null for an unknown id, the clonar call throws, the exception is
		// printed and null is returned.
		PtovtaTitular ptovtaTitular = ptovtaTitularDAO.obtenerID(id);
		try {
			// Whatever clonar does to the entity happens before it is handed back; an exception
			// only leaves a stack trace on standard error and the loaded entity is still returned.
			ptovtaTitular.clonar();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ptovtaTitular;
	}

	@Override
	@Transactional
	public PtovtaTitular suscribir(PtovtaTitular entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaTitularDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PtovtaTitular actualizacion(PtovtaTitular entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaTitularDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PtovtaTitular entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaTitularDAO.actualizacion(entidad);		
	}

	@Override
	public List<PtovtaTitular> buscar(int id) {
		return ptovtaTitularDAO.buscar(id);
	}

}
