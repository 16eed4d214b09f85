/*
 * Manages clients through ClienteDAO. Each create and update stamps the logged-in user's id and
 * the current time and marks the client active. borrar marks the client inactive and saves it with
 * the DAO update. Every lookup is forwarded unchanged: by name, document, e-mail, or loyalty
 * number with or without a company.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClienteDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.ClienteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("clienteService")
public class ClienteServiceImpl implements ClienteService {

	@Autowired
	private ClienteDAO clienteDAO;
	
	@Override
	public List<Cliente> obtenerTodos() {

		return clienteDAO.obtenerTodos();
	}

	@Override
	public Cliente obtenerID(Integer id) {
		
		return clienteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Cliente suscribir(Cliente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing the flag to true on create and update means only borrar can leave a client
		// inactive.
		entidad.setActivo(true);
		
		return clienteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Cliente actualizacion(Cliente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return clienteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Cliente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// The time is read from the default-zone Calendar when the method is called, so every
		// stamp reflects server time.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		clienteDAO.actualizacion(entidad);
		
	}

	@Override
	public List<Cliente> buscar(String nombCliente) {
		return clienteDAO.buscar(nombCliente);
	}

	@Override
	public Cliente buscarPorNumeroFidelidade(String numeroFidelidade, Empresa empresa) {
		return clienteDAO.buscarPorNumeroFidelidade(numeroFidelidade, empresa);
	}

	@Override
	public List<Cliente> buscarPorDocumento(String documento) {
		return clienteDAO.buscarPorDocumento(documento);
	}

	@Override
	public Cliente buscarPorNumeroFidelidade(String numeroFidelidade) {
		// Returns a single client, so a loyalty number shared by clients of several companies must
		// be resolved inside the DAO.
		return clienteDAO.buscarPorNumeroFidelidade(numeroFidelidade);
	}

	@Override
	public List<Cliente> buscarPorEmail(String email) {
		// E-mail lookup returns a list, so more than one client may share an address.
		return this.clienteDAO.buscarPorEmail(email);
	}

}
