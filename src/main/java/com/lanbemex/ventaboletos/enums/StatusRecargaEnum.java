/*
 * Recharge transaction states keyed by lowercase status codes such as "captured"; toString returns
 * the code itself, not a description.
 */
package com.lanbemex.ventaboletos.enums;

public enum StatusRecargaEnum {

	AUTORIZADA("authorized"),
	CONFIRMADA("captured"),
	CANCELADA("canceled"),
	NEGADA("denied"),
	ESTORNADA("refunded");

	private String codigo;

	private StatusRecargaEnum(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	public String toString() {
		return getCodigo();
	}

	public static StatusRecargaEnum buscarPorCodigo(String valor) {

		for (StatusRecargaEnum status : StatusRecargaEnum.values()) {
			// Case-insensitive match, so "CAPTURED" yields CONFIRMADA; null or unknown codes
			// return null.
			if (status.getCodigo().equalsIgnoreCase(valor)) {
				return status;
			}
		}

		return null;
	}

}
