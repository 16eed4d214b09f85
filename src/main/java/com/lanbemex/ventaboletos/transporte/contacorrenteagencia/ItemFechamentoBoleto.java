/*
 * Plain bean for one closing slip; a caller fills it through setters and reads it back, with no
 * validation and no derived values.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Bank slip issued for a current-account closing: its number, amount and due date.
 */
public class ItemFechamentoBoleto {

	private Long fechamentoboletoId;
	private String nossoNumero;
	/**
	 * The amount is a BigDecimal, so cents are held exactly rather than as a binary floating
	 * value.
	 */
	private BigDecimal valorDocumento;
	/**
	 * The getter hands back the same mutable Date it stores, so changing the returned object
	 * changes this slip's due date too.
	 */
	private Date dataVencimento;
	private Boolean indBoletoQuitado;

	public Long getFechamentoboletoId() {
		return fechamentoboletoId;
	}

	public void setFechamentoboletoId(Long fechamentoboletoId) {
		this.fechamentoboletoId = fechamentoboletoId;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossoNumero) {
		this.nossoNumero = nossoNumero;
	}

	public BigDecimal getValorDocumento() {
		return valorDocumento;
	}

	public void setValorDocumento(BigDecimal valorDocumento) {
		this.valorDocumento = valorDocumento;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public Boolean getIndBoletoQuitado() {
		return indBoletoQuitado;
	}

	public void setIndBoletoQuitado(Boolean indBoletoQuitado) {
		this.indBoletoQuitado = indBoletoQuitado;
	}
}
