/*
 * Carries the file-level trailer values of a Sicoob remittance: counts of batches, files and
 * accounts, a service batch number, and a link to a batch trailer. No value here is derived from
 * the linked batch trailer, so each count has to be set on its own.
 */
package com.lanbemex.ventaboletos.blocos.sicoob;

import com.lanbemex.ventaboletos.blocos.RodapeRemessa;
import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

public class RodapeRemessaSicoob extends RodapeRemessaPadrao implements RodapeRemessa {
	
	private Integer loteServico;
	private Integer qtdLotes;
	private Integer qtdArquivos;
	private Integer qtdContas;
	/**
	 * Kept as the reference passed to the setter. The counts in this class are not computed from
	 * it, so changing the batch trailer does not update them.
	 */
	private RodapeRemessaLoteSicoob rodapeRemessaLoteSicoob;
	
	public Integer getQtdLotes() {
		return qtdLotes;
	}

	public void setQtdLotes(Integer qtdLotes) {
		this.qtdLotes = qtdLotes;
	}

	public Integer getQtdArquivos() {
		return qtdArquivos;
	}

	public void setQtdArquivos(Integer qtdArquivos) {
		this.qtdArquivos = qtdArquivos;
	}

	public Integer getQtdContas() {
		return qtdContas;
	}

	public void setQtdContas(Integer qtdContas) {
		this.qtdContas = qtdContas;
	}

	public RodapeRemessaLoteSicoob getRodapeRemessaLoteSicoob() {
		return rodapeRemessaLoteSicoob;
	}
	

	public void setRodapeRemessaLoteSicoob(
			RodapeRemessaLoteSicoob rodapeRemessaLoteSicoob) {
		this.rodapeRemessaLoteSicoob = rodapeRemessaLoteSicoob;
	}

	/**
	 * This field is separate from the loteServico of the linked batch trailer. Setting one does
	 * not set the other.
	 */
	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}
}
