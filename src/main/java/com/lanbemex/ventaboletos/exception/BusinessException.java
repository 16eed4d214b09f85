package com.lanbemex.ventaboletos.exception;

import org.zkoss.util.resource.Labels;

/**
 * Checked business failure. The message is usually a label key, optionally with arguments for the
 * {0}, {1}... placeholders of the label; getMessage returns the resolved label, or the message
 * itself when no label has that key, so plain texts pass through unchanged.
 */
public class BusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object[] args;

	/**
	 * Without arguments the label is resolved with no placeholder values.
	 */
	public BusinessException(String message) {
		super(message);
		this.args = null;
	}

	public BusinessException(String message, Throwable cause) {
		super(message, cause);
		this.args = null;
	}

	/**
	 * A single Throwable after the message selects the (String, Throwable) constructor and becomes
	 * the cause, not an argument.
	 */
	public BusinessException(String message, Object... args) {
		super(message);
		this.args = args;
	}

	/**
	 * Lets subclasses pass a cause together with label arguments.
	 */
	protected BusinessException(String message, Throwable cause, Object[] args) {
		super(message, cause);
		this.args = args;
	}

	@Override
	public String getMessage() {
		String message = super.getMessage();
		// A null message skips the label lookup.
		if (message == null) {
			return null;
		}
		String label = Labels.getLabel(message, args);
		return label != null ? label : message;
	}

}
