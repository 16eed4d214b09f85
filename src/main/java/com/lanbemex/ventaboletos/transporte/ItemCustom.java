/*
 * Holds one custom setting as id, system, kind, order, reference, key and value. It is a plain
 * bean, and every field is a boxed Integer or a String that stays null until set.
 */
package com.lanbemex.ventaboletos.transporte;

/**
 * One custom setting of the point of sale (CUSTOM table): its kind (client property, skin or
 * menu entry), order, key and value.
 */
public class ItemCustom {

	private Integer customId;
	private Integer sistema;
	private Integer tipo;
	/**
	 * ordem is an Integer, so sorting by it must handle null entries.
	 */
	private Integer ordem;
	private String referencia;
	/**
	 * Key and value are both strings; any typed reading of valor is left to the caller.
	 */
	private String chave;
	private String valor;

	public Integer getCustomId() {
		return customId;
	}

	public void setCustomId(Integer customId) {
		this.customId = customId;
	}

	public Integer getSistema() {
		return sistema;
	}

	public void setSistema(Integer sistema) {
		this.sistema = sistema;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
