package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Register D2 of the fiscal printer export: one pre-sale document (DAV) issued, with the printer
 * and its number, date, title and total, kept as preformatted text.
 */
@XmlRootElement
public class ItemFiscalD2 {

	/**
	 * Every field, including the date, the total and coo, is a String. Padding and number format
	 * must be applied before the setter, because nothing here converts or checks the text.
	 */
	private String numSerie20;
	private String numDav;
	private String dataEmissao;
	private String titulo;
	private String valorTotal;
	private String coo;

	public String getNumSerie20() {
		return numSerie20;
	}

	public void setNumSerie20(String numSerie20) {
		this.numSerie20 = numSerie20;
	}

	public String getNumDav() {
		return numDav;
	}

	public void setNumDav(String numDav) {
		this.numDav = numDav;
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}
}
