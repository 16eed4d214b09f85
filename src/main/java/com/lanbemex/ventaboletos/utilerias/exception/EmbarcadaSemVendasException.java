/*
 * Checked exception with the four standard Exception constructors: none, message, message plus
 * cause, or cause alone, which takes the cause's toString as message.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class EmbarcadaSemVendasException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmbarcadaSemVendasException() {}

	public EmbarcadaSemVendasException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmbarcadaSemVendasException(String message) {
		super(message);
	}

	public EmbarcadaSemVendasException(Throwable cause) {
		super(cause);
	}
}
