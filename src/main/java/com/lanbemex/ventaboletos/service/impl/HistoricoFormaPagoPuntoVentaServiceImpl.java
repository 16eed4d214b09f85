/*
 * Spring service for the history of payment methods at points of sale. It passes reads and a
 * per-point-of-sale lookup to the DAO. suscribir and borrar both stamp user, time and active flag,
 * and also set an inclusion flag and a change date, so each record marks an addition or a removal.
 * actualizacion stamps only user, time and active flag.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.HistoricoFormaPagoPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.HistoricoFormaPagoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.HistoricoFormaPagoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("historicoFormaPagoPuntoVentaService")
public class HistoricoFormaPagoPuntoVentaServiceImpl implements HistoricoFormaPagoPuntoVentaService {
	
	@Autowired
	private HistoricoFormaPagoPuntoVentaDAO historicoFormaPagoPuntoVentaDAO;

	@Override
	public List<HistoricoFormaPagoPuntoVenta> obtenerTodos() {
		return historicoFormaPagoPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public HistoricoFormaPagoPuntoVenta obtenerID(Integer id) {
		return historicoFormaPagoPuntoVentaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public HistoricoFormaPagoPuntoVenta suscribir(HistoricoFormaPagoPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// indInclusao TRUE marks the record as an addition. fecAlteracao comes from a separate
		// Calendar call, so it can differ from fecmodif by a few milliseconds.
		entidad.setIndInclusao(Boolean.TRUE);
		entidad.setFecAlteracao(Calendar.getInstance().getTime());
		return historicoFormaPagoPuntoVentaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public HistoricoFormaPagoPuntoVenta actualizacion(HistoricoFormaPagoPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Unlike suscribir and borrar, the update path leaves indInclusao and fecAlteracao as they
		// were.
		return historicoFormaPagoPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(HistoricoFormaPagoPuntoVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Delete turns the record into a removal entry: indInclusao FALSE with a fresh change
		// date, saved through actualizacion rather than deleted.
		entidad.setIndInclusao(Boolean.FALSE);
		entidad.setFecAlteracao(Calendar.getInstance().getTime());
		historicoFormaPagoPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	public List<HistoricoFormaPagoPuntoVenta> obtenerTodosPorPuntoVenta(PuntoVenta puntoVenta) {
		// Filtering by point of sale is done in the DAO; the argument is passed through unchanged.
		return historicoFormaPagoPuntoVentaDAO.obtenerTodosPorPuntoVenta(puntoVenta);
	}
	
}
