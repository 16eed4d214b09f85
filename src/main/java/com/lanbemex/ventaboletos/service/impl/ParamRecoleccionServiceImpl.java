/*
 * Maintains collection parameter records. Reads go straight to the injected DAO, while insert,
 * update and delete first stamp the entity with the id of the user from
 * UsuarioLogado.getUsuarioLogado(), the current time and an activo flag. The stamps are written
 * onto the caller's own object before the DAO sees it. Delete never removes data; it saves the
 * record as inactive through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamRecoleccionDAO;
import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;
import com.lanbemex.ventaboletos.service.ParamRecoleccionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramRecoleccionService")
public class ParamRecoleccionServiceImpl implements ParamRecoleccionService
{
	@Autowired
	private ParamRecoleccionDAO paramRecoleccionDAO;
	
	/**
	 * Obtener lista de parametros de recoleccion
	 * @return lista de parametros de recoleccion
	 */
	@Override
	public List<ParamRecoleccion> obtenerTodos() 
	{
		return paramRecoleccionDAO.obtenerTodos();
	}
	/**
	 * Obtener parametros de recoleccion por id
	 * @param id
	 * @return parametro de recoleccion
	 */
	@Override
	public ParamRecoleccion obtenerID(Integer id) 
	{
		return paramRecoleccionDAO.obtenerID(id);
	}
	/**
	 * Registrar parametro de recoleccion
	 * @param paramRecoleccion
	 */
	@Override
	@Transactional
	public ParamRecoleccion suscribir(ParamRecoleccion paramRecoleccion) 
	{
		paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
		// New records always start active, regardless of the value the caller passed.
		paramRecoleccion.setActivo(Boolean.TRUE);
		
		return paramRecoleccionDAO.suscribir(paramRecoleccion);
	}
	/**
	 * Alterar parametro de recoleccion
	 * @param paramRecoleccion
	 */
	@Override
	@Transactional
	public ParamRecoleccion actualizacion(ParamRecoleccion paramRecoleccion) 
	{
		paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
		// Forcing activo TRUE means an update also reactivates a record that borrar had marked
		// inactive.
		paramRecoleccion.setActivo(Boolean.TRUE);
		
		return paramRecoleccionDAO.actualizacion(paramRecoleccion);
	}
	/**
	 * Eliminar parametro de recoleccion
	 * @param paramRecoleccion
	 */
	@Override
	@Transactional
	public void borrar(ParamRecoleccion paramRecoleccion) 
	{
		paramRecoleccion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramRecoleccion.setFecmodif(Calendar.getInstance().getTime());
		// Setting activo FALSE and calling actualizacion, not a DAO delete, keeps the row and
		// records who deactivated it and when.
		paramRecoleccion.setActivo(Boolean.FALSE);
		
		paramRecoleccionDAO.actualizacion(paramRecoleccion);
	}
	
}
