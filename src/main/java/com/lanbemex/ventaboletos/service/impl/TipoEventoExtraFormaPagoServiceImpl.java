/*
 * Spring service bean for TipoEventoExtraFormaPago records, built as a thin layer over one DAO.
 * suscribir and actualizacion set the current user's id, the modification time and activo=true on
 * the caller's entity, then save it in a transaction. borrar, the lookups and
 * buscarPorTipoEventoExtra delegate unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraFormaPago;
import com.lanbemex.ventaboletos.service.TipoEventoExtraFormaPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoEventoExtraFormaPagoService")
public class TipoEventoExtraFormaPagoServiceImpl implements TipoEventoExtraFormaPagoService{

	/**
	 * The field shares its type's simple name. In calls such as
	 * TipoEventoExtraFormaPagoDAO.suscribir(...), Java resolves that name to this injected field,
	 * not to the type.
	 */
	@Autowired
	private TipoEventoExtraFormaPagoDAO TipoEventoExtraFormaPagoDAO;
	
	
	@Override
	@Transactional
	public TipoEventoExtraFormaPago suscribir(TipoEventoExtraFormaPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return TipoEventoExtraFormaPagoDAO.suscribir(entidad);
	}

	@Override
	public List<TipoEventoExtraFormaPago> obtenerTodos() {
		return TipoEventoExtraFormaPagoDAO.obtenerTodos();
	}

	@Override
	public TipoEventoExtraFormaPago obtenerID(Integer id) {
		return TipoEventoExtraFormaPagoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoEventoExtraFormaPago actualizacion(TipoEventoExtraFormaPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updates always end active, even if the incoming entity had activo false.
		entidad.setActivo(true);
		
		return TipoEventoExtraFormaPagoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoEventoExtraFormaPago entidad) {
		// Passes the entity straight through with no user or date stamping.
		TipoEventoExtraFormaPagoDAO.borrar(entidad);
		
	}

	@Override
	public List<TipoEventoExtraFormaPago> buscarPorTipoEventoExtra(TipoEventoExtra tipoeventoextra) {
		
		return TipoEventoExtraFormaPagoDAO.buscarPorTipoEventoExtra(tipoeventoextra);
	}
	
	

}
