/*
 * Holds one record with the same shape as ItemConsultaConductor: an Integer id and five Strings,
 * each read and written directly through its getter and setter with no checks. No constructor is
 * declared, so a new instance starts with every field null.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemConsultaGuardia {

	private Integer guardiaId;
	private String nombGuardia;
	private String nombPaterno;
	private String nombMaterno;
	private String cveGuardia;
	private String desccorreo;
	public Integer getGuardiaId() {
		return guardiaId;
	}
	public void setGuardiaId(Integer guardiaId) {
		this.guardiaId = guardiaId;
	}
	public String getNombGuardia() {
		return nombGuardia;
	}
	public void setNombGuardia(String nombGuardia) {
		this.nombGuardia = nombGuardia;
	}
	public String getNombPaterno() {
		return nombPaterno;
	}
	public void setNombPaterno(String nombPaterno) {
		this.nombPaterno = nombPaterno;
	}
	public String getNombMaterno() {
		return nombMaterno;
	}
	public void setNombMaterno(String nombMaterno) {
		this.nombMaterno = nombMaterno;
	}
	public String getCveGuardia() {
		return cveGuardia;
	}
	public void setCveGuardia(String cveGuardia) {
		this.cveGuardia = cveGuardia;
	}
	public String getDesccorreo() {
		return desccorreo;
	}
	public void setDesccorreo(String desccorreo) {
		this.desccorreo = desccorreo;
	}
}
