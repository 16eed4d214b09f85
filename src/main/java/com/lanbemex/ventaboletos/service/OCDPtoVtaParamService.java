/*
 * Point-of-sale OCD parameter service keyed by Long, redeclaring three generic operations with
 * Long-typed signatures and adding nothing new.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;

import java.util.List;

public interface OCDPtoVtaParamService extends GenericService<OCDPtoVtaParam, Long> {

	@Override
	List<OCDPtoVtaParam> obtenerTodos();

	@Override
	OCDPtoVtaParam obtenerID(Long iD);

	@Override
	void borrar(OCDPtoVtaParam entidad);
}
