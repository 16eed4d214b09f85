/*
 * Carries the JSON request body used by the pricing endpoints in AlteraPricingRS. The filter
 * fields feed the pricing search, the pricings list drives the add, change, delete and deactivate
 * actions, and diasFimViagem drives bulk deletion. Jackson fills it through the setters.
 */
package com.lanbemex.ventaboletos.rest.bean;

import com.lanbemex.ventaboletos.vo.pricing.Pricing;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsAlterarPricing {
	
	private Integer pricingId;
	private String nomepricing;
	private Integer empresaId;
	/**
	 * Both travel dates are kept as text; recuperarPricing skips blank values and parses the rest
	 * with the pattern dd/MM/yyyy.
	 */
	private String dataViagemInicio;
	private String dataViagemFim;
	private Integer origemId;
	private Integer destinoId;
	/**
	 * excluirPricingDiasFimViagem acts only on values greater than zero.
	 */
	private Integer diasFimViagem;
	/**
	 * Each entry carries its own operation code, which alterarPricing matches one by one.
	 */
	private List<Pricing> pricings;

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
