/*
 * Holds one record's values in mutable fields with a getter and setter each, and bases equality on
 * ufDestino alone, so a hashed set keeps at most one instance per destination value, whatever the
 * amounts.
 */
package com.lanbemex.ventaboletos.utilerias.exportacaofiscal.vo;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * DBP record inside a BPS run (ExportacaoRMDTipoSeqBPS); one per destination UF, so equals and hashCode read only ufDestino.
 */
public class ExportacaoRMDTipoSeqDBP {

	/**
	 * Only equals and hashCode read this field; changing it through setUfDestino while the object
	 * is in a HashSet or is a HashMap key leaves it in the wrong bucket, so lookups miss it.
	 */
	private String ufDestino;
	private BigDecimal aliquotaICMS;
	private Integer cfop;
	private Integer codigoSituacaoTribColunaB;
	private Integer municipioOrigem;
	private String ufOrigem;
	private BigDecimal valorBaseCalculoICMS;
	private BigDecimal valorICMS;
	private BigDecimal valorICMSIsento;
	private BigDecimal valorICMSOutros;
	private BigDecimal valorTotal;

	/**
	 * Only ufDestino is set here, and null is accepted; every other field stays null until its
	 * setter runs.
	 */
	public ExportacaoRMDTipoSeqDBP(String ufDestino) {
		this.ufDestino = ufDestino;
	}

	public String getUfDestino() {
		return ufDestino;
	}

	public void setUfDestino(String ufDestino) {
		this.ufDestino = ufDestino;
	}

	public BigDecimal getAliquotaICMS() {
		return aliquotaICMS;
	}

	public void setAliquotaICMS(BigDecimal aliquotaICMS) {
		this.aliquotaICMS = aliquotaICMS;
	}

	public Integer getCfop() {
		return cfop;
	}

	public void setCfop(Integer cfop) {
		this.cfop = cfop;
	}

	public Integer getCodigoSituacaoTribColunaB() {
		return codigoSituacaoTribColunaB;
	}

	public void setCodigoSituacaoTribColunaB(Integer codigoSituacaoTribColunaB) {
		this.codigoSituacaoTribColunaB = codigoSituacaoTribColunaB;
	}

	public Integer getMunicipioOrigem() {
		return municipioOrigem;
	}

	public void setMunicipioOrigem(Integer municipioOrigem) {
		this.municipioOrigem = municipioOrigem;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public BigDecimal getValorBaseCalculoICMS() {
		return valorBaseCalculoICMS;
	}

	public void setValorBaseCalculoICMS(BigDecimal valorBaseCalculoICMS) {
		this.valorBaseCalculoICMS = valorBaseCalculoICMS;
	}

	public BigDecimal getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(BigDecimal valorICMS) {
		this.valorICMS = valorICMS;
	}

	public BigDecimal getValorICMSIsento() {
		return valorICMSIsento;
	}

	public void setValorICMSIsento(BigDecimal valorICMSIsento) {
		this.valorICMSIsento = valorICMSIsento;
	}

	public BigDecimal getValorICMSOutros() {
		return valorICMSOutros;
	}

	public void setValorICMSOutros(BigDecimal valorICMSOutros) {
		this.valorICMSOutros = valorICMSOutros;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public int hashCode() {
		// Objects.hash over one value gives 31 + its hashCode: for "SP" that is 31 + (83 * 31 +
		// 80) = 2684, and for null it is 31.
		return Objects.hash(ufDestino);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// getClass rather than instanceof means a subclass instance never equals this class, even
		// with the same ufDestino.
		if (obj == null || getClass() != obj.getClass())
			return false;
		ExportacaoRMDTipoSeqDBP other = (ExportacaoRMDTipoSeqDBP) obj;
		// Two instances with null ufDestino are equal, as are two with the same ufDestino but
		// different amounts; a HashSet then keeps the first one added.
		return Objects.equals(ufDestino, other.ufDestino);
	}

}
