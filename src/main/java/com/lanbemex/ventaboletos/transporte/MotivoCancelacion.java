/*
 * DisplayItemCombobox entry identified by an int motivocancelacionId, with descmotivo, tipomotivo,
 * txtRelatorio, an indexibecancel Boolean and a displayClave flag. The only constructor takes the
 * id, descmotivo and txtRelatorio, so tipomotivo and indexibecancel start null until their setters
 * run. Equality and hashing use only the id, and getDisplay returns descmotivo.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class MotivoCancelacion implements DisplayItemCombobox {

	private int motivocancelacionId;
	private String descmotivo;
	private String tipomotivo;
	private String txtRelatorio;
	/**
	 * This is a Boolean wrapper, so it may be null as well as true or false. Unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean indexibecancel;
	private boolean displayClave = false;

	public MotivoCancelacion(int motivocancelacionId, String descmotivo, String txtRelatorio) {
		super();
		this.motivocancelacionId = motivocancelacionId;
		this.descmotivo = descmotivo;
		this.txtRelatorio = txtRelatorio;
	}

	public void setDisplayClave(boolean displayClave) {
		this.displayClave = displayClave;
	}

	public String getDisplay() {
		return descmotivo;
	}

	/**
	 * Id-only hash in step with equals; id 4 gives 31 + 4 = 35.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + motivocancelacionId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so an instance of a subclass never equals a MotivoCancelacion.
		if (getClass() != obj.getClass())
			return false;
		MotivoCancelacion other = (MotivoCancelacion) obj;
		if (motivocancelacionId != other.motivocancelacionId)
			return false;
		return true;
	}

	public int getMotivocancelacionId() {
		return motivocancelacionId;
	}

	public void setMotivocancelacionId(int motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
	}

	public String getDescmotivo() {
		return descmotivo;
	}

	public void setDescmotivo(String descmotivo) {
		this.descmotivo = descmotivo;
	}

	public boolean isDisplayClave() {
		return displayClave;
	}

	public String getTipomotivo() {
		return tipomotivo;
	}

	public void setTipomotivo(String tipomotivo) {
		this.tipomotivo = tipomotivo;
	}

	public String getTxtRelatorio() {
		return txtRelatorio;
	}

	public void setTxtRelatorio(String txtRelatorio) {
		this.txtRelatorio = txtRelatorio;
	}

	public Boolean getIndexibecancel() {
		return indexibecancel;
	}

	public void setIndexibecancel(Boolean indexibecancel) {
		this.indexibecancel = indexibecancel;
	}
}
