package com.lanbemex.ventaboletos.exception;

/**
 * Business failure of the commission calculation. Like BusinessException the message is a label
 * key or a plain text; the arguments fill the placeholders of the label.
 */
public class ComissaoException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public ComissaoException(String message) {
		super(message);
	}

	public ComissaoException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Label arguments can be given only together with a cause.
	 */
	public ComissaoException(String message, Throwable cause, Object... args) {
		super(message, cause, args);
	}

}
