/*
 * Describes a point of sale by its id, name, number and an optional type id, and shows its name in
 * combo boxes. Its equality and hash depend only on the id. getDescPtoVta and getDisplay read the
 * same name field.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class PuntoVenta implements DisplayItemCombobox {
	private int puntoventaId;
	private String nombpuntoventa;
	private String numpuntoventa;
	private Integer tipoptovtaId;

	
	/**
	 * The empty constructor leaves the id at 0 and every reference field null.
	 */
	public PuntoVenta() {
		super();
	}

	/**
	 * Leaves tipoptovtaId null. Use the four-argument form when the type matters.
	 */
	public PuntoVenta(int puntoVentaId, String descPtoVta, String numpuntoventa ) {
		this.puntoventaId = puntoVentaId;
		this.nombpuntoventa = descPtoVta;
		this.numpuntoventa = numpuntoventa;
	}
	
	public PuntoVenta(int puntoVentaId, String descPtoVta, String numpuntoventa, Integer tipoptovtaId) {
		this.puntoventaId = puntoVentaId;
		this.nombpuntoventa = descPtoVta;
		this.numpuntoventa = numpuntoventa;
		this.tipoptovtaId = tipoptovtaId;
	}
	
	private boolean displayClave = false;
	
	public void setDisplayClave(boolean displayClave) {
		this.displayClave = displayClave;
	}

	@Override
	public String getDisplay() {
		return nombpuntoventa;
	}

	/**
	 * Uses only the id. With id 12 the hash is 31 * 1 + 12 = 43.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + puntoventaId;
		return result;
	}

	/**
	 * Two points of sale with the same id are equal even when their names or numbers differ. The
	 * getClass check keeps subclasses from matching.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PuntoVenta other = (PuntoVenta) obj;
		if (puntoventaId != other.puntoventaId)
			return false;
		return true;
	}

	public int getPuntoVentaId() {
		return puntoventaId;
	}

	public void setPuntoVentaId(int puntoVentaId) {
		this.puntoventaId = puntoVentaId;
	}

	/**
	 * Under the DescPtoVta name, this getter and its setter read and write the nombpuntoventa
	 * field.
	 */
	public String getDescPtoVta() {
		return nombpuntoventa;
	}

	public void setDescPtoVta(String descPtoVta) {
		this.nombpuntoventa = descPtoVta;
	}

	public boolean isDisplayClave() {
		return displayClave;
	}

	/**
	 * The number has only a getter, so after construction it can change only through the
	 * constructors.
	 */
	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public Integer getTipoptovtaId() {
		return tipoptovtaId;
	}

	public void setTipoptovtaId(Integer tipoptovtaId) {
		this.tipoptovtaId = tipoptovtaId;
	}
}
