/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class EjecutaServidorExternoException extends Exception {

	private static final long serialVersionUID = 1L;
}
