/*
 * GenericDAO for CaixaContrato with Long keys. It adds a statement list, a movement save that
 * returns the entity, and three BigDecimal totals per contract id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;

import java.math.BigDecimal;
import java.util.List;

public interface CaixaContratoDAO  extends GenericDAO<CaixaContrato, Long>{

	List<CaixaContrato> buscarExtratoContrato(Long idContrato);
	
	CaixaContrato gravarMovimento(CaixaContrato caixaContrato);
	
	BigDecimal obterSaldo(Long idContrato);
	
	BigDecimal obterAdicao(Long idContrato);
	
	BigDecimal obterExecutado(Long idContrato);

}
