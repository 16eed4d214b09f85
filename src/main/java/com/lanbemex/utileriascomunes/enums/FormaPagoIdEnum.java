package com.lanbemex.utileriascomunes.enums;

/**
 * Payment form ids (FORMAPAGO_ID) the BPe tells apart.
 */
public enum FormaPagoIdEnum {

	DINHEIRO(1), CREDITO(2), DEBITO(3);

	private final Integer valor;

	private FormaPagoIdEnum(Integer valor) {
		this.valor = valor;
	}

	/**
	 * This is the FORMAPAGO_ID value, not the ordinal, which starts at zero.
	 */
	public Integer getValor() {
		return valor;
	}
}
