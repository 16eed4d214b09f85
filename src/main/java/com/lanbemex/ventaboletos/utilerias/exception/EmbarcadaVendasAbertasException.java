/*
 * Checked exception exposing the four standard Exception constructors; with only a cause,
 * getMessage returns the cause's toString, or null when no cause is given.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class EmbarcadaVendasAbertasException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmbarcadaVendasAbertasException() {}

	public EmbarcadaVendasAbertasException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmbarcadaVendasAbertasException(String message) {
		super(message);
	}

	public EmbarcadaVendasAbertasException(Throwable cause) {
		super(cause);
	}
}
