/*
 * Service contract for UsuarioEmpresa, keyed by Integer. It adds per-Usuario lookups returning
 * UsuarioEmpresa links or Empresa entities, and a check for one Empresa and Usuario pair.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;

import java.util.List;

public interface UsuarioEmpresaService extends GenericService<UsuarioEmpresa, Integer> {

	List<UsuarioEmpresa> obtenerPorUsuario(Usuario usuario);
	
	List<Empresa> obtenerEmpresa(Usuario usuario);

	/**
	 * Despite the obtener name, it returns a boxed Boolean, not an entity. A caller that unboxes a
	 * null result throws NullPointerException.
	 */
	Boolean obtenerPorEmpresaUsuario(Empresa empresa, Usuario usuario);
}
