package com.lanbemex.ventaboletos.enums;

/**
 * Restriction of a payment method (FORMA_PAGO.INDRESTRICAOFORMAPAGO): which part of the sale it
 * may pay.
 * NORMAL("N"): no restriction
 * TARIFA_E_TAXAS("T"): the fare and the fees
 * SOMENTE_TARIFA("S"): the fare only
 */
public enum IndRestricaoFormaPago {
	NORMAL("N"),
	TARIFA_E_TAXAS("T"),
	SOMENTE_TARIFA("S");

	/**
	 * The sigla is the code kept in the column. Changing one breaks rows already saved.
	 */
	private String sigla;

	private IndRestricaoFormaPago(String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return sigla;
	}

}
