/*
 * Carries one fine record with its record type, a code, a date, an amount, a percentage and a
 * sequence number. No rule ties these fields together.
 */
package com.lanbemex.ventaboletos.blocos;

import java.math.BigDecimal;
import java.util.Date;

public class DetalheMulta {

	private Integer tipoRegistro;

	private String codigoMulta;

	private Date dataMulta;

	/**
	 * Both valorMulta and percentualMulta may be set at once. Nothing here prevents that or
	 * chooses between them.
	 */
	private BigDecimal valorMulta;

	private BigDecimal percentualMulta;

	/**
	 * This field is named numeroSequencial, unlike numeroSequencialRegistro in the other blocks.
	 */
	private Integer numeroSequencial;

	public Integer getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(Integer tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getCodigoMulta() {
		return codigoMulta;
	}

	public void setCodigoMulta(String codigoMulta) {
		this.codigoMulta = codigoMulta;
	}

	public Date getDataMulta() {
		return dataMulta;
	}

	public void setDataMulta(Date dataMulta) {
		this.dataMulta = dataMulta;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public BigDecimal getPercentualMulta() {
		return percentualMulta;
	}

	public void setPercentualMulta(BigDecimal percentualMulta) {
		this.percentualMulta = percentualMulta;
	}

	public Integer getNumeroSequencial() {
		return numeroSequencial;
	}

	public void setNumeroSequencial(Integer numeroSequencial) {
		this.numeroSequencial = numeroSequencial;
	}

}
