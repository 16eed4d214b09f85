/*
 * A single constant, SAFTAO, with no fields and an empty private constructor.
 */
package com.lanbemex.ventaboletos.enums;

public enum EnumTipoCertificado {

	SAFTAO;
	
	private EnumTipoCertificado() {
	}
}
