/*
 * Carries one row of pricing review values: origem, destino and classeServico, current and
 * pricing-adjusted amounts, surcharges, and text fields for desconto, ocupacao and antecipacao.
 * The surcharge getters turn a null into zero, and getPrecoComPricing builds the final price from
 * tarifaComPricing plus those surcharges. The copy constructor reads through these getters, so the
 * copy gets the defaults and the derived price rather than the raw fields.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import java.io.Serializable;
import java.math.BigDecimal;

public class GP_PricingRevisaoValoresVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String	origem;
	private String	destino;
	private String	classeServico;
	private BigDecimal	precioAtual;
	private BigDecimal	tarifaAtual;
	private BigDecimal	taxaEmbarque;
	private BigDecimal	pedagio;
	private BigDecimal	seguro;
	private BigDecimal	outros;
	private String	desconto;
	private BigDecimal	precoComPricing;
	private BigDecimal	tarifaComPricing;
	private String ocupacao;
	private String antecipacao;
	
	
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getClasseServico() {
		return classeServico;
	}
	public void setClasseServico(String classeServico) {
		this.classeServico = classeServico;
	}
	public BigDecimal getPrecioAtual() {
		return precioAtual;
	}
	public void setPrecioAtual(BigDecimal precioAtual) {
		this.precioAtual = precioAtual;
	}
	public BigDecimal getTarifaAtual() {
		return tarifaAtual;
	}
	public void setTarifaAtual(BigDecimal tarifaAtual) {
		this.tarifaAtual = tarifaAtual;
	}
	public BigDecimal getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(BigDecimal taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	
	/**
	 * Writes zero into the field itself on a null, so after the first read the object no longer
	 * holds null. getSeguro and getOutros behave the same way.
	 */
	public BigDecimal getPedagio() {
		if(null == pedagio) {
			pedagio = BigDecimal.ZERO;
		}
		return pedagio;
	}
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	public BigDecimal getSeguro() {
		if(null == seguro) {
			seguro = BigDecimal.ZERO;
		}
		return seguro;
	}
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public BigDecimal getOutros() {
		if(null == outros) {
			outros = BigDecimal.ZERO;
		}
		return outros;
	}
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	public String getDesconto() {
		return desconto;
	}
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
	public BigDecimal getPrecoComPricing() {
		// Whenever tarifaComPricing is set, the price is recomputed and stored, overriding any
		// value given to setPrecoComPricing. Example: tarifa 100, pedagio 5, seguro null and
		// outros 2 give 107, and seguro becomes zero. taxaEmbarque is not part of the sum. With no
		// tarifa, the stored value is returned as is, possibly null.
		if (tarifaComPricing != null) {
			precoComPricing = tarifaComPricing.add(getPedagio())
					.add(getSeguro()).add(getOutros());
		}
		return precoComPricing;
	}
	public void setPrecoComPricing(BigDecimal precoComPricing) {
		this.precoComPricing = precoComPricing;
	}
	public BigDecimal getTarifaComPricing() {
		return tarifaComPricing;
	}
	public void setTarifaComPricing(BigDecimal tarifaComPricing) {
		this.tarifaComPricing = tarifaComPricing;
	}
	public String getOcupacao() {
		return ocupacao;
	}
	public void setOcupacao(String ocupacao) {
		this.ocupacao = ocupacao;
	}
	public String getAntecipacao() {
		return antecipacao;
	}
	public void setAntecipacao(String antecipacao) {
		this.antecipacao = antecipacao;
	}
	
	public GP_PricingRevisaoValoresVO() {
		
	}
	
	/**
	 * other must not be null. Reading through the getters turns a null pedagio, seguro or outros
	 * into zero in both the source and the copy. The copy's precoComPricing is the recomputed
	 * value whenever tarifaComPricing is set.
	 */
	public GP_PricingRevisaoValoresVO(GP_PricingRevisaoValoresVO other) {
		this.origem = other.getOrigem();
		this.destino = other.getDestino();
		this.classeServico = other.getClasseServico();
		this.precioAtual = other.getPrecioAtual();
		this.tarifaAtual = other.getTarifaAtual();
		this.taxaEmbarque = other.getTaxaEmbarque();
		this.pedagio = other.getPedagio();
		this.seguro = other.getSeguro();
		this.outros = other.getOutros();
		this.desconto = other.getDesconto();
		this.precoComPricing = other.getPrecoComPricing();
		this.tarifaComPricing = other.getTarifaComPricing();
		this.ocupacao = other.getOcupacao();
		this.antecipacao = other.getAntecipacao();
	}
	
}
