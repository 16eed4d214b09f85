/*
 * Service for additional items that passes reads and searches to its DAO. Insert and update stamp
 * the logged-in user's id and the current time and mark the item active before saving. borrar is a
 * soft delete: it saves the item through the update call with activo set to false. Writes run in
 * Spring transactions.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ItemAdicionalDAO;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("itemAdicionalService")
public class ItemAdicionalServiceImpl implements ItemAdicionalService {
	
	@Autowired
	private ItemAdicionalDAO itemAdicionalDAO;

	@Override
	public List<ItemAdicional> obtenerTodos() {
		return itemAdicionalDAO.obtenerTodos();
	}

	@Override
	public ItemAdicional obtenerID(Integer id) {
		return itemAdicionalDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ItemAdicional suscribir(ItemAdicional entidad) {
		// Requires a logged-in user, since that user's id is recorded as the author of the change.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return itemAdicionalDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ItemAdicional actualizacion(ItemAdicional entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return itemAdicionalDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ItemAdicional entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The record stays in the table, now marked inactive, because it is written with the
		// update call.
		itemAdicionalDAO.actualizacion(entidad);
	}

	@Override
	public List<ItemAdicional> buscaItemAdicionalPacote(Pacote pacote) {
		return itemAdicionalDAO.buscaItemAdicionalPacote(pacote);
	}

}
