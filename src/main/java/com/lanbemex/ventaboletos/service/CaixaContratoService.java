package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CaixaContrato;

import java.math.BigDecimal;
import java.util.List;

/**
 * Contract cash service keyed by Long.
 */
public interface CaixaContratoService extends GenericService<CaixaContrato, Long> {

	/**
	 * Método para buscar o extrato de movimentos de um contrato
	 * 
	 * @param contratoId
	 * @return
	 */
	List<CaixaContrato> buscarExtratoContrato(Long contratoId);
	
	/**
	 * Método para gravar o registro na tabela de contrato
	 * 
	 * @param caixaContrato
	 * @return
	 */
	CaixaContrato gravarMovimento(CaixaContrato caixaContrato);
	
	/**
	 * Método para totalizar o saldo existente
	 * 
	 * @param contratoId
	 * @return
	 */
	 BigDecimal obterSaldo(Long contratoId);
	 
	/**
	 * Método para totalizar o adicao existente

	 * @param contratoId
	 * @return
	 */
	 BigDecimal obterAdicao(Long contratoId);
	 
	/**
	 * Método para totalizar o executado existente
	 * 
	 * @param contratoId
	 * @return
	 */
	 BigDecimal obterExecutado(Long contratoId);
}
