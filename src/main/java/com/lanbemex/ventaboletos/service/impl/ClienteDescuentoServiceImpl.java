/*
 * Handles client discounts through ClienteDescuentoDAO, with an integer active field instead of a
 * boolean. Create and delete stamp the current user and time and set that field to 0. Unlike the
 * other services, borrar calls the DAO's borrar, and actualizacion saves the entity without any
 * stamping.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClienteDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;
import com.lanbemex.ventaboletos.service.ClienteDescuentoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clienteDescuentoService")
public class ClienteDescuentoServiceImpl implements ClienteDescuentoService {

	@Autowired
	private ClienteDescuentoDAO clienteDescuentoDAO;

	@Override
	@Transactional
	public ClienteDescuento suscribir(ClienteDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The active field is an integer here and gets 0 on create.
		entidad.setActivo(0);
		return clienteDescuentoDAO.suscribir(entidad);

	}

	@Override
	public ClienteDescuento obtenerID(Integer id) {
		return clienteDescuentoDAO.obtenerID(id);
	}

	@Override
	public List<ClienteDescuento> obtenerTodos() {
		return clienteDescuentoDAO.obtenerTodos();
	}

	@Override
	@Transactional
	public void borrar(ClienteDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(0);
		// Calls the DAO's own borrar instead of an update, so what happens to the row is decided
		// by the DAO.
		clienteDescuentoDAO.borrar(entidad);
	}

	@Override
	@Transactional
	public ClienteDescuento actualizacion(ClienteDescuento entidad) {
		// No user, time or active stamp is applied; the entity is saved exactly as the caller
		// built it.
		return clienteDescuentoDAO.actualizacion(entidad);
	}

}
