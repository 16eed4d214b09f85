/*
 * Declares the MarcaClaseServicio service keyed by the composite MarcaClaseServicioPK. It adds
 * searches that return Marca lists for a ClaseServicio, and one of them also filters by a Usuario.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;
import com.lanbemex.ventaboletos.entidad.Usuario;

import java.util.List;

public interface MarcaClaseServicioService extends GenericService<MarcaClaseServicio, MarcaClaseServicioPK> {
	
	List<Marca> buscar(ClaseServicio clase);
	
	/**
	 * Takes the same ClaseServicio as buscar plus the Usuario whose permitted empresas narrow the
	 * result.
	 */
	List<Marca> buscarPorEmpresasPermitidas(ClaseServicio clase, Usuario usuario);

}
