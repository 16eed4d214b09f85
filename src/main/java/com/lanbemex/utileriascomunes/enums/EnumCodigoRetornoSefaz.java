package com.lanbemex.utileriascomunes.enums;

/**
 * Status codes (cStat) the tax authority returns for an accepted BPe.
 */
public enum EnumCodigoRetornoSefaz {

	/** Autorizado o uso do BP-e */
	SUCESSO_VENDA_SEFAZ(100),
	/** Substituicao de BP-e homologada */
	SUCESSO_TROCA_SEFAZ(102);

	private final Integer id;

	private EnumCodigoRetornoSefaz(Integer id) {
		this.id = id;
	}

	/**
	 * The numeric cStat value to match against the status in the authority's reply.
	 */
	public Integer getId() {
		return id;
	}
}
