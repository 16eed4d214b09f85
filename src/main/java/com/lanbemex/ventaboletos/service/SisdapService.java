/*
 * Declares producers that turn a Date range and an Integer company id into a List<String>.
 * getMovimentoSecoes has two overloads, and the second one appends two more List<Object> filters
 * after the five they share. The filter lists are untyped, so callers and implementations must
 * agree on what their elements are.
 */
package com.lanbemex.ventaboletos.service;

import java.util.Date;
import java.util.List;

public interface SisdapService {

	List<String> getMovimentoLinhas(Date primero, Date ultimo, Integer empresaOperacao);

	List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId,
			List<Object> pesquisaGratuidade, 
			List<Object> pesquisaDescontoIdoso, 
			List<Object> pesquisaGratuidadeIdoso, 
			List<Object> pesquisaDescontoJovem, 
			List<Object> pesquisaGratuidadeJovem);

	//Com OrgaoConcessedores
	List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId, 
			List<Object> pesquisaGratuidade, 
			List<Object> pesquisaDescontoIdoso, 
			List<Object> pesquisaGratuidadeIdoso, 
			List<Object> pesquisaDescontoJovem, 
			List<Object> pesquisaGratuidadeJovem, 
			List<Object> pesquisaGratuidadeProfessor, 
			List<Object> pesquisaGratuidadeEstudante);
}
