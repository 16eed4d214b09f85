/*
 * Service for product configurations that delegates reads to the DAO and stamps every write with
 * the logged-in user's id and the current time. suscribir and actualizacion both set activo true,
 * so updating a deactivated configuration makes it active again. borrar sets activo false and then
 * passes the entity to the DAO's borrar.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfiguracionProductoDAO;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.service.ConfiguracionProductoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("configuracionProductoService")
public class ConfiguracionProductoServiceImpl implements ConfiguracionProductoService{

	@Autowired
	private ConfiguracionProductoDAO configuracionProductoDAO;
	
	@Override
	public List<ConfiguracionProducto> obtenerTodos() {
		return configuracionProductoDAO.obtenerTodos();
	}

	@Override
	public ConfiguracionProducto obtenerID(Long id) {
		return configuracionProductoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConfiguracionProducto suscribir(ConfiguracionProducto entidad) {
		// The user id comes from the session user returned by UsuarioLogado and is read directly,
		// so a logged-in user is a precondition for each write.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return configuracionProductoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfiguracionProducto actualizacion(ConfiguracionProducto entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return configuracionProductoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfiguracionProducto entidad) {
		// The audit fields and activo false are set on the entity before the DAO's borrar receives
		// it.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		configuracionProductoDAO.borrar(entidad);
	}
	
}
