package com.lanbemex.ventaboletos.transporte.boleto;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable snapshot of one ticket's trip: ids, departure and arrival times, and origin and
 * destination. Every field defaults to null, and the setters accept null.
 */
public class DatosBoletoViaje implements Serializable{

	/**
	 * Changing the fields while keeping this value can break deserialization of instances that
	 * were serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	private Long boletoId;

	private Integer corridaId;

	private Date fechorviaje;

	private Date fechorllegada;

	private String origen;

	private String destino;

	/**
	 * @return the boletoId
	 */
	public Long getBoletoId() {
		return boletoId;
	}

	/**
	 * @param boletoId
	 *            the boletoId to set
	 */
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * @return the corridaId
	 */
	public Integer getCorridaId() {
		return corridaId;
	}

	/**
	 * @param corridaId
	 *            the corridaId to set
	 */
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	/**
	 * @return the fechorviaje
	 */
	public Date getFechorviaje() {
		// The stored Date instance is returned directly, so a caller that changes it also changes
		// this object.
		return fechorviaje;
	}

	/**
	 * @param fechorviaje
	 *            the fechorviaje to set
	 */
	public void setFechorviaje(Date fechorviaje) {
		this.fechorviaje = fechorviaje;
	}

	/**
	 * @return the fechorllegada
	 */
	public Date getFechorllegada() {
		return fechorllegada;
	}

	/**
	 * @param fechorllegada
	 *            the fechorllegada to set
	 */
	public void setFechorllegada(Date fechorllegada) {
		this.fechorllegada = fechorllegada;
	}

	/**
	 * @return the origen
	 */
	public String getOrigen() {
		return origen;
	}

	/**
	 * @param origen
	 *            the origen to set
	 */
	public void setOrigen(String origen) {
		this.origen = origen;
	}

	/**
	 * @return the destino
	 */
	public String getDestino() {
		return destino;
	}

	/**
	 * @param destino
	 *            the destino to set
	 */
	public void setDestino(String destino) {
		this.destino = destino;
	}

}
