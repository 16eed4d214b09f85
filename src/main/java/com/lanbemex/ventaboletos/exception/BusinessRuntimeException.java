package com.lanbemex.ventaboletos.exception;

/**
 * Unchecked business failure. With arguments the message is a String.format pattern.
 */
public class BusinessRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessRuntimeException(String message) {
		super(message);
	}

	public BusinessRuntimeException(String message, Object... args) {
		// The message is formatted at once, so a literal percent sign needs %% here. The
		// one-argument constructor does not format.
		super(String.format(message, args));
	}

}
