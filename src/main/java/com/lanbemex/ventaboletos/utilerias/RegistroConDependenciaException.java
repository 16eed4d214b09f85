package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.exception.BusinessException;

/**
 * The record cannot be removed because other records still refer to it. The message is the label
 * MSG.RegistroConDependencia.
 */
public class RegistroConDependenciaException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public RegistroConDependenciaException() {
		// Passes the label key to BusinessException. This constructor takes no other detail about
		// the record.
		super("MSG.RegistroConDependencia");
	}

}
