/*
 * Holds an integer id and a name as a plain mutable bean, filled by the full constructor or the
 * setters.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemAlertaCiudad {

	private int ciudadId;
	
	private String nombciudad;

	/**
	 * Leaves the id at 0 and the name null.
	 */
	public ItemAlertaCiudad() {
	}

	public ItemAlertaCiudad(int ciudadId, String nombciudad) {
		this.ciudadId = ciudadId;
		this.nombciudad = nombciudad;
	}

	public int getCiudadId() {
		return ciudadId;
	}

	public void setCiudadId(int ciudadId) {
		this.ciudadId = ciudadId;
	}

	public String getNombciudad() {
		return nombciudad;
	}

	public void setNombciudad(String nombciudad) {
		this.nombciudad = nombciudad;
	}
	
}
