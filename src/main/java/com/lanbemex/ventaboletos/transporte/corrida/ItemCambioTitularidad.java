/*
 * Holds an Integer embarqueId, two more Integer ids and ten String fields as data that XStream
 * reads and writes, each through a plain get and set pair with no checks. Only marca_id and
 * puntoVenta_id carry a custom XStream converter; every other field uses XStream's default
 * handling.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemCambioTitularidad {

	/**
	 * XStream maps fields by name unless aliased, so renaming any field here, the underscored ones
	 * included, changes the XML element it reads and writes.
	 */
	private Integer embarqueId;

	private String nombPasajero;

	/**
	 * The annotation binds IntegerStringNullConverter to this field alone, so puntoVenta_id below
	 * carries its own copy.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer marca_id;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer puntoVenta_id;

	private String descTipoDoc;
	private String descNumDoc;
	/**
	 * Unlike the Integer ids, boleto_id is a String with no converter.
	 */
	private String boleto_id;
	private String desctipodoc2;
	private String descnumdoc2;
	private String descTelefono;
	private String numFidelidad;
    private String descorgaodoc;
    private String descCorreo;

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public Integer getMarca_id() {
		return marca_id;
	}

	/**
	 * The parameter name differs from the field, so no this qualifier is needed; setPuntoVenta_id
	 * and setBoleto_id work the same way.
	 */
	public void setMarca_id(Integer marcaId) {
		marca_id = marcaId;
	}

	public String getDescTipoDoc() {
		return descTipoDoc;
	}

	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}

	public String getDescNumDoc() {
		return descNumDoc;
	}

	public void setDescNumDoc(String descNumDoc) {
		this.descNumDoc = descNumDoc;
	}

	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}

	public void setPuntoVenta_id(Integer puntoVentaId) {
		puntoVenta_id = puntoVentaId;
	}

	public String getBoleto_id() {
		return boleto_id;
	}

	public void setBoleto_id(String boletoId) {
		boleto_id = boletoId;
	}

	public String getDesctipodoc2() {
		return desctipodoc2;
	}

	public void setDesctipodoc2(String desctipodoc2) {
		this.desctipodoc2 = desctipodoc2;
	}

	public String getDescnumdoc2() {
		return descnumdoc2;
	}

	public void setDescnumdoc2(String descnumdoc2) {
		this.descnumdoc2 = descnumdoc2;
	}

	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

	public String getDescorgaodoc() {
		return descorgaodoc;
	}

	public void setDescorgaodoc(String descorgaodoc) {
		this.descorgaodoc = descorgaodoc;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	public Integer getEmbarqueId() {
		return embarqueId;
	}

	public void setEmbarqueId(Integer embarqueId) {
		this.embarqueId = embarqueId;
	}

}
