/*
 * Binds the XML type parada to three fields, cve, descripcion and id, which are read and replaced
 * through plain accessors.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parada", propOrder = { "cve", "descripcion", "id" })
public class Parada {

	protected String cve;
	protected String descripcion;
	// id is a Long that stays null when its element is absent, so compare ids with equals rather
	// than ==.
	protected Long id;

	
	public String getCve() {
		return cve;
	}

	
	public void setCve(String value) {
		this.cve = value;
	}

	
	public String getDescripcion() {
		return descripcion;
	}

	
	public void setDescripcion(String value) {
		this.descripcion = value;
	}

	
	public Long getId() {
		return id;
	}

	
	public void setId(Long value) {
		this.id = value;
	}

}
