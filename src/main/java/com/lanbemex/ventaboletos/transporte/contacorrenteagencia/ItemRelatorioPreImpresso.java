/*
 * Report row for a run of pre-printed tickets, from first to last folio, with its count and value;
 * all five fields are text already formatted for printing.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

/**
 * Pre-printed ticket section of the agency current-account report.
 */
public class ItemRelatorioPreImpresso {

	private String serie;
	private String folioInicial;
	private String folioFinal;
	/**
	 * Count and value are strings, so no totals can be computed from this object; any sums must be
	 * done before formatting.
	 */
	private String qtde;
	private String valor;

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getFolioInicial() {
		return folioInicial;
	}

	public void setFolioInicial(String folioInicial) {
		this.folioInicial = folioInicial;
	}

	public String getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(String folioFinal) {
		this.folioFinal = folioFinal;
	}

	public String getQtde() {
		return qtde;
	}

	public void setQtde(String qtde) {
		this.qtde = qtde;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
