/*
 * Service layer for tariff coefficients that adds audit logging and a dependency check on top of
 * CoeficienteTarifaDAO. obtenerID asks the loaded entity to clone itself. A later actualizacion
 * reads that clone with getCloneObject and gives it to LogAuditoriaService as the before state,
 * next to the saved after state. Creation is audited with no before state, and borrar refuses to
 * deactivate a coefficient while any OrgaoTramo still refers to it in one of three fields.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CoeficienteTarifaDAO;
import com.lanbemex.ventaboletos.dao.OrgaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "coeficienteTarifaService")
public class CoeficienteTarifaServiceImpl implements CoeficienteTarifaService {

	@Autowired
	private CoeficienteTarifaDAO coeficienteTarifaDAO;
	@Autowired
	private OrgaoTramoDAO orgaoTramoDAO;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	

	private static final Logger log = Logger.getLogger(OrgaoConcedenteServiceImpl.class);
	
	@Override
	public List<CoeficienteTarifa> obtenerTodos() {
		return this.coeficienteTarifaDAO.obtenerTodos();
	}

	@Override
	public CoeficienteTarifa obtenerID(Integer id) {
		// If the DAO returns null, clonar throws a NullPointerException, which is caught and
		// logged, and null is returned.
		CoeficienteTarifa coeficienteTarifa = coeficienteTarifaDAO.obtenerID(id);
		try {
			// The clone must be made before the entity reaches actualizacion, which reads it as
			// the audit's before state. A cloning failure is only logged, and the entity is still
			// returned.
			coeficienteTarifa.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return coeficienteTarifa;
	}

	@Override
	@Transactional
	public CoeficienteTarifa suscribir(CoeficienteTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		entidad = this.coeficienteTarifaDAO.suscribir(entidad);

		logAuditoriaService.auditar(null, entidad, null);

		return entidad;
	}

	@Override
	@Transactional
	public CoeficienteTarifa actualizacion(CoeficienteTarifa entidad) {
		// Any failure, including in auditing, is logged and rethrown so the transaction
		// rolls back and the caller sees the error.
		try {

			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);

			// The clone is read before the DAO call because entidad is replaced below by the
			// entity that actualizacion returns.
			CoeficienteTarifa originalClone = entidad.getCloneObject();

			entidad = this.coeficienteTarifaDAO.actualizacion(entidad);

			logAuditoriaService.auditar(originalClone, entidad, null);
			
		} catch (Exception e) {
			log.error(e);
			throw new RuntimeException(e);
		}
		return entidad;
	}

	@Override
	@Transactional
	public void borrar(CoeficienteTarifa entidad)
			throws RegistroConDependenciaException {

		long count = 0;

		// OrgaoTramo can reference a coefficient through three separate fields, so each one is
		// counted. For example, counts of 0, 2 and 0 sum to 2 and block the deactivation.
		count += orgaoTramoDAO.count("coeficienteTarifa1", entidad);
		count += orgaoTramoDAO.count("coeficienteTarifa2", entidad);
		count += orgaoTramoDAO.count("coeficienteTarifa3", entidad);
		
		
		
		if (count > 0) {
			// Thrown before any field of entidad is changed, so a blocked delete leaves the entity
			// untouched and nothing is audited.
			throw new RegistroConDependenciaException();
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		entidad=this.coeficienteTarifaDAO.actualizacion(entidad);
		
		
		logAuditoriaService.auditarExclusao(entidad, null);
		
	}
	
	
	public List<CoeficienteTarifa> buscar(String nomb)
	{
		return this.coeficienteTarifaDAO.buscar(nomb);
				
	}

	

}
