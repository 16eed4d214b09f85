/*
 * Service layer for TipoCortesiaDescuento records. CRUD and searches delegate to
 * TipoCortesiaDescuentoDAO, and writes are stamped with the user id, the time and the activo flag
 * inside a Spring transaction. Onchangue is the one method with its own logic. It fetches every
 * TipoCortesia through the injected TipoCortesiaService, picks the one whose id matches the
 * argument, and queries discounts for that instance.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoCortesiaDescuentoDAO;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoCortesiaDService")
public class TipoCortesiaDescuentoServiceImpl implements TipoCortesiaDescuentoService{

	@Autowired
	private TipoCortesiaDescuentoDAO tipoCortesiaDescuentoDAO;
	
	/**
	 * Holds the TipoCortesiaService bean; Onchangue is its only user.
	 */
	@Autowired
	private TipoCortesiaService tcDAO;
	
	@Override
	public List<TipoCortesiaDescuento> obtenerTodos() {
		return tipoCortesiaDescuentoDAO.obtenerTodos();
	}

	@Override
	public TipoCortesiaDescuento obtenerID(Integer id) {
		return tipoCortesiaDescuentoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoCortesiaDescuento suscribir(TipoCortesiaDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCortesiaDescuentoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoCortesiaDescuento actualizacion(TipoCortesiaDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCortesiaDescuentoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoCortesiaDescuento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tipoCortesiaDescuentoDAO.actualizacion(entidad);		
	}

	@Override
	public List<TipoCortesiaDescuento> pesquisar(TipoCortesia tipoCortesia) {
		return tipoCortesiaDescuentoDAO.pesquisar(tipoCortesia);
	}

	@Override
	public List<TipoCortesiaDescuento> Onchangue(TipoCortesia tp) {
		// Loads the full list on each call. tp must be non-null, and every loaded element must
		// have a non-null id, or the comparison below throws NullPointerException.
		List<TipoCortesia> tc= tcDAO.obtenerTodos();
		TipoCortesia Tcselec=null;
		// There is no break, so when several elements share the id the last one wins. When none
		// matches, Tcselec stays null and the DAO receives null. Example: for ids 1, 2 and 3 with
		// a tp id of 2, the second element is selected.
		for (TipoCortesia tpc : tc){
			if(tpc.getTipocortesiaId().equals(tp.getTipocortesiaId()))
				Tcselec = tpc;
		}
		return tipoCortesiaDescuentoDAO.Onchangue(Tcselec);
	}

	@Override
	public List<TipoCortesiaDescuento> buscar(BigDecimal porcentaje, TipoCortesia tipoCortesia) {
		return tipoCortesiaDescuentoDAO.buscar(porcentaje,tipoCortesia);
	}

	@Override
	public List<TipoCortesiaDescuento> obtenerTipoCortesia(int i) {
		return tipoCortesiaDescuentoDAO.obtenerTipoCortesia(i);
	}



}
