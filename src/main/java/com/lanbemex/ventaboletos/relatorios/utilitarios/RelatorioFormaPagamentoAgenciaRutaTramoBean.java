/*
 * Holds one report row grouped by period, route, date, agency, payment method and section, with
 * numeric amounts, a count and totals already rendered as text. Every field has a plain getter and
 * setter, and nothing is computed or checked here.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioFormaPagamentoAgenciaRutaTramoBean {

	private String periodo;
	private String descRuta;
	private String data;
	private String agencia;
	private String descFormaPag;
	/**
	 * The amounts are primitive doubles, so they default to 0.0 and can't be null. Binary rounding
	 * applies when callers add them: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double tarifa;
	private double pedagio;
	private double seguro;
	private double taxas;
	/**
	 * total is stored as given; no method derives it from tarifa, pedagio, seguro and taxas.
	 */
	private double total;
	/**
	 * quantidade is an Integer, so unlike the amounts it stays null until set.
	 */
	private Integer quantidade;
	private String descTramo;
	/**
	 * These totals are strings, so whoever sets them decides the formatting, and they can't be
	 * summed here without parsing.
	 */
	private String totalTarifa;
	private String totalSeguro;
	private String totalPedagio;
	private String totalGeral;
	private String totalQtd;
	
	public String getPeriodo() {
		return periodo;
	}
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getDescFormaPag() {
		return descFormaPag;
	}
	public void setDescFormaPag(String descFormaPag) {
		this.descFormaPag = descFormaPag;
	}
	public double getTarifa() {
		return tarifa;
	}
	public void setTarifa(double tarifa) {
		this.tarifa = tarifa;
	}
	public double getPedagio() {
		return pedagio;
	}
	public void setPedagio(double pedagio) {
		this.pedagio = pedagio;
	}
	public double getSeguro() {
		return seguro;
	}
	public void setSeguro(double seguro) {
		this.seguro = seguro;
	}
	public double getTaxas() {
		return taxas;
	}
	public void setTaxas(double taxas) {
		this.taxas = taxas;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public Integer getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}
	public String getTotalTarifa() {
		return totalTarifa;
	}
	public void setTotalTarifa(String totalTarifa) {
		this.totalTarifa = totalTarifa;
	}
	public String getTotalSeguro() {
		return totalSeguro;
	}
	public void setTotalSeguro(String totalSeguro) {
		this.totalSeguro = totalSeguro;
	}
	public String getTotalPedagio() {
		return totalPedagio;
	}
	public void setTotalPedagio(String totalPedagio) {
		this.totalPedagio = totalPedagio;
	}
	public String getTotalGeral() {
		return totalGeral;
	}
	public void setTotalGeral(String totalGeral) {
		this.totalGeral = totalGeral;
	}
	public String getTotalQtd() {
		return totalQtd;
	}
	public void setTotalQtd(String totalQtd) {
		this.totalQtd = totalQtd;
	}
	public String getDescTramo() {
		return descTramo;
	}
	public void setDescTramo(String descTramo) {
		this.descTramo = descTramo;
	}
	
	
	
	
}
