/*
 * Carries one ticket's operation data: ticket id, route ids, sale folio, operation number, seat
 * and linked seat, trip date as a Date and as text, trip id, passenger name, reason id and sale
 * date. Instances come either empty from the no-argument constructor or partly filled from the
 * seven-argument one, and setters fill the rest. equals and hashCode are not overridden, so two
 * instances with the same values remain distinct in sets and maps.
 */
package com.lanbemex.ventaboletos.transporte.cancelacion;

import java.util.Date;

public class ItemBoletoOperacion {
	private Long boletoId;
	private Integer origenId;
	private Integer destinoId;
	private String numfoliosistema;
	private String numoperacion;
	private String numAsiento;
	private Date fecViaje;
	private Integer corridaId;
	private String numAsientoVinculado;
	private String nombPasajero;
	/**
	 * Trip date and time kept as text, separate from the fecViaje Date; nothing in this class
	 * keeps the two in agreement.
	 */
	private String fecHorViaje;
	/**
	 * Byte wrapper: values are limited to the range -128 to 127, and null means no reason is set.
	 */
	private Byte motivoCancelationId;
	private Date fecVenta;
	
	
	
	
	/**
	 * This constructor sets only origin, destination, folio, operation number, seat, trip date and corridaId.
	 * boletoId and all remaining fields stay null until their setters run.
	 */
	public ItemBoletoOperacion(Integer origenId, Integer destinoId, String numfoliosistema, String numoperacion,
			String numAsiento, Date fecViaje, Integer corridaId) {
		super();
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.numfoliosistema = numfoliosistema;
		this.numoperacion = numoperacion;
		this.numAsiento = numAsiento;
		this.fecViaje = fecViaje;
		this.corridaId = corridaId;
	}
	/**
	 * Leaves every field null, for callers that fill the item only through setters.
	 */
	public ItemBoletoOperacion() {
		super();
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
	public String getNumfoliosistema() {
		return numfoliosistema;
	}
	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}
	public String getNumoperacion() {
		return numoperacion;
	}
	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public String getNumAsiento() {
		return numAsiento;
	}
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}
	public Date getFecViaje() {
		return fecViaje;
	}
	public void setFecViaje(Date fecViaje) {
		this.fecViaje = fecViaje;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public String getNumAsientoVinculado() {
		return numAsientoVinculado;
	}
	public void setNumAsientoVinculado(String numAsientoVinculado) {
		this.numAsientoVinculado = numAsientoVinculado;
	}
	public String getNombPasajero() {
		return nombPasajero;
	}
	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}
	public String getFecHorViaje() {
		return fecHorViaje;
	}
	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}
	public Byte getMotivoCancelationId() {
		return motivoCancelationId;
	}
	public void setMotivoCancelationId(Byte motivoCancelationId) {
		this.motivoCancelationId = motivoCancelationId;
	}
	public Date getFecVenta() {
		return fecVenta;
	}
	public void setFecVenta(Date fecVenta) {
		this.fecVenta = fecVenta;
	}
	
	
	
	
	
}
