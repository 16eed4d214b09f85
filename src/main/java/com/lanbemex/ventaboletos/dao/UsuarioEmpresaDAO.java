package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;

import java.util.List;

/**
 * Servicio que contiene las operaciones específicas para el acceso a los datos del objeto {@link UsuarioEmpresa}
 *
 */
public interface UsuarioEmpresaDAO extends GenericDAO<UsuarioEmpresa, Integer>{
	
	/**
	 * Obtiene los datos de tabla USUARIO_EMPRESA por el id de usuario
	 * 
	 * @param usuario
	 * @return List<UsuarioEmpresa>
	 */
	public List<UsuarioEmpresa> obtenerPorUsuario(Usuario usuario);

	/**
	 * Método que recibe o objeto Usuario e retorna a lista de Empresa que ele está alocando.
	 * 
	 * 
	 * @param usuario
	 * @return List<Empresa>
	 */
	public List<Empresa> obtenerEmpresa(Usuario usuario);

	/**
	 * Método que obtém o objeto {@link UsuarioEmpresa} por {@link Empresa} e {@link Usuario} para 
	 * verificar se já existe a combinação de {@link Usuario} e {@link Empresa}
	 * 
	 * @param empresa {@link Empresa}
	 * @param usuario {@link Usuario}
	 * @return True ou False
	 */
	public Boolean obtenerPorEmpresaUsuario(Empresa empresa, Usuario usuario);
	
}
