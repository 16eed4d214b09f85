/*
 * Holds an integer id and three names as a plain mutable bean, filled either all at once through
 * the four-argument constructor or one field at a time through the setters.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemAlertaPuntoVenta {

	private int puntoventaId;
	
	private String nombpuntoventa;
	
	private String nombciudad;
	
	private String nombempresa;

	
	/**
	 * Leaves the id at 0 and every name null until the setters run.
	 */
	public ItemAlertaPuntoVenta() {}

	/**
	 * All three names are Strings, so swapping two arguments compiles without error, and their
	 * order must match the parameter list.
	 */
	public ItemAlertaPuntoVenta(int puntoventaId, String nombpuntoventa,
			String nombciudad, String nombempresa) {
		this.puntoventaId = puntoventaId;
		this.nombpuntoventa = nombpuntoventa;
		this.nombciudad = nombciudad;
		this.nombempresa = nombempresa;
	}

	public int getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(int puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNombciudad() {
		return nombciudad;
	}

	public void setNombciudad(String nombciudad) {
		this.nombciudad = nombciudad;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	
	
}
