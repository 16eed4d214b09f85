/*
 * DisplayItemCombobox entry with an int marcaId, descmarca text, a logotipomarca string and
 * bLogotipomarca byte array, an empresaId and a selecto flag. Its identity is marcaId alone:
 * equals and hashCode ignore every other field. Both getDisplay and toString return descmarca,
 * which is null until set.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Marca implements DisplayItemCombobox {

	private int marcaId;
	private String descmarca;
	private String logotipomarca;
	/**
	 * The array is stored and returned as the same reference, so changes a caller makes through it
	 * are visible in this object.
	 */
	private byte[] bLogotipomarca;
	private boolean selecto = false;
	private Integer empresaId;
	
	public Marca(int marcaId) {
		super();
		this.marcaId = marcaId;
	}

	public int getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(int marcaId) {
		this.marcaId = marcaId;
	}

	public String getDescmarca() {
		return descmarca;
	}

	public void setDescmarca(String descmarca) {
		this.descmarca = descmarca;
	}

	public Marca() {
		super();
	}

	public Marca(int marcaId, String descmarca) {
		super();
		this.marcaId = marcaId;
		this.descmarca = descmarca;
	}

	public String getDisplay() {
		return descmarca;
	}

	/**
	 * The hash comes from marcaId only, matching equals; for marcaId 5 the result is 31 * 1 + 5 =
	 * 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + marcaId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This requires an exact class match, so a subclass instance never equals a Marca even
		// when marcaId is the same.
		if (getClass() != obj.getClass())
			return false;
		Marca other = (Marca) obj;
		if (marcaId != other.marcaId)
			return false;
		return true;
	}

	public boolean isSelecto() {
		return selecto;
	}

	public void setSelecto(boolean selecto) {
		this.selecto = selecto;
	}

	public String getLogotipomarca() {
		return logotipomarca;
	}

	public void setLogotipomarca(String logotipomarca) {
		this.logotipomarca = logotipomarca;
	}

	public byte[] getbLogotipomarca() {
		return bLogotipomarca;
	}

	public void setbLogotipomarca(byte[] bLogotipomarca) {
		this.bLogotipomarca = bLogotipomarca;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	@Override
	public String toString() {
		return getDescmarca();
	}

}
