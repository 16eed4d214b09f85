/*
 * Checked exception with a message and an optional chained cause, plus a Boolean flag, validacao,
 * that callers read back with getValidacao.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class BPeException extends Exception {

	private static final long serialVersionUID = 1684375989529888810L;

    /**
     * Stays FALSE for the no-argument and message-only constructors; the other two store whatever
     * is passed, null included.
     */
    private Boolean validacao = Boolean.FALSE;

	public BPeException() {
	}

    public BPeException(String message) {
		super(message);
	}

    public BPeException(String message, Boolean validacao) {
        super(message);
        this.validacao = validacao;
    }

    public BPeException(String message, Throwable throwable, Boolean validacao) {
        super(message, throwable);
        this.validacao = validacao;
    }

    public Boolean getValidacao() {
        return validacao;
    }
}
