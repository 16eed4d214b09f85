/*
 * Plain data holder for a stop with an id, a key, a description and its Estado; Estacion keeps one
 * as its parada, and setCveParada stores its argument in cveParada unchanged.
 */
package com.lanbemex.ventaboletos.seguridad;

public class Parada {

	private Long			id;
	private String 			cveParada;
	private String 			descParada;
	private Estado 			estado;
		
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCveParada() {
		return cveParada;
	}
	public void setCveParada(String cveTerminal) {
		this.cveParada = cveTerminal;
	}
	public String getDescParada() {
		return descParada;
	}
	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}
	public Estado getEstado() {
		return estado;
	}
	public void setEstado(Estado estado) {
		this.estado = estado;
	}
}
