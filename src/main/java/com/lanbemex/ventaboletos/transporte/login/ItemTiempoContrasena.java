/*
 * Holds a validation result as a nullable Boolean plus an error message. With the no-argument
 * constructor both start as null, and nothing links the message to the result.
 */
package com.lanbemex.ventaboletos.transporte.login;

public class ItemTiempoContrasena {

	private Boolean validacion;
	private String mensajeError;
	
	public ItemTiempoContrasena() {
			
	}
	
	public ItemTiempoContrasena(Boolean validacion, String mensajeError) {		
		this.validacion = validacion;
		this.mensajeError = mensajeError;
	}
	
	public Boolean getValidacion() {
		return validacion;
	}
	public void setValidacion(Boolean validacion) {
		this.validacion = validacion;
	}
	public String getMensajeError() {
		return mensajeError;
	}
	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}
}
