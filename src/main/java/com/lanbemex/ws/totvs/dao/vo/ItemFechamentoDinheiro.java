/*
 * Holds one set of values as a mutable bean with plain getters and setters and no checks. Its
 * seven fields all share names and types with fields of ItemFechamento, without doctef, nsutef,
 * xidfolio, xlinest, parcelas or tipotarjeta.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

public class ItemFechamentoDinheiro {

	/**
	 * valor starts at BigDecimal.ZERO and the two Integer fields start at 0, so a new item never
	 * yields null for them unless a setter is passed null.
	 */
	private BigDecimal valor = BigDecimal.ZERO;
	private String empresa;
	private String numdocpuntoventa;
	private Date fechorventa;
	private Integer indintegracion = 0;
	private Integer puntoventaId = 0;
	private String numpuntoventa;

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

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}
	
	
}
