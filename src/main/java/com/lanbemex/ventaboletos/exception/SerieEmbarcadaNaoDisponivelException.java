package com.lanbemex.ventaboletos.exception;

/**
 * No on-board series is available to be claimed.
 */
public class SerieEmbarcadaNaoDisponivelException extends Exception {

	/**
	 * Created without a message, so getMessage returns null.
	 */
	private static final long serialVersionUID = 1L;

}
