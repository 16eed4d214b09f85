/*
 * Contract for PtovtaTitular entities with Integer keys, plus a lookup by ptovtaId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaTitular;

import java.util.List;

public interface PtovtaTitularService extends GenericService<PtovtaTitular, Integer> {

	List<PtovtaTitular> buscar(int ptovtaId);

}
