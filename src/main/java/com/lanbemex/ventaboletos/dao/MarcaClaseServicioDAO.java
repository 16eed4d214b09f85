package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;

import java.util.List;

/**
 * DAO for the brand-to-service-class links, keyed by MarcaClaseServicioPK.
 */
public interface MarcaClaseServicioDAO extends GenericDAO<MarcaClaseServicio, MarcaClaseServicioPK> {

	/**
	 * Active brands with an active link to the service class.
	 */
	List<Marca> buscar(ClaseServicio clase);

	/**
	 * Same as buscar, limited to the brands of the given companies.
	 */
	List<Marca> buscarPorEmpresasPermitidas(ClaseServicio clase, List<Integer> idsEmpresa);

}
