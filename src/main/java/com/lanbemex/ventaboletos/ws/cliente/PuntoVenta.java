/*
 * Holds the data of the XML type puntoVenta, which JAXB binds field by field: ids, names, a run of
 * pv-prefixed strings and a list of Long ids. All accessors are plain except the list getter,
 * which creates its list on demand and has no setter.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access and propOrder together fix both the element names and their output order. A new
 * field needs its name added to propOrder, or JAXB refuses to build the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "puntoVenta", propOrder = { "cvePuntoVenta", "empresaPuntoVenta", "equivalenciaId", "id", "monedaId", "nombrePuntoVenta",
		"pvDescCorreo", "pvDirecCalle", "pvDirecCodPostal", "pvDirecColonia", "pvDirecNomCiudad", "pvDirecNomEstado", "pvDirecNumero",
		"pvEmpresasId", "pvNombre", "pvNumTelefonico" })
public class PuntoVenta {

	protected String cvePuntoVenta;
	protected String empresaPuntoVenta;
	protected String equivalenciaId;
	// id is a Long and monedaId an Integer, and both are null when their elements are missing.
	protected Long id;
	protected Integer monedaId;
	protected String nombrePuntoVenta;
	protected String pvDescCorreo;
	// The pvDirec fields are independent, unvalidated strings, so a value such as pvDirecCodPostal
	// keeps any leading zeros the XML sent.
	protected String pvDirecCalle;
	protected String pvDirecCodPostal;
	protected String pvDirecColonia;
	protected String pvDirecNomCiudad;
	protected String pvDirecNomEstado;
	protected String pvDirecNumero;
	// nillable = true lets the XML carry explicitly nil items, which JAXB unmarshals as null
	// entries inside the list. Code that iterates the ids must handle null before unboxing.
	@XmlElement(nillable = true)
	protected List<Long> pvEmpresasId;
	protected String pvNombre;
	protected String pvNumTelefonico;

	
	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}

	
	public void setCvePuntoVenta(String value) {
		this.cvePuntoVenta = value;
	}

	
	public String getEmpresaPuntoVenta() {
		return empresaPuntoVenta;
	}

	
	public void setEmpresaPuntoVenta(String value) {
		this.empresaPuntoVenta = value;
	}

	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	
	public void setEquivalenciaId(String value) {
		this.equivalenciaId = value;
	}

	
	public Long getId() {
		return id;
	}

	
	public void setId(Long value) {
		this.id = value;
	}

	
	public Integer getMonedaId() {
		return monedaId;
	}

	
	public void setMonedaId(Integer value) {
		this.monedaId = value;
	}

	
	public String getNombrePuntoVenta() {
		return nombrePuntoVenta;
	}

	
	public void setNombrePuntoVenta(String value) {
		this.nombrePuntoVenta = value;
	}

	
	public String getPvDescCorreo() {
		return pvDescCorreo;
	}

	
	public void setPvDescCorreo(String value) {
		this.pvDescCorreo = value;
	}

	
	public String getPvDirecCalle() {
		return pvDirecCalle;
	}

	
	public void setPvDirecCalle(String value) {
		this.pvDirecCalle = value;
	}

	
	public String getPvDirecCodPostal() {
		return pvDirecCodPostal;
	}

	
	public void setPvDirecCodPostal(String value) {
		this.pvDirecCodPostal = value;
	}

	
	public String getPvDirecColonia() {
		return pvDirecColonia;
	}

	
	public void setPvDirecColonia(String value) {
		this.pvDirecColonia = value;
	}

	
	public String getPvDirecNomCiudad() {
		return pvDirecNomCiudad;
	}

	
	public void setPvDirecNomCiudad(String value) {
		this.pvDirecNomCiudad = value;
	}

	
	public String getPvDirecNomEstado() {
		return pvDirecNomEstado;
	}

	
	public void setPvDirecNomEstado(String value) {
		this.pvDirecNomEstado = value;
	}

	
	public String getPvDirecNumero() {
		return pvDirecNumero;
	}

	
	public void setPvDirecNumero(String value) {
		this.pvDirecNumero = value;
	}

	
	// Creates the list on first call and always returns the same live list. Callers add ids
	// through it, since there is no setter.
	public List<Long> getPvEmpresasId() {
		if (pvEmpresasId == null) {
			pvEmpresasId = new ArrayList<Long>();
		}
		return this.pvEmpresasId;
	}

	
	public String getPvNombre() {
		return pvNombre;
	}

	
	public void setPvNombre(String value) {
		this.pvNombre = value;
	}

	
	public String getPvNumTelefonico() {
		return pvNumTelefonico;
	}

	
	public void setPvNumTelefonico(String value) {
		this.pvNumTelefonico = value;
	}

}
