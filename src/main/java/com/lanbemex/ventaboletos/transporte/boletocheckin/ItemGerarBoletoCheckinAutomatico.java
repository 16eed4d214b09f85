/*
 * Carries one automatic check-in row: check-in id, confirmed and released flags, ticket and trip
 * ids, trip date, active flag, last-change date and user id. The only constructor takes all nine
 * values in field order, so each field receives its value at creation and the setters serve to
 * change it afterwards.
 */
package com.lanbemex.ventaboletos.transporte.boletocheckin;

import java.util.Date;

public class ItemGerarBoletoCheckinAutomatico {
	
	
	private Long checkinAutomaticoId;
	private Boolean indConfirmado;
	private Boolean indLiberado;
	
	/**
	 * boletoId and corridaId are primitives and cannot hold null. A caller passing a null Long or
	 * Integer for them to the constructor or setters gets a NullPointerException from unboxing.
	 */
	private long boletoId;
	private int corridaId;
	private Date feccorrida;
	private Boolean activo;
	private Date fecmodif;
	private Long usuarioId;
	
	
	
	/**
	 * The argument order matches the field declarations. Two Booleans lead, a third sits among the
	 * later values, and two Dates are separated only by that flag, so swapping arguments of the
	 * same type compiles without any error.
	 */
	public ItemGerarBoletoCheckinAutomatico(Long checkinAutomaticoId, Boolean indConfirmado, Boolean indLiberado,
			long boletoId, int corridaId, Date feccorrida, Boolean activo, Date fecmodif, Long usuarioId) {
		super();
		this.checkinAutomaticoId = checkinAutomaticoId;
		this.indConfirmado = indConfirmado;
		this.indLiberado = indLiberado;
		this.boletoId = boletoId;
		this.corridaId = corridaId;
		this.feccorrida = feccorrida;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}
	public Long getCheckinAutomaticoId() {
		return checkinAutomaticoId;
	}
	public void setCheckinAutomaticoId(Long checkinAutomaticoId) {
		this.checkinAutomaticoId = checkinAutomaticoId;
	}
	public Boolean getIndConfirmado() {
		return indConfirmado;
	}
	public void setIndConfirmado(Boolean indConfirmado) {
		this.indConfirmado = indConfirmado;
	}
	public Boolean getIndLiberado() {
		return indLiberado;
	}
	public void setIndLiberado(Boolean indLiberado) {
		this.indLiberado = indLiberado;
	}
	public long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(long boletoId) {
		this.boletoId = boletoId;
	}
	public int getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(int corridaId) {
		this.corridaId = corridaId;
	}
	public Date getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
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
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Long getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	
	
	
	
}
