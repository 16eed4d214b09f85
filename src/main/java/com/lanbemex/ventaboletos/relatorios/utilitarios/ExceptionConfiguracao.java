/*
 * Checked exception that carries only a message, with no cause constructor or extra fields.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class ExceptionConfiguracao extends Exception {

	public ExceptionConfiguracao(String msg) {
		super(msg);
	}
	
}
