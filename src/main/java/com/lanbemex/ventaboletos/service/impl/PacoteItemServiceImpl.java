/*
 * Stores the links between a Pacote and an ItemAdicional through PacoteItemDAO, and stamps each
 * write with the logged-in user's id and the current time. Reads pass straight to the DAO.
 * suscribir, actualizacion and borrar set the audit fields before they delegate, and borrar only
 * marks the row inactive through an update. vincularItemPacote fills in both sides of a link and
 * chooses insert or update by whether the link already has an id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PacoteItemDAO;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteItem;
import com.lanbemex.ventaboletos.service.PacoteItemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pacoteItemService")
public class PacoteItemServiceImpl implements PacoteItemService {

	
	@Autowired
	private PacoteItemDAO pacoteItemDAO;

	@Override
	public List<PacoteItem> obtenerTodos() {
		return pacoteItemDAO.obtenerTodos();
	}

	@Override
	public PacoteItem obtenerID(Integer id) {
		return pacoteItemDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PacoteItem suscribir(PacoteItem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Both insert and update force activo to TRUE, so saving a link that borrar had
		// deactivated makes it active again.
		entidad.setActivo(Boolean.TRUE);
		return pacoteItemDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PacoteItem actualizacion(PacoteItem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return pacoteItemDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PacoteItem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// This is a soft delete: the row stays and is written back through actualizacion with
		// activo FALSE.
		entidad.setActivo(Boolean.FALSE);
		pacoteItemDAO.actualizacion(entidad);
	}

	@Override
	@Transactional(readOnly = false)
	public PacoteItem vincularItemPacote(PacoteItem pacoteItem, Pacote pacote, ItemAdicional item) {
		if (pacoteItem == null) {
			pacoteItem = new PacoteItem();
		}

		pacoteItem.setItemAdicional(item);
		pacoteItem.setPacote(pacote);

		// A new PacoteItem, or one passed in without an id, is inserted, and one with an id is
		// updated. Both branches call this object's own methods directly, so they run inside this
		// method's transaction and still stamp the user, time and activo fields.
		if (pacoteItem.getPacoteItemId() == null) {
			return suscribir(pacoteItem);
		} else {
			return actualizacion(pacoteItem);
		}
	}

	@Override
	public PacoteItem buscaPacoteItem(Pacote pacote, ItemAdicional item) {
		return pacoteItemDAO.buscaPacoteItem(pacote, item);
	}

	@Override
	public List<PacoteItem> buscaItensPacote(Pacote pacote) {
		return pacoteItemDAO.buscaItensPacote(pacote);
	}

	

}
