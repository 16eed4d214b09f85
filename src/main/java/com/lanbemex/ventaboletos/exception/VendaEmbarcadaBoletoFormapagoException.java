package com.lanbemex.ventaboletos.exception;

/**
 * Failure to record the payment methods of the ticket of an on-board sale.
 */
public class VendaEmbarcadaBoletoFormapagoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The text is shown as given and is not resolved as a label key. Checked, like the other
	 * on-board sale failures.
	 */
	public VendaEmbarcadaBoletoFormapagoException(String message) {
		super(message);
	}

	public VendaEmbarcadaBoletoFormapagoException(String message, Throwable cause) {
		super(message, cause);
	}

}
