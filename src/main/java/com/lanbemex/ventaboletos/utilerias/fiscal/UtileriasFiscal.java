package com.lanbemex.ventaboletos.utilerias.fiscal;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats for the tax values printed on the tickets.
 */
public class UtileriasFiscal {

	/**
	 * A decimal text with two places, half up, as the other amounts of the ticket: "9.605" gives
	 * "9.61". Text that is not a number throws NumberFormatException.
	 */
	public static String formataValor(String valor) {
		// A null value throws NullPointerException. A whole number gains zeros, e.g. "7" gives
		// "7.00".
		return new BigDecimal(valor).setScale(2, RoundingMode.HALF_UP).toString();
	}
}
