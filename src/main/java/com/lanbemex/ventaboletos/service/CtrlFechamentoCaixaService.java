/*
 * Extends GenericService for CtrlFechamentoCaixa keyed by Long. It adds a boolean check for a
 * cutoff date and a void status update that takes a CtrlFechamentoCaixaStatus and a date.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CtrlFechamentoCaixa;
import com.lanbemex.ventaboletos.enums.CtrlFechamentoCaixaStatus;

import java.util.Date;

public interface CtrlFechamentoCaixaService extends GenericService<CtrlFechamentoCaixa, Long> {

	public boolean autorizarExecutarRotinaRetencao(Date feccorte);
	
	public void atualizarCtrlFechamentoCaixaStatus(CtrlFechamentoCaixaStatus status, Date dataRetencao);
	
}
