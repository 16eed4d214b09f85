/*
 * Standalone service contract for CategoriaCtrl that does not extend GenericService, so it
 * declares its own lookup, create, update and delete methods, plus a category check and a
 * validation.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;

public interface CategoriaCtrlService{

	public CategoriaCtrl obtenerID(Integer idCategoriaCtrl);

	public CategoriaCtrl suscribir(CategoriaCtrl categoriaCtrl);

	/**
	 * Takes the record plus six boxed Boolean flags and returns a CategoriaCtrl.
	 */
	public CategoriaCtrl checarCategoriaAdulto(CategoriaCtrl categoriaCtrl, 
											   Boolean rdVendeAbertoSim,
											   Boolean chkCancelaEmAberto,
										       Boolean chkDevolveEmAberto,
										       Boolean chkCancelaEmergencialEmAberto,
										       Boolean chkTrocaTiturlidadeEmAberto,
										       Boolean chkTrocaEmAberto);

	public CategoriaCtrl actualizacion(CategoriaCtrl categoriaCtrl);

	public void borrar(CategoriaCtrl categoriaCtrl);
	/**
	 * Works on a Categoria rather than a CategoriaCtrl and answers with a primitive boolean.
	 */
	public boolean validaCategoriaProgramaFidelidade(Categoria categoria);
	
}
