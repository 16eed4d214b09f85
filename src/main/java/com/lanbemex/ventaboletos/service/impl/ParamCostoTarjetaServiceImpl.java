/*
 * Manages card-charge parameter records. Reads and searches go straight to the injected DAO.
 * Insert, update and delete first stamp the given entity with the id of the user from
 * UsuarioLogado.getUsuarioLogado(), the current time and an activo flag, so the caller's own
 * object is changed in place. Delete is logical: borrar saves the record as inactive through the
 * DAO's update instead of removing it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamCostoTarjetaDAO;
import com.lanbemex.ventaboletos.entidad.ParamCostoTarjeta;
import com.lanbemex.ventaboletos.service.ParamCostoTarjetaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramCostoTarjetaService")
public class ParamCostoTarjetaServiceImpl implements ParamCostoTarjetaService
{
	@Autowired
	private ParamCostoTarjetaDAO paramCostoTarjetaDAO;
	
	/**
	 * Obtener lista de parametros cobro tarjeta
	 * @return lista de parametros cobro tarjeta
	 */
	@Override
	public List<ParamCostoTarjeta> obtenerTodos() 
	{
		return paramCostoTarjetaDAO.obtenerTodos();
	}
	/**
	 * Obtener parametros cobro tarjeta por id
	 * @param id
	 * @return parametro cobro tarjeta
	 */
	@Override
	public ParamCostoTarjeta obtenerID(Integer id) 
	{
		return paramCostoTarjetaDAO.obtenerID(id);
	}
	/**
	 * Registrar parametro cobro tarjeta
	 * @param paramCostoTarjeta
	 */
	@Override
	@Transactional
	public ParamCostoTarjeta suscribir(ParamCostoTarjeta paramCostoTarjeta) 
	{
		// The stamp comes before the DAO call, so the inserted row carries the acting user, the
		// time and activo TRUE whatever the caller had set.
		paramCostoTarjeta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramCostoTarjeta.setFecmodif(Calendar.getInstance().getTime());
		paramCostoTarjeta.setActivo(Boolean.TRUE);
		
		return paramCostoTarjetaDAO.suscribir(paramCostoTarjeta);
	}
	/**
	 * Alterar parametro cobro tarjeta
	 * @param paramCostoTarjeta
	 */
	@Override
	@Transactional
	public ParamCostoTarjeta actualizacion(ParamCostoTarjeta paramCostoTarjeta) 
	{
		paramCostoTarjeta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramCostoTarjeta.setFecmodif(Calendar.getInstance().getTime());
		// Because activo is forced to TRUE here, updating a record that borrar had deactivated
		// makes it active again.
		paramCostoTarjeta.setActivo(Boolean.TRUE);
		
		return paramCostoTarjetaDAO.actualizacion(paramCostoTarjeta);
	}
	/**
	 * Eliminar parametro cobro tarjeta
	 * @param paramCostoTarjeta
	 */
	@Override
	@Transactional
	public void borrar(ParamCostoTarjeta paramCostoTarjeta) 
	{
		paramCostoTarjeta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		paramCostoTarjeta.setFecmodif(Calendar.getInstance().getTime());
		paramCostoTarjeta.setActivo(Boolean.FALSE);
		
		// Soft delete: the record goes through actualizacion with activo FALSE, so it stays stored
		// with the user and time of the deactivation.
		paramCostoTarjetaDAO.actualizacion(paramCostoTarjeta);
	}
	
	@Override
	public List<ParamCostoTarjeta> buscar(ParamCostoTarjeta turno)
	{
		// The filter entity is passed on unchanged; which of its fields restrict the search is
		// decided by the DAO.
		return paramCostoTarjetaDAO.buscar(turno);
	}
}
