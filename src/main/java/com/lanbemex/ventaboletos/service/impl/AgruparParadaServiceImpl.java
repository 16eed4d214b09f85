/*
 * Spring service registered as agruparParadaService for AgrupamentoParada records, backed by
 * AgruparParadaDAO. suscribirActualizar first rejects a description or key already used by a
 * different record, then stamps user, time and active flag and inserts or updates depending on
 * whether an id is present. borrar is a soft delete that clears the active flag and updates the
 * row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AgruparParadaDAO;
import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AgruparParadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("agruparParadaService")
public class AgruparParadaServiceImpl implements AgruparParadaService {
	
	@Autowired
	private AgruparParadaDAO agruparParadaDAO;

	@Override
	public AgrupamentoParada obtenerID(Integer id) {
		return null;
	}

	@Transactional
	public AgrupamentoParada suscribir(AgrupamentoParada entidad) {
		// Stamps the logged-in user, the current time and an active flag on the caller's entity
		// before it is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return agruparParadaDAO.suscribir(entidad);
	}

	@Transactional
	public AgrupamentoParada actualizacion(AgrupamentoParada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return agruparParadaDAO.actualizacion(entidad);
	}

	@Override
	public List<AgrupamentoParada> obtenerTodos() {
		return agruparParadaDAO.obtenerTodos();
	}
	
	
	@Override
	@Transactional(readOnly = false)
	public AgrupamentoParada suscribirActualizar(AgrupamentoParada entidad) throws BusinessException {
		// Uniqueness check on the description. A new entity with a null id is rejected as soon as
		// any record shares the description. An existing one passes only if the matches contain it
		// by equals, meaning the only clash is with itself.
		List<AgrupamentoParada> lsAgrumaentoParadas = agruparParadaDAO.buscar(entidad.getDescAgrupamentoParada());
		
		if(!lsAgrumaentoParadas.isEmpty()){
			if(entidad.getAgrupamentoParadaId() == null)
				throw new BusinessException("editarCatalogoDeParadaController.registroDESCAGRUPAMENTOPARADAexiste");
			
			if(!lsAgrumaentoParadas.contains(entidad))
				throw new BusinessException("editarCatalogoDeParadaController.registroDESCAGRUPAMENTOPARADAexiste");
		}
		
		// The same rule is applied to the key, with its own message, so a record can pass the
		// description check and still be rejected here.
		lsAgrumaentoParadas = agruparParadaDAO.buscarCVE(entidad.getCveAgrupamentoParada());
		
		if(!lsAgrumaentoParadas.isEmpty()){
			if(entidad.getAgrupamentoParadaId() == null)
				throw new BusinessException("editarCatalogoDeParadaController.registroCVEAGRUPAMENTOPARADAexiste");
			
			if(!lsAgrumaentoParadas.contains(entidad))
				throw new BusinessException("editarCatalogoDeParadaController.registroCVEAGRUPAMENTOPARADAexiste");
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		// A null id means a new record to insert; otherwise the existing row is updated with the
		// stamped values.
		if(entidad.getAgrupamentoParadaId() == null)
			return agruparParadaDAO.suscribir(entidad);
		else
			return agruparParadaDAO.actualizacion(entidad);
	}
	
	
	@Transactional
	@Override
	public void borrar(AgrupamentoParada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		 // The row is kept and only marked inactive, so the description and key stay stored.
		 agruparParadaDAO.actualizacion(entidad);
	}

}
