/*
 * Checked exception with an optional message; the no-argument form leaves the message null.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class CheckinRealizadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public CheckinRealizadoException() {}

	public CheckinRealizadoException(String exceptionMessage) {
		super(exceptionMessage);
	}
}
