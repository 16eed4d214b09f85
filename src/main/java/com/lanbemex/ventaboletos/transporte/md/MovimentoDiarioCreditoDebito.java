package com.lanbemex.ventaboletos.transporte.md;

/**
 * One credit or debit line of the daily movement report; values come formatted as text.
 */
public class MovimentoDiarioCreditoDebito {

	private String descricao;
	/**
	 * The amount is text, not a number, and keeps whatever formatting it was given.
	 */
	private String valor;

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
