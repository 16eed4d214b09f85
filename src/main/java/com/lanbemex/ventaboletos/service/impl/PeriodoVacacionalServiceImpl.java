/*
 * Manages holiday period records. Reads, the date-range search and the overlap search go straight
 * to the injected DAO. Insert and update stamp the id of the user from
 * UsuarioLogado.getUsuarioLogado(), the current time and activo TRUE on the caller's object before
 * saving. borrar is a logical delete that saves the record with activo FALSE through the DAO's
 * update, so nothing is removed from storage.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PeriodoVacacionalDAO;
import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;
import com.lanbemex.ventaboletos.service.PeriodoVacacionalService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("periodoVacacionalService")
public class PeriodoVacacionalServiceImpl implements PeriodoVacacionalService
{
	@Autowired
	private PeriodoVacacionalDAO periodoVacacionalDAO;
	
	/**
	 * Obtener lista de periodos vacacionais
	 * @return lista de periodos vacacionais
	 */
	@Override
	public List<PeriodoVacacional> obtenerTodos() 
	{
		return periodoVacacionalDAO.obtenerTodos();
	}
	/**
	 * Obtener periodos vacacionais por id
	 * @param id
	 * @return periodoVacacional
	 */
	@Override
	public PeriodoVacacional obtenerID(Integer id) 
	{
		return periodoVacacionalDAO.obtenerID(id);
	}
	/**
	 * Registrar periodo vacacional
	 * @param periodoVacacional
	 */
	@Override
	@Transactional
	public PeriodoVacacional suscribir(PeriodoVacacional periodoVacacional) 
	{
		periodoVacacional.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		periodoVacacional.setFecmodif(Calendar.getInstance().getTime());
		// Stamped here so every inserted period starts active and carries the acting user and
		// time.
		periodoVacacional.setActivo(Boolean.TRUE);
		
		return periodoVacacionalDAO.suscribir(periodoVacacional);
	}
	/**
	 * Alterar periodo vacacional
	 * @param periodoVacacional
	 */
	@Override
	@Transactional
	public PeriodoVacacional actualizacion(PeriodoVacacional periodoVacacional) 
	{
		periodoVacacional.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		periodoVacacional.setFecmodif(Calendar.getInstance().getTime());
		// An update forces activo back to TRUE, so editing a period that borrar deactivated
		// reactivates it.
		periodoVacacional.setActivo(Boolean.TRUE);
		
		return periodoVacacionalDAO.actualizacion(periodoVacacional);
	}
	/**
	 * Eliminar periodo vacacional
	 * @param periodoVacacional
	 */
	@Override
	@Transactional
	public void borrar(PeriodoVacacional periodoVacacional) 
	{
		periodoVacacional.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		periodoVacacional.setFecmodif(Calendar.getInstance().getTime());
		periodoVacacional.setActivo(Boolean.FALSE);
		
		// The row is kept and saved as inactive instead of being deleted, so it can still appear
		// in DAO queries that do not filter on activo.
		periodoVacacionalDAO.actualizacion(periodoVacacional);
	}
	@Override
	public List<PeriodoVacacional> buscar(Date dataInicio, Date dataFim)
	{
		// Both bounds are passed unchanged; handling of null bounds or of dates on the range edges
		// is left to the DAO.
		return periodoVacacionalDAO.buscar(dataInicio, dataFim);
	}
	
	/**
	 * Busca periodos cujas datas se sobrepoem as do periodo informado
	 * @return lista de periodos vacacionais
	 */
	@Override
	public List<PeriodoVacacional> buscarFechaTraslapa(PeriodoVacacional periodoVacacional)
	{
		// Which fields of the given period define an overlap is decided by the DAO; nothing here
		// checks or changes the argument.
		return periodoVacacionalDAO.buscarFechaTraslapa(periodoVacacional);
	}
}
