/*
 * Service over one DAO for payment-form discounts by run and route. Saves and updates stamp the
 * logged-in user's id, the current time and an active flag. Removal sets the flag to FALSE and
 * writes the record with the DAO's update rather than deleting it. The reads, including the list
 * for one payment form, pass straight through.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FormaPagoDescontoCorridaRutaDAO;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;
import com.lanbemex.ventaboletos.service.FormaPagoDescontoCorridaRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("formaPagoDescontoCorridaRutaService")
public class FormaPagoDescontoCorridaRutaServiceImpl implements FormaPagoDescontoCorridaRutaService {

	@Autowired
	private FormaPagoDescontoCorridaRutaDAO formaPagoDescontoCorridaRutaDAO;

	@Override
	public List<FormaPagoDescontoCorridaRuta> obtenerTodos() {
		return formaPagoDescontoCorridaRutaDAO.obtenerTodos();
	}

	@Override
	public FormaPagoDescontoCorridaRuta obtenerID(Integer id) {
		return formaPagoDescontoCorridaRutaDAO.obtenerID(id);
	}
	
	@Transactional
	@Override
	public FormaPagoDescontoCorridaRuta suscribir(FormaPagoDescontoCorridaRuta entidad) {
		// Each write records which logged-in user changed the record and when, before the DAO
		// persists it.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return formaPagoDescontoCorridaRutaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public FormaPagoDescontoCorridaRuta actualizacion(FormaPagoDescontoCorridaRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update sets active back to TRUE, so updating a removed record makes it active again.
		entidad.setActivo(Boolean.TRUE);
		return formaPagoDescontoCorridaRutaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(FormaPagoDescontoCorridaRuta entidad) {
		// The same stamps as a save, but with activo FALSE, and sent through actualizacion so the
		// row is kept.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		formaPagoDescontoCorridaRutaDAO.actualizacion(entidad);
	}

	@Override
	public List<FormaPagoDescontoCorridaRuta> obterDescontoCorridaRutaPorFormaPago(FormaPago formaPago) {
		return formaPagoDescontoCorridaRutaDAO.obterDescontoCorridaRutaPorFormaPago(formaPago);
	}

}
