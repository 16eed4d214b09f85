/*
 * Holds one segment of a line as nullable ids, BigDecimal amounts (tarifa, taxa, seguro, pedagio,
 * outros and distanciaTrecho), a sequencia, a corridaId, a tipoServico string and three ICMS
 * flags. Equals and hashCode use only the six ids classeId, destinoId, empresaId, linhaId,
 * origemId and paisId. Records that differ only in amounts, sequence, corridaId, service type or
 * flags therefore compare equal. All state is mutable and is set through the constructor or the
 * setters.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class DadosEmbarcadaOperacao {

	private Integer	linhaId;
	private Integer	origemId;
	private Integer	destinoId;
	private Integer	empresaId;
	private Integer	classeId;
	/**
	 * The amounts are BigDecimal references, stored as passed with no rounding or scale applied
	 * here, and any of them may be null.
	 */
	private BigDecimal	tarifa;
	private BigDecimal	taxa;
	private BigDecimal	seguro;
	private BigDecimal	pedagio;
	private BigDecimal	outros;
	private Integer	paisId;
	private BigDecimal	distanciaTrecho;
	private Integer	sequencia;
	private Integer corridaId;
	private String tipoServico;
	/**
	 * These are the same three nullable Boolean flags as in DadosEmbarcadaLinha; unboxing a null
	 * one throws NullPointerException.
	 */
	private Boolean ICMSTaxa;
	private Boolean ICMSPedagio;
	private Boolean ICMSTarifa;

	public DadosEmbarcadaOperacao() {

	}

	/**
	 * Takes eighteen values by position: eight Integer, six BigDecimal, three Boolean and one
	 * String. Two same-typed arguments passed in the wrong order still compile and are stored
	 * swapped.
	 */
	public DadosEmbarcadaOperacao(Integer linhaId, Integer origemId, Integer destinoId, Integer empresaId, Integer classeId, BigDecimal tarifa,
			BigDecimal taxa, BigDecimal seguro, BigDecimal pedagio, BigDecimal outros, Integer paisId, BigDecimal distanciaTrecho, Integer sequencia
			, Integer corridaId, String tipoServico, Boolean iCMSTaxa, Boolean iCMSPedagio, Boolean iCMSTarifa) {
		super();
		this.linhaId = linhaId;
		this.origemId = origemId;
		this.destinoId = destinoId;
		this.empresaId = empresaId;
		this.classeId = classeId;
		this.tarifa = tarifa;
		this.taxa = taxa;
		this.seguro = seguro;
		this.pedagio = pedagio;
		this.outros = outros;
		this.paisId = paisId;
		this.distanciaTrecho = distanciaTrecho;
		this.sequencia = sequencia;
		this.corridaId = corridaId;
		this.tipoServico = tipoServico;
		this.ICMSTaxa = iCMSTaxa;
		this.ICMSPedagio = iCMSPedagio;
		this.ICMSTarifa = iCMSTarifa;
	}

	public Integer getLinhaId() {
		return linhaId;
	}

	public void setLinhaId(Integer linhaId) {
		this.linhaId = linhaId;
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

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getClasseId() {
		return classeId;
	}

	public void setClasseId(Integer classeId) {
		this.classeId = classeId;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}

	public Integer getPaisId() {
		return paisId;
	}

	public void setPaisId(Integer paisId) {
		this.paisId = paisId;
	}

	public BigDecimal getDistanciaTrecho() {
		return distanciaTrecho;
	}

	public void setDistanciaTrecho(BigDecimal distanciaTrecho) {
		this.distanciaTrecho = distanciaTrecho;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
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
	 * Folds the six key ids in the order classeId, destinoId, empresaId, linhaId, origemId,
	 * paisId, with null as 0 and int overflow wrapping silently: linhaId 1 with the rest null
	 * gives 887504642, and all null gives 887503681.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((classeId == null) ? 0 : classeId.hashCode());
		result = prime * result + ((destinoId == null) ? 0 : destinoId.hashCode());
		result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
		result = prime * result + ((linhaId == null) ? 0 : linhaId.hashCode());
		result = prime * result + ((origemId == null) ? 0 : origemId.hashCode());
		result = prime * result + ((paisId == null) ? 0 : paisId.hashCode());
		return result;
	}

	/**
	 * Compares the same six ids as hashCode, with null matching only null; tarifa and the other
	 * amounts are not compared, so a HashSet does not add a second segment that has the same ids
	 * but a new tarifa.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DadosEmbarcadaOperacao other = (DadosEmbarcadaOperacao) obj;
		if (classeId == null) {
			if (other.classeId != null)
				return false;
		} else if (!classeId.equals(other.classeId))
			return false;
		if (destinoId == null) {
			if (other.destinoId != null)
				return false;
		} else if (!destinoId.equals(other.destinoId))
			return false;
		if (empresaId == null) {
			if (other.empresaId != null)
				return false;
		} else if (!empresaId.equals(other.empresaId))
			return false;
		if (linhaId == null) {
			if (other.linhaId != null)
				return false;
		} else if (!linhaId.equals(other.linhaId))
			return false;
		if (origemId == null) {
			if (other.origemId != null)
				return false;
		} else if (!origemId.equals(other.origemId))
			return false;
		if (paisId == null) {
			if (other.paisId != null)
				return false;
		} else if (!paisId.equals(other.paisId))
			return false;
		return true;
	}

	/**
	 * Prints the ids, amounts, sequencia and corridaId; tipoServico and the ICMS flags are not
	 * included.
	 */
	@Override
	public String toString() {
		return "DadosEmbarcadaOperacao [linhaId=" + linhaId + ", origemId=" + origemId + ", destinoId=" + destinoId + ", empresaId=" + empresaId
				+ ", classeId=" + classeId + ", tarifa=" + tarifa + ", taxa=" + taxa + ", seguro=" + seguro + ", pedagio=" + pedagio + ", outros="
				+ outros + ", paisId=" + paisId + ", distanciaTrecho=" + distanciaTrecho + ", sequencia=" + sequencia + ", corridaId=" + corridaId
				+ "]";
	}

}
