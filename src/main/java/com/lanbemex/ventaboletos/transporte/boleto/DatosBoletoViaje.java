/*
 * Holds one ticket's trip data (ticket and run ids, departure and arrival times, origin,
 * destination and system folio number) as a serializable bean with no logic of its own.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import java.io.Serializable;
import java.util.Date;

public class DatosBoletoViaje implements  Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed ids stay null until set, so unboxing them unchecked throws.
	 */
	private Long boletoId;
	private Integer corridaId;
	private Date fechorviaje;
	private Date fechorllegada;
	private String origen;
	private String destino;
	private String numFolioSistema;
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	/**
	 * Returns the stored mutable Date itself, so a caller's changes alter this bean.
	 */
	public Date getFechorviaje() {
		return fechorviaje;
	}
	public void setFechorviaje(Date fechorviaje) {
		this.fechorviaje = fechorviaje;
	}
	public Date getFechorllegada() {
		return fechorllegada;
	}
	public void setFechorllegada(Date fechorllegada) {
		this.fechorllegada = fechorllegada;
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
	public String getNumFolioSistema() {
		return numFolioSistema;
	}
	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}
	
}
