package com.lanbemex.ventaboletos.constantes;

/**
 * The receipt types whose text a concedent body can customize (OrgaoComprovanteCustomizado):
 * the id is stored in TIPOCOMPROVANTE_ID, the description in CVE_TIPOCOMPROVANTE.
 */
public enum ContanteTipoComprovante {

	/**
	 * Ids and descriptions are stored in the database. Changing either breaks rows that are
	 * already saved.
	 */
	OCD_ESTORNO(1, "OCD_ESTORNO"),
	/**
	 * This description differs from name(). Use getDescricao for the stored text.
	 */
	OCD_PUNTO_VENTA_ESTONO(2, "OCD_PUNTO_VENTA_ESTORNO"),
	OCD_ESTORNO_CREDITO(3, "OCD_ESTORNO_CREDITO"),
	DEVOLUCAO(4, "DEVOLUCAO"),
	REMARCACAO(5, "REMARCACAO");

	private Integer id;
	private String descricao;

	private ContanteTipoComprovante(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * The type of the stored id; null for an id no type has.
	 */
	public static ContanteTipoComprovante buscarContanteTipoComprovantePorId(Integer id) {
		for (ContanteTipoComprovante tipo : values()) {
			// A null id matches no type and gives null.
			if (tipo.getId().equals(id)) {
				return tipo;
			}
		}
		return null;
	}
}
