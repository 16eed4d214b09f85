/*
 * Pairs an Integer operadoracartaoId with a description and exposes that description through both
 * getDisplay and toString; with no equals override, instances compare by identity.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class OperadoraCartao implements DisplayItemCombobox{

	private Integer operadoracartaoId;	
	private String descoperadoracartao;

	public Integer getoperadoracartaoId() {
		return operadoracartaoId;
	}

	public void setOperadoracartaoId(Integer operadoracartaoId) {
		this.operadoracartaoId = operadoracartaoId;
	}

	public String getDescoperadoracartao() {
		return descoperadoracartao;
	}

	public void setDescoperadoracartao(String descoperadoracartao) {
		this.descoperadoracartao = descoperadoracartao;
	}

	@Override
	public String getDisplay() {
		return this.getDescoperadoracartao();
	}

	/**
	 * Returns null, not a string, when no description has been set.
	 */
	@Override
	public String toString() {
		return this.getDescoperadoracartao();
	}

}
