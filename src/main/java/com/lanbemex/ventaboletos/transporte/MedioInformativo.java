/*
 * DisplayItemCombobox entry identified by medioinformativoId, with cvemedio and descmedio strings.
 * Its constructors set the id alone, the id and cvemedio, or all three. Equality and hashing use
 * only the id, and getDisplay returns descmedio.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class MedioInformativo implements DisplayItemCombobox {

	
	private int medioinformativoId;
	
	private String cvemedio;
	private String descmedio;
	
	public MedioInformativo(int medioinformativoId) {
		super();
		this.medioinformativoId = medioinformativoId;
	}

	/**
	 * This leaves descmedio null, so getDisplay returns null for instances built this way until
	 * setDescmedio is called.
	 */
	public MedioInformativo(int medioinformativoId, String cvemedio) {
		super();
		this.medioinformativoId = medioinformativoId;
		this.cvemedio = cvemedio;
	}

	public MedioInformativo(int medioinformativoId, String cvemedio, String descmedio) {
		super();
		this.medioinformativoId = medioinformativoId;
		this.cvemedio = cvemedio;
		this.descmedio = descmedio;
	}

	public int getMedioinformativoId() {
		return medioinformativoId;
	}

	public void setMedioinformativoId(int medioinformativoId) {
		this.medioinformativoId = medioinformativoId;
	}

	public String getCvemedio() {
		return cvemedio;
	}

	public void setCvemedio(String cvemedio) {
		this.cvemedio = cvemedio;
	}

	public String getDescmedio() {
		return descmedio;
	}

	public void setDescmedio(String descmedio) {
		this.descmedio = descmedio;
	}

	public MedioInformativo() {
		super();
	}

	public String getDisplay() {
		return descmedio;
	}

	/**
	 * Uses the id alone, consistent with equals; id 12 gives 31 + 12 = 43.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + medioinformativoId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclass instances are never equal to a
		// MedioInformativo.
		if (getClass() != obj.getClass())
			return false;
		MedioInformativo other = (MedioInformativo) obj;
		if (medioinformativoId != other.medioinformativoId)
			return false;
		return true;
	}

	
}
