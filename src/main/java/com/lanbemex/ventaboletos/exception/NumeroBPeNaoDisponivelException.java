package com.lanbemex.ventaboletos.exception;

/**
 * No BP-e number is available to be reserved.
 */
public class NumeroBPeNaoDisponivelException extends Exception {

	/**
	 * Created without a message, so getMessage returns null.
	 */
	private static final long serialVersionUID = 1L;

}
