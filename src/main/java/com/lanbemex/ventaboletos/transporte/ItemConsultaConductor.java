/*
 * Carries one record as a plain bean: an Integer id plus five String fields, each with a getter
 * and setter. No constructor is declared, so the implicit one leaves every field null. The setters
 * store values unchecked, so a caller must handle null for any field it reads.
 */
package com.lanbemex.ventaboletos.transporte;

public class ItemConsultaConductor {
	private Integer conductorId;
	private String nombConductor;
	private String nombPaterno;
	private String nombMaterno;
	private String cveConductor;
	private String desccorreo;
	
	public String getCveConductor() {
		return cveConductor;
	}
	public void setCveConductor(String cveConductor) {
		this.cveConductor = cveConductor;
	}
	public Integer getConductorId() {
		return conductorId;
	}
	public void setConductorId(Integer conductorId) {
		this.conductorId = conductorId;
	}
	public String getNombConductor() {
		return nombConductor;
	}
	public void setNombConductor(String nombConductor) {
		this.nombConductor = nombConductor;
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
	public String getDesccorreo() {
		return desccorreo;
	}
	public void setDesccorreo(String desccorreo) {
		this.desccorreo = desccorreo;
	}

}
