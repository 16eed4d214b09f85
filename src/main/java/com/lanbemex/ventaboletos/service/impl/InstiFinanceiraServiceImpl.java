/*
 * Service for financial institutions, registered under the bean name "ptovtaBancoService", that
 * delegates reads and writes to its DAO. Each write method stamps the entity with the logged-in
 * user's id and the current time before saving. Insert and update mark the record active. Delete
 * is a soft delete: it stores the record through the update call with activo set to false, so the
 * row is kept.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.InstiFinanceiraDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptovtaBancoService")
public class InstiFinanceiraServiceImpl implements InstiFinanceiraService{
	
	@Autowired
	private InstiFinanceiraDAO ptovtaBancoDAO;

	@Override
	public List<InstiFinanceira> obtenerTodos() {
		return ptovtaBancoDAO.obtenerTodos();
	}
	
	public InstiFinanceira obtenerID(Integer id){
		return ptovtaBancoDAO.obtenerID(id);
	}
	
	@Transactional
	public InstiFinanceira suscribir(InstiFinanceira entidad){
		// UsuarioLogado must return a user here, because its id is dereferenced to record who made
		// the change.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaBancoDAO.suscribir(entidad);
	}
	
	@Transactional
	public InstiFinanceira actualizacion(InstiFinanceira entidad){
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return ptovtaBancoDAO.actualizacion(entidad);
	}
	
	@Transactional
	public void borrar(InstiFinanceira entidad){
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Nothing is removed; the record is saved as inactive through the DAO's update call.
		entidad.setActivo(Boolean.FALSE);
		ptovtaBancoDAO.actualizacion(entidad);
	}
	
	public List<InstiFinanceira> buscar(String nome){
		return ptovtaBancoDAO.buscar(nome);
	}

	@Override
	public List<EmpresaContaBancaria> buscarContasBancariasPorIdEmpresa(Integer empresaId) {
		return ptovtaBancoDAO.buscarContasBancariasPorIdEmpresa(empresaId);
	}

}
