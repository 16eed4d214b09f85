/*
 * Holds the card payment details of a sale as thirteen Strings. They are filled either by the
 * thirteen-argument constructor or by setters after the no-arg constructor. No field is parsed,
 * validated or derived from another, so amounts, installment counts and expiry stay as the text
 * given.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public class DatosPagoTarjeta {

	/**
	 * Field order here matches the full constructor's parameter order.
	 */
	private String nsuSitef;
	private String nsuHostSitef;
	private String autorizacaoSitef;
	private String numTarjeta;
	private String tipoTarjeta;
	private String importeTarjeta;
	private String fechaValidadTarjeta;
	private String numTerminalTarjeta;
	private String vendaParceladaTarjetaPor;
	private String cantParcelasTarjeta;
	private String descFormaPago;
	private String adquirente;
	private String estabelecimento;
	
	/**
	 * Leaves every field null, unlike the empty-string defaults in DatosBoletoServicioAdic, so
	 * callers must check getter results for null.
	 */
	public DatosPagoTarjeta(){
		
	}
	
	/**
	 * Takes all thirteen values by position. Because every parameter is a String, swapping two
	 * adjacent arguments, such as nsuSitef and nsuHostSitef, compiles and stores each value in the
	 * wrong field.
	 */
	public DatosPagoTarjeta(String nsuSitef,
            String nsuHostSitef,
            String autorizacaoSitef,
            String numTarjeta,
            String tipoTarjeta,
            String importeTarjeta,
            String fechaValidadTarjeta,
            String numTerminalTarjeta,
            String vendaParceladaTarjetaPor,
            String cantParcelasTarjeta,
            String descFormaPago,
            String adquirente,
            String estabelecimento){
		this.nsuSitef = nsuSitef;
		this.nsuHostSitef = nsuHostSitef;
		this.autorizacaoSitef = autorizacaoSitef;
		this.numTarjeta = numTarjeta;
		this.tipoTarjeta = tipoTarjeta;
		this.importeTarjeta = importeTarjeta;
		this.fechaValidadTarjeta = fechaValidadTarjeta;
		this.numTerminalTarjeta = numTerminalTarjeta;
		this.vendaParceladaTarjetaPor = vendaParceladaTarjetaPor;
		this.cantParcelasTarjeta = cantParcelasTarjeta;
		this.descFormaPago = descFormaPago;
		this.adquirente = adquirente;
		this.estabelecimento = estabelecimento;
	}
	
	public String getNsuSitef() {
		return nsuSitef;
	}

	public void setNsuSitef(String nsuSitef) {
		this.nsuSitef = nsuSitef;
	}

	public String getNsuHostSitef() {
		return nsuHostSitef;
	}

	public void setNsuHostSitef(String nsuHostSitef) {
		this.nsuHostSitef = nsuHostSitef;
	}

	public String getAutorizacaoSitef() {
		return autorizacaoSitef;
	}

	public void setAutorizacaoSitef(String autorizacaoSitef) {
		this.autorizacaoSitef = autorizacaoSitef;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	/**
	 * Returns the amount as stored text, so any arithmetic needs the caller to parse it first.
	 */
	public String getImporteTarjeta() {
		return importeTarjeta;
	}

	public void setImporteTarjeta(String importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public String getFechaValidadTarjeta() {
		return fechaValidadTarjeta;
	}

	public void setFechaValidadTarjeta(String fechaValidadTarjeta) {
		this.fechaValidadTarjeta = fechaValidadTarjeta;
	}

	public String getNumTerminalTarjeta() {
		return numTerminalTarjeta;
	}

	public void setNumTerminalTarjeta(String numTerminalTarjeta) {
		this.numTerminalTarjeta = numTerminalTarjeta;
	}

	
	
	/**
	 * Kept as raw text alongside cantParcelasTarjeta, and nothing here ties the installment count
	 * to this value.
	 */
	public String getVendaParceladaTarjetaPor() {
		return vendaParceladaTarjetaPor;
	}

	public void setVendaParceladaTarjetaPor(String vendaParceladaTarjetaPor) {
		this.vendaParceladaTarjetaPor = vendaParceladaTarjetaPor;
	}

	public String getCantParcelasTarjeta() {
		return cantParcelasTarjeta;
	}

	public void setCantParcelasTarjeta(String cantParcelasTarjeta) {
		this.cantParcelasTarjeta = cantParcelasTarjeta;
	}

	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	public String getAdquirente() {
		return adquirente;
	}

	public void setAdquirente(String adquirente) {
		this.adquirente = adquirente;
	}

	/**
	 * Like every accessor in this class, returns the reference held in the field.
	 */
	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}
}
