/*
 * Service for ProdRuta rows that forwards reads to ProdRutaDAO and, inside a transaction, stamps
 * every write with the current user's id and the current time before delegating. Deleting is done
 * as an update that clears activo, so no DAO delete method is called from here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdRutaDAO;
import com.lanbemex.ventaboletos.entidad.ProdRuta;
import com.lanbemex.ventaboletos.service.ProdRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodRutaService")
public class ProdRutaServiceImpl implements ProdRutaService {

	@Autowired
	private ProdRutaDAO prodRutaDAO;

	@Override
	public List<ProdRuta> obtenerTodos() {
		return prodRutaDAO.obtenerTodos();
	}

	@Override
	public ProdRuta obtenerID(Integer id) {
		return prodRutaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ProdRuta suscribir(ProdRuta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodRutaDAO.suscribir(e);
	}

	@Override
	@Transactional
	public ProdRuta actualizacion(ProdRuta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodRutaDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrar(ProdRuta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		prodRutaDAO.actualizacion(e);
	}

}
