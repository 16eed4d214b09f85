/*
 * Checked exception raised when a sales file cannot be opened, read or parsed, optionally wrapping
 * the underlying cause.
 */
package com.lanbemex.ventaboletos.utilerias.handheld.archivo;

public class ArchivoHandHeldException extends Exception{

	private static final long serialVersionUID = 1L;
	
	public ArchivoHandHeldException(String msg, Throwable e){
		super(msg,e);
	}
	
	public ArchivoHandHeldException(String msg){
		super(msg);
	}
}
