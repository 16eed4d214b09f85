/*
 * Extends GenericService for Cotacao keyed by Integer, and adds one void operation scoped by a
 * Moneda.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;

public interface CotacaoService extends GenericService<Cotacao, Integer> {
	
	public void inativarCotacoesAntigas(Moneda moneda);
	
	
}
