/*
 * Carries display details of one reservation as text: a round-trip flag, trip description, date
 * and time in separate Strings, coach, seats, passenger count and brand, plus a toString that
 * prints them all.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public class ItemBoletoReservationDetail {
	
	private String viajeRedondo;
	private String descViajen;
	private String levante;
	private String fechaViaje;
	private String horaViaje;
	private String numCoche;
	/**
	 * All seats share one String; how several seats are separated is not fixed here.
	 */
	private String asientos;
	/**
	 * This is an Integer wrapper, so the count is null until set and toString then prints
	 * "cantPasajeros=null".
	 */
	private Integer	cantPasajeros;
	private String marca;
	public String getViajeRedondo() {
		return viajeRedondo;
	}
	public void setViajeRedondo(String viajeRedondo) {
		this.viajeRedondo = viajeRedondo;
	}
	public String getDescViajen() {
		return descViajen;
	}
	public void setDescViajen(String descViajen) {
		this.descViajen = descViajen;
	}
	public String getLevante() {
		return levante;
	}
	public void setLevante(String levante) {
		this.levante = levante;
	}
	public String getFechaViaje() {
		return fechaViaje;
	}
	public void setFechaViaje(String fechaViaje) {
		this.fechaViaje = fechaViaje;
	}
	public String getHoraViaje() {
		return horaViaje;
	}
	public void setHoraViaje(String horaViaje) {
		this.horaViaje = horaViaje;
	}
	public String getNumCoche() {
		return numCoche;
	}
	public void setNumCoche(String numCoche) {
		this.numCoche = numCoche;
	}
	public String getAsientos() {
		return asientos;
	}
	public void setAsientos(String asientos) {
		this.asientos = asientos;
	}
	public Integer getCantPasajeros() {
		return cantPasajeros;
	}
	public void setCantPasajeros(Integer cantPasajeros) {
		this.cantPasajeros = cantPasajeros;
	}
	public String getMarca() {
		return marca;
	}
	public void setMarca(String marca) {
		this.marca = marca;
	}
	/**
	 * Prints every field in declaration order, with nulls shown as "null"; e.g. two passengers in
	 * coach "7" give "... numCoche=7, asientos=..., cantPasajeros=2, marca=...]".
	 */
	@Override
	public String toString() {
		return "ItemBoletoReservationDetail [viajeRedondo=" + viajeRedondo + ", descViajen=" + descViajen + ", levante="
				+ levante + ", fechaViaje=" + fechaViaje + ", horaViaje=" + horaViaje + ", numCoche=" + numCoche
				+ ", asientos=" + asientos + ", cantPasajeros=" + cantPasajeros + ", marca=" + marca + "]";
	}
	
}
