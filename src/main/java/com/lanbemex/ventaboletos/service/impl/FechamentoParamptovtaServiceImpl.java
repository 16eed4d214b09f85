/*
 * Spring service for parameter records keyed by sale point and company, storing them through
 * FechamentoParamptovtaDAO and recording every insert, update and delete with LogAuditoriaService.
 * Each write calls the DAO first and then the audit, both inside the same transaction. Each audit
 * call receives the company id, or null when no company is set. Updates give the audit the
 * snapshot returned by getCloneObject as the prior state, and suscribirOrActualizacion routes a
 * record by whether its id is null.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FechamentoParamptovtaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fechamentoParamptovtaService")
public class FechamentoParamptovtaServiceImpl implements FechamentoParamptovtaService{
	
	@Autowired
	private FechamentoParamptovtaDAO  fechamentoParamptovtaDAO; 
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	private static final Logger log = Logger.getLogger(FechamentoParamptovtaServiceImpl.class);

	
	@Override
	public List<FechamentoParamptovta> obtenerTodos() {
		return fechamentoParamptovtaDAO.obtenerTodos();
	}

	@Override
	public FechamentoParamptovta obtenerID(Long id) {
		return fechamentoParamptovtaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FechamentoParamptovta suscribir(FechamentoParamptovta entidad) {
		// Whatever the DAO returns is discarded; the same instance passed in is audited and
		// returned.
		fechamentoParamptovtaDAO.suscribir(entidad);
		// Passing null as the prior state tells auditar that this is a new record with nothing to
		// compare against.
		logAuditoriaService.auditar(null, entidad, (entidad.getEmpresa() != null && entidad.getEmpresa() != null) ? entidad.getEmpresa().getEmpresaId() : null);
		return entidad;
	}

	@Override
	@Transactional
	public FechamentoParamptovta actualizacion(FechamentoParamptovta entidad) {
		// The modification time is set before the update so the stored row and the audited state
		// both carry it.
		entidad.setFecmodif(new Date());
		// The snapshot clonar took when the record was loaded; without one the audit gets no prior
		// state to compare against.
		FechamentoParamptovta originalClone = entidad.getCloneObject();
		fechamentoParamptovtaDAO.actualizacion(entidad);
		logAuditoriaService.auditar(originalClone, entidad, (entidad.getEmpresa() != null) ? entidad.getEmpresa().getEmpresaId() : null);
		return entidad;
	}

	@Override
	@Transactional
	public void borrar(FechamentoParamptovta entidad) {
		// The audit runs after the DAO's borrar and is given the entity as it was passed in.
		fechamentoParamptovtaDAO.borrar(entidad);
		logAuditoriaService.auditarExclusao(entidad, (entidad.getEmpresa() != null && entidad.getEmpresa() != null) ? entidad.getEmpresa().getEmpresaId() : null);
		
	}

	public Long count(String campo, Object o) {
		return fechamentoParamptovtaDAO.count(campo, o);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamptovta> buscaParametrosPorEmpresas(List<Integer> empresasId) {
		return fechamentoParamptovtaDAO.buscaParametrosPorEmpresas(empresasId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamptovta> buscaParametrosPorEmpresa(Integer empresasId) {
		return fechamentoParamptovtaDAO.buscaParametrosPorEmpresa(empresasId);
	}

	@Override
	@Transactional
	public FechamentoParamptovta suscribirOrActualizacion(FechamentoParamptovta fechamentoParamptovta) {
		
		// Same routing as the insert-or-update choice elsewhere: a null id goes to suscribir and a
		// set id to actualizacion, so each path is audited; a null argument returns null.
		if (fechamentoParamptovta != null && fechamentoParamptovta.getFechamentoparamptovtaId()== null)
			return suscribir(fechamentoParamptovta);
		else if (fechamentoParamptovta != null && fechamentoParamptovta.getFechamentoparamptovtaId() != null)
			return actualizacion(fechamentoParamptovta);
		
		return null;
	}

	@Override
	public List<FechamentoParamptovta> buscaParametrosPorPuntoventa(PuntoVenta puntoventa) {
		// Returns the parameter records of one sale point across every company, as a list.
		List<FechamentoParamptovta> params = fechamentoParamptovtaDAO.buscaParametrosPorPuntoventa(puntoventa);
		return params;
	}

	@Override
	public FechamentoParamptovta buscaParametrosPorPuntoventaEmpresa(PuntoVenta puntoventa, Empresa empresa) {
		// Calls the DAO's overload that also takes the company and returns a single record rather
		// than a list.
		return fechamentoParamptovtaDAO.buscaParametrosPorPuntoventa(puntoventa,empresa);
	}

}
