package com.lanbemex.ventaboletos.enums;

/**
 * Approval status of a route (Ruta.statusAutorizadora): a route of an operating company waits in
 * analysis until it is released or blocked in "Aprovação de Linhas".
 */
public enum StatusAutorizacaoRuta {

	/**
	 * The number is what Ruta.statusAutorizadora stores. Keep the numbers when renaming or
	 * reordering constants.
	 */
	EM_ANALISE(0, "EM ANÁLISE"),
	LIBERADO(1, "LIBERADO"),
	BLOQUEADO(2, "BLOQUEADO");

	private Integer status;
	private String descricao;

	private StatusAutorizacaoRuta(Integer status, String descricao) {
		this.status = status;
		this.descricao = descricao;
	}

	public Integer getStatus() {
		return status;
	}

	public String getDescricao() {
		return descricao;
	}

	/** The description of the stored status value; null for an unknown value. */
	public static String buscarStatus(Integer status) {
		for (StatusAutorizacaoRuta statusAutorizacaoRuta : values()) {
			// Integer.equals with a null argument is false, so a null status returns null.
			if (statusAutorizacaoRuta.getStatus().equals(status)) {
				return statusAutorizacaoRuta.getDescricao();
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
