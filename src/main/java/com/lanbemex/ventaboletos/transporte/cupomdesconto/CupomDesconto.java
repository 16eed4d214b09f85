/*
 * Serializable bean for one coupon; the class holds values only, so nothing here decides which of
 * amount and percentage applies or whether a date falls between start and end.
 */
package com.lanbemex.ventaboletos.transporte.cupomdesconto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Discount coupon: its code, the discount as an amount or a percentage, and the days it is valid.
 */
public class CupomDesconto implements Serializable {

	/**
	 * Fixed serialization version, so instances written and read by builds of this class match as
	 * long as the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long cupomDescontoId;
	private String codigo;
	private BigDecimal valorDesconto;
	private BigDecimal porcentagemDesconto;
	private Date dataInicio;
	/**
	 * The Date getters return the stored objects themselves, so a caller that mutates one alters
	 * the coupon's validity window.
	 */
	private Date dataFim;

	public Long getCupomDescontoId() {
		return cupomDescontoId;
	}

	public void setCupomDescontoId(Long cupomDescontoId) {
		this.cupomDescontoId = cupomDescontoId;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getPorcentagemDesconto() {
		return porcentagemDesconto;
	}

	public void setPorcentagemDesconto(BigDecimal porcentagemDesconto) {
		this.porcentagemDesconto = porcentagemDesconto;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}
}
