/*
 * Holds a message, three BigDecimal quantities, an Integer id and a Long value as a mutable bean
 * with plain getters and setters and no logic.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemSendaAmigo {
	private String mensaje;
	private BigDecimal totalPuntos;
	private BigDecimal porcentaje;
	private Integer unId;
	private BigDecimal puntosAcumulados;
	/**
	 * tarjeta is a Long rather than a String, so it cannot keep leading zeros, and it stays null
	 * until setTarjeta is called.
	 */
	private Long tarjeta;
	
	public Long getTarjeta() {
		return tarjeta;
	}
	public void setTarjeta(Long tarjeta) {
		this.tarjeta = tarjeta;
	}
	public BigDecimal getPuntosAcumulados() {
		return puntosAcumulados;
	}
	public void setPuntosAcumulados(BigDecimal puntosAcumulados) {
		this.puntosAcumulados = puntosAcumulados;
	}

	public String getMensaje() {
		return mensaje;
	}
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
	public BigDecimal getTotalPuntos() {
		return totalPuntos;
	}
	public void setTotalPuntos(BigDecimal totalPuntos) {
		this.totalPuntos = totalPuntos;
	}
	public BigDecimal getPorcentaje() {
		return porcentaje;
	}
	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}
	public Integer getUnId() {
		return unId;
	}
	public void setUnId(Integer unId) {
		this.unId = unId;
	}
}
