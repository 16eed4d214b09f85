/*
 * Contract for PtovtaEstoque entities with Integer keys, plus a lookup by ptovtaId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;

import java.util.List;

public interface PtovtaEstoqueService extends GenericService<PtovtaEstoque, Integer> {

	List<PtovtaEstoque> buscar(int ptovtaId);

}
