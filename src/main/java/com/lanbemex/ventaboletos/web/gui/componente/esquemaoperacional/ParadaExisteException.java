/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional;

public class ParadaExisteException extends Exception {
	private static final long serialVersionUID = 1L;

	public ParadaExisteException(String msg) {
		super(msg);
	}
}
