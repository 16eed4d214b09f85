/*
 * Enum with three constants, CELULAR, PIN and TV, whose ordinals follow declaration order.
 */
package com.lanbemex.ventaboletos.transporte.enums;

public enum RecargaEnum {
 
	CELULAR,
	PIN,
	TV;
}
