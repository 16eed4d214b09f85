/*
 * Binds the XML type itemTaxaEmbLevante to seven plain fields through JAXB field access. Each
 * accessor only reads or replaces its field.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list sets the element order on output and must stay in step with the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemTaxaEmbLevante", propOrder = { "descLevante", "descRuta", "destinoId", "importe", "levanteId", "origenId", "rutaId" })
public class ItemTaxaEmbLevante {

	protected String descLevante;
	protected String descRuta;
	// The identifiers here are Integer, while ItemCorrida holds origenId and destinoId as Long, so
	// matching values across the two types requires converting one side.
	protected Integer destinoId;
	// importe uses BigDecimal so amounts keep their exact decimal digits. Summing them with
	// BigDecimal.add avoids the rounding a double would bring.
	protected BigDecimal importe;
	protected Integer levanteId;
	protected Integer origenId;
	protected Integer rutaId;

	
	public String getDescLevante() {
		return descLevante;
	}

	
	public void setDescLevante(String value) {
		this.descLevante = value;
	}

	
	public String getDescRuta() {
		return descRuta;
	}

	
	public void setDescRuta(String value) {
		this.descRuta = value;
	}

	
	public Integer getDestinoId() {
		return destinoId;
	}

	
	public void setDestinoId(Integer value) {
		this.destinoId = value;
	}

	
	public BigDecimal getImporte() {
		return importe;
	}

	
	public void setImporte(BigDecimal value) {
		this.importe = value;
	}

	
	public Integer getLevanteId() {
		return levanteId;
	}

	
	public void setLevanteId(Integer value) {
		this.levanteId = value;
	}

	
	public Integer getOrigenId() {
		return origenId;
	}

	
	public void setOrigenId(Integer value) {
		this.origenId = value;
	}

	
	public Integer getRutaId() {
		return rutaId;
	}

	
	public void setRutaId(Integer value) {
		this.rutaId = value;
	}

}
