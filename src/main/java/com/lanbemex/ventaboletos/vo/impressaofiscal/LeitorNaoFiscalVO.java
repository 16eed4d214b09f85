/*
 * Holds one row of non-fiscal totals: a company, a movement date and an extra-event type, with the
 * accumulated amount in valorTotal. Equality and hashing use the identifying ids and the date, so
 * instances work as keys in hash-based collections. Sorting through compareTo uses the readable
 * date, company name and event description instead of the ids.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;

/**
 * Instances are ordered by text fields but compared for equality by ids, so a TreeSet and a
 * HashSet can group the same rows differently.
 */
public class LeitorNaoFiscalVO implements Comparable<LeitorNaoFiscalVO> {

	private Integer empresaId;	
	private String nombempresa;
	private String datamov;
	private Integer tipoeventoextraId;
	private String desctipoevento;
	private BigDecimal valorTotal;
		
	/**
	 * valorTotal starts at zero rather than null, so BigDecimal.add can be called on it right
	 * after construction.
	 */
	public LeitorNaoFiscalVO() {
		setValorTotal(BigDecimal.ZERO);
	}
	
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getNombempresa() {
		return nombempresa;
	}
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	public String getDatamov() {
		return datamov;
	}
	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}
	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}
	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}
	public String getDesctipoevento() {
		return desctipoevento;
	}
	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}
	
	/**
	 * Combines only datamov, empresaId and tipoeventoextraId, with null counted as 0, which
	 * matches the fields checked in equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((datamov == null) ? 0 : datamov.hashCode());
		result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
		result = prime * result + ((tipoeventoextraId == null) ? 0 : tipoeventoextraId.hashCode());
		return result;
	}

	/**
	 * Two rows with the same date, company id and event type id are equal even when their names,
	 * descriptions or totals differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LeitorNaoFiscalVO other = (LeitorNaoFiscalVO) obj;
		if (datamov == null) {
			if (other.datamov != null)
				return false;
		} else if (!datamov.equals(other.datamov))
			return false;
		if (empresaId == null) {
			if (other.empresaId != null)
				return false;
		} else if (!empresaId.equals(other.empresaId))
			return false;
		if (tipoeventoextraId == null) {
			if (other.tipoeventoextraId != null)
				return false;
		} else if (!tipoeventoextraId.equals(other.tipoeventoextraId))
			return false;
		return true;
	}
	
	/**
	 * Compares by datamov as text, then nombempresa, then desctipoevento. Each later key is used
	 * only on a tie, so dates "2024-01-02" and "2024-01-10" are ordered by characters. A null in
	 * any field reached on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(LeitorNaoFiscalVO o) {
		int retorno = getDatamov().compareTo(o.getDatamov());		
		if(retorno == 0) {
			retorno = getNombempresa().compareTo(o.getNombempresa());
		}
		
		if(retorno == 0) {
			retorno = getDesctipoevento().compareTo(o.getDesctipoevento());
		}
		return retorno;
	}
	
	
}
