/*
 * Spring service for PtovtaEmpresaContaBancaria records with two ways to remove one. borrar is a
 * logical delete: it stamps user and time, sets the active flag to false and saves through the DAO
 * update. borrarFisico instead hands the entity to a separate DAO method with no stamping. Inserts
 * and updates stamp the logged-in user, the current time and an active flag of TRUE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaContaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaContaBancariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaEmpresaContaBancariaService")
public class PtovtaEmpresaContaBancariaServiceImpl implements PtovtaEmpresaContaBancariaService {
	
	@Autowired
	private PtovtaEmpresaContaBancariaDAO ptovtaEmpresaContaBancariaDAO;

	@Override
	public List<PtovtaEmpresaContaBancaria> obtenerTodos() {
		return  ptovtaEmpresaContaBancariaDAO.obtenerTodos();
	}

	@Override
	public PtovtaEmpresaContaBancaria obtenerID(Integer id) {
		return ptovtaEmpresaContaBancariaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaEmpresaContaBancaria suscribir(PtovtaEmpresaContaBancaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return ptovtaEmpresaContaBancariaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public PtovtaEmpresaContaBancaria actualizacion(PtovtaEmpresaContaBancaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update always leaves the record active, even one that borrar had deactivated.
		entidad.setActivo(Boolean.TRUE);
		return ptovtaEmpresaContaBancariaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(PtovtaEmpresaContaBancaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaEmpresaContaBancariaDAO.actualizacion(entidad);
	}

	@Override
	public void borrarFisico(PtovtaEmpresaContaBancaria pto) {
		ptovtaEmpresaContaBancariaDAO.borrarFisico(pto);
	}

}
