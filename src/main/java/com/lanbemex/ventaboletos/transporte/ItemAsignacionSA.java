/*
 * Pairs a text flag with a message, and isAsigno turns the flag into a boolean.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemAsignacionSA {
	
	private String asigno;
	
	private String mensaje;

	public ItemAsignacionSA() {}

	public ItemAsignacionSA(String asigno, String mensaje) {
		this.asigno = asigno;
		this.mensaje = mensaje;
	}

	/**
	 * Gives true only for the exact, case-sensitive text "true", so "TRUE" or "1" gives false;
	 * asigno must be non-null, since equals is called on it.
	 */
	public boolean isAsigno() {
		boolean asignado = false;
		if(asigno.equals("true")){
			asignado = true;
		}
		return asignado;
	}

	public String getAsigno() {
		return asigno;
	}

	public void setAsigno(String asigno) {
		this.asigno = asigno;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

}
