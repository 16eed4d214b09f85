package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;

import java.util.List;

/**
 * Interface DAO UsuarioContratoCorporativo.
 */
public interface UsuarioContratoDAO extends GenericDAO<UsuarioContratoCorporativo, Long>{

	/**
	 * Obtiene la lista de contratos a partir del idUsuario.
	 * 
	 * @param idUsuario
	 * @return List<UsuarioContratoCorporativo>
	 */
	public List<UsuarioContratoCorporativo> obtenerByUsuario(Integer idUsuario);
	
	
	/**
	 * Obtiene la contratación de usuario por el contrato. 
	 * 
	 * @param idContrato
	 * @return UsuarioContratoCorporativo
	 */
	public UsuarioContratoCorporativo obtenerByContrato(Long idContrato);
	
}
