/*
 * Two kinds of pending discrepancy, with no data or behavior.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

public enum TipoPendencia {
	
	DIF_RED_Z,
	DIF_ECF;

}
