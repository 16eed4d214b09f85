/*
 * Holds one company's id, name, tax number, four print-related Boolean flags and its list of state
 * registrations. Only indSegundaViaFechamentoCaixa gets a default on read; the other three flags
 * return null when unset.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

import java.util.ArrayList;
import java.util.List;

public class EmpresaVO {

	private Long empresaId;
	private String nombempresa;
	private String cnpj;

	/**
	 * These flags are boxed Booleans that stay null until set; of the four, only the last one's
	 * getter turns null into false.
	 */
	private Boolean indImprimeRelFechamentoViagemDetalhadoEmarcada;
	private Boolean indImprimeLogoBilheteVendaEmbarcada;
	private Boolean indImpressaoCanhotoEmbarcada;
	private Boolean indSegundaViaFechamentoCaixa;

	/**
	 * Starts as an empty list, so getInscricoesEstaduais returns an empty list rather than null
	 * unless the setter is given null.
	 */
	private List<InscricaoEstadualVO> inscricoesEstaduais = new ArrayList<>();
	
	public Long getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public List<InscricaoEstadualVO> getInscricoesEstaduais() {
		return inscricoesEstaduais;
	}

	public void setInscricoesEstaduais(List<InscricaoEstadualVO> inscricoesEstaduais) {
		this.inscricoesEstaduais = inscricoesEstaduais;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Boolean getIndImprimeRelFechamentoViagemDetalhadoEmarcada() {
		return indImprimeRelFechamentoViagemDetalhadoEmarcada;
	}

	public void setIndImprimeRelFechamentoViagemDetalhadoEmarcada(Boolean indImprimeRelFechamentoViagemDetalhadoEmarcada) {
		this.indImprimeRelFechamentoViagemDetalhadoEmarcada = indImprimeRelFechamentoViagemDetalhadoEmarcada;
	}

	public Boolean getIndImprimeLogoBilheteVendaEmbarcada() {
		return indImprimeLogoBilheteVendaEmbarcada;
	}

	public void setIndImprimeLogoBilheteVendaEmbarcada(Boolean indImprimeLogoBilheteVendaEmbarcada) {
		this.indImprimeLogoBilheteVendaEmbarcada = indImprimeLogoBilheteVendaEmbarcada;
	}

	public Boolean getIndImpressaoCanhotoEmbarcada() {
		return indImpressaoCanhotoEmbarcada;
	}

	public void setIndImpressaoCanhotoEmbarcada(Boolean indImpressaoCanhotoEmbarcada) {
		this.indImpressaoCanhotoEmbarcada = indImpressaoCanhotoEmbarcada;
	}

	public Boolean getIndSegundaViaFechamentoCaixa() {
		// Reads null as false: a flag never set, or set to null, returns Boolean.FALSE, while true
		// and false pass through unchanged; the field itself stays null.
		return indSegundaViaFechamentoCaixa == null ? Boolean.FALSE : indSegundaViaFechamentoCaixa;
	}

	public void setIndSegundaViaFechamentoCaixa(Boolean indSegundaViaFechamentoCaixa) {
		this.indSegundaViaFechamentoCaixa = indSegundaViaFechamentoCaixa;
	}
}
