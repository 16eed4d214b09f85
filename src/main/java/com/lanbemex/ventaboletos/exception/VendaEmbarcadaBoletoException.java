package com.lanbemex.ventaboletos.exception;

/**
 * Failure to record the ticket of an on-board sale.
 */
public class VendaEmbarcadaBoletoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The text is shown as given and is not resolved as a label key.
	 */
	public VendaEmbarcadaBoletoException(String message) {
		super(message);
	}

	public VendaEmbarcadaBoletoException(String message, Throwable cause) {
		super(message, cause);
	}

}
