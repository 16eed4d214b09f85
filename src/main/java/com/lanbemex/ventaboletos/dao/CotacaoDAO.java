package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cotacao;
import com.lanbemex.ventaboletos.entidad.Moneda;

/**
 * Extends the Integer-keyed GenericDAO for Cotacao by one void operation scoped to a given Moneda.
 */
public interface CotacaoDAO extends GenericDAO<Cotacao, Integer>{
	
	public void inativarCotacoesAntigas(Moneda moneda);
	
}
