/*
 * Describes one record as a mutable bean of 13 fields with direct getters and setters. It is
 * filled either all at once by the 13-argument constructor or field by field after the empty
 * constructor. Every Integer id carries an XStream field-converter annotation naming
 * IntegerStringNullConverter, so XStream uses that converter for them when annotations are
 * processed. The Byte and Short ids and the two String date fields take XStream's default
 * conversion. Dates are kept as Strings, so no format is checked or parsed here.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemCorridaAlerta {
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer corridaId;
	/**
	 * Kept as raw text, like fechorsalida; comparing or sorting these values needs the caller to
	 * parse them with whatever format the producer used.
	 */
	private String feccorrida;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer zonaId;
	/**
	 * A Byte holds -128 to 127 and a Short -32768 to 32767, so a larger id cannot be stored in
	 * claseservicioId, tiposervicioId or marcaId. These three fields have no converter annotation.
	 */
	private Byte claseservicioId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer paradaId_origen;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer paradaId_destino;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaId;
	private Byte tiposervicioId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer autobusId;
	private Short marcaId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer roloperativoId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer rutaId;
	private String fechorsalida;
	
	/**
	 * Leaves all 13 fields null.
	 */
	public ItemCorridaAlerta() {}
	/**
	 * Assigns every field from its argument in declaration order with no checks. Arguments of the
	 * same type sit side by side, such as paradaId_origen then paradaId_destino, so swapped
	 * arguments still compile and are stored as passed.
	 */
	public ItemCorridaAlerta(Integer corridaId, String feccorrida, Integer zonaId, Byte claseservicioId, 
			Integer paradaId_origen, Integer paradaId_destino, Integer empresaId, Byte tiposervicioId, 
			Integer autobusId, Short marcaId, Integer roloperativoId, Integer rutaId, String fechorsalida) {
		
		this.corridaId = corridaId;
		this.feccorrida = feccorrida;
		this.zonaId = zonaId;
		this.claseservicioId = claseservicioId;
		this.paradaId_origen = paradaId_origen;
		this.paradaId_destino = paradaId_destino;
		this.empresaId = empresaId;
		this.tiposervicioId = tiposervicioId;
		this.autobusId = autobusId;
		this.marcaId = marcaId;
		this.roloperativoId = roloperativoId;
		this.rutaId = rutaId;
		this.fechorsalida = fechorsalida;
	}
	
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public String getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}
	public Integer getZonaId() {
		return zonaId;
	}
	public void setZonaId(Integer zonaId) {
		this.zonaId = zonaId;
	}
	public Byte getClaseservicioId() {
		return claseservicioId;
	}
	public void setClaseservicioId(Byte claseservicioId) {
		this.claseservicioId = claseservicioId;
	}
	public Integer getParadaId_origen() {
		return paradaId_origen;
	}
	public void setParadaId_origen(Integer paradaId_origen) {
		this.paradaId_origen = paradaId_origen;
	}
	public Integer getParadaId_destino() {
		return paradaId_destino;
	}
	public void setParadaId_destino(Integer paradaId_destino) {
		this.paradaId_destino = paradaId_destino;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Byte getTiposervicioId() {
		return tiposervicioId;
	}
	public void setTiposervicioId(Byte tiposervicioId) {
		this.tiposervicioId = tiposervicioId;
	}
	public Integer getAutobusId() {
		return autobusId;
	}
	public void setAutobusId(Integer autobusId) {
		this.autobusId = autobusId;
	}
	public Short getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Short marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getRoloperativoId() {
		return roloperativoId;
	}
	public void setRoloperativoId(Integer roloperativoId) {
		this.roloperativoId = roloperativoId;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public String getFechorsalida() {
		return fechorsalida;
	}
	public void setFechorsalida(String fechorsalida) {
		this.fechorsalida = fechorsalida;
	}

}
