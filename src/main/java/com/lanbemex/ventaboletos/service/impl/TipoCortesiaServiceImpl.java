/*
 * Service layer for TipoCortesia records. Reads, the description search and the group query go
 * straight to TipoCortesiaDAO. Writes run in a Spring transaction after stamping the logged-in
 * user's id, the current time and the activo flag. borrar is a logical delete carried out through
 * the DAO update, and TipoCortesiaDescuentoServiceImpl reads the full list through obtenerTodos.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoCortesiaDAO;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoCortesiaService")
public class TipoCortesiaServiceImpl implements TipoCortesiaService{

	@Autowired
	private TipoCortesiaDAO tipoCortesiaDAO;
	
	@Override
	public List<TipoCortesia> obtenerTodos() {
		return tipoCortesiaDAO.obtenerTodos();
	}

	@Override
	public TipoCortesia obtenerID(Integer id) {
		return tipoCortesiaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoCortesia suscribir(TipoCortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCortesiaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoCortesia actualizacion(TipoCortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update always sets activo to true, so it also reactivates a record that borrar had
		// switched off.
		entidad.setActivo(Boolean.TRUE);
		return tipoCortesiaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoCortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tipoCortesiaDAO.actualizacion(entidad);		
	}

	@Override
	public List<TipoCortesia> buscar(String descTipo) {
		return tipoCortesiaDAO.buscar(descTipo);
	}

	@Override
	public List<TipoCortesia> obtenerGrupoCortesia(int i) {
		return tipoCortesiaDAO.obtenerGrupoCortesia(i);
	}

}
