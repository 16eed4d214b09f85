/*
 * Maps the XML type itemItinerario onto fields that JAXB binds directly, one object per element of
 * that type. The getters and setters only read and replace fields, and absent elements stay null.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With field access, element names come from field names, so fechorllegada and
 * fechorllegadaOriginal keep their lowercase letter on the wire and must match the spelling in
 * propOrder. Every bound field has to appear in propOrder, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemItinerario", propOrder = { "corridaId", "cveParada", "descParada", "descParadaDestino", "equivalenciaId",
		"fechorSalida", "fechorSalidaOriginal", "fechorllegada", "fechorllegadaOriginal", "indstatuscorrida", "kms", "origenId", "paradaId",
		"tiempoEstancia", "tiempoRecorridoTotal", "tipoParada" })
public class ItemItinerario {

	// corridaId, origenId and paradaId are Integer here, while ItemCorrida binds its corridaId and
	// origenId as Long. Values copied between the two need a conversion, and a Long above
	// Integer.MAX_VALUE, such as 3000000000, cannot be held.
	protected Integer corridaId;
	protected String cveParada;
	protected String descParada;
	protected String descParadaDestino;
	protected String equivalenciaId;
	// The dateTime schema type makes JAXB parse these elements into XMLGregorianCalendar values,
	// which keep any time zone offset the XML carried. This differs from the plain string dates in
	// ItemCorrida.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorSalida;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorSalidaOriginal;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorllegada;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fechorllegadaOriginal;
	protected String indstatuscorrida;
	// Float is binary floating point, so a value such as 0.1 is stored approximately, and sums of
	// many values can drift in the last digits.
	protected Float kms;
	protected Integer origenId;
	protected Integer paradaId;
	// tiempoEstancia is also parsed as a dateTime calendar, while tiempoRecorridoTotal below stays
	// a plain string with no parsing.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar tiempoEstancia;
	protected String tiempoRecorridoTotal;
	protected String tipoParada;

	
	public Integer getCorridaId() {
		return corridaId;
	}

	
	public void setCorridaId(Integer value) {
		this.corridaId = value;
	}

	
	public String getCveParada() {
		return cveParada;
	}

	
	public void setCveParada(String value) {
		this.cveParada = value;
	}

	
	public String getDescParada() {
		return descParada;
	}

	
	public void setDescParada(String value) {
		this.descParada = value;
	}

	
	public String getDescParadaDestino() {
		return descParadaDestino;
	}

	
	public void setDescParadaDestino(String value) {
		this.descParadaDestino = value;
	}

	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	
	public void setEquivalenciaId(String value) {
		this.equivalenciaId = value;
	}

	
	public XMLGregorianCalendar getFechorSalida() {
		return fechorSalida;
	}

	
	public void setFechorSalida(XMLGregorianCalendar value) {
		this.fechorSalida = value;
	}

	
	public XMLGregorianCalendar getFechorSalidaOriginal() {
		return fechorSalidaOriginal;
	}

	
	public void setFechorSalidaOriginal(XMLGregorianCalendar value) {
		this.fechorSalidaOriginal = value;
	}

	
	public XMLGregorianCalendar getFechorllegada() {
		return fechorllegada;
	}

	
	public void setFechorllegada(XMLGregorianCalendar value) {
		this.fechorllegada = value;
	}

	
	public XMLGregorianCalendar getFechorllegadaOriginal() {
		return fechorllegadaOriginal;
	}

	
	public void setFechorllegadaOriginal(XMLGregorianCalendar value) {
		this.fechorllegadaOriginal = value;
	}

	
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}

	
	public void setIndstatuscorrida(String value) {
		this.indstatuscorrida = value;
	}

	
	public Float getKms() {
		return kms;
	}

	
	public void setKms(Float value) {
		this.kms = value;
	}

	
	public Integer getOrigenId() {
		return origenId;
	}

	
	public void setOrigenId(Integer value) {
		this.origenId = value;
	}

	
	public Integer getParadaId() {
		return paradaId;
	}

	
	public void setParadaId(Integer value) {
		this.paradaId = value;
	}

	
	public XMLGregorianCalendar getTiempoEstancia() {
		return tiempoEstancia;
	}

	
	public void setTiempoEstancia(XMLGregorianCalendar value) {
		this.tiempoEstancia = value;
	}

	
	public String getTiempoRecorridoTotal() {
		return tiempoRecorridoTotal;
	}

	
	public void setTiempoRecorridoTotal(String value) {
		this.tiempoRecorridoTotal = value;
	}

	
	public String getTipoParada() {
		return tipoParada;
	}

	
	public void setTipoParada(String value) {
		this.tipoParada = value;
	}

}
