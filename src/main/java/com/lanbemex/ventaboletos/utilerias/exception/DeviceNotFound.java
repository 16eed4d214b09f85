/*
 * Checked exception built with nothing, with a message, or with a message and a chained cause.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class DeviceNotFound extends Exception {
	private static final long serialVersionUID = -5732749010094949026L;

	public DeviceNotFound() {
	}

	public DeviceNotFound(String msg, Throwable cause) {
		super(msg, cause);
	}

	public DeviceNotFound(String msg) {
		super(msg);
	}
}
