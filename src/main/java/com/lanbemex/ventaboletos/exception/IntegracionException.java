package com.lanbemex.ventaboletos.exception;

/**
 * Failure or warning of the integration with an external system; the message is shown as is.
 */
public class IntegracionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Not a BusinessException, so the text is never treated as a label key.
	 */
	public IntegracionException(String message) {
		super(message);
	}

}
