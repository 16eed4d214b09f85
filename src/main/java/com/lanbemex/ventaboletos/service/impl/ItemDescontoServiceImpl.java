/*
 * Service for discount items, registered as "ItemDescontoService", whose ids are Long. Reads and
 * name searches go straight to the DAO. Insert and update record the logged-in user and the
 * current time and set the item active. Deletion saves the item through the DAO update with activo
 * false, so it is kept but marked inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ItemDescontoDAO;
import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.service.ItemDescontoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ItemDescontoService")
public class ItemDescontoServiceImpl implements ItemDescontoService{
	
	@Autowired
	private ItemDescontoDAO itemDescontoDAO;

	@Override
	public List<ItemDesconto> obtenerTodos() {
		return itemDescontoDAO.obtenerTodos();
	}

	@Override
	public ItemDesconto obtenerID(Long id) {
		return itemDescontoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ItemDesconto suscribir(ItemDesconto entidad) {
		// Needs a logged-in user, whose id is stamped on every write.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return itemDescontoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ItemDesconto actualizacion(ItemDesconto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return itemDescontoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ItemDesconto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Soft delete: the item is updated as inactive instead of being removed.
		itemDescontoDAO.actualizacion(entidad);
	}

	@Override
	public List<ItemDesconto> buscarPorNome(String nomitemdesconto) {
		return itemDescontoDAO.buscarPorNome(nomitemdesconto);
	}

}
