/*
 * Spring service for ProdPuntoVenta records that passes reads straight to ProdPuntoVentaDAO and
 * stamps every write before delegating. suscribir, actualizacion and borrar each run in a
 * transaction and set usuarioId from UsuarioLogado and fecmodif to the current time. borrar never
 * calls a delete on the DAO: it saves the record through actualizacion with activo set to FALSE.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;
import com.lanbemex.ventaboletos.service.ProdPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodPuntoVentaService")
public class ProdPuntoVentaServiceImpl implements ProdPuntoVentaService {

	@Autowired
	private ProdPuntoVentaDAO prodPuntoVentaDAO;

	@Override
	public List<ProdPuntoVenta> obtenerTodos() {
		return prodPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public ProdPuntoVenta obtenerID(Integer id) {
		return prodPuntoVentaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ProdPuntoVenta suscribir(ProdPuntoVenta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodPuntoVentaDAO.suscribir(e);
	}

	@Override
	@Transactional
	public ProdPuntoVenta actualizacion(ProdPuntoVenta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodPuntoVentaDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrar(ProdPuntoVenta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		prodPuntoVentaDAO.actualizacion(e);
	}

}
