package com.lanbemex.utileriascomunes;

/**
 * Checks on payment form ids shared by printing and the BPe.
 */
public class ConstantesUtil {

	/**
	 * Payment type (TIPO_PAGO) of a digital wallet.
	 */
	private static final int TIPO_FORMAPAGO_CARTEIRA_DIGITAL = 12;

	/**
	 * Wallet kind (TIPO_CARTEIRA_DIGITAL) paid through the TEF terminal.
	 */
	private static final String CARTEIRA_DIGITAL_TEF = "TEF";

	/**
	 * True for the credit and debit card forms; null is false.
	 */
	public static boolean isDebitoCredito(Integer formapagoId) {
		// Compared by intValue because the constants are Long and the argument is Integer.
		// Long.equals(Integer) is always false.
		return formapagoId != null && (Constantes.FORMA_PAGO_CREDITO.intValue() == formapagoId.intValue()
				|| Constantes.FORMA_PAGO_DEBITO.intValue() == formapagoId.intValue());
	}

	/**
	 * True when the form is a digital wallet charged through the TEF terminal.
	 */
	public static boolean isCarteiraDigitalTef(Integer tipoFormapago, String tipoCarteiraDigital) {
		// The wallet kind must equal "TEF" exactly. Case matters, and null gives false.
		return tipoFormapago != null && tipoFormapago.intValue() == TIPO_FORMAPAGO_CARTEIRA_DIGITAL
				&& CARTEIRA_DIGITAL_TEF.equals(tipoCarteiraDigital);
	}
}
