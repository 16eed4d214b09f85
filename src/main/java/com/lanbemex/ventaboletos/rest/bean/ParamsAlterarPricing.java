/*
 * JSON request body with pricingId, nomepricing, empresaId, a dataViagemInicio–dataViagemFim pair,
 * origemId, destinoId, diasFimViagem and a list of Pricing entries. Jackson fills it through the
 * no-argument constructor and the setters. The class only holds values and checks none of them, so
 * any field may be null.
 */
package com.lanbemex.ventaboletos.rest.bean;

import com.lanbemex.ventaboletos.vo.pricing.Pricing;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * JSON properties that have no matching setter are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsAlterarPricing {

	private Integer pricingId;
	private String nomepricing;
	private Integer empresaId;
	/**
	 * Both travel dates are kept as raw strings, and no format is parsed or checked here, so any
	 * parsing falls to whoever reads them.
	 */
	private String dataViagemInicio;
	private String dataViagemFim;
	private Integer origemId;
	private Integer destinoId;
	private Integer diasFimViagem;
	/**
	 * An absent pricings property leaves this list null rather than empty.
	 */
	private List<Pricing> pricings;

	
	/**
	 * Jackson needs this public no-argument constructor to create the bean before it calls the
	 * setters.
	 */
	public ParamsAlterarPricing() {}


	public Integer getPricingId() {
		return pricingId;
	}


	public void setPricingId(Integer pricingId) {
		this.pricingId = pricingId;
	}


	public String getNomepricing() {
		return nomepricing;
	}


	public void setNomepricing(String nomepricing) {
		this.nomepricing = nomepricing;
	}


	public Integer getEmpresaId() {
		return empresaId;
	}


	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}


	public String getDataViagemInicio() {
		return dataViagemInicio;
	}


	public void setDataViagemInicio(String dataViagemInicio) {
		this.dataViagemInicio = dataViagemInicio;
	}


	public String getDataViagemFim() {
		return dataViagemFim;
	}


	public void setDataViagemFim(String dataViagemFim) {
		this.dataViagemFim = dataViagemFim;
	}


	public Integer getOrigemId() {
		return origemId;
	}


	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}


	public Integer getDestinoId() {
		return destinoId;
	}


	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}


	public List<Pricing> getPricings() {
		return pricings;
	}


	public void setPricings(List<Pricing> pricings) {
		this.pricings = pricings;
	}


	public Integer getDiasFimViagem() {
		return diasFimViagem;
	}


	public void setDiasFimViagem(Integer diasFimViagem) {
		this.diasFimViagem = diasFimViagem;
	}
	
}
