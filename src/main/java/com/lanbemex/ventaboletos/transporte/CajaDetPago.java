/*
 * Holds one payment detail row with ids, operation and document numbers, three optional texts, two
 * amounts, an active flag, a modification date, user and node ids and a series. It has no equals
 * or hashCode, so two rows with identical values stay distinct in collections.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class CajaDetPago {

	/**
	 * Primitive, so an unset id reads as 0 rather than null and cannot be told apart from a real
	 * id of 0.
	 */
	private long cajadetpagoId;
	/**
	 * A byte holds -128 to 127; a caller casting a larger int wraps, e.g. (byte) 200 becomes -56.
	 */
	private byte formapagoId;
	
	private String numoperacion;
	private String numdocumento;
    private String opcional1;
    private String opcional2;
    private String opcional3;

    private BigDecimal importe1;
    private BigDecimal importe2;
    
	/**
	 * Boxed, so it may be null, unlike nodoId, which defaults to 0.
	 */
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private int nodoId;
	private String serieSubserie;
	
	public long getCajadetpagoId() {
		return cajadetpagoId;
	}
	public void setCajadetpagoId(long cajadetpagoId) {
		this.cajadetpagoId = cajadetpagoId;
	}
	public byte getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(byte formapagoId) {
		this.formapagoId = formapagoId;
	}
	public String getNumoperacion() {
		return numoperacion;
	}
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	public String getNumdocumento() {
		return numdocumento;
	}
	public void setNumdocumento(String numdocumento) {
		this.numdocumento = numdocumento;
	}
	public String getOpcional1() {
		return opcional1;
	}
	public void setOpcional1(String opcional1) {
		this.opcional1 = opcional1;
	}
	public String getOpcional2() {
		return opcional2;
	}
	public void setOpcional2(String opcional2) {
		this.opcional2 = opcional2;
	}
	public String getOpcional3() {
		return opcional3;
	}
	public void setOpcional3(String opcional3) {
		this.opcional3 = opcional3;
	}
	public BigDecimal getImporte1() {
		return importe1;
	}
	public void setImporte1(BigDecimal importe1) {
		this.importe1 = importe1;
	}
	public BigDecimal getImporte2() {
		return importe2;
	}
	public void setImporte2(BigDecimal importe2) {
		this.importe2 = importe2;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	/**
	 * Keeps the caller's Date object, so later changes to that Date also change this row's value.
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
	public int getNodoId() {
		return nodoId;
	}
	public void setNodoId(int nodoId) {
		this.nodoId = nodoId;
	}
	public String getSerieSubserie() {
		return serieSubserie;
	}
	public void setSerieSubserie(String serieSubserie) {
		this.serieSubserie = serieSubserie;
	}
	
}
