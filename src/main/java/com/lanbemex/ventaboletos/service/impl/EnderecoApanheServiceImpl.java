/*
 * Maintains pickup addresses (EnderecoApanhe) through EnderecoApanheDAO, stamping the user, the
 * time and the active flag on each write. Inserts and updates first pass the linked VendaPacote to
 * VendaPacoteDAO, inside the same transaction. borrar only deactivates the address and leaves the
 * package alone.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EnderecoApanheDAO;
import com.lanbemex.ventaboletos.dao.VendaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;
import com.lanbemex.ventaboletos.entidad.VendaPacote;
import com.lanbemex.ventaboletos.service.EnderecoApanheService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("enderecoApanheService")
public class EnderecoApanheServiceImpl implements EnderecoApanheService {

	@Autowired
	private EnderecoApanheDAO enderecoApanheDAO;
	
	@Autowired
	private VendaPacoteDAO vendaPacoteDAO;

	@Override
	public List<EnderecoApanhe> obtenerTodos() {
		return enderecoApanheDAO.obtenerTodos();
	}

	@Override
	public EnderecoApanhe obtenerID(Long id) {
		return enderecoApanheDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public EnderecoApanhe suscribir(EnderecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// The package update runs before the address is saved. entidad must carry a VendaPacote
		// with its id, because atualizarVendaPacote reads it without a null check.
		atualizarVendaPacote(entidad.getVendaPacote());
		return enderecoApanheDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public EnderecoApanhe actualizacion(EnderecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		atualizarVendaPacote(entidad.getVendaPacote());
		return enderecoApanheDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(EnderecoApanhe entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		enderecoApanheDAO.actualizacion(entidad);		
	}

	/**
	 * Searches by package date and operation number, delegated unchanged.
	 */
	@Override
	public List<EnderecoApanhe> buscar(Date datapacote, String numoperacion) {
		return enderecoApanheDAO.buscar(datapacote, numoperacion);
	}

	/**
	 * Reloads the package by its id and submits the loaded instance to actualizacion, so the
	 * update acts on the stored state rather than on the copy attached to the address.
	 */
	private void atualizarVendaPacote(VendaPacote vendaPacote) {
		vendaPacoteDAO.actualizacion(vendaPacoteDAO.obtenerID(vendaPacote.getVendapacoteId()));
	}	
}
