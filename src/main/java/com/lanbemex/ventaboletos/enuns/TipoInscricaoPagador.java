/*
 * Payer registration type, CPF or CNPJ, each with a two-digit code. Lookups resolve either the
 * code or the constant name.
 */
package com.lanbemex.ventaboletos.enuns;

public enum TipoInscricaoPagador {
	CPF("01"), CNPJ("02");

	private String id;

	TipoInscricaoPagador(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the code, so string concatenation writes "01" or "02" rather than the constant name.
	 */
	@Override
	public String toString() {
		return this.getId();
	}

	/**
	 * Compares the code ignoring case. Unknown or null input returns null.
	 */
	public static TipoInscricaoPagador getInstanceById(String id) {
		for (TipoInscricaoPagador tipo : values()) {
			if (tipo.getId().equalsIgnoreCase(id))
				return tipo;
		}
		return null;
	}

	/**
	 * Compares the constant name ignoring case, so "cnpj" finds CNPJ.
	 */
	public static TipoInscricaoPagador getInstanceByName(String name) {
		for (TipoInscricaoPagador tipo : values()) {
			if (tipo.name().equalsIgnoreCase(name))
				return tipo;
		}
		return null;
	}
}
