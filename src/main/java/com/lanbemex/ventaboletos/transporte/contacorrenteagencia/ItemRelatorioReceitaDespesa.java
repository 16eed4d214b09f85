package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

/**
 * Income and expense section of the agency current-account report; values come formatted as text.
 */
public class ItemRelatorioReceitaDespesa {

	private String descricao;
	private String tipo;
	/**
	 * The amount is formatted text, so totals across rows need parsing first.
	 */
	private String valor;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
