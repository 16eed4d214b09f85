package com.lanbemex.ventaboletos.transporte.md;

/**
 * One credit or debit document of the daily movement report; values come formatted as text.
 */
public class DocumentoCreditoDebito {

	private String numDocumento;
	private String descricao;
	/**
	 * The amount is kept as already formatted text, so summing or comparing it needs parsing
	 * first.
	 */
	private String valor;

	public String getNumDocumento() {
		return numDocumento;
	}

	public void setNumDocumento(String numDocumento) {
		this.numDocumento = numDocumento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
