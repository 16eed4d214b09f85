/*
 * Serializable bean holding five monetary amounts, a distance, and company, line, origin and
 * destination identifiers with their descriptions. The five valor fields and distanciaTrecho start
 * at 0.0, while every identifier and description starts null. All accessors pass values through
 * untouched.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.io.Serializable;

public class OperacaoVO implements Serializable {
	/**
	 * Java serialization compares this value when reading an instance back, so streams written
	 * under another value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Because these start at 0.0, a new instance can be summed without null checks: a tarifa of
	 * 10.0 plus an untouched taxa gives 10.0. A setter passed null replaces the default, and
	 * unboxing that null into double throws NullPointerException.
	 */
	private Double valorTarifa = 0.0;
	private Double valorTaxa = 0.0;
	private Double valorSeguro = 0.0;
	private Double valorPedagio = 0.0;
	private Double valorOutros = 0.0;
	private Double distanciaTrecho = 0.0;
	/**
	 * Unlike the Long linhaId and the Integer origin and destination ids, empresaId is a String,
	 * so comparing it with a numeric id needs an explicit conversion.
	 */
	private String empresaId;
	private Long linhaId;
	private Integer destinoId;
	private String destinoDesc;
	private Integer origemId;
	private String origemDesc;

	public Double getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(Double valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	public Double getValorTaxa() {
		return valorTaxa;
	}

	public void setValorTaxa(Double valorTaxa) {
		this.valorTaxa = valorTaxa;
	}

	public Double getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Double valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public Double getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(Double valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public Double getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Double valorOutros) {
		this.valorOutros = valorOutros;
	}

	public Double getDistanciaTrecho() {
		return distanciaTrecho;
	}

	public void setDistanciaTrecho(Double distanciaTrecho) {
		this.distanciaTrecho = distanciaTrecho;
	}

	public String getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public Long getLinhaId() {
		return linhaId;
	}

	public void setLinhaId(Long linhaId) {
		this.linhaId = linhaId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getDestinoDesc() {
		return destinoDesc;
	}

	public void setDestinoDesc(String destinoDesc) {
		this.destinoDesc = destinoDesc;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public String getOrigemDesc() {
		return origemDesc;
	}

	public void setOrigemDesc(String origemDesc) {
		this.origemDesc = origemDesc;
	}

}
