/*
 * Service over one DAO for payment-form detail records. Each write stamps the logged-in user's id,
 * the current time and the active flag before delegating. Removal is an update with the flag set
 * to FALSE, not a delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FormaPagoDetDAO;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.service.FormaPagoDetService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("formaPagoDetService")
public class FormaPagoDetServiceImpl implements FormaPagoDetService {

	@Autowired
	private FormaPagoDetDAO formaPagoDetDAO;

	@Override
	public List<FormaPagoDet> obtenerTodos() {
		return formaPagoDetDAO.obtenerTodos();
	}

	@Override
	public FormaPagoDet obtenerID(Integer id) {
		return formaPagoDetDAO.obtenerID(id);
	}
	
	@Transactional
	@Override
	public FormaPagoDet suscribir(FormaPagoDet entidad) {
		// The user id, time and active flag are always overwritten here, so values set by the
		// caller on these fields are lost.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return formaPagoDetDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public FormaPagoDet actualizacion(FormaPagoDet entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return formaPagoDetDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(FormaPagoDet entidad) {
		// This passes through actualizacion instead of a delete, so the row remains with activo
		// FALSE and the remover's id and time.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		formaPagoDetDAO.actualizacion(entidad);
	}

}
