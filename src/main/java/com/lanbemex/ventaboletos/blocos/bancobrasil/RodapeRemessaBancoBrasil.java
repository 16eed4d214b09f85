/*
 * Trailer record for a Banco do Brasil remittance file. It extends the standard trailer with a
 * batch number, counts of batches, files and accounts, and a nested batch trailer.
 */
package com.lanbemex.ventaboletos.blocos.bancobrasil;

import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

public class RodapeRemessaBancoBrasil extends RodapeRemessaPadrao {

	private Integer loteServico;
	
	/**
	 * Counts are plain Integers set by the caller; nothing here computes them from the records.
	 */
	private Integer qtdLotes;

	private Integer qtdArquivos;

	private Integer qtdContas;
	
	/**
	 * Batch trailer carried inside the file trailer, held by reference exactly as given.
	 */
	private RodapeRemessaLoteBancoBrasil rodapeRemessaLoteBancoBrasil;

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

	public RodapeRemessaLoteBancoBrasil getRodapeRemessaLoteBancoBrasil() {
		return rodapeRemessaLoteBancoBrasil;
	}

	public void setRodapeRemessaLoteBancoBrasil(
			RodapeRemessaLoteBancoBrasil rodapeRemessaLoteBancoBrasil) {
		this.rodapeRemessaLoteBancoBrasil = rodapeRemessaLoteBancoBrasil;
	}

	public Integer getLoteServico() {
		return loteServico;
	}

	public void setLoteServico(Integer loteServico) {
		this.loteServico = loteServico;
	}
	
}
