package com.lanbemex.ventaboletos.exception;

/**
 * Failure to record the cash register of an on-board sale.
 */
public class VendaEmbarcadaCajaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The text is shown as given and is not resolved as a label key.
	 */
	public VendaEmbarcadaCajaException(String message) {
		super(message);
	}

	public VendaEmbarcadaCajaException(String message, Throwable cause) {
		super(message, cause);
	}

}
