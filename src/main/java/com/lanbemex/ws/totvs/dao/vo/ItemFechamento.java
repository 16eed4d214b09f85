/*
 * Holds one set of fechamento values as a mutable bean whose getters and setters only store and
 * return fields, with no validation. valor starts at zero and indintegracion and puntoventaId
 * start at 0. The rest, including the numeric xidfolio, xlinest and parcelas, start as null.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

public class ItemFechamento {

	private String doctef;

	private String nsutef;

	/**
	 * Declared as Long, unlike the Integer fields, so it can hold values beyond the int range; as
	 * a wrapper it is null until set.
	 */
	private Long xidfolio;

	private Integer xlinest;

	/**
	 * Starts at BigDecimal.ZERO so a new item adds into a total without a null check; a null given
	 * to setValor removes that guarantee.
	 */
	private BigDecimal valor = BigDecimal.ZERO;

	private String empresa;

	private String numdocpuntoventa;

	private Date fechorventa;

	private Integer indintegracion = 0;

	private Integer puntoventaId = 0;
	
	/**
	 * No default, so unboxing parcelas on an item that never had it set throws
	 * NullPointerException.
	 */
	private Integer parcelas;
	
	private String numpuntoventa;
	
	private String tipotarjeta;

	public String getDoctef() {
		return doctef;
	}

	public void setDoctef(String doctef) {
		this.doctef = doctef;
	}

	public String getNsutef() {
		return nsutef;
	}

	public void setNsutef(String nsutef) {
		this.nsutef = nsutef;
	}

	public Long getXidfolio() {
		return xidfolio;
	}

	public void setXidfolio(Long xidfolio) {
		this.xidfolio = xidfolio;
	}

	public Integer getXlinest() {
		return xlinest;
	}

	public void setXlinest(Integer xlinest) {
		this.xlinest = xlinest;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getNumdocpuntoventa() {
		return numdocpuntoventa;
	}

	public void setNumdocpuntoventa(String numdocpuntoventa) {
		this.numdocpuntoventa = numdocpuntoventa;
	}

	public Date getFechorventa() {
		return fechorventa;
	}

	public void setFechorventa(Date fechorventa) {
		this.fechorventa = fechorventa;
	}

	public Integer getIndintegracion() {
		return indintegracion;
	}

	public void setIndintegracion(Integer indintegracion) {
		this.indintegracion = indintegracion;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getTipotarjeta() {
		return tipotarjeta;
	}

	public void setTipotarjeta(String tipotarjeta) {
		this.tipotarjeta = tipotarjeta;
	}
	
}
