/*
 * Declares the Marca service on its own rather than through GenericService, repeating those calls
 * with a Short id. It adds name, exclusion, description and per-empresa searches.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Usuario;

import java.util.List;

public interface MarcaService {

	// metodos genericos
	public List<Marca> obtenerTodos();

	public Marca obtenerID(Short id);

	public Marca suscribir(Marca marca);

	public Marca actualizacion(Marca marca);

	public void borrar(Marca marca);

	// metodos de búsqueda
	List<Marca> buscarPorNome(String nome);

	/**
	 * The id parameter is varargs, so a call with no ids passes an empty array rather than null.
	 */
	List<Marca> buscarTodosExceto(Usuario usuarioPermitido, Integer... idMarca);

	List<Marca> buscarDescricaoIdMarca();

	List<Marca> buscarMarcaPorEmpresa(List<Empresa> selectedEmpresas);
	
}
