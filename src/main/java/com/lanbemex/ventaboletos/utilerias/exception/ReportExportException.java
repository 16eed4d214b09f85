package com.lanbemex.ventaboletos.utilerias.exception;

/**
 * A report could not be exported; the cause is the exporter's failure.
 */
public class ReportExportException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message and the cause are passed to Exception unchanged.
	 */
	public ReportExportException(String message, Throwable cause) {
		super(message, cause);
	}
}
