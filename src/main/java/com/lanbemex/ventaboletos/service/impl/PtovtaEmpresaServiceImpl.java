/*
 * Spring service for PtovtaEmpresa records whose reads and search go straight to the DAO. Inserts
 * and updates stamp the logged-in user's id, the current time and an active flag of TRUE. borrar
 * stamps the same user and time but sets the flag to FALSE and saves through the DAO update.
 * borrarFisico passes the entity, unstamped, to the DAO's separate borrarFisico method.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaEmpresaService")
public class PtovtaEmpresaServiceImpl implements PtovtaEmpresaService {
	
	@Autowired
	private PtovtaEmpresaDAO ptovtaEmpresaDAO;

	@Override
	public List<PtovtaEmpresa> obtenerTodos() {
		return  ptovtaEmpresaDAO.obtenerTodos();
	}

	@Override
	public PtovtaEmpresa obtenerID(Integer id) {
		return ptovtaEmpresaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaEmpresa suscribir(PtovtaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return ptovtaEmpresaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaEmpresa actualizacion(PtovtaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaEmpresaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaEmpresaDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaEmpresa> buscar(PtovtaEmpresa ptovtaEmpresa) {
		// The entity itself is the search argument, so the DAO decides which of its fields act as
		// filters.
		return ptovtaEmpresaDAO.buscar(ptovtaEmpresa);
	}

	@Override
	public void borrarFisico(PtovtaEmpresa pto) {
		// Without @Transactional here, transaction handling for this call rests with the caller or
		// the DAO.
		ptovtaEmpresaDAO.borrarFisico(pto);
		
	}

}
