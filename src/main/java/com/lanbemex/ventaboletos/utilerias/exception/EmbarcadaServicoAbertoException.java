/*
 * Checked exception exposing the four standard Exception constructors; passing only a cause sets
 * the message to that cause's toString, or null if the cause is null.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class EmbarcadaServicoAbertoException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmbarcadaServicoAbertoException() {}

	public EmbarcadaServicoAbertoException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmbarcadaServicoAbertoException(String message) {
		super(message);
	}

	public EmbarcadaServicoAbertoException(Throwable cause) {
		super(cause);
	}
}
