/*
 * Unchecked exception that carries a message and, through the two-argument constructor, the
 * throwable that caused it, so the original stack trace travels with it.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.exception;

public class MenuConfiguracionException extends RuntimeException {
	/**
	 * Fixed serial version, so serialized instances stay readable while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public MenuConfiguracionException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}
	
	public MenuConfiguracionException(String mensaje) {
		super(mensaje);
	}
}
