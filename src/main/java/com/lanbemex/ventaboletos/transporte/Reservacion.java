/*
 * Holds the outcome of a reservation as four strings: a status, a reservation code, a release time
 * and a limit date. Nothing here parses them, and every field stays null until it is set.
 */
package com.lanbemex.ventaboletos.transporte;

public class Reservacion {

	private String status;
	private String codReserva;
	private String tiempoLibRes;
	private String dataLimite;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCodReserva() {
		return codReserva;
	}
	public void setCodReserva(String codReserva) {
		this.codReserva = codReserva;
	}
	public String getTiempoLibRes() {
		return tiempoLibRes;
	}
	public void setTiempoLibRes(String tiempoLibRes) {
		this.tiempoLibRes = tiempoLibRes;
	}
	public String getDataLimite() {
		return dataLimite;
	}
	public void setDataLimite(String dataLimite) {
		this.dataLimite = dataLimite;
	}
	
	
}
