/*
 * Holds the trailer values for one service batch of a Sicoob remittance: the batch number, a total
 * amount, and a record count that is read from the inherited sequential record number.
 */
package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.math.BigDecimal;

public class RodapeRemessaLoteSicoob extends RodapeRemessaPadrao implements RodapeRemessa {
	
	private Integer loteServico;
	private BigDecimal valorRegistros;
	
	/**
	 * This count has no field of its own. It returns whatever the inherited
	 * getNumeroSequencialRegistro returns, so setting that number also changes this count.
	 */
	public Integer getQtdRegistros(){
		return getNumeroSequencialRegistro();
	}

	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}

	public BigDecimal getValorRegistros() {
		return valorRegistros;
	}

	public void setValorRegistros(BigDecimal valorRegistros) {
		this.valorRegistros = valorRegistros;
	}
}
