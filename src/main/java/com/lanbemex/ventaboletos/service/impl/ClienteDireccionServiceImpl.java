/*
 * Stores client addresses through a DAO field named clienteDAO that holds a ClienteDireccionDAO.
 * Reads and the search by client id pass through unchanged. Create and update stamp the current
 * user and time and mark the address active. borrar clears the flag and updates the record, so the
 * address stays in the table.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClienteDireccionDAO;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;
import com.lanbemex.ventaboletos.service.ClienteDireccionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clienteDireccionService")
public class ClienteDireccionServiceImpl implements ClienteDireccionService {

	@Autowired
	private ClienteDireccionDAO clienteDAO;
	
	@Override
	public List<ClienteDireccion> obtenerTodos() {
		return clienteDAO.obtenerTodos();
	}

	@Override
	public ClienteDireccion obtenerID(Integer id) {
		return clienteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ClienteDireccion suscribir(ClienteDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Both create and update force the flag to true, so saving an inactive address through
		// either method makes it active again.
		entidad.setActivo(true);
		return clienteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ClienteDireccion actualizacion(ClienteDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return clienteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ClienteDireccion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The address is hidden by clearing its flag and saving through the DAO update; it is not
		// physically deleted.
		entidad.setActivo(false);
		clienteDAO.actualizacion(entidad);
	}

	@Override
	public List<ClienteDireccion> buscar(Integer clienteId) {
		// Looks up addresses by the owning client's numeric id rather than by a Cliente entity.
		return clienteDAO.buscar(clienteId);
	}
	

}
