package com.lanbemex.ventaboletos.utilerias.tablaslocales;

/**
 * A local table could not be loaded, neither from the server nor from its local copy.
 */
public class TablaLocalException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause carries the underlying failure.
	 */
	public TablaLocalException(String message, Throwable cause) {
		super(message, cause);
	}
}
