/*
 * Manages RutaSecuencia records through its DAO, stamping each write with user, time and active
 * flag and also logging an audit entry. obtenerID calls clonar on the loaded entity. Later,
 * actualizacion passes getCloneObject's result to the audit service as the prior state, next to
 * the changed entity. Deletion is soft: borrar marks the record inactive, updates it, then records
 * an exclusion audit. The remaining queries, including borrarSecuencias, which takes a whole Ruta,
 * pass straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaSecuenciaDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rutaSecuenciaService")
public class RutaSecuenciaServiceImpl implements RutaSecuenciaService {
	@Autowired
	private RutaSecuenciaDAO rutaSecuenciaDAO;
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	private static final Logger log = Logger.getLogger(RutaServiceImpl.class);

	@Override
	public List<RutaSecuencia> obtenerTodos() {
		return rutaSecuenciaDAO.obtenerTodos();
	}

	@Override
	public RutaSecuencia obtenerID(Integer id) {
		RutaSecuencia rutaSecuencia = rutaSecuenciaDAO.obtenerID(id);
		
		try {
			// A null result from the DAO makes clonar throw; the exception is logged and null is
			// returned.
			rutaSecuencia.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return rutaSecuencia;
	}

	@Override
	@Transactional
	public RutaSecuencia suscribir(RutaSecuencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		// The audit runs after the stamps are set, so it sees the user, time and active flag of
		// this write.
		logAuditoriaService.auditar(null, entidad, null);	
		
		return rutaSecuenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RutaSecuencia actualizacion(RutaSecuencia entidad) {
		RutaSecuencia originalClone = null;
		
		try {
			// The clone is read before the stamps below overwrite usuarioId, fecmodif and activo.
			// On failure it stays null and the audit gets no prior state.
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar Ruta" , e);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		logAuditoriaService.auditar(originalClone, entidad, null);
		
		return rutaSecuenciaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RutaSecuencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		// The record is updated rather than deleted, and the exclusion audit follows that update.
		rutaSecuenciaDAO.actualizacion(entidad);
		
		logAuditoriaService.auditarExclusao(entidad, null);
	}

	@Override
	public List<RutaSecuencia> buscarSecuenciaOrdenado(Ruta ruta) {
		return rutaSecuenciaDAO.buscarSecuenciaOrdenado(ruta);
	}
	
	@Override
	public int borrarSecuencias(Ruta ruta) {
		// Returns the count the DAO reports; no stamping or auditing happens here.
		return rutaSecuenciaDAO.borrarSecuencias(ruta);
	}

	@Override
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestino(EsquemaCorrida esquemaCorrida, Parada origem,
			Parada destino) {
		return rutaSecuenciaDAO.obtenerNumRutaSecuenciaPorCorridaOrigemDestino(esquemaCorrida, origem, destino);
	}

	@Override
	public List<Integer> obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(EsquemaCorrida esquemaCorrida, String asiento) {
		return rutaSecuenciaDAO.obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(esquemaCorrida, asiento);
	}
	
	/**
	 * Same lookup as obtenerNumRutaSecuenciaPorCorridaOrigemDestino, but origin and destination
	 * are given as Integer ids instead of Parada entities.
	 */
	@Override
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(EsquemaCorrida esquemaCorrida, Integer origem, Integer destino) {
		return rutaSecuenciaDAO.obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(esquemaCorrida, origem, destino);
	}
	

}
