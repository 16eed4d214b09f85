/*
 * Holds one detail row of the report: a ticket's sale and boarding dates, its numbers, passenger
 * and document, route, status, cancellation reason id and amount, together with the company and
 * point of sale it belongs to. Those last four fields are what the grouping type copies when it
 * builds a group from a row. Equality is decided by five of the fields, so two rows that agree on
 * those five compare equal even when their amounts or status differ.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemRelatorioBpeDetalhado {
	
	/**
	 * The class declares no constructor, so the default one leaves every field null until set.
	 */
	private Date dataVenda;
	private Date dataEmbarque;
	private String numfoliosistema;
	private String numBpe;
	private String nombpassageiro;
	private String numdoc;
	private String numruta;
	private String indstatusboleto;
	private Integer motivocancelacionId;
	/**
	 * Stored as given; nothing in this class adds it into the totals of the grouping type.
	 */
	private BigDecimal valor;
	private Integer empresaId;
	private String nombempresa;
	private Integer puntoventaId;
	private String nombpuntoventa;
	
	public Date getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}
	public Date getDataEmbarque() {
		return dataEmbarque;
	}
	public void setDataEmbarque(Date dataEmbarque) {
		this.dataEmbarque = dataEmbarque;
	}
	public String getNombpassageiro() {
		return nombpassageiro;
	}
	public void setNombpassageiro(String nombpassageiro) {
		this.nombpassageiro = nombpassageiro;
	}
	public String getNumdoc() {
		return numdoc;
	}
	public void setNumdoc(String numdoc) {
		this.numdoc = numdoc;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public String getNumruta() {
		return numruta;
	}
	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}
	public String getIndstatusboleto() {
		return indstatusboleto;
	}
	public void setIndstatusboleto(String indstatusboleto) {
		this.indstatusboleto = indstatusboleto;
	}
	public Integer getMotivocancelacionId() {
		return motivocancelacionId;
	}
	public void setMotivocancelacionId(Integer motivocancelacionId) {
		this.motivocancelacionId = motivocancelacionId;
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
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getNumfoliosistema() {
		return numfoliosistema;
	}
	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}
	
	/**
	 * Compares empresaId, puntoventaId, numfoliosistema, numruta and dataVenda in that order and
	 * returns false at the first mismatch; a field that is null on both sides counts as a match.
	 * Dates match only when Date.equals finds the same millisecond instant, so two sales on the
	 * same day at different times differ. numBpe, valor, status and the other fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ItemRelatorioBpeDetalhado))
			return false;
		ItemRelatorioBpeDetalhado other = (ItemRelatorioBpeDetalhado) obj;
		if (empresaId == null) {
			if (other.empresaId != null)
				return false;
		} else if (!empresaId.equals(other.empresaId))
			return false;
		if (puntoventaId == null) {
			if (other.puntoventaId != null)
				return false;
		} else if (!puntoventaId.equals(other.puntoventaId))
			return false;
		if (numfoliosistema == null) {
			if (other.numfoliosistema != null)
				return false;
		} else if (!numfoliosistema.equals(other.numfoliosistema))
			return false;
		if (numruta == null) {
			if (other.numruta != null)
				return false;
		} else if (!numruta.equals(other.numruta))
			return false;
		if (dataVenda == null) {
			if (other.dataVenda != null)
				return false;
		} else if (!dataVenda.equals(other.dataVenda))
			return false;
		return true;
	}
	public String getNumBpe() {
		return numBpe;
	}
	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}
	
}
