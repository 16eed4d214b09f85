/*
 * Plain holder for a tarjetafidelidad entry: a sel flag, its id, a card number, descgeneracion
 * text and an activo flag, all set without checks.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemTarjetaSA {

	/**
	 * The Boolean wrapper fields sel and activo are never initialized here, so they read null
	 * until set.
	 */
	private Boolean sel;
	/**
	 * Primitive long, so it defaults to 0 rather than null when the no-arg constructor is used.
	 */
	private long tarjetafidelidadId;
	private Long numtarjeta;
	private String descgeneracion;
	private Boolean activo;
	
	public ItemTarjetaSA(){}

	public ItemTarjetaSA(long tarjetafidelidadId, Long numtarjeta, String descgeneracion) {
		super();
		this.tarjetafidelidadId = tarjetafidelidadId;
		this.numtarjeta = numtarjeta;
		this.descgeneracion = descgeneracion;
	}

	public ItemTarjetaSA(long tarjetafidelidadId) {
		super();
		this.tarjetafidelidadId = tarjetafidelidadId;
	}
	
	public Boolean getSel() {
		return sel;
	}
	public void setSel(Boolean sel) {
		this.sel = sel;
	}
	public long getTarjetafidelidadId() {
		return tarjetafidelidadId;
	}
	public void setTarjetafidelidadId(long tarjetafidelidadId) {
		this.tarjetafidelidadId = tarjetafidelidadId;
	}
	public Long getNumtarjeta() {
		return numtarjeta;
	}
	public void setNumtarjeta(Long numtarjeta) {
		this.numtarjeta = numtarjeta;
	}
	public String getDescgeneracion() {
		return descgeneracion;
	}
	public void setDescgeneracion(String descgeneracion) {
		this.descgeneracion = descgeneracion;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
}
