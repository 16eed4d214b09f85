/*
 * Service layer for ConfRestricaoRutas records, built on ConfRestricaoRutasDAO and RutaService.
 * Lookups delegate to the DAO unchanged. suscribir, actualizacion and borrar each overwrite
 * usuarioId and fecmodif, then set activo before saving in a transaction. obtenerRutasTodos
 * prepares an unsaved entry that points at a Ruta from RutaService. Removal is logical: borrar
 * goes through the DAO's update path.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoRutasDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ConfRestricaoRutasService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confRestricaoRutasService")
public class ConfRestricaoRutasServiceImpl implements ConfRestricaoRutasService {
	
	@Autowired
	private ConfRestricaoRutasDAO confRestricaoRutasDAO;
	@Autowired
	private RutaService rutaService;
	

	@Override
	public List<ConfRestricaoRutas> obtenerTodos() {
		return confRestricaoRutasDAO.obtenerTodos();
	}
	@Override
	public ConfRestricaoRutas obtenerID(Integer id) {
		return confRestricaoRutasDAO.obtenerID(id);
	}
	/**
	 * Builds an unsaved template entry with audit fields filled in and activo true. It is not
	 * stored until it is passed to suscribir.
	 */
	@Override
	public ConfRestricaoRutas obtenerRutasTodos() {
		ConfRestricaoRutas entidad = new ConfRestricaoRutas();
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// -1 stands for "all" rutas
		Ruta ruta = rutaService.obtenerID(-1);
		entidad.setRuta(ruta);
		return entidad;
	}
	@Override
	@Transactional
	public ConfRestricaoRutas suscribir(ConfRestricaoRutas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoRutasDAO.suscribir(entidad);
	}
	/**
	 * Because activo is always written as true here, an update also revives an entry that was
	 * previously deactivated.
	 */
	@Override
	@Transactional
	public ConfRestricaoRutas actualizacion(ConfRestricaoRutas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoRutasDAO.actualizacion(entidad);
	}
	@Override
	@Transactional
	public void borrar(ConfRestricaoRutas entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoRutasDAO.actualizacion(entidad);
	}

}
