/*
 * Holds the price of one fare category: a base price, four surcharges, and a set of nullable flags
 * and counts that callers read and write through plain accessors. The no-argument constructor
 * starts the base price and the four surcharges at zero. The two-argument constructor sets only
 * the category text and the base price. Only two methods compute anything. getPrecio rounds the
 * stored base price for display, and getPrecioTotal adds the surcharges to the unrounded base
 * price, counting any null surcharge as zero.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemPrecioCategoria {
	
	/**
	 * Starts the description as an empty string and all five amounts at BigDecimal.ZERO, so
	 * getPrecio and getPrecioTotal can run on a new instance before any setter is called.
	 */
	public ItemPrecioCategoria() {
		this.descCategoria = "";
		this.precio = BigDecimal.ZERO;
		this.importetaxaembarque = BigDecimal.ZERO;
		this.importepedagio = BigDecimal.ZERO;
		this.importeoutros = BigDecimal.ZERO;
		this.importeseguro = BigDecimal.ZERO;
	}

	/**
	 * Only the description and base price are set here; the four surcharges stay null, which
	 * getPrecioTotal handles by counting them as zero. A null precio passed here makes getPrecio
	 * and getPrecioTotal throw NullPointerException.
	 */
	public ItemPrecioCategoria(String descCategoria, BigDecimal precio) {
		this.descCategoria = descCategoria;
		this.precio = precio;
	}
	
	/**
	 * The boarding, toll, other and insurance amounts: these four are the only ones getPrecioTotal
	 * adds to the base price.
	 */
	private BigDecimal importetaxaembarque;

	private BigDecimal importepedagio;
	
	private BigDecimal importeoutros;
	
	private BigDecimal importeseguro;
	
	private String descCategoria;
	
	private BigDecimal precio;
	
	/**
	 * Boolean wrappers, not primitives, so each of these flags is null until set, in both
	 * constructors; callers must check for null before unboxing.
	 */
	private Boolean indImprimeBoleto;	
	
	/**
	 * Not part of getPrecioTotal; it is only stored and returned.
	 */
	private BigDecimal importetpp;
	
	private Boolean indnaopermitevdamesmodocviagem;
	
	private Boolean indNaoPermiteVendaDuasGrat;
	
	private Boolean indexigedocpasajero;
	
	private Boolean indEmiteSomenteCupomEmbarque;
	
	/**
	 * Integer counts are likewise null until set, in both constructors.
	 */
	private Integer qtdeViasCupomEmbarque;		

	private Boolean indClientePcd;
	
	private Integer qtdeLimiteNaoEmbarque;
	
	//PRICING
	private Integer pricingEspecifico;
	
	/**
	 * Plain strings stored as given; nothing in this class reads or parses them.
	 */
	private String pricingAplicado;
	
	private String pricingAplicadoDivideIdaEVolta;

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
	
	/**
	 * Returns the base price rounded to two decimal places, half-even, without changing the stored
	 * value; for example 10.005 becomes 10.00 and 10.015 becomes 10.02. The stored value must not
	 * be null.
	 */
	public BigDecimal getPrecio() {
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
	 * Sums the base price and the four surcharges with BigDecimal.add, so the result keeps the
	 * largest scale among the terms and is not rounded. For example, precio 10.005 plus pedagio
	 * 2.50 with the others null gives 12.505, while getPrecio alone would give 10.00.
	 */
	public BigDecimal getPrecioTotal() {
		// Starts from the raw field, not from getPrecio, so the total uses the unrounded base
		// price; a null precio throws NullPointerException at the first add.
		BigDecimal precioTotal = this.precio;
		
		// Each null surcharge adds zero, so an instance built with the two-argument constructor
		// totals to just its base price.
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
	

}
