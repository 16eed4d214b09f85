/*
 * Holds one row of an operational and financial report as plain properties with no logic: a
 * quantity, separate monetary components, route and section identifiers, and the sentido, tipo,
 * sinal and sinalCancelado texts.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioOperacionalFinanceiroBean {
	private String tramoID;
	private String descTramo;
	private String descRuta;
	/**
	 * Boxed Integer, null until set; unboxing a null quantity throws NullPointerException.
	 */
	private Integer qtde;
	/**
	 * tarifa, taxaembarque, pedagio, outros and seguro are kept as separate BigDecimal values. No
	 * total of them is computed here, so any sum must add each one and handle null.
	 */
	private BigDecimal tarifa;
	private BigDecimal taxaembarque;
	private BigDecimal pedagio;
	private BigDecimal outros;
	private BigDecimal seguro;
	private String sentido;
	private String tipo;
	/**
	 * ruta is an Integer while descRuta and tramoID are Strings, so the route number and its
	 * description are set independently and nothing here keeps them consistent.
	 */
	private Integer ruta;
	/**
	 * sinal and sinalCancelado are free Strings stored as given, with no check on their content.
	 */
	private String sinal;
	private String sinalCancelado;
	
	public String getTramoID() {
		return tramoID;
	}
	public void setTramoID(String tramoID) {
		this.tramoID = tramoID;
	}
	public String getDescTramo() {
		return descTramo;
	}
	public void setDescTramo(String descTramo) {
		this.descTramo = descTramo;
	}
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	public Integer getQtde() {
		return qtde;
	}
	public void setQtde(Integer qtde) {
		this.qtde = qtde;
	}
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public BigDecimal getTaxaembarque() {
		return taxaembarque;
	}
	public void setTaxaembarque(BigDecimal taxaembarque) {
		this.taxaembarque = taxaembarque;
	}
	public BigDecimal getPedagio() {
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getOutros() {
		return outros;
	}
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	public BigDecimal getSeguro() {
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public String getSentido() {
		return sentido;
	}
	public void setSentido(String sentido) {
		this.sentido = sentido;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public Integer getRuta() {
		return ruta;
	}
	public void setRuta(Integer ruta) {
		this.ruta = ruta;
	}
	public String getSinal() {
		return sinal;
	}
	public void setSinal(String sinal) {
		this.sinal = sinal;
	}
	public String getSinalCancelado() {
		return sinalCancelado;
	}
	public void setSinalCancelado(String sinalCancelado) {
		this.sinalCancelado = sinalCancelado;
	}
	
	
}
