package com.lanbemex.ventaboletos.exception;

/**
 * A record that cannot go into a bank remittance file; the message tells which data to correct.
 */
public class ValidacaoRemessaException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidacaoRemessaException(String message) {
		super(message);
	}

}
