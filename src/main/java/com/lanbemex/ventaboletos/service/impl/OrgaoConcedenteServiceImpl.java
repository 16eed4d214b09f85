/*
 * Maintains OrgaoConcedente records and writes audit entries for each insert, update and soft
 * delete. Writes stamp the logged-in user's id, the current time and the active flag. An update
 * takes a clone before changing anything, so the audit can compare the previous state with the
 * saved one. A read by id also calls clonar on the loaded entity.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("orgaoConcedenteService")
public class OrgaoConcedenteServiceImpl implements OrgaoConcedenteService {

	@Autowired
	private OrgaoConcedenteDAO orgaoConcedenteDAO;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	private static final Logger log = Logger.getLogger(OrgaoConcedenteServiceImpl.class);
	
	@Override
	public List<OrgaoConcedente> obtenerTodos() {
		return orgaoConcedenteDAO.obtenerTodos();
	}

	@Override
	public OrgaoConcedente obtenerID(Integer id) {
		OrgaoConcedente orgaoConcedente = orgaoConcedenteDAO.obtenerID(id);
		try {
			// When no record has the id, the entity is null and clonar throws a
			// NullPointerException. The broad catch logs it, and null is returned.
			orgaoConcedente.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return orgaoConcedente;
	}

	@Transactional
	public OrgaoConcedente suscribir(OrgaoConcedente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// The DAO's return value is not used; the same instance passed in is audited and returned.
		orgaoConcedenteDAO.suscribir(entidad);
		logAuditoriaService.auditar(null, entidad,null);
		return entidad;
	}

	@Override
	@Transactional
	public OrgaoConcedente actualizacion(OrgaoConcedente entidad) {
		OrgaoConcedente originalClone = null;
		try {
			// The clone is taken before the stamps are set, so the audit sees the values from
			// before the change.
			originalClone = entidad.getCloneObject();
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);
			entidad = orgaoConcedenteDAO.actualizacion(entidad);
			logAuditoriaService.auditar(originalClone, entidad,null);
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			// Unchecked exceptions are rethrown as they are, and checked ones (for example, from
			// cloning) are wrapped. In both cases an unchecked exception leaves the method, so
			// Spring rolls the transaction back and nothing is saved.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}
		return entidad;
	}

	@Transactional
	public void borrar(OrgaoConcedente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// This is a soft delete, followed by an exclusion audit written after the row is updated.
		entidad.setActivo(Boolean.FALSE);
		orgaoConcedenteDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad,null);
	}

	@Override
	public List<OrgaoConcedente> buscar(String desc) {
		return orgaoConcedenteDAO.buscar(desc);
	}

	@Override
	public List<OrgaoConcedente> obtenerTodosExceto(Integer... id) {
		// The varargs ids reach the DAO as an array; calling with no arguments passes an empty
		// array.
		return orgaoConcedenteDAO.obtenerTodosExceto(id);
	}

}
