/*
 * Contract for PtovtaDiversos entities with Integer keys, plus a lookup by ptovtaId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;

import java.util.List;

public interface PtovtaDiversosService extends GenericService<PtovtaDiversos, Integer> {

	List<PtovtaDiversos> buscar(int ptovtaId);

}
