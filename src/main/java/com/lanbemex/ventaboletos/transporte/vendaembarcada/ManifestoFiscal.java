/*
 * Carries eight values as a Serializable bean. Each private field starts null and is read and
 * written only through its own getter and setter, which store and return the value unchanged, with
 * no checks or conversion.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import java.io.Serializable;

public class ManifestoFiscal implements Serializable{
	
	/**
	 * Java serialization compares this fixed number when an instance is read back, so a stream
	 * written under a different value fails to load.
	 */
	private static final long serialVersionUID = 3606030156519254496L;
	private Integer empresaECF;
	private String url;
	private Integer corridaId;
	private Long puntoVendaId;
	/**
	 * The date is kept as text, so its format is whatever the caller sets; nothing in this class
	 * parses or validates it.
	 */
	private String dataCorrida;
	private String serieImpressora;
	private Integer numeroDiv;
	private Integer numeroDivSubs;
	
	
	
	public String getSerieImpressora() {
		return serieImpressora;
	}
	public void setSerieImpressora(String serieImpressora) {
		this.serieImpressora = serieImpressora;
	}
	public String getDataCorrida() {
		return dataCorrida;
	}
	public void setDataCorrida(String dataCorrida) {
		this.dataCorrida = dataCorrida;
	}
	public Integer getEmpresaECF() {
		return empresaECF;
	}
	public void setEmpresaECF(Integer empresaECF) {
		this.empresaECF = empresaECF;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Integer getNumeroDiv() {
		return numeroDiv;
	}
	public void setNumeroDiv(Integer numeroDiv) {
		this.numeroDiv = numeroDiv;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Long getPuntoVendaId() {
		return puntoVendaId;
	}
	public void setPuntoVendaId(Long puntoVendaId) {
		this.puntoVendaId = puntoVendaId;
	}
	public Integer getNumeroDivSubs() {
		return numeroDivSubs;
	}
	public void setNumeroDivSubs(Integer numeroDivSubs) {
		this.numeroDivSubs = numeroDivSubs;
	}
	
	

}
