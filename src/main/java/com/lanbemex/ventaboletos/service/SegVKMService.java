/*
 * GenericService for SegVKM keyed by Integer, adding a text search and a String serie lookup by
 * company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.SegVKM;

import java.math.BigDecimal;
import java.util.List;

public interface SegVKMService extends GenericService<SegVKM, Integer> {

	List<SegVKM> buscar(String descricao);

	String seriePorEmpresa(Integer empresaOperacao);

	/**
	 * The serie argument has the same String type that seriePorEmpresa returns, so that result can
	 * be passed straight in.
	 */
	BigDecimal buscarSeguroPorKm(Long km, String serie,Integer orgaoConcedenteId);

}
