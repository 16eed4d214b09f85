/*
 * Manages profiles. Reads and searches delegate to the injected DAO, writes stamp the acting user,
 * the current time and an activo flag before saving, and deletion saves the profile as inactive.
 * clonarPerfil builds a new profile with a given name and the source's hierarchy indicator,
 * inserts it, copies the source's user and function links onto it, then saves it again, all inside
 * one transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PerfilDAO;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.service.PerfilService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("perfilService")
public class PerfilServiceImpl implements PerfilService
{
	@Autowired
	private PerfilDAO perfilDAO;
	
	/**
	 * Obtener lista de perfil
	 * @return lista de perfil
	 */
	@Override
	public List<Perfil> obtenerTodos() 
	{
		return perfilDAO.obtenerTodos();
	}
	/**
	 * Obtener perfil por id
	 * @param id
	 * @return perfil
	 */
	@Override
	public Perfil obtenerID(Integer id) 
	{
		return perfilDAO.obtenerID(id);
	}
	
	/**
	 * Registrar perfil
	 * @param perfil
	 */
	@Override
	@Transactional
	public Perfil suscribir(Perfil perfil) 
	{
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		perfil.setActivo(Boolean.TRUE);
		
		return perfilDAO.suscribir(perfil);
	}
	/**
	 * Alterar perfil
	 * @param perfil
	 */
	@Override
	@Transactional
	public Perfil actualizacion(Perfil perfil) 
	{
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		perfil.setActivo(Boolean.TRUE);
		
		return perfilDAO.actualizacion(perfil);
	}
	/**
	 * Eliminar perfil
	 * @param perfil
	 */
	@Override
	@Transactional
	public void borrar(Perfil perfil) 
	{
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete through actualizacion; a later actualizacion on the same profile sets it
		// active again.
		perfil.setActivo(Boolean.FALSE);
		
		perfilDAO.actualizacion(perfil);
	}
	@Override
	public List<Perfil> buscar(String dscPerfil)
	{
		return perfilDAO.buscar(dscPerfil);
	}
	
	@Override
	public List<Perfil> buscaPerfilJerarquia(Perfil perfilUsuario)
	{
		return perfilDAO.buscaPerfilJerarquia(perfilUsuario);
	}
	
	@Override
	@Transactional
	public Boolean clonarPerfil(Integer perfilId, String nomePerfil) {
		// If obtenerID yields null for this id, the getIndJerarquia call below throws
		// NullPointerException.
		Perfil perfil = obtenerID(perfilId);
		Perfil clonePerfil = new Perfil();
		
		clonePerfil.setDescperfil(nomePerfil);
		clonePerfil.setIndJerarquia(perfil.getIndJerarquia());
		// The clone is inserted with empty, non-null lists; its child links are filled in only
		// after suscribir has returned it.
		clonePerfil.setPerfilFuncionList(new ArrayList<>());
		clonePerfil.setUsuarioPerfilList(new ArrayList<>());
		
		clonePerfil = suscribir(clonePerfil);
		// Must follow suscribir so each copied link points at the object the DAO returned; the
		// filled lists reach the DAO only through the actualizacion call after it.
		clonePerfil = percorrerPerfilAtivoParaClonar(perfil, clonePerfil);
		actualizacion(clonePerfil);
		
		// The result of actualizacion is discarded, so this tests the id on the object that
		// suscribir returned.
		if(clonePerfil.getPerfilId() != null)
			return true;
		else
			return false;
	}

	/**
	 * Replaces both child lists of clonePerfil with fresh copies of the source's entries, each
	 * pointed at the clone and stamped with the current time; activo is carried over, so inactive
	 * entries are copied too. Example: a source with 2 user links and 3 function links gives the
	 * clone 2 and 3 new objects. Empty source lists give empty lists; a null list makes its loop
	 * throw NullPointerException.
	 */
	private Perfil percorrerPerfilAtivoParaClonar(Perfil perfil,
			Perfil clonePerfil) {
		List<UsuarioPerfil> usuarioPerfilList = new ArrayList<UsuarioPerfil>();
		for(UsuarioPerfil usuarioPerfil : perfil.getUsuarioPerfilList()) {
			UsuarioPerfil cloneUsuarioPerfil = new UsuarioPerfil();
			
			cloneUsuarioPerfil.setActivo(usuarioPerfil.getActivo());
			cloneUsuarioPerfil.setFecmodif(Calendar.getInstance().getTime());
			cloneUsuarioPerfil.setPerfil(clonePerfil);
			cloneUsuarioPerfil.setUsuario(usuarioPerfil.getUsuario());
			cloneUsuarioPerfil.setUsuariomodifId(usuarioPerfil.getUsuariomodifId());
			cloneUsuarioPerfil.setUsuarioperfilId(usuarioPerfil.getUsuarioperfilId());
			
			usuarioPerfilList.add(cloneUsuarioPerfil);
		}
		clonePerfil.setUsuarioPerfilList(usuarioPerfilList);
		
		List<PerfilFuncion> perfilFuncionList = new ArrayList<PerfilFuncion>();
		for(PerfilFuncion perfilFuncion : perfil.getPerfilFuncionList()) {
			PerfilFuncion clonePerfilFuncion = new PerfilFuncion();
			
			clonePerfilFuncion.setActivo(perfilFuncion.getActivo());
			clonePerfilFuncion.setFecmodif(Calendar.getInstance().getTime());
			clonePerfilFuncion.setFuncionSistema(perfilFuncion.getFuncionSistema());
			clonePerfilFuncion.setIndLectura(perfilFuncion.getIndLectura());
			clonePerfilFuncion.setPerfil(clonePerfil);
			clonePerfilFuncion.setUsuarioId(perfilFuncion.getUsuarioId());
			
			perfilFuncionList.add(clonePerfilFuncion);
		}
		clonePerfil.setPerfilFuncionList(perfilFuncionList);
		
		return clonePerfil;
	}

}
