package com.lanbemex.ventaboletos.service;

import java.util.Date;
import java.util.List;

/**
 * Builds movement lines as text rows for a date range and operating company.
 */
public interface SisdapService {

	List<String> getMovimentoLinhas(Date primero, Date ultimo, Integer empresaOperacao);

	/**
	 * The id lists are untyped Object lists, so callers must pass ids matching each column.
	 */
	List<String> getMovimentoSecoes(Date primero, Date ultimo, Integer empresaOperacao,
			List<Object> idsAgencia, 
			List<Object> idsPuntoVenta, 
			List<Object> idsMarca, 
			List<Object> idsRuta, 
			List<Object> idsClaseServicio);

	//Com OrgaoConcessedores
	List<String> getMovimentoSecoes(Date primero, Date ultimo, Integer empresaOperacao, 
			List<Object> idsAgencia, 
			List<Object> idsPuntoVenta, 
			List<Object> idsMarca, 
			List<Object> idsRuta, 
			List<Object> idsClaseServicio, 
			List<Object> idsOrgaoConcedentes, 
			List<Object> idTipoPuntoVenta);
}
