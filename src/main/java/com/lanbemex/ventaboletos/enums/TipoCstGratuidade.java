/*
 * Three CST code constants for gratuidade, with no extra data or behavior.
 */
package com.lanbemex.ventaboletos.enums;

public enum TipoCstGratuidade {

	CST00, CST40, CST41
}
