/*
 * Describes a payment sub-option tied to a parent payment form by id, shown in a combobox by its
 * description, with a selection flag.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class SubFormaPago implements DisplayItemCombobox {
	
	/**
	 * This is the only constructor and there is no no-argument one, so every instance needs all
	 * three values up front, and any of them may be null.
	 */
	public SubFormaPago(Integer subFormaPagoId, String descSubFormaPago,
			Integer formaPagoId) {
		super();
		this.subFormaPagoId = subFormaPagoId;
		this.descSubFormaPago = descSubFormaPago;
		this.formaPagoId = formaPagoId;
	}

	private Integer subFormaPagoId;
	
	private String descSubFormaPago;
	
	private Integer formaPagoId;
	
    /**
     * Starts false on every new instance and changes only through setSelecto.
     */
    private boolean selecto = false;

	public Integer getSubFormaPagoId() {
		return subFormaPagoId;
	}

	public void setSubFormaPagoId(Integer subFormaPagoId) {
		this.subFormaPagoId = subFormaPagoId;
	}

	public String getDescSubFormaPago() {
		return descSubFormaPago;
	}

	public void setDescSubFormaPago(String descSubFormaPago) {
		this.descSubFormaPago = descSubFormaPago;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public boolean isSelecto() {
		return selecto;
	}

	public void setSelecto(boolean selecto) {
		this.selecto = selecto;
	}

	/**
	 * Goes through the getter, so a subclass that overrides getDescSubFormaPago also changes what
	 * the combobox shows.
	 */
	@Override
	public String getDisplay() {
		
		return getDescSubFormaPago();
	}	

}
