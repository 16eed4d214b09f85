/*
 * Declares list, get-by-Integer-id, insert, update and delete for FiscalImpressoraEstado, with
 * insert and update as separate calls, plus a query by FiscalImpressora.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;

import java.util.List;

public interface FiscalImpressoraEstadoService {

	List<FiscalImpressoraEstado> obtenerTodos();

	FiscalImpressoraEstado obtenerID(Integer id);

	FiscalImpressoraEstado suscribir(FiscalImpressoraEstado fiscalImpressoraEstado);

	FiscalImpressoraEstado actualizacion(FiscalImpressoraEstado fiscalImpressoraEstado);

	void borrar(FiscalImpressoraEstado fiscalImpressoraEstado);

	/**
	 * Takes the parent FiscalImpressora entity rather than its id.
	 */
	List<FiscalImpressoraEstado> retornaEstadosFiscalImpressora(FiscalImpressora fiscalImpressora);
}
