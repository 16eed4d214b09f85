package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Row of the AGER free-pass report: the elderly passenger's ticket, documents and contacts, as the
 * AGER ticket report has them, and the free value.
 */
public class RelatorioGratuidadeAGERBean extends RelatorioPassagensAGERBean {

	/**
	 * This is the only field this row adds to its parent, and it stays null until set.
	 */
	private BigDecimal vlrGratuidade;

	public BigDecimal getVlrGratuidade() {
		return vlrGratuidade;
	}

	public void setVlrGratuidade(BigDecimal vlrGratuidade) {
		this.vlrGratuidade = vlrGratuidade;
	}
}
