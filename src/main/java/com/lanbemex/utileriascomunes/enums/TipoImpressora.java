package com.lanbemex.utileriascomunes.enums;

/**
 * Printer kind of a station (ESTACION_IMPRESORA.TIPO_IMPRESSORA).
 */
public enum TipoImpressora {

	Matricial(0), BPe(7);

	private final Integer codigo;

	private TipoImpressora(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * This is the stored code, not the ordinal: BPe has code 7 but ordinal 1.
	 */
	public Integer getCodigo() {
		return codigo;
	}
}
