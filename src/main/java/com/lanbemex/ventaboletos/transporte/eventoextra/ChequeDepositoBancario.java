/*
 * Holds the amount and document number of one cheque as a plain bean with no checks.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;

public class ChequeDepositoBancario {

	private BigDecimal impingreso;
	private String numdocumento;
	
	public ChequeDepositoBancario() {
	}
	
	/**
	 * Stores both arguments as given; either may be null.
	 */
	public ChequeDepositoBancario(BigDecimal aImpingreso, String aNumdocumento) {
		impingreso = aImpingreso;
		numdocumento = aNumdocumento;
	}

	public BigDecimal getImpingreso() {
		return impingreso;
	}

	public void setImpingreso(BigDecimal impingreso) {
		this.impingreso = impingreso;
	}

	public String getNumdocumento() {
		return numdocumento;
	}

	public void setNumdocumento(String numdocumento) {
		this.numdocumento = numdocumento;
	}
	
}
