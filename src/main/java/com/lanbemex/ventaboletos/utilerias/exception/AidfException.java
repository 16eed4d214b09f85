/*
 * Checked exception carrying a message, optionally with an underlying cause chained so its stack
 * trace is kept.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

public class AidfException extends Exception {

	private static final long serialVersionUID = 1L;

	public AidfException(String exceptionMessage)
	{
		super(exceptionMessage);
	}
	
	public AidfException(String exceptionMessage, Throwable throwable)
	{
		super(exceptionMessage, throwable);
	}

}
