/*
 * Carries one record of a customer document, transaction id and date, active flag, sale folio and
 * operation number, total and refunded amounts, route and trip ids, trip date, company, sales
 * point, and last-change date and user. It declares no constructor, so each instance starts with
 * every field null and is filled through setters. equals, hashCode and toString are not
 * overridden, so identity is by object reference.
 */
package com.lanbemex.ventaboletos.transporte.cancelacion;

import java.math.BigDecimal;
import java.util.Date;

public class ItemEstornoTrocoSimples {
	private String cpf;
	private String idTransacao;
	private Date dataTransacao;
	/**
	 * Boolean wrapper; null is possible alongside true and false, so unboxing it in a condition
	 * throws NullPointerException.
	 */
	private Boolean activo;
	private String numFolioSistema;
	/**
	 * Amounts are BigDecimal, unlike the Double amounts of the card item, so moving values between
	 * the two needs explicit scale and rounding. BigDecimal.equals treats 1.0 and 1.00 as
	 * different, so compare amounts with compareTo. No relation between valorTotal and
	 * valorEstornado is enforced here.
	 */
	private BigDecimal valorTotal;
	private BigDecimal valorEstornado;
	private String numOperacion;
	private Integer origenId;
	private Integer destinoId;
	private Integer corridaId;
	private Date fecCorrida;
	private Integer empresaId;
	private Integer puntoVentaId;
	private Date fecmodif;
	/**
	 * usuarioId is an Integer here, while the check-in item stores its user id as a Long, so
	 * passing a value between them needs a conversion.
	 */
	private Integer usuarioId;
	
	
	
	
	public String getCpf() {
		return cpf;
	}




	public void setCpf(String cpf) {
		this.cpf = cpf;
	}




	public String getIdTransacao() {
		return idTransacao;
	}




	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}




	public Date getDataTransacao() {
		return dataTransacao;
	}




	public void setDataTransacao(Date dataTransacao) {
		this.dataTransacao = dataTransacao;
	}




	public Boolean getActivo() {
		return activo;
	}




	public void setActivo(Boolean activo) {
		this.activo = activo;
	}




	public String getNumFolioSistema() {
		return numFolioSistema;
	}




	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}




	public BigDecimal getValorTotal() {
		return valorTotal;
	}




	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}




	public BigDecimal getValorEstornado() {
		return valorEstornado;
	}




	public void setValorEstornado(BigDecimal valorEstornado) {
		this.valorEstornado = valorEstornado;
	}




	public String getNumOperacion() {
		return numOperacion;
	}




	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}




	public Integer getOrigenId() {
		return origenId;
	}




	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}




	public Integer getDestinoId() {
		return destinoId;
	}




	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}




	public Integer getCorridaId() {
		return corridaId;
	}




	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}




	public Date getFecCorrida() {
		return fecCorrida;
	}




	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}




	public Integer getEmpresaId() {
		return empresaId;
	}




	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}




	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}




	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}




	public Date getFecmodif() {
		return fecmodif;
	}




	/**
	 * Stores the date as given; nothing in this class stamps fecmodif with the current time when
	 * other fields change.
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}




	public Integer getUsuarioId() {
		return usuarioId;
	}




	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}




	




	
}
