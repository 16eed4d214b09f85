package com.lanbemex.ventaboletos.utilerias.instalador;

/**
 * A step of the local installation (folders, libraries, printer files) failed.
 */
public class InstallerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The underlying failure is kept as the cause, so its stack trace stays available to whoever
	 * catches this.
	 */
	public InstallerException(String message, Throwable cause) {
		super(message, cause);
	}
}
