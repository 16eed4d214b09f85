/*
 * Holds one levante entry: an amount, the route it belongs to with its description, the origin and
 * destination ids, and a description of its own.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the private fields directly, so each XML element takes
 * its field's name and the getters and setters play no part in binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taxaEmbLevante")
public class TaxaEmbLevante {

	private Integer levanteId;

	/**
	 * Held as BigDecimal, so the amount keeps its exact decimal value when marshalled, unlike the
	 * String amounts on Tarjeta.
	 */
	private BigDecimal importe;

	private Integer rutaId;

	private String descRuta;

	private Integer origenId;

	private Integer destinoId;

	private String descLevante;

	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling.
	 */
	public TaxaEmbLevante() {

	}

	/**
	 * Copies each argument unchanged; any of them may be null, since every field is an object
	 * type.
	 */
	public TaxaEmbLevante(Integer levanteId, BigDecimal importe, Integer rutaId, String descRuta, Integer origenId,
			Integer destinoId, String descLevante) {
		this.levanteId = levanteId;
		this.importe = importe;
		this.rutaId = rutaId;
		this.descRuta = descRuta;
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.descLevante = descLevante;
	}

	public Integer getLevanteId() {
		return levanteId;
	}

	public void setLevanteId(Integer levanteId) {
		this.levanteId = levanteId;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getDescLevante() {
		return descLevante;
	}

	public void setDescLevante(String descLevante) {
		this.descLevante = descLevante;
	}

}
