/*
 * GenericService for SeguroKm keyed by Integer, adding one list lookup filtered by an
 * OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;

import java.util.List;

public interface SeguroKmService extends GenericService<SeguroKm, Integer>{

	List<SeguroKm> buscarPorOrgao(OrgaoConcedente organoConcedente);

}
