/*
 * Checked exception offering the four standard Exception constructors; built from a cause alone,
 * its message becomes the cause's toString, or null when the cause is null.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class EmbarcadaMensagemException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmbarcadaMensagemException() {}

	public EmbarcadaMensagemException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmbarcadaMensagemException(String message){
		super(message);
	}

	public EmbarcadaMensagemException(Throwable cause){
		super(cause);
	}
}
