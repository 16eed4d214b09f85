/*
 * Service for ProdTipoptovta records built on ProdTipoptovtaDAO: obtenerTodos and obtenerID are
 * plain pass-throughs, while the three write methods share one sequence. Each write stamps
 * usuarioId from the logged-in user, fecmodif from Calendar.getInstance() and an activo flag, then
 * delegates inside a Spring transaction. borrar reuses actualizacion with activo FALSE instead of
 * removing the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdTipoptovtaDAO;
import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;
import com.lanbemex.ventaboletos.service.ProdTipoptovtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodTipoptovtaService")
public class ProdTipoptovtaServiceImpl implements ProdTipoptovtaService {

	@Autowired
	private ProdTipoptovtaDAO prodTipoptovtaDAO;

	@Override
	public List<ProdTipoptovta> obtenerTodos() {
		return prodTipoptovtaDAO.obtenerTodos();
	}

	@Override
	public ProdTipoptovta obtenerID(Integer id) {
		return prodTipoptovtaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ProdTipoptovta suscribir(ProdTipoptovta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodTipoptovtaDAO.suscribir(e);
	}

	@Override
	@Transactional
	public ProdTipoptovta actualizacion(ProdTipoptovta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodTipoptovtaDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrar(ProdTipoptovta e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		prodTipoptovtaDAO.actualizacion(e);
	}

}
