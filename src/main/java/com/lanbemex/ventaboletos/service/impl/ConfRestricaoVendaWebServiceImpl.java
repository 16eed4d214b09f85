/*
 * Service layer for ConfRestricaoVendaWeb records that adds audit logging on writes. suscribir and
 * actualizacion stamp usuarioId, fecmodif and activo, save through ConfRestricaoVendaWebDAO, then
 * pass the before and after states to LogAuditoriaService. borrar deactivates the record and
 * reports it with auditarExclusao. Every audit call passes the empresa id when an empresa is set,
 * and null otherwise.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoVendaWebDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoVendaWeb;
import com.lanbemex.ventaboletos.service.ConfRestricaoVendaWebService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confRestricaoVendaWebService")
public class ConfRestricaoVendaWebServiceImpl implements ConfRestricaoVendaWebService {

	
	@Autowired
	private ConfRestricaoVendaWebDAO confRestricaoVendaWebDAO;

	private static Logger log = Logger.getLogger(ConfRestricaoVendaWebServiceImpl.class);
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;


	/**
	 * Saves the entry and then audits it with null as the prior state, since nothing existed
	 * before. The caller's own object is returned, not the DAO's result.
	 */
	@Override
	@Transactional
	public ConfRestricaoVendaWeb suscribir(ConfRestricaoVendaWeb entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		confRestricaoVendaWebDAO.suscribir(entidad);
		
		logAuditoriaService.auditar(null, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
		return entidad;
	}

	@Override
	public ConfRestricaoVendaWeb obtenerID(Integer id) {
		return confRestricaoVendaWebDAO.obtenerID(id);
	}



	@Override
	public List<ConfRestricaoVendaWeb> obtenerTodos() {
		return confRestricaoVendaWebDAO.obtenerTodos();
	}


	@Override
	@Transactional
	public void borrar(ConfRestricaoVendaWeb entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoVendaWebDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad, entidad.getEmpresa() != null && entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
	}

	@Transactional
	@Override
	public ConfRestricaoVendaWeb actualizacion(ConfRestricaoVendaWeb entidad) {

		ConfRestricaoVendaWeb  originalClone = null;
		
		try {
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar TitularId", e);
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		confRestricaoVendaWebDAO.actualizacion(entidad);
		
		logAuditoriaService.auditar(originalClone, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
		
		return entidad;
	}








}
