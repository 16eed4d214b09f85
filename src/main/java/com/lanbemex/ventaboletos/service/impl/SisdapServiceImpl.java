/*
 * Read-only Spring service that forwards movement queries for a date range and company to
 * SisdapDAO and returns the DAO's list of strings unchanged. The two getMovimentoSecoes overloads
 * differ only in whether pesquisaGratuidadeProfessor and pesquisaGratuidadeEstudante are passed
 * along. No method here opens a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SisdapDAO;
import com.lanbemex.ventaboletos.service.SisdapService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sisdapService")
public class SisdapServiceImpl implements SisdapService {

	@Autowired
	private SisdapDAO sisdapDAO;

	@Override
	public List<String> getMovimentoLinhas(Date fecInicio, Date fecFinal, Integer empresaId) {
		// Both dates and the company id go to the DAO without checks, so a null argument reaches
		// the DAO as null.
		return sisdapDAO.getMovimentoLinhas(fecInicio, fecFinal, empresaId);
	}
	
	@Override
	public List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId, List<Object> pesquisaGratuidade, List<Object> pesquisaDescontoIdoso, List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem) {
		return sisdapDAO.getMovimentoSecoes(fecInicio, fecFinal, empresaId, pesquisaGratuidade, pesquisaGratuidadeIdoso, pesquisaDescontoIdoso, pesquisaDescontoJovem, pesquisaGratuidadeJovem);
	}
	
	@Override
	public List<String> getMovimentoSecoes(Date fecInicio, Date fecFinal, Integer empresaId, List<Object> pesquisaGratuidade, List<Object> pesquisaDescontoIdoso, List<Object> pesquisaGratuidadeIdoso, List<Object> pesquisaDescontoJovem, List<Object> pesquisaGratuidadeJovem, List<Object> pesquisaGratuidadeProfessor, List<Object> pesquisaGratuidadeEstudante) {
		return sisdapDAO.getMovimentoSecoes(fecInicio, fecFinal, empresaId, pesquisaGratuidade, pesquisaGratuidadeIdoso, pesquisaDescontoIdoso, pesquisaDescontoJovem, pesquisaGratuidadeJovem, pesquisaGratuidadeProfessor, pesquisaGratuidadeEstudante);
	}

}
