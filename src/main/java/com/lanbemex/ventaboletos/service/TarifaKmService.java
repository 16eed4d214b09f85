/*
 * GenericService for TarifaKm keyed by Integer, with one list lookup that needs both an
 * OrgaoConcedente and a ClaseServicio.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TarifaKm;

import java.util.List;

public interface TarifaKmService extends GenericService<TarifaKm, Integer> {

	List<TarifaKm> buscarPorOrgaoAndClasse(OrgaoConcedente organoConcedente, ClaseServicio classe);

}
