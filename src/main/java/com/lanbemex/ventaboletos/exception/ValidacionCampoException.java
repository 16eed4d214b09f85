package com.lanbemex.ventaboletos.exception;

/**
 * A required or malformed field; the message is the label key describing the field.
 */
public class ValidacionCampoException extends BusinessException {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is resolved to its label by BusinessException.getMessage.
	 */
	public ValidacionCampoException(String message) {
		super(message);
	}

}
