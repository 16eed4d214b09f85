package com.lanbemex.ventaboletos.exception;

import org.zkoss.util.resource.Labels;

/**
 * A record that cannot go into a bank remittance file; the message tells which data to correct.
 * The message is a plain text or a label key whose {0}, {1}... placeholders take the given
 * arguments; getMessage returns the resolved label, or the message itself when no label has that
 * key.
 */
public class ValidacaoRemessaException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object[] args;

	public ValidacaoRemessaException(String message) {
		super(message);
		this.args = null;
	}

	/**
	 * Label arguments can be given only together with a cause.
	 */
	public ValidacaoRemessaException(String message, Throwable cause, Object... args) {
		super(message, cause);
		this.args = args;
	}

	@Override
	public String getMessage() {
		String message = super.getMessage();
		if (message == null) {
			return null;
		}
		// With null args the label is resolved with no placeholder values.
		String label = Labels.getLabel(message, args);
		return label != null ? label : message;
	}

}
