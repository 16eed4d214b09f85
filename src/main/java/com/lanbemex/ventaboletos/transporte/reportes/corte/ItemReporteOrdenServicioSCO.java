/*
 * Holds one order-of-service row: order number, secretaria id and name, origin, destination and
 * system number. Each is a plain property that is null until set.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

public class ItemReporteOrdenServicioSCO {
	
	private String numeroOrdenServicio;
	/**
	 * This is an Integer here, while ItemReporteBoletosSCO stores secretariaId as a String, so
	 * moving a value between the two needs a conversion.
	 */
	private Integer secretariaId;
	private String secretaria;	
	private String origen;
	private String destino;
	private String numeroSistema;
	
	public String getNumeroOrdenServicio() {
		return numeroOrdenServicio;
	}
	public void setNumeroOrdenServicio(String numeroOrdenServicio) {
		this.numeroOrdenServicio = numeroOrdenServicio;
	}
	public String getSecretaria() {
		return secretaria;
	}
	public void setSecretaria(String secretaria) {
		this.secretaria = secretaria;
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
	public String getNumeroSistema() {
		return numeroSistema;
	}
	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}
	public Integer getSecretariaId() {
		return secretariaId;
	}
	public void setSecretariaId(Integer secretariaId) {
		this.secretariaId = secretariaId;
	}
}
