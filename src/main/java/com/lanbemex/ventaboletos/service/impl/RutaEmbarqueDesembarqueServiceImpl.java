/*
 * Serves RutaEmbarqueDesembarque records by passing reads and writes to its DAO and recording an
 * audit entry for each write. Reads are plain lookups except obtenerID, which calls clonar on the
 * loaded entity. For the audit's prior state, actualizacion passes the entity's getCloneObject
 * result, while suscribir passes null. Each write runs in a Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaEmbarqueDesembarqueDAO;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.RutaEmbarqueDesembarqueService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rutaEmbarqueDesembarqueService")
public class RutaEmbarqueDesembarqueServiceImpl implements RutaEmbarqueDesembarqueService {
	@Autowired
	private RutaEmbarqueDesembarqueDAO rutaEmbarqueDesembarqueDAO;
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	private static final Logger log = Logger.getLogger(RutaServiceImpl.class);

	@Override
	public List<RutaEmbarqueDesembarque> obtenerTodos() {
		return rutaEmbarqueDesembarqueDAO.obtenerTodos();
	}

	@Override
	public RutaEmbarqueDesembarque obtenerID(Integer id) {
		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = rutaEmbarqueDesembarqueDAO.obtenerID(id);
		
		try {
			// If the DAO finds nothing, clonar is called on null and the resulting
			// NullPointerException is caught and logged, so the method returns null instead of
			// failing; any other cloning failure is also only logged.
			rutaEmbarqueDesembarque.clonar();
		} catch (Exception e) {			
			log.error(e.getMessage(), e);
		}
		
		return rutaEmbarqueDesembarque;
	}

	@Override
	@Transactional
	public RutaEmbarqueDesembarque suscribir(RutaEmbarqueDesembarque entidad) {
		// The audit entry is written before the save, with null as the prior state.
		logAuditoriaService.auditar(null, entidad, null);
		
		return rutaEmbarqueDesembarqueDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RutaEmbarqueDesembarque actualizacion(RutaEmbarqueDesembarque entidad) {
		RutaEmbarqueDesembarque originalClone = null;
		
		try {
			// If cloning fails, originalClone stays null and the audit is recorded as if there
			// were no prior state.
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar Ruta" , e);
		}
		
		logAuditoriaService.auditar(originalClone, entidad, null);
		
		return rutaEmbarqueDesembarqueDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RutaEmbarqueDesembarque entidad) {
		// Here the audit call comes after the delete, so a delete that throws leaves no exclusion
		// audit entry.
		rutaEmbarqueDesembarqueDAO.borrar(entidad);
		
		logAuditoriaService.auditarExclusao(entidad, null);
	}

	@Override
	public List<RutaEmbarqueDesembarque> obtenerPorRuta(Ruta ruta) {
		return rutaEmbarqueDesembarqueDAO.obtenerPorRuta(ruta);
	}

}
