/*
 * Describes a line by its id, descricao, company id, prefixo, an orgaoConcedente string and three
 * nullable ICMS flags. Equality and hashing use linhaId alone, so any two objects with the same id
 * stand for the same line.
 */
package com.lanbemex.ventaboletos.transporte;

public class DadosEmbarcadaLinha {
	
	private Integer linhaId;
	private String descricao;
	private Integer empresaId;
	private String prefixo;
	private String orgaoConcedente;
	/**
	 * The three ICMS fields are Boolean objects, not primitives, so they may be null, and unboxing
	 * a null one in a condition throws NullPointerException.
	 */
	private Boolean ICMSTaxa;
	private Boolean ICMSPedagio;
	private Boolean ICMSTarifa;

	public DadosEmbarcadaLinha() {
		
	}
	
	/**
	 * Sets only the id, which is enough for a lookup key that equals a fully loaded line with the
	 * same linhaId, for example in List.contains or a map get.
	 */
	public DadosEmbarcadaLinha(Integer linhaId) {
		super();
		this.linhaId = linhaId;
	}

	public DadosEmbarcadaLinha(Integer linhaId, String descricao, Integer empresaId, String prefixo,
			String orgaoConcedente, Boolean iCMSTaxa, Boolean iCMSPedagio, Boolean iCMSTarifa) {
		super();
		this.linhaId = linhaId;
		this.descricao = descricao;
		this.empresaId = empresaId;
		this.prefixo = prefixo;
		this.orgaoConcedente = orgaoConcedente;
		ICMSTaxa = iCMSTaxa;
		ICMSPedagio = iCMSPedagio;
		ICMSTarifa = iCMSTarifa;
	}

	public Integer getLinhaId() {
		return linhaId;
	}

	public void setLinhaId(Integer linhaId) {
		this.linhaId = linhaId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(String orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Boolean getICMSTaxa() {
		return ICMSTaxa;
	}

	public void setICMSTaxa(Boolean iCMSTaxa) {
		ICMSTaxa = iCMSTaxa;
	}

	public Boolean getICMSPedagio() {
		return ICMSPedagio;
	}

	public void setICMSPedagio(Boolean iCMSPedagio) {
		ICMSPedagio = iCMSPedagio;
	}

	public Boolean getICMSTarifa() {
		return ICMSTarifa;
	}

	public void setICMSTarifa(Boolean iCMSTarifa) {
		ICMSTarifa = iCMSTarifa;
	}

	/**
	 * The hash is 31 for a null id and 31 + linhaId otherwise, e.g. 200 gives 231.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((linhaId == null) ? 0 : linhaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DadosEmbarcadaLinha other = (DadosEmbarcadaLinha) obj;
		if (linhaId == null) {
			if (other.linhaId != null)
				return false;
		} else if (!linhaId.equals(other.linhaId))
			return false;
		return true;
	}

	/**
	 * Prints id, descricao, empresaId and prefixo only; orgaoConcedente and the ICMS flags are
	 * left out.
	 */
	@Override
	public String toString() {
		return "DadosEmbarcadaLinha [linhaId=" + linhaId + ", descricao=" + descricao + ", empresaId=" + empresaId + ", prefixo="
				+ prefixo + "]";
	}

}
