/*
 * Carries one blocked seat's number, its origin and destination ids and the block reason, all as
 * strings, each replaceable through its setter.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

public class ItemAsientoExclusivo {

	private String motivoBloqueo;
	private String destinoId;
	private String origenId;
	private String numAsiento;
	
	/**
	 * With no no-argument constructor, every instance needs all four values in this order: reason,
	 * destination, origin, seat; none is checked, so any may be null.
	 */
	public ItemAsientoExclusivo(String motivoBloqueo, String destinoId, String origenId, String numAsiento) {
		this.motivoBloqueo = motivoBloqueo;
		this.destinoId = destinoId;
		this.origenId = origenId;
		this.numAsiento = numAsiento;
	}
	
	public String getMotivoBloqueo() {
		return motivoBloqueo;
	}
	public void setMotivoBloqueo(String motivoBloqueo) {
		this.motivoBloqueo = motivoBloqueo;
	}
	public String getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(String destinoId) {
		this.destinoId = destinoId;
	}
	public String getOrigenId() {
		return origenId;
	}
	public void setOrigenId(String origenId) {
		this.origenId = origenId;
	}
	public String getNumAsiento() {
		return numAsiento;
	}
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}


}
