/*
 * Service for EmpresaEquivalencia records backed by EmpresaEquivalenciaDAO. Each write stamps the
 * logged user's id, the current time and an activo flag, then runs the DAO call inside a Spring
 * transaction. Deletion is an update with activo=FALSE. Two search methods map to two overloads of
 * the DAO's buscar: one filters by company and external commission agent, the other by a sample
 * entity.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia;
import com.lanbemex.ventaboletos.service.EmpresaEquivalenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaEquivalenciaService")
public class EmpresaEquivalenciaServiceImpl implements EmpresaEquivalenciaService {
	
	@Autowired
	private EmpresaEquivalenciaDAO empresaEquivalenciaDAO;

	@Override
	public List<EmpresaEquivalencia> obtenerTodos() {
		return empresaEquivalenciaDAO.obtenerTodos();
	}

	@Override
	public EmpresaEquivalencia obtenerID(Integer id) {
		return empresaEquivalenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaEquivalencia suscribir(EmpresaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEquivalenciaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaEquivalencia actualizacion(EmpresaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEquivalenciaDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaEquivalencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaEquivalenciaDAO.actualizacion(entidad);
	}

	/**
	 * Both filters are passed as given; whether a null Empresa or ComisionistaExterno widens the
	 * search is decided by the DAO.
	 */
	@Override
	public List<EmpresaEquivalencia> buscar(Empresa empresa, ComisionistaExterno comisionistaExterno) {
		return empresaEquivalenciaDAO.buscar(empresa, comisionistaExterno);
	}

	/**
	 * Although the service method has a different name, it calls the single-argument DAO buscar
	 * with the whole entity. Which of that entity's fields act as filters is set by the DAO.
	 */
	@Override
	public List<EmpresaEquivalencia> buscarEquivalencia(EmpresaEquivalencia empresaEquivalencia) {
		return empresaEquivalenciaDAO.buscar(empresaEquivalencia);
	}

}
