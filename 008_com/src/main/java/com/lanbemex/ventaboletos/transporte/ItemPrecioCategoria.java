/*
 * Describes the price of one passenger category together with its fee amounts, sale flags and
 * pricing details. getPrecio returns the base price rounded to two decimals. getPrecioTotal adds
 * four of the fee amounts to the unrounded base price and treats any null fee as zero. The two
 * constructors set different fields, so which fields can be null depends on the constructor the
 * caller used.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemPrecioCategoria {

	private String descCategoria;
	private BigDecimal precio;
	/**
	 * These four amounts are the only fees that getPrecioTotal adds; importetpp is kept separately
	 * and never enters the total.
	 */
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;
	/**
	 * The Boolean and Integer fields below are wrappers with no default value; each stays null
	 * until its setter runs, under either constructor.
	 */
	private Boolean indImprimeBoleto;
	private BigDecimal importetpp;
	private Boolean indnaopermitevdamesmodocviagem;
	private Boolean indNaoPermiteVendaDuasGrat;
	private Boolean indexigedocpasajero;
	private Boolean indEmiteSomenteCupomEmbarque;
	private Integer qtdeViasCupomEmbarque;
	private Boolean indClientePcd;
	private Integer qtdeLimiteNaoEmbarque;
	private Integer pricingEspecifico;
	private String pricingAplicado;
	private String pricingAplicadoDivideIdaEVolta;
	private Integer cantBoletosPricing;
	
	/**
	 * Sets the description to "" and the price and the four summed fees to zero, so both price
	 * getters work at once; importetpp, the flags and the pricing fields stay null.
	 */
	public ItemPrecioCategoria(){
		descCategoria = "";
		precio = BigDecimal.ZERO;
		importetaxaembarque = BigDecimal.ZERO;
		importepedagio = BigDecimal.ZERO;
		importeoutros = BigDecimal.ZERO;
		importeseguro = BigDecimal.ZERO;
	}
	
	/**
	 * Sets only the description and the price. The four fees stay null, which getPrecioTotal
	 * counts as zero. precio must be non-null, because both price getters call methods on it.
	 */
	public ItemPrecioCategoria(String descCategoria, BigDecimal precio){
		this.descCategoria = descCategoria;
		this.precio = precio;
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public String getDescCategoria() {
		return descCategoria;
	}
	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}
	public BigDecimal getPrecio() {
		// setScale returns a new BigDecimal, so the stored price keeps its full scale. Half-even
		// rounding sends a tie to the even digit: 10.125 becomes 10.12 and 10.135 becomes 10.14.
		return precio.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}
	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public Boolean getIndImprimeBoleto() {
		return indImprimeBoleto;
	}

	public void setIndImprimeBoleto(Boolean indImprimeBoleto) {
		this.indImprimeBoleto = indImprimeBoleto;
	}

	/**
	 * Works from the raw precio field, not from getPrecio, so the result is unrounded and its
	 * scale is the largest scale among the summands. Example: price 100.00, outros null, pedagio
	 * 5.50, seguro 1.25 and taxa 3 give 109.75.
	 */
	public BigDecimal getPrecioTotal() {
		// BigDecimal is immutable, so each add makes a new value and leaves this.precio unchanged.
		BigDecimal precioTotal = this.precio;
		precioTotal = precioTotal.add(this.importeoutros == null ? BigDecimal.ZERO : this.importeoutros);
		precioTotal = precioTotal.add(this.importepedagio == null ? BigDecimal.ZERO : this.importepedagio);
		precioTotal = precioTotal.add(this.importeseguro == null ? BigDecimal.ZERO : this.importeseguro);
		precioTotal = precioTotal.add(this.importetaxaembarque == null ? BigDecimal.ZERO : this.importetaxaembarque);
		return precioTotal;
	}

	public BigDecimal getImportetpp() {
		return importetpp;
	}

	public void setImportetpp(BigDecimal importetpp) {
		this.importetpp = importetpp;
	}

	public Boolean getIndnaopermitevdamesmodocviagem() {
		return indnaopermitevdamesmodocviagem;
	}

	public void setIndnaopermitevdamesmodocviagem(Boolean indnaopermitevdamesmodocviagem) {
		this.indnaopermitevdamesmodocviagem = indnaopermitevdamesmodocviagem;
	}

	public Boolean getIndexigedocpasajero() {
		return indexigedocpasajero;
	}

	public void setIndexigedocpasajero(Boolean indexigedocpasajero) {
		this.indexigedocpasajero = indexigedocpasajero;
	}

	public Boolean getIndNaoPermiteVendaDuasGrat() {
		return indNaoPermiteVendaDuasGrat;
	}

	public void setIndNaoPermiteVendaDuasGrat(Boolean indNaoPermiteVendaDuasGrat) {
		this.indNaoPermiteVendaDuasGrat = indNaoPermiteVendaDuasGrat;
	}

	public Boolean getIndEmiteSomenteCupomEmbarque() {
		return indEmiteSomenteCupomEmbarque;
	}

	public void setIndEmiteSomenteCupomEmbarque(Boolean indEmiteSomenteCupomEmbarque) {
		this.indEmiteSomenteCupomEmbarque = indEmiteSomenteCupomEmbarque;
	}

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	public Boolean getIndClientePcd() {
		return indClientePcd;
	}

	public void setIndClientePcd(Boolean indClientePcd) {
		this.indClientePcd = indClientePcd;
	}

	public Integer getQtdeLimiteNaoEmbarque() {
		return qtdeLimiteNaoEmbarque;
	}

	public void setQtdeLimiteNaoEmbarque(Integer qtdeLimiteNaoEmbarque) {
		this.qtdeLimiteNaoEmbarque = qtdeLimiteNaoEmbarque;
	}

	public Integer getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(Integer pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public String getPricingAplicado() {
		return pricingAplicado;
	}

	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	public String getPricingAplicadoDivideIdaEVolta() {
		return pricingAplicadoDivideIdaEVolta;
	}

	public void setPricingAplicadoDivideIdaEVolta(String pricingAplicadoDivideIdaEVolta) {
		this.pricingAplicadoDivideIdaEVolta = pricingAplicadoDivideIdaEVolta;
	}

	public Integer getCantBoletosPricing() {
		return cantBoletosPricing;
	}

	public void setCantBoletosPricing(Integer cantBoletosPricing) {
		this.cantBoletosPricing = cantBoletosPricing;
	}
}
