/*
 * Passes every read and write of LogDespesaReceitaDiversa straight to LogDespesaReceitaDivDAO,
 * without stamping a user, date or activo flag. The three write methods each run in a Spring
 * transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.LogDespesaReceitaDivDAO;
import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;
import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("logDespesasReceitasDivService")
public class LogDespesasReceitasDivServiceImpl implements LogDespesasReceitasDivService {

	@Autowired
	private LogDespesaReceitaDivDAO logDespesaReceitaDivDAO;
	
	@Override
	public List<LogDespesaReceitaDiversa> obtenerTodos() {
		return logDespesaReceitaDivDAO.obtenerTodos();
	}

	@Override
	public List<LogDespesaReceitaDiversa> obterPorPeriodo(Date inicio, Date fim) {
		return logDespesaReceitaDivDAO.obterPorPeriodo(inicio, fim);
	}
	
	@Override
	public LogDespesaReceitaDiversa obtenerID(Long id) {
		return logDespesaReceitaDivDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public LogDespesaReceitaDiversa suscribir(LogDespesaReceitaDiversa entidad) {
		return logDespesaReceitaDivDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public LogDespesaReceitaDiversa actualizacion(LogDespesaReceitaDiversa entidad) {
		return logDespesaReceitaDivDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(LogDespesaReceitaDiversa entidad) {
		logDespesaReceitaDivDAO.borrar(entidad);
	}
}
