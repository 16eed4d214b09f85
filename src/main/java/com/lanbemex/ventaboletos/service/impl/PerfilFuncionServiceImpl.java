package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PerfilFuncionDAO;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for profile functions. Writes stamp the logged-in user and time, updates force active,
 * and delete is logical.
 */
@Service("perfilFuncionService")
public class PerfilFuncionServiceImpl implements PerfilFuncionService
{
	@Autowired
	private PerfilFuncionDAO perfilFuncionDAO;
	
	/**
	 * Obtener lista de perfil funcion
	 * @return lista de perfil funcion
	 */
	@Override
	public List<PerfilFuncion> obtenerTodos() 
	{
		return perfilFuncionDAO.obtenerTodos();
	}
	/**
	 * Obtener perfil funcion por id
	 * @param id
	 * @return perfil funcion
	 */
	@Override
	public PerfilFuncion obtenerID(Integer id) 
	{
		return perfilFuncionDAO.obtenerID(id);
	}
	
	/**
	 * Registrar perfil funcion
	 * @param perfil
	 */
	@Override
	@Transactional
	public PerfilFuncion suscribir(PerfilFuncion perfil) 
	{
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		perfil.setActivo(Boolean.TRUE);
		
		return perfilFuncionDAO.suscribir(perfil);
	}
	/**
	 * Alterar perfil funcion
	 * @param perfil
	 */
	@Override
	@Transactional
	public PerfilFuncion actualizacion(PerfilFuncion perfil) 
	{
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		// An update always forces activo true, so a saved record is reactivated even if it was
		// deleted.
		perfil.setActivo(Boolean.TRUE);
		
		return perfilFuncionDAO.actualizacion(perfil);
	}
	/**
	 * Eliminar perfil funcion
	 * @param perfil
	 */
	@Override
	@Transactional
	public void borrar(PerfilFuncion perfil) 
	{
		// Soft delete: it keeps the row, marks it inactive and saves it with actualizacion.
		perfil.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		perfil.setFecmodif(Calendar.getInstance().getTime());
		perfil.setActivo(Boolean.FALSE);
		
		perfilFuncionDAO.actualizacion(perfil);
	}
	
	/**
	 * Verifica se uma determinada rota e visualizavel pelo usuario informado
	 * @return True ou false
	 */
	@Override
	public boolean usuarioPossuiPermissaoFuncionalidade(final Integer usuarioId, final String descRuta)
	{
		// The permission check is delegated as is; the user id and route text reach the DAO
		// unchanged.
		return perfilFuncionDAO.usuarioPossuiPermissaoFuncionalidade(usuarioId, descRuta);
	}

}
