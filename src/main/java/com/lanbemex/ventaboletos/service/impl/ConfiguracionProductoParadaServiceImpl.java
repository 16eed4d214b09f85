/*
 * Service for per-stop product configuration entries. Reads go to the DAO, including the lookup of
 * all entries for one product configuration. Every write first stamps the logged-in user's id and
 * the current time. suscribir marks the entry active, actualizacion keeps whatever activo value
 * the caller set, and borrar marks the entry inactive and then calls the DAO's borrar.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfiguracionProductoParadaDAO;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoParadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("configuracionProductoParadaService")
public class ConfiguracionProductoParadaServiceImpl implements ConfiguracionProductoParadaService{

	
	
	@Autowired
	private ConfiguracionProductoParadaDAO configuracionProductoParadaDAO;
	
	@Override
	public List<ConfiguracionProductoParada> obtenerTodos() {
		return configuracionProductoParadaDAO.obtenerTodos();
	}

	@Override
	public ConfiguracionProductoParada obtenerID(Long id) {
		return configuracionProductoParadaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConfiguracionProductoParada suscribir(ConfiguracionProductoParada entidad) {
		// The user id is read straight from the session user, so each write requires someone to be
		// logged in.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return configuracionProductoParadaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfiguracionProductoParada actualizacion(ConfiguracionProductoParada entidad) {
		// Unlike suscribir, this does not touch activo, so an update saves the caller's flag as
		// given and does not reactivate an entry by itself.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return configuracionProductoParadaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfiguracionProductoParada entidad) {
		// The entity passed to the DAO carries the deleting user, the deletion time and activo
		// false.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		configuracionProductoParadaDAO.borrar(entidad);
	}

	@Override
	public List<ConfiguracionProductoParada> buscarPorId(ConfiguracionProducto configuracionProducto) {
		return configuracionProductoParadaDAO.buscarPorId(configuracionProducto);
	}

}
