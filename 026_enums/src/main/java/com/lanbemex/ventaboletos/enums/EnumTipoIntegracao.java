/*
 * Defines the fixed set of integration types, holding exactly one constant.
 */
package com.lanbemex.ventaboletos.enums;

public enum EnumTipoIntegracao {

	INFOBIP,
}
