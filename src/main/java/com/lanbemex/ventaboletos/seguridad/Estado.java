/*
 * Plain data holder for a state record with an id, a name, a key and an integer diferenciaHuso,
 * each exposed through a getter and setter; Parada holds one of these as its estado.
 */
package com.lanbemex.ventaboletos.seguridad;

public class Estado {

	private Integer id;
	private String nombEstado;
	private String cveEstado;
	private Integer diferenciaHuso;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getNombEstado() {
		return nombEstado;
	}
	public void setNombEstado(String nombEstado) {
		this.nombEstado = nombEstado;
	}
	public Integer getDiferenciaHuso() {
		return diferenciaHuso;
	}
	public void setDiferenciaHuso(Integer diferenciaHuso) {
		this.diferenciaHuso = diferenciaHuso;
	}
	public String getCveEstado() {
		return cveEstado;
	}
	public void setCveEstado(String cveEstado) {
		this.cveEstado = cveEstado;
	}
}
