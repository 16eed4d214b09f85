/*
 * Service for Redondeo ranges over RedondeoDAO. Reads and the two range searches forward their
 * arguments. suscribir, actualizacion and borrar each stamp the logged-in user's id, the current
 * time and activo, then make one DAO call in a Spring transaction; borrar sets activo to false and
 * saves through actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RedondeoDAO;
import com.lanbemex.ventaboletos.entidad.Redondeo;
import com.lanbemex.ventaboletos.service.RedondeoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("redondeoService")
public class RedondeoServiceImpl implements RedondeoService {

	@Autowired
	private RedondeoDAO redondeoDAO;
	
	@Override
	public List<Redondeo> obtenerTodos() {
		return redondeoDAO.obtenerTodos();
	}

	@Override
	public Redondeo obtenerID(Integer id) {
		return redondeoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Redondeo suscribir(Redondeo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);	
		return redondeoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Redondeo actualizacion(Redondeo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return redondeoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Redondeo entidad) {
		// Uses the same audit stamps as the other writes; the record is kept and flagged inactive.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		redondeoDAO.actualizacion(entidad);
	}	

	@Override
	public List<Redondeo> buscar(BigDecimal valorInicial, BigDecimal valorFinal, BigDecimal valorRedondeo){
		// Searches by all three values; buscarVlrIniVlrFin below leaves out valorRedondeo.
		return redondeoDAO.buscar(valorInicial, valorFinal, valorRedondeo);
	}
	
	@Override
	public List<Redondeo> buscarVlrIniVlrFin(BigDecimal valorInicial, BigDecimal valorFinal){
		// Calls the two-argument DAO overload, which matches on the initial and final values only.
		return redondeoDAO.buscar(valorInicial, valorFinal);
	}
}
