/*
 * Checked exception for ticket printing failures that can carry a message, a cause or both;
 * forMessage builds the message-only form.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

public class ImpresionException extends Exception {

	private static final long serialVersionUID = 1L;
	private String message;

	public ImpresionException(String message) {
		super(message);
	}

	public ImpresionException(Throwable cause){
		super(cause);
	}
	
	public ImpresionException(String message, Throwable cause){
		super(message,cause);
	}

	public static ImpresionException forMessage(String message) {
		return new ImpresionException(message);
	}
}
