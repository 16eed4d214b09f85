/*
 * Carries a role id and its description as a plain value object. It is built either from the two
 * values directly or by copying them from a RolOperativo entity. Both fields are immutable Integer
 * and String values, so later changes to the entity do not reach this object.
 */
package com.lanbemex.ventaboletos.vo.roloperativo;

import com.lanbemex.ventaboletos.entidad.RolOperativo;

public class RolOperativoVO {

	private Integer roloperativoId;
	private String descroloperativo;

	public RolOperativoVO(Integer roloperativoId, String descroloperativo) {
		this.roloperativoId = roloperativoId;
		this.descroloperativo = descroloperativo;
	}

	/**
	 * Calls rolOperativo's getters without a check, so a null argument throws
	 * NullPointerException.
	 */
	public RolOperativoVO(RolOperativo rolOperativo) {
		this.roloperativoId = rolOperativo.getRoloperativoId();
		this.descroloperativo = rolOperativo.getDescroloperativo();
	}

	public Integer getRoloperativoId() {
		return roloperativoId;
	}

	public void setRoloperativoId(Integer roloperativoId) {
		this.roloperativoId = roloperativoId;
	}

	public String getDescroloperativo() {
		return descroloperativo;
	}

	public void setDescroloperativo(String descroloperativo) {
		this.descroloperativo = descroloperativo;
	}

}
