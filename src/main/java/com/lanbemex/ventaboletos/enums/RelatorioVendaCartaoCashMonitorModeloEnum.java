package com.lanbemex.ventaboletos.enums;

/**
 * Layout of the card sales (Cash Monitor) CSV: one line per sale with its total amount, or one line
 * per instalment with the instalment's amount and number.
 */
public enum RelatorioVendaCartaoCashMonitorModeloEnum {

	COM_VALORES_TOTAIS_VENDAS("Com valores totais das vendas"),
	ABERTO_POR_PARCELAS("Aberto por parcelas");

	private String descricao;

	private RelatorioVendaCartaoCashMonitorModeloEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Selection lists show the description, not the constant name.
	 */
	@Override
	public String toString() {
		return descricao;
	}
}
