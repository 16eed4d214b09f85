/*
 * Holds four nullable Integer ids, in two conductor slots and two guardia slots, plus origen and
 * destino as strings. It is a plain mutable holder: no setter validates, so any slot may stay null
 * and the same id may fill both slots.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemCorridaTramoConductor {
	
	private Integer conductor1Id, conductor2Id,guardia1Id, guardia2Id;
	private String origen, destino;
	
	public Integer getConductor1Id() {
		return conductor1Id;
	}
	public void setConductor1Id(Integer conductor1Id) {
		this.conductor1Id = conductor1Id;
	}
	public Integer getConductor2Id() {
		return conductor2Id;
	}
	public void setConductor2Id(Integer conductor2Id) {
		this.conductor2Id = conductor2Id;
	}
	public Integer getGuardia1Id() {
		return guardia1Id;
	}
	public void setGuardia1Id(Integer guardia1Id) {
		this.guardia1Id = guardia1Id;
	}
	public Integer getGuardia2Id() {
		return guardia2Id;
	}
	public void setGuardia2Id(Integer guardia2Id) {
		this.guardia2Id = guardia2Id;
	}
	public String getOrigen() {
		return origen;
	}
	public void setOrigen(String origen) {
		this.origen = origen;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	
	
}
