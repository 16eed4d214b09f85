/*
 * Carries the price of one category together with its separate fee amounts and a set of
 * category-level flags and limits. The no-argument constructor starts the description as empty and
 * the price and four fee amounts at zero. The two-argument constructor sets only the description
 * and price, leaving the fees null. getPrecioTotal treats null fees as zero, so both paths give a
 * sum, but a null price would still throw. getPrecio rounds on read without altering the stored
 * value.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemPrecioCategoria
{

	/**
	 * Primitive int that neither constructor sets, so it reads 0 until setCategoriaId runs.
	 */
	private int categoriaId;

	private String descCategoria;

	private BigDecimal precio;
	
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;

	private Boolean indImprimeBoleto;
	
    /**
     * Not added by getPrecioTotal, and not defaulted by either constructor, so it stays null
     * unless set.
     */
    private BigDecimal importetpp;
    
    /**
     * These Boolean and Integer fields are boxed and never defaulted, so each stays null until
     * set, and unboxing a null one into boolean or int throws NullPointerException.
     */
    private Boolean indnaopermitevdamesmodocviagem;
    
    private Boolean indNaoPermiteVendaDuasGrat;
    
    private Boolean indexigedocpasajero;
    
    private Boolean indEmiteSomenteCupomEmbarque;
    
    private Integer qtdeViasCupomEmbarque;
    
    private Boolean indClientePcd;
        
    private Integer qtdeLimiteNaoEmbarque;
    
    /**
     * Plain holders; nothing in this class reads the pricing fields.
     */
    private Integer pricingEspecifico;
    private String pricingAplicado;
    private String pricingAplicadoDivideIdaEVolta;
    
    private Integer cantBoletosPricing;
	
	public ItemPrecioCategoria()
	{
		super();
		this.descCategoria = "";
		this.precio = BigDecimal.ZERO;
		
		// Zeroing the fees here means getPrecioTotal on a default instance returns 0.
		this.importetaxaembarque = BigDecimal.ZERO;
		this.importepedagio = BigDecimal.ZERO;
		this.importeoutros = BigDecimal.ZERO;
		this.importeseguro = BigDecimal.ZERO;
	}

	public ItemPrecioCategoria(String descCategoria, BigDecimal precio)
	{
		super();
		// Fees stay null on this path, which getPrecioTotal's null checks treat as zero. The price
		// is stored as passed, so a null here makes both getPrecio and getPrecioTotal throw.
		this.descCategoria = descCategoria;
		this.precio = precio;
	}

	public int getCategoriaId()
	{
		return categoriaId;
	}

	public void setCategoriaId(int categoriaId)
	{
		this.categoriaId = categoriaId;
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

	public String getDescCategoria()
	{
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria)
	{
		this.descCategoria = descCategoria;
	}

	public BigDecimal getPrecio()
	{
		// Rounds half-even to two places on each read, so 10.125 gives 10.12 and 10.135 gives
		// 10.14. The field itself keeps its full scale.
		return precio.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	public void setPrecio(BigDecimal precio)
	{
		this.precio = precio;
	}

	public Boolean getIndImprimeBoleto()
	{
		return indImprimeBoleto;
	}

	public void setIndImprimeBoleto(Boolean indImprimeBoleto)
	{
		this.indImprimeBoleto = indImprimeBoleto;
	}	
	
	public BigDecimal getPrecioTotal() {
		// Starts from the unrounded price, unlike getPrecio, then adds the outros, pedagio, seguro
		// and taxa de embarque amounts, using zero for any that is null. BigDecimal.add returns
		// new objects, so the fields are unchanged. Example: a price of 10.005 with taxa 2.50 and
		// the rest null gives 12.505, whereas getPrecio alone would report 10.00.
		BigDecimal precioTotal = precio;
		
		precioTotal = precioTotal.add(importeoutros == null ? BigDecimal.ZERO : importeoutros);
		precioTotal = precioTotal.add(importepedagio == null ? BigDecimal.ZERO : importepedagio);
		precioTotal = precioTotal.add(importeseguro == null ? BigDecimal.ZERO : importeseguro);
		precioTotal = precioTotal.add(importetaxaembarque == null ? BigDecimal.ZERO : importetaxaembarque);
		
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
