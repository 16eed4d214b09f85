/*
 * Declares a remittance contract over FechamentoBoleto records with Long keys: select records for
 * a company, a date range and a resend flag; build an ArquivoRemessa from the same inputs; and
 * record it against the company. Permission and two list checks are exposed as separate boolean
 * queries.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;

import java.util.Date;
import java.util.List;

public interface ArquivoRemessaCNAB extends GenericService<FechamentoBoleto, Long> {
	

	ArquivoRemessa remessa(Empresa empresa, Date dataInicio, Date dataFim, Boolean reenvio);

	List<FechamentoBoleto> obtenerTodosParaRemessa(Empresa empresa, Date dataInicio, Date dataFim, Boolean reenvio);

	/**
	 * Declares a bare checked Exception, so callers must catch or rethrow Exception itself, and
	 * returns a boxed Boolean.
	 */
	Boolean atualizaRemessa(Empresa empresa, ArquivoRemessa arquivos) throws Exception;

	List<Empresa> getEmpresas();

	boolean temPermissao();

	boolean boletosOk(List<FechamentoBoleto> fechamentoBoletos);

	boolean boletosAEnviar(List<FechamentoBoleto> fechamentoBoletos);
	
}
