/*
 * Checked exception taking a message, with an optional cause chained so the original stack trace
 * survives.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class CtrlException extends Exception {

	private static final long serialVersionUID = 1L;

	public CtrlException(String exceptionMessage)
	{
		super(exceptionMessage);
	}
	
	public CtrlException(String exceptionMessage, Throwable throwable)
	{
		super(exceptionMessage, throwable);
	}

}
