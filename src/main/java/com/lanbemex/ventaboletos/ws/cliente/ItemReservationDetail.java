/*
 * Carries one item of the list held by ReservationDetailResponse. JAXB binds it field by field to
 * the XML type itemReservationDetail, and it has no logic beyond plain getters and setters.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemReservationDetail", propOrder = { "asientos", "cantPasajeros", "descViajen", "fechaViaje", "horaViaje", "levante",
		"marca", "numCoche", "viajeRedondo" })
public class ItemReservationDetail {

	// Every field except cantPasajeros is a String, so values such as asientos, fechaViaje and
	// viajeRedondo arrive as raw text. Any splitting, date parsing or flag check is left to
	// callers.
	protected String asientos;
	// cantPasajeros is the only numeric field. As an Integer it is null when its element is
	// missing, so unboxing it without a check throws NullPointerException.
	protected Integer cantPasajeros;
	protected String descViajen;
	protected String fechaViaje;
	protected String horaViaje;
	protected String levante;
	protected String marca;
	protected String numCoche;
	protected String viajeRedondo;

	
	public String getAsientos() {
		return asientos;
	}

	
	public void setAsientos(String value) {
		this.asientos = value;
	}

	
	public Integer getCantPasajeros() {
		return cantPasajeros;
	}

	
	public void setCantPasajeros(Integer value) {
		this.cantPasajeros = value;
	}

	
	public String getDescViajen() {
		return descViajen;
	}

	
	public void setDescViajen(String value) {
		this.descViajen = value;
	}

	
	public String getFechaViaje() {
		return fechaViaje;
	}

	
	public void setFechaViaje(String value) {
		this.fechaViaje = value;
	}

	
	public String getHoraViaje() {
		return horaViaje;
	}

	
	public void setHoraViaje(String value) {
		this.horaViaje = value;
	}

	
	public String getLevante() {
		return levante;
	}

	
	public void setLevante(String value) {
		this.levante = value;
	}

	
	public String getMarca() {
		return marca;
	}

	
	public void setMarca(String value) {
		this.marca = value;
	}

	
	public String getNumCoche() {
		return numCoche;
	}

	
	public void setNumCoche(String value) {
		this.numCoche = value;
	}

	
	public String getViajeRedondo() {
		return viajeRedondo;
	}

	
	public void setViajeRedondo(String value) {
		this.viajeRedondo = value;
	}

}
