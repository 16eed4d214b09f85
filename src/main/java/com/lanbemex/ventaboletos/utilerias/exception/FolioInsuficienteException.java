/*
 * Checked exception created with a message, optionally with a chained cause whose stack trace
 * stays in the chain.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class FolioInsuficienteException extends Exception {

	private static final long serialVersionUID = 1L;

	public FolioInsuficienteException(String mensagem, Throwable throwableCause) {
		super(mensagem, throwableCause);
	}

	public FolioInsuficienteException(String mensagem) {
		super(mensagem);
	}
}
