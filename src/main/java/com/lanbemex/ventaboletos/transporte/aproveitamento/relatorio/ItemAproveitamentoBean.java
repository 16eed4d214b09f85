/*
 * Plain mutable bean of ten wrapper fields, eight numeric and two Boolean, with getters and
 * setters and no logic, so every field is null until set.
 */
package com.lanbemex.ventaboletos.transporte.aproveitamento.relatorio;

import java.math.BigDecimal;

public class ItemAproveitamentoBean {
	/**
	 * BigDecimal keeps exact decimal amounts; combine values with add or multiply and compare with
	 * compareTo, since equals also checks scale, so 2.0 differs from 2.00.
	 */
	private BigDecimal trechoArrecadado; //arrecadado
	/**
	 * Counts are held as BigDecimal rather than int, so they combine with the amount and km fields
	 * in BigDecimal arithmetic without conversion.
	 */
	private BigDecimal totalAsientos;
	private Integer origenId;
	private Integer destinoId;
	/**
	 * Boolean wrappers: unboxing a flag left null throws NullPointerException, so test for null or
	 * use Boolean.TRUE.equals.
	 */
	private Boolean gratuito;
	private Boolean vendidos;
	private BigDecimal kmNominal;
	private BigDecimal kmCorrida;
	private BigDecimal totalOcupados;
	private BigDecimal tarifa;
	
	
	public BigDecimal getTotalAsientos() {
		return totalAsientos;
	}
	public void setTotalAsientos(BigDecimal totalAsientos) {
		this.totalAsientos = totalAsientos;
	}
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	public Boolean getGratuito() {
		return gratuito;
	}
	public void setGratuito(Boolean gratuito) {
		this.gratuito = gratuito;
	}
	public Boolean getVendidos() {
		return vendidos;
	}
	public void setVendidos(Boolean vendidos) {
		this.vendidos = vendidos;
	}
	public BigDecimal getKmNominal() {
		return kmNominal;
	}
	public void setKmNominal(BigDecimal kmNominal) {
		this.kmNominal = kmNominal;
	}
	public BigDecimal getTotalOcupados() {
		return totalOcupados;
	}
	public void setTotalOcupados(BigDecimal totalOcupados) {
		this.totalOcupados = totalOcupados;
	}
	public BigDecimal getTrechoArrecadado() {
		return trechoArrecadado;
	}
	public void setTrechoArrecadado(BigDecimal trechoArrecadado) {
		this.trechoArrecadado = trechoArrecadado;
	}
	public BigDecimal getKmCorrida() {
		return kmCorrida;
	}
	public void setKmCorrida(BigDecimal kmCorrida) {
		this.kmCorrida = kmCorrida;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
}
