/*
 * Adds PrecioFixoPedagio queries on top of GenericService: lookup by a name string, by exclusion
 * of ids, by the companies of a user, and by an entity used as a filter, plus a validation step.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PrecioFixoPedagio;

import java.util.List;

/**
 * Interface que define las operaciones que se pueden realizar con la PrecioFixoPedagio
 *
 */
public interface PrecioFixoPedagioService extends GenericService<PrecioFixoPedagio, Integer> {

	public List<PrecioFixoPedagio> buscarPorNome(String filter);
	/**
	 * The varargs form accepts zero or more ids.
	 */
	public List<PrecioFixoPedagio> buscarTodosExceto(Integer... ids);
	/**
	 * The caller supplies the list of Empresa entities to match.
	 */
	public List<PrecioFixoPedagio> buscarPorEmpresasDoUsuario(List<Empresa> empresas);
	/**
	 * Returns a Boolean verdict on whether the given entity may be added.
	 */
	public Boolean validarInclusaoPrecoFixo(PrecioFixoPedagio precoFixoPedagio);
    public List<PrecioFixoPedagio> buscarPrecioFixoPedagio(PrecioFixoPedagio filter);

}
