/*
 * Handles ProdFormaPago records. Reads go unchanged to ProdFormaPagoDAO, and each of suscribir,
 * actualizacion and borrar first writes the logged-in user's id and the current time onto the
 * entity. suscribir and actualizacion mark it active with Boolean.TRUE, while borrar marks it
 * Boolean.FALSE and hands it to the DAO's update rather than a delete, so the row stays in
 * storage.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;
import com.lanbemex.ventaboletos.service.ProdFormaPagoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodFormaPagoService")
public class ProdFormaPagoServiceImpl implements ProdFormaPagoService {

	@Autowired
	private ProdFormaPagoDAO prodFormaPagoDAO;

	@Override
	public List<ProdFormaPago> obtenerTodos() {
		return prodFormaPagoDAO.obtenerTodos();
	}

	@Override
	public ProdFormaPago obtenerID(Integer id) {
		return prodFormaPagoDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ProdFormaPago suscribir(ProdFormaPago entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodFormaPagoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ProdFormaPago actualizacion(ProdFormaPago entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// Updating a record that borrar had deactivated sets it active again, because the flag is
		// forced to TRUE here.
		return prodFormaPagoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ProdFormaPago entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		prodFormaPagoDAO.actualizacion(entidad); //baja lognica

	}
	
}
