/*
 * Batch trailer that adds a batch number to the standard trailer.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

public class RodapeRemessaLoteBancoBrasil extends RodapeRemessaPadrao implements RodapeRemessa{

	
	private Integer loteServico;
	

	/**
	 * The record count is the inherited sequential record number, so it reads whatever value was
	 * set through that setter.
	 */
	public Integer getQtdRegistros() {
		return getNumeroSequencialRegistro();
	}

	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}

	
}
