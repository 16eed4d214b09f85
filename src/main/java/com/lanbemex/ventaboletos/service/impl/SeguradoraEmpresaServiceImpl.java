/*
 * Spring service for SeguradoraEmpresa links. Reads and the existence check for a company and
 * series go straight to SeguradoraEmpresaDAO, and the write methods run in a Spring transaction.
 * Creating and deleting stamp the current user id and time and set the active flag, true for
 * create and false for delete. Deleting then calls the DAO's delete method.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SeguradoraEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;
import com.lanbemex.ventaboletos.service.SeguradoraEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seguradoraEmpresaService")
public class SeguradoraEmpresaServiceImpl implements SeguradoraEmpresaService {

	@Autowired
	private SeguradoraEmpresaDAO seguradoraEmpresaDAO;

	@Override
	public List<SeguradoraEmpresa> obtenerTodos() {
		return seguradoraEmpresaDAO.obtenerTodos();
	}

	@Override
	public SeguradoraEmpresa obtenerID(Integer id) {
		return seguradoraEmpresaDAO.obtenerID(id);
	}

	@Override
	public boolean existe(Empresa empresa, String serie) {
		return seguradoraEmpresaDAO.existe(empresa, serie);
	}

	@Override
	@Transactional
	public SeguradoraEmpresa suscribir(SeguradoraEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return seguradoraEmpresaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public SeguradoraEmpresa actualizacion(SeguradoraEmpresa entidad) {

		// Passes the entity on as received, so the user id, modification time and active flag keep
		// whatever values the caller set.
		return seguradoraEmpresaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(SeguradoraEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		seguradoraEmpresaDAO.borrar(entidad);
	}

}
