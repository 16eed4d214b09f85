/*
 * Checked exception built with nothing, a message, or a message and chained cause; its
 * serialVersionUID value matches DeviceNotFound's.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class DllEmbarcadaNotFound extends Exception {
	private static final long serialVersionUID = -5732749010094949026L;

	public DllEmbarcadaNotFound() {
	}

	public DllEmbarcadaNotFound(String msg, Throwable cause) {
		super(msg, cause);
	}

	public DllEmbarcadaNotFound(String msg) {
		super(msg);
	}
}
