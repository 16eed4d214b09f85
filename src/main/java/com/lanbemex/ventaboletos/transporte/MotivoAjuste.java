/*
 * DisplayItemCombobox entry pairing an Integer motivoajusteId with descmotivoajuste text, which
 * getDisplay returns through its getter. Unlike the int-keyed types, the id is boxed, so it can be
 * null. Equality uses instanceof rather than an exact class match.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class MotivoAjuste implements DisplayItemCombobox{

	private Integer motivoajusteId;
	private String descmotivoajuste;
	
	public MotivoAjuste(Integer motivoajusteId, String descmotivoajuste) {
		super();
		this.motivoajusteId = motivoajusteId;
		this.descmotivoajuste = descmotivoajuste;
	}
	
	/**
	 * This leaves descmotivoajuste null, so getDisplay returns null until the setter fills it.
	 */
	public MotivoAjuste(Integer motivoajusteId) {
		super();
		this.motivoajusteId = motivoajusteId;
	}

	public Integer getMotivoajusteId() {
		return motivoajusteId;
	}
	public void setMotivoajusteId(Integer motivoajusteId) {
		this.motivoajusteId = motivoajusteId;
	}
	public String getDescmotivoajuste() {
		return descmotivoajuste;
	}
	public void setDescmotivoajuste(String descmotivoajuste) {
		this.descmotivoajuste = descmotivoajuste;
	}
	
	@Override
	public String getDisplay() {
		return getDescmotivoajuste();
	}

	/**
	 * Throws NullPointerException when this id is null. Subclass instances also pass the
	 * instanceof test. hashCode is derived from the id, consistent with this equality.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MotivoAjuste)) {
			return false;
		} else {
			return getMotivoajusteId().equals(((MotivoAjuste) obj).getMotivoajusteId());
		}
	}

	/**
	 * A null id hashes to 0. Otherwise the result is the Integer's own hash, which equals its
	 * value, so id 7 gives 7.
	 */
	@Override
	public int hashCode() {
		return getMotivoajusteId() == null ? 0 : getMotivoajusteId().hashCode();
	}
}
