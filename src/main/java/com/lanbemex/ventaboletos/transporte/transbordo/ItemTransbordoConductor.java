/*
 * Serializable holder for one conductor's conductorId, cveConductor, conductorNombre and
 * conductorNombrePaterno. Its single constructor requires all four values, and any of them can be
 * replaced later through the setters.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;

public class ItemTransbordoConductor implements Serializable {

	/**
	 * Changing this value breaks deserialization of instances stored under the old one.
	 */
	private static final long serialVersionUID = 1L;

	private Integer conductorId;
	private String cveConductor;
	private String conductorNombre;
	private String conductorNombrePaterno;

	/**
	 * The last three parameters are all Strings, so passing the name and paternal name in swapped
	 * order compiles and stores them in each other's fields.
	 */
	public ItemTransbordoConductor(Integer conductorId, String cveConductor, String conductorNombre, String conductorNombrePaterno) {
		super();
		this.conductorId = conductorId;
		this.cveConductor = cveConductor;
		this.conductorNombre = conductorNombre;
		this.conductorNombrePaterno = conductorNombrePaterno;
	}

	public Integer getConductorId() {
		return conductorId;
	}

	public void setConductorId(Integer conductorId) {
		this.conductorId = conductorId;
	}

	public String getCveConductor() {
		return cveConductor;
	}

	public void setCveConductor(String cveConductor) {
		this.cveConductor = cveConductor;
	}

	public String getConductorNombre() {
		return conductorNombre;
	}

	public void setConductorNombre(String conductorNombre) {
		this.conductorNombre = conductorNombre;
	}

	public String getConductorNombrePaterno() {
		return conductorNombrePaterno;
	}

	public void setConductorNombrePaterno(String conductorNombrePaterno) {
		this.conductorNombrePaterno = conductorNombrePaterno;
	}
	
	
}
