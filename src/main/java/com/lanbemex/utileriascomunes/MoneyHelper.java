package com.lanbemex.utileriascomunes;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The back office money arithmetic (two decimals, half-even rounding), plus the text forms the
 * BPe and the printed tickets use.
 */
public class MoneyHelper extends com.lanbemex.ventaboletos.utilerias.MoneyHelper {

	/**
	 * Two decimals with a point and no grouping, as the BPe layout asks: 1234.5 gives "1234.50".
	 */
	public static String getValorDecimal(BigDecimal valor) {
		return arredondar(valor).toPlainString();
	}

	/**
	 * Currency text in the default locale, for example "R$ 9,60" in pt_BR.
	 */
	public static String getValorCurrency(BigDecimal valor) {
		return NumberFormat.getCurrencyInstance(Locale.getDefault()).format(valor);
	}
}
