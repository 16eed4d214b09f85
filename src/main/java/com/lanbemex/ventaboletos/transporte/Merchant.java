/*
 * DisplayItemCombobox entry identified by MerchantId, carrying descMerchant, cveMerchant and a
 * selecto flag that defaults to false. Equality and hashing depend only on MerchantId, so two
 * instances with the same id but different text compare equal. getDisplay returns descMerchant.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class Merchant implements DisplayItemCombobox {

	private int MerchantId;
	private String descMerchant;
	private String cveMerchant;
	private boolean selecto = false;

	/**
	 * The parameter MerchantId has the same name as the field, so the this. qualifier is what
	 * makes the assignment reach the field.
	 */
	public Merchant(int MerchantId) {
		super();
		this.MerchantId = MerchantId;
	}

	public int getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(int MerchantId) {
		this.MerchantId = MerchantId;
	}

	public String getDescMerchant() {
		return descMerchant;
	}

	public void setDescMerchant(String descMerchant) {
		this.descMerchant = descMerchant;
	}

	public Merchant() {
		super();
	}

	public String getCveMerchant() {
		return cveMerchant;
	}

	public void setCveMerchant(String cveMerchant) {
		this.cveMerchant = cveMerchant;
	}

	public Merchant(int MerchantId, String descMerchant) {
		super();
		this.MerchantId = MerchantId;
		this.descMerchant = descMerchant;
	}

	/**
	 * Here the parameter is merchantId in lower case, so the unqualified MerchantId below already
	 * refers to the field.
	 */
	public Merchant(int merchantId, String descMerchant, String cveMerchant, boolean selecto) {
		super();
		MerchantId = merchantId;
		this.descMerchant = descMerchant;
		this.cveMerchant = cveMerchant;
		this.selecto = selecto;
	}

	public String getDisplay() {
		return descMerchant;
	}

	/**
	 * For MerchantId 3 the result is 31 * 1 + 3 = 34.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + MerchantId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Merchant other = (Merchant) obj;
		if (MerchantId != other.MerchantId)
			return false;
		return true;
	}

	public boolean isSelecto() {
		return selecto;
	}

	public void setSelecto(boolean selecto) {
		this.selecto = selecto;
	}

}
