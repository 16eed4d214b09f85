package com.lanbemex.ventaboletos.exception;

/**
 * An on-board device with the same IMEI or MAC is already registered; the message is shown as is.
 */
public class DispositivoEmbarcadaJaCadastradoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Not a BusinessException, so the text is never treated as a label key.
	 */
	public DispositivoEmbarcadaJaCadastradoException(String message) {
		super(message);
	}

}
