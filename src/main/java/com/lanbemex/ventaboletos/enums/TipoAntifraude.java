/*
 * Anti-fraud provider types; KONDUTO is the only constant.
 */
package com.lanbemex.ventaboletos.enums;

public enum TipoAntifraude {

	KONDUTO;
}
