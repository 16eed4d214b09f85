/*
 * Stores special client reservations through ReservaEspecialClienteDAO and stamps audit data on
 * every write. suscribir, actualizacion and borrar each set the logged-in user's id, the current
 * time as the modification date, and the active flag before delegating. Since suscribir and
 * actualizacion set the flag to true, saving an inactive record reactivates it. Only the write
 * methods are transactional. The two bucar lookups fetch reservations by client id or by trip id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservaEspecialClienteDAO;
import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;
import com.lanbemex.ventaboletos.service.ReservaEspecialClienteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservaEspecialClienteService")
public class ReservaEspecialClienteServiceImpl implements ReservaEspecialClienteService{

	@Autowired	
	private ReservaEspecialClienteDAO reservaEspecialClienteDAO;
	
	@Override
	public List<ReservaEspecialCliente> obtenerTodos()	{
		return reservaEspecialClienteDAO.obtenerTodos();
	}

	@Override
	public ReservaEspecialCliente obtenerID(Integer id)	{
		return reservaEspecialClienteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ReservaEspecialCliente suscribir(ReservaEspecialCliente entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservaEspecialClienteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ReservaEspecialCliente actualizacion(ReservaEspecialCliente entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservaEspecialClienteDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: nothing is removed. The record is updated with the flag set to false and
	 * records the acting user and time.
	 */
	@Override
	@Transactional
	public void borrar(ReservaEspecialCliente entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		reservaEspecialClienteDAO.actualizacion(entidad);
	}

	/**
	 * Passes the client id straight to the DAO, with no filtering here, not even on the active
	 * flag.
	 */
	@Override
	public List<ReservaEspecialCliente> bucarReservaEspecialByClienteId(Long clienteId) {		
		return reservaEspecialClienteDAO.bucarReservaEspecialByClienteId(clienteId);
	}

	/**
	 * Same pass-through as the client lookup, keyed on the trip id.
	 */
	@Override
	public List<ReservaEspecialCliente> bucarReservaEspecialByCorridaId(Long corridaId) {
		return reservaEspecialClienteDAO.bucarReservaEspecialByCorridaId(corridaId);
	}
	
	
	
}
