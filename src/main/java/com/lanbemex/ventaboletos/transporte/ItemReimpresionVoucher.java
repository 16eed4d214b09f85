/*
 * Groups the values of one record as a plain mutable bean, with a getter and setter for each field
 * and no logic, validation or XStream annotations. The String, BigDecimal, Integer and Date fields
 * can be null, while the two long ids cannot.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class ItemReimpresionVoucher {

	private String numtarjeta;
	private String numautorizacion;
	private BigDecimal importe;
	/**
	 * cajatarjetaId and cajadetpagoId are primitive longs, so an object whose ids were never set
	 * reports 0 for both rather than null.
	 */
	private long cajatarjetaId;
	private long cajadetpagoId;
	private String nombtitular;
	private String tipotarjeta;
	private Integer usuarioId;
	private String descoperacion;
	/**
	 * fecoperacion holds a mutable Date, and the getter and setter pass the same reference
	 * through. Changing the returned Date therefore also changes this object's value.
	 */
	private Date fecoperacion;
	private String referencia;
	/**
	 * voucherCliente and voucherComercio are plain Strings holding whatever text the caller set;
	 * nothing here builds or formats them.
	 */
	private String voucherCliente;
	private String voucherComercio;

	public String getNumtarjeta() {
		return numtarjeta;
	}

	public void setNumtarjeta(String numtarjeta) {
		this.numtarjeta = numtarjeta;
	}

	public String getNumautorizacion() {
		return numautorizacion;
	}

	public void setNumautorizacion(String numautorizacion) {
		this.numautorizacion = numautorizacion;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public long getCajatarjetaId() {
		return cajatarjetaId;
	}

	public void setCajatarjetaId(long cajatarjetaId) {
		this.cajatarjetaId = cajatarjetaId;
	}

	public long getCajadetpagoId() {
		return cajadetpagoId;
	}

	public void setCajadetpagoId(long cajadetpagoId) {
		this.cajadetpagoId = cajadetpagoId;
	}

	public String getNombtitular() {
		return nombtitular;
	}

	public void setNombtitular(String nombtitular) {
		this.nombtitular = nombtitular;
	}

	public String getTipotarjeta() {
		return tipotarjeta;
	}

	public void setTipotarjeta(String tipotarjeta) {
		this.tipotarjeta = tipotarjeta;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getDescoperacion() {
		return descoperacion;
	}

	public void setDescoperacion(String descoperacion) {
		this.descoperacion = descoperacion;
	}

	public Date getFecoperacion() {
		return fecoperacion;
	}

	public void setFecoperacion(Date fecoperacion) {
		this.fecoperacion = fecoperacion;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getVoucherCliente() {
		return voucherCliente;
	}

	public void setVoucherCliente(String voucherCliente) {
		this.voucherCliente = voucherCliente;
	}

	public String getVoucherComercio() {
		return voucherComercio;
	}

	public void setVoucherComercio(String voucherComercio) {
		this.voucherComercio = voucherComercio;
	}

}
