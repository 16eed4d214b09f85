/*
 * Holds one record that JAXB reads from or writes to the XML type itemCorrida, binding each
 * protected field directly to a child element. The class has no logic: each getter returns its
 * field unchanged and each setter overwrites it. Values therefore arrive exactly as the XML held
 * them, and any element missing from the message leaves its field null.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB ignores the getters and setters and binds the fields by name, so
 * renaming a field changes its element name on the wire. The propOrder list fixes the order of
 * elements when marshalling and must name every bound field. Adding a field without listing it
 * here makes JAXB reject the class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemCorrida", propOrder = { "corridaId", "descParadaDestino", "descParadaOrigen", "descripcionClaseServicio", "destinoId",
		"empresaId", "fechaCorrida", "fechorLlegada", "fechorSalida", "icms",
		"indiceIcms",
		"marcaId", "nombreMarca", "origenId", "precioBase", "tipoServicio", "tipoServicioId", "tributaPedagio", "tributaTarifa",
		"tributaTaxaEmbarque" })
public class ItemCorrida {

	// All fields use wrapper types rather than primitives, so a missing element can be told apart
	// from zero or false. Callers that unbox them must check for null first.
	protected Long corridaId;
	protected String descParadaDestino;
	protected String descParadaOrigen;
	protected String descripcionClaseServicio;
	protected Long destinoId;
	protected Integer empresaId;
	// The three date and time values are kept as plain strings. No parsing or time zone handling
	// happens here, and their format is whatever the XML sender used.
	protected String fechaCorrida;
	protected String fechorLlegada;
	protected String fechorSalida;
	// BigDecimal keeps the amount exactly as written in the XML, without the rounding a double
	// would introduce.
	protected BigDecimal icms;
	protected Integer indiceIcms;
	protected Integer marcaId;
	protected String nombreMarca;
	protected Long origenId;
	protected BigDecimal precioBase;
	protected String tipoServicio;
	protected Integer tipoServicioId;
	protected Boolean tributaPedagio;
	protected Boolean tributaTarifa;
	protected Boolean tributaTaxaEmbarque;

	
	public Long getCorridaId() {
		return corridaId;
	}

	
	public void setCorridaId(Long value) {
		this.corridaId = value;
	}

	
	public String getDescParadaDestino() {
		return descParadaDestino;
	}

	
	public void setDescParadaDestino(String value) {
		this.descParadaDestino = value;
	}

	
	public String getDescParadaOrigen() {
		return descParadaOrigen;
	}

	
	public void setDescParadaOrigen(String value) {
		this.descParadaOrigen = value;
	}

	
	public String getDescripcionClaseServicio() {
		return descripcionClaseServicio;
	}

	
	public void setDescripcionClaseServicio(String value) {
		this.descripcionClaseServicio = value;
	}

	
	public Long getDestinoId() {
		return destinoId;
	}

	
	public void setDestinoId(Long value) {
		this.destinoId = value;
	}

	
	public Integer getEmpresaId() {
		return empresaId;
	}

	
	public void setEmpresaId(Integer value) {
		this.empresaId = value;
	}

	
	public String getFechaCorrida() {
		return fechaCorrida;
	}

	
	public void setFechaCorrida(String value) {
		this.fechaCorrida = value;
	}

	
	public String getFechorLlegada() {
		return fechorLlegada;
	}

	
	public void setFechorLlegada(String value) {
		this.fechorLlegada = value;
	}

	
	public String getFechorSalida() {
		return fechorSalida;
	}

	
	public void setFechorSalida(String value) {
		this.fechorSalida = value;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	
	public Integer getIndiceIcms() {
		return indiceIcms;
	}

	
	public void setIndiceIcms(Integer indiceIcms) {
		this.indiceIcms = indiceIcms;
	}

	
	public Integer getMarcaId() {
		return marcaId;
	}

	
	public void setMarcaId(Integer value) {
		this.marcaId = value;
	}

	
	public String getNombreMarca() {
		return nombreMarca;
	}

	
	public void setNombreMarca(String value) {
		this.nombreMarca = value;
	}

	
	public Long getOrigenId() {
		return origenId;
	}

	
	public void setOrigenId(Long value) {
		this.origenId = value;
	}

	
	public BigDecimal getPrecioBase() {
		return precioBase;
	}

	
	public void setPrecioBase(BigDecimal value) {
		this.precioBase = value;
	}

	
	public String getTipoServicio() {
		return tipoServicio;
	}

	
	public void setTipoServicio(String value) {
		this.tipoServicio = value;
	}

	
	public Integer getTipoServicioId() {
		return tipoServicioId;
	}

	
	public void setTipoServicioId(Integer value) {
		this.tipoServicioId = value;
	}

	
	// Returns the Boolean wrapper, which is null when the element was absent. Using the result
	// directly in a condition unboxes it and throws NullPointerException in that case.
	public Boolean isTributaPedagio() {
		return tributaPedagio;
	}

	
	public void setTributaPedagio(Boolean value) {
		this.tributaPedagio = value;
	}

	
	public Boolean isTributaTarifa() {
		return tributaTarifa;
	}

	
	public void setTributaTarifa(Boolean value) {
		this.tributaTarifa = value;
	}

	
	public Boolean isTributaTaxaEmbarque() {
		return tributaTaxaEmbarque;
	}

	
	public void setTributaTaxaEmbarque(Boolean value) {
		this.tributaTaxaEmbarque = value;
	}

}
