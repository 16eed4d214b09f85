package com.lanbemex.utileriascomunes.enums;

/**
 * Channel whose BPe number range is used: the ticket office system or the on-board sale.
 */
public enum EnumTipoVendaBpeControleDisponibilidade {

	/**
	 * ordinal() and name() change if these constants are reordered or renamed.
	 */
	TOTALBUS, EMBARCADA;
}
