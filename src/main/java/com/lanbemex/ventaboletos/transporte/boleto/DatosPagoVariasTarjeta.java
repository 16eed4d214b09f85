/*
 * Serializable holder for one card payment's details: transaction and authorization codes, card
 * number, type, amount, expiry, terminal, installment data, payment description, client name,
 * operation type and the client and merchant vouchers. Every field is a String, so amounts, dates
 * and counts are kept as text with no parsing or checks here. It is filled either through the
 * fifteen-argument constructor or through setters.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import java.io.Serializable;

public class DatosPagoVariasTarjeta implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps the serial form readable across recompiles; added fields are
	 * tolerated, but changing a field's type makes older streams fail to read.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three fields ending in Sitef keep the transaction codes exactly as given; nothing here
	 * checks their format.
	 */
	private String nsuSitef;
	private String nsuHostSitef;
	private String autorizacaoSitef;
	private String numTarjeta;
	private String tipoTarjeta;
	/**
	 * The amount is kept as text, so callers that add or compare amounts must convert it
	 * themselves.
	 */
	private String importeTarjeta;
	private String fechaValidadTarjeta;
	private String numTerminalTarjeta;
	private String vendaParceladaTarjetaPor;
	/**
	 * The installment count is also text, so "03" and "3" are different values here.
	 */
	private String cantParcelasTarjeta;
	private String descFormaPago;
	
	private String nombreCliente;
	private String tipoOperacion;
	/**
	 * The client and merchant vouchers are plain Strings, stored and returned unchanged.
	 */
	private String voucherCliente;
	private String voucherComercio;
	
	/**
	 * Leaves every field null until setters run.
	 */
	public DatosPagoVariasTarjeta() {
		
	}
	
	/**
	 * All fifteen parameters are String, so swapping two arguments still compiles and silently
	 * stores values in the wrong fields; the argument order must match the field list above.
	 */
	public DatosPagoVariasTarjeta(String nsuSitef, String nsuHostSitef, String autorizacaoSitef,
			String numTarjeta, String tipoTarjeta, String importeTarjeta,
			String fechaValidadTarjeta, String numTerminalTarjeta, String vendaParceladaTarjetaPor,
			String cantParcelasTarjeta, String descFormaPago, String nombreCliente, String tipoOperacion,
			String voucherCliente, String voucherComercio
			) {
		// Calls Object's constructor, which has no effect here.
		super();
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
		
		this.nombreCliente = nombreCliente;
		this.tipoOperacion = tipoOperacion;
		this.voucherCliente = voucherCliente;
		this.voucherComercio = voucherComercio;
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
	public String getNombreCliente() {
		return nombreCliente;
	}
	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}
	public String getTipoOperacion() {
		return tipoOperacion;
	}
	public void setTipoOperacion(String tipoOperacion) {
		this.tipoOperacion = tipoOperacion;
	}
	public String getVoucherCliente() {
		return voucherCliente;
	}
	public void setVoucherCliente(String voucherCliente) {
		this.voucherCliente = voucherCliente;
	}
	public String getVoucherComercio() {
		return voucherComercio;
	}
	public void setVoucherComercio(String voucherComercio) {
		this.voucherComercio = voucherComercio;
	}

	
	
}
