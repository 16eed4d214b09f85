/*
 * Holds one origin-destination row of the ANTT free-pass report as plain mutable fields and
 * accessors, with no logic.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * Row of the ANTT free-pass report: a section (origin and destination) of the category, with the free passes going and returning.
 */
public class RelatorioGratuidadeANTTBean {

	private String categoria;
	private String descOrigem;
	private String descDestino;
	/**
	 * Codes sit beside the descriptions and are set independently of them.
	 */
	private String codOrigem;
	private String codDestino;
	/**
	 * Outbound and return totals are separate Integers, null until set. No combined total is kept:
	 * to show 3 going and 2 returning as 5, a caller adds them itself after checking for null.
	 */
	private Integer totIda;
	private Integer totVolta;

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public Integer getTotIda() {
		return totIda;
	}

	public void setTotIda(Integer totIda) {
		this.totIda = totIda;
	}

	public Integer getTotVolta() {
		return totVolta;
	}

	public void setTotVolta(Integer totVolta) {
		this.totVolta = totVolta;
	}
}
