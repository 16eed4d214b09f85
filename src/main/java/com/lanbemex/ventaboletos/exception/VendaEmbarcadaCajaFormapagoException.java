package com.lanbemex.ventaboletos.exception;

/**
 * Failure to record the payment methods of the cash register of an on-board sale.
 */
public class VendaEmbarcadaCajaFormapagoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The text is shown as given and is not resolved as a label key. Checked, like the other
	 * on-board sale failures.
	 */
	public VendaEmbarcadaCajaFormapagoException(String message) {
		super(message);
	}

	public VendaEmbarcadaCajaFormapagoException(String message, Throwable cause) {
		super(message, cause);
	}

}
