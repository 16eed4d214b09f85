/*
 * Checked exception whose only constructor requires a message, passed on to Exception for
 * getMessage.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class RetornoMensajeException extends Exception {

	private static final long serialVersionUID = 1L;

	public RetornoMensajeException(String message) {
		super(message);
	}
}
