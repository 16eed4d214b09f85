/*
 * GenericService for SeguroTarifa keyed by Integer, adding one list lookup filtered by an
 * OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;

import java.util.List;

public interface SeguroTarifaService extends GenericService<SeguroTarifa, Integer>{

	List<SeguroTarifa> buscarPorOrgao(OrgaoConcedente organoConcedente);

}
