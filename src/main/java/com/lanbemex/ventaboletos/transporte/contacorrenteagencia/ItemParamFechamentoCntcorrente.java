/*
 * Holds the closing settings of one sale point and company: the closing interval, the payment
 * type, the active flag, and the user and time of the last change. It has only accessors and
 * checks none of the values.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.sql.Timestamp;

public class ItemParamFechamentoCntcorrente {

	private Long fechamentoparamptovtaId;
	private String puntoventa;
	private String empresa;
	private Integer intervalofechamento;
	/**
	 * Typed as java.sql.Timestamp rather than java.util.Date like the other date fields in these
	 * classes. It keeps nanosecond precision, and callers holding a plain Date must convert it
	 * first.
	 */
	private Timestamp fecmodif;
	private Integer usuarioId;
	private Boolean activo;
	private String tipoPagamento;

	public Long getFechamentoparamptovtaId() {
		return fechamentoparamptovtaId;
	}

	public void setFechamentoparamptovtaId(Long fechamentoparamptovtaId) {
		this.fechamentoparamptovtaId = fechamentoparamptovtaId;
	}

	public String getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(String puntoventa) {
		this.puntoventa = puntoventa;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Integer getIntervalofechamento() {
		return intervalofechamento;
	}

	public void setIntervalofechamento(Integer intervalofechamento) {
		this.intervalofechamento = intervalofechamento;
	}

	public Timestamp getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Timestamp fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}
	
	
}
