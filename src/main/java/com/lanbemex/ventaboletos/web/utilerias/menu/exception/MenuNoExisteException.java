/*
 * Unchecked exception built from a message alone or a message plus its cause; because it extends
 * RuntimeException, callers need no throws clause to let it propagate.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.exception;

public class MenuNoExisteException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public MenuNoExisteException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
	
	public MenuNoExisteException(String mensaje) {
		super(mensaje);
	}
}
