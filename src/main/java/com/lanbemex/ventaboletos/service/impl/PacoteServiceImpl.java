/*
 * Manages Pacote records through PacoteDAO and checks whether a package already has a fare type or
 * extra item before one is attached. Writes stamp the logged-in user's id and the current time.
 * borrar marks the package inactive and saves it with an update instead of removing it. The two
 * verifica methods read the package's current links from PacoteTarifaService and PacoteItemService
 * and compare each one with equals.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PacoteDAO;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteItem;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.PacoteItemService;
import com.lanbemex.ventaboletos.service.PacoteService;
import com.lanbemex.ventaboletos.service.PacoteTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pacoteService")
public class PacoteServiceImpl implements PacoteService {

	
	@Autowired
	private PacoteDAO pacoteDAO;

	@Autowired
	private PacoteTarifaService pacoteTarifaService;
	@Autowired
	private PacoteItemService pacoteItemService;

	@Override
	public List<Pacote> obtenerTodos() {
		return pacoteDAO.obtenerTodos();
	}

	@Override
	public Pacote obtenerID(Integer id) {
		return pacoteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Pacote suscribir(Pacote entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pacoteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Pacote actualizacion(Pacote entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return pacoteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Pacote entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		pacoteDAO.actualizacion(entidad);

	}

	/**
	 * Returns TRUE when the fare type is not yet registered for the package, and FALSE as soon as
	 * one link matches. For example, with links of types A and B, asking for B returns FALSE at
	 * the second link, while asking for C scans both and returns TRUE. A package with no fare
	 * links returns TRUE.
	 */
	@Override
	public Boolean verificaCadastroTarifa(Pacote pacote, TipoTarifaPacote tarifa) {
		List<PacoteTarifa> pacoteTarifaLs = pacoteTarifaService.buscaTarifasPacote(pacote);
		for (PacoteTarifa pacoteTarifa : pacoteTarifaLs) {
			if (pacoteTarifa.getTipoTarifaPacote().equals(tarifa)) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * This is the same scan over the package's PacoteItem links: TRUE means the item can still be
	 * added, and FALSE means some link already holds an equal ItemAdicional.
	 */
	@Override
	public Boolean verificaCadastroItemAdicional(Pacote pacote, ItemAdicional item) {
		List<PacoteItem> pacoteItemLs = pacoteItemService.buscaItensPacote(pacote);
		for (PacoteItem pacoteItem : pacoteItemLs) {
			if (pacoteItem.getItemAdicional().equals(item)) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	
	
}
