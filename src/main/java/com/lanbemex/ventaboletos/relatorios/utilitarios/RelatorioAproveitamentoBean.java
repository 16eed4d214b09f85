package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Row of the seat utilisation report: a seat at a stop of the run and the ticket run that holds it there.
 */
public class RelatorioAproveitamentoBean {

	private String cveparada;
	/**
	 * The numeric columns are BigDecimal. Compare them with compareTo, because equals also weighs
	 * scale and holds 1 and 1.0 unequal.
	 */
	private BigDecimal asiento;
	private BigDecimal ocupado;
	private BigDecimal ocupadoOperacao;
	private BigDecimal numsecuencia;

	public String getCveparada() {
		return cveparada;
	}

	public void setCveparada(String cveparada) {
		this.cveparada = cveparada;
	}

	public BigDecimal getAsiento() {
		return asiento;
	}

	public void setAsiento(BigDecimal asiento) {
		this.asiento = asiento;
	}

	public BigDecimal getOcupado() {
		return ocupado;
	}

	public void setOcupado(BigDecimal ocupado) {
		this.ocupado = ocupado;
	}

	public BigDecimal getOcupadoOperacao() {
		return ocupadoOperacao;
	}

	public void setOcupadoOperacao(BigDecimal ocupadoOperacao) {
		this.ocupadoOperacao = ocupadoOperacao;
	}

	public BigDecimal getNumsecuencia() {
		return numsecuencia;
	}

	public void setNumsecuencia(BigDecimal numsecuencia) {
		this.numsecuencia = numsecuencia;
	}
}
