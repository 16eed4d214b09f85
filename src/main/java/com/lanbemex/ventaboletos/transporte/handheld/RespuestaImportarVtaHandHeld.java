/*
 * Result holder of two boolean flags, yaExiste and hayError, and a String mesg. Both flags start
 * false and mesg starts null, and nothing here ties the flags to each other or to the message.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

public class RespuestaImportarVtaHandHeld {
	
	private boolean yaExiste;
	private boolean hayError;
	private String mesg;
	
	/* Getters/Setters */
	public boolean isYaExiste() {
		return yaExiste;
	}
	public void setYaExiste(boolean yaExiste) {
		this.yaExiste = yaExiste;
	}
	public String getMesg() {
		return mesg;
	}
	public void setMesg(String mesg) {
		this.mesg = mesg;
	}
	public boolean isHayError() {
		return hayError;
	}
	public void setHayError(boolean hayError) {
		this.hayError = hayError;
	}
	
}
