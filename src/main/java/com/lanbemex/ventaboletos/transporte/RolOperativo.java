/*
 * Pairs an operating role id with its description for display in combo boxes. getDisplay goes
 * through the description getter.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class RolOperativo implements DisplayItemCombobox{
	private Integer roloperativoId;
	private String descroloperativo;
	
	
	/**
	 * There is only this constructor, so every instance starts with both values given, and either
	 * one may be null.
	 */
	public RolOperativo(Integer roloperativoId, String descroloperativo) {
		this.roloperativoId = roloperativoId;
		this.descroloperativo = descroloperativo;
	}
	public Integer getRoloperativoId() {
		return roloperativoId;
	}
	public void setRoloperativoId(Integer rolOperativoId) {
		this.roloperativoId = rolOperativoId;
	}
	public String getDescroloperativo() {
		return descroloperativo;
	}
	public void setDescroloperativo(String descroloperativo) {
		this.descroloperativo = descroloperativo;
	}
	/**
	 * Shows only the description. It returns null when the description is null.
	 */
	@Override
	public String getDisplay() {
		return getDescroloperativo();
	}

}
