/*
 * Spring service for Cotacao records over CotacaoDAO. Insert and update stamp the logged user's id
 * and the current time and force the record active. borrar clears the flag and saves through the
 * update, so the row stays stored. inativarCotacoesAntigas lets the DAO deactivate older records
 * of one currency.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CotacaoDAO;
import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.service.CotacaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cotacaoService")
public class CotacaoServiceImpl implements CotacaoService {
	
	private static final Logger log = Logger.getLogger(CotacaoServiceImpl.class);
	
	@Autowired
    private CotacaoDAO cotacaoDAO;
	
	@Override
	public List<Cotacao> obtenerTodos() {
		return cotacaoDAO.obtenerTodos();
	}

	@Override
	public Cotacao obtenerID(Integer id) {
		return cotacaoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Cotacao suscribir(Cotacao entidad) {
		
		// Requires a logged-in user; the values are set on the caller's entity.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    entidad.setFecmodif(Calendar.getInstance().getTime());
	    entidad.setActivo(Boolean.TRUE);
		return cotacaoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Cotacao actualizacion(Cotacao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return cotacaoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Cotacao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Soft delete through the DAO update with activo false.
		cotacaoDAO.actualizacion(entidad);

		
	}

	@Override
	public void inativarCotacoesAntigas(Moneda moneda) {
		// Not marked @Transactional here, unlike the other writes. Which records of the currency
		// count as older is decided by the DAO.
		cotacaoDAO.inativarCotacoesAntigas(moneda);
	}
}
