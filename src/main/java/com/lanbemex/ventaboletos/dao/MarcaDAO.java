package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Usuario;

import java.util.List;

/**
 * DAO for the brands (Marca), keyed by Short.
 */
public interface MarcaDAO extends GenericDAO<Marca, Short> {

	/**
	 * Active brands with exactly this description.
	 */
	List<Marca> buscarPorNome(String nomeMarca);

	/**
	 * Active brands of the user's companies, leaving out the given ids.
	 */
	List<Marca> buscarTodosExceto(Usuario usuario, Integer... idMarca);

	/**
	 * Active brands carrying only id and description.
	 */
	List<Marca> buscarDescricaoIdMarca();

	/**
	 * Active brands of the given companies.
	 */
	List<Marca> buscarMarcaPorEmpresa(List<Empresa> empresas);

	/**
	 * The first active brand of the company, or null when it has none.
	 */
	Marca buscarMarcaPorEmpresa(Empresa empresa);

}
