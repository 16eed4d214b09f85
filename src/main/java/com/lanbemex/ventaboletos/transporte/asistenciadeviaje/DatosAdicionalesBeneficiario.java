/*
 * Plain holder for four extra values with getters and setters. Only fec_nacimiento is typed
 * Object, so a value of any type can be set and is returned as is. The other three fields,
 * including fec_viaje, are Strings.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

public class DatosAdicionalesBeneficiario {
	private Object fec_nacimiento;
	private String tiquete;
	private String fec_viaje;
	private String cod_grupo;

	public DatosAdicionalesBeneficiario() {
	}

	public Object getFec_nacimiento() {
		return fec_nacimiento;
	}

	public void setFec_nacimiento(Object fec_nacimiento) {
		this.fec_nacimiento = fec_nacimiento;
	}

	public String getTiquete() {
		return tiquete;
	}

	public void setTiquete(String tiquete) {
		this.tiquete = tiquete;
	}

	public String getFec_viaje() {
		return fec_viaje;
	}

	public void setFec_viaje(String fec_viaje) {
		this.fec_viaje = fec_viaje;
	}

	public String getCod_grupo() {
		return cod_grupo;
	}

	public void setCod_grupo(String cod_grupo) {
		this.cod_grupo = cod_grupo;
	}
	
}
