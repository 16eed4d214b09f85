/*
 * Carries one corrida row as a flat, mutable set of ids, codes and text fields. It is built either
 * all at once through the 22-argument constructor or field by field through the setters. Most
 * Integer fields are annotated so that XStream reads and writes them through
 * IntegerStringNullConverter instead of its default Integer handling, while the Boolean, String
 * and byte fields use XStream's defaults. Dates and times are kept as Strings, so no parsing or
 * format check happens here, and callers must agree on the text format. No method validates a
 * field or relates one field to another.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemCorridaVentaManual {

	/**
	 * Boxed Boolean, so it stays null, neither true nor false, until set; testing it in a plain if
	 * without a null check throws a NullPointerException on unboxing.
	 */
	private Boolean sel;
	
	/**
	 * Each field with this annotation goes through the named converter whenever XStream marshals
	 * or unmarshals this object; a new Integer field added without it gets XStream's default
	 * treatment instead.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer corridaId;
	/**
	 * Kept as text; nothing here checks that it holds a valid date.
	 */
	private String feccorrida;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer paradaByDestinoId;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaByConvenioId;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer autobus;

	/**
	 * Primitive byte with no converter: it can't be null, reads 0 after the no-arg constructor,
	 * and a larger value cast in wraps, e.g. (byte) 200 is stored as -56.
	 */
	private byte tipoServicio;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer conductorByConductor1Id;


	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer zona;

	/**
	 * Same rules as tipoServicio: primitive, 0 by default, no null state.
	 */
	private byte claseServicio;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer paradaByOrigenId;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaByEmpresaId;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer conductorByConductor2Id;

	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer marca;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer corridaCtrl;
	/**
	 * Like feccorrida, a date-time held as an unparsed String.
	 */
	private String fechorsalida;

	private String indstatuscorrida;

	private String fechortarjetaviaje;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaByCorridaId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaByIngresoId;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer ruta;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer nodo;

	/**
	 * Assigns each argument straight to the field of the same name with no copying or checks. Many
	 * adjacent parameters share type Integer, so passing two of them in swapped order still
	 * compiles and silently stores the wrong ids; keep call sites in exactly this order.
	 */
	public ItemCorridaVentaManual(Boolean sel,
								  Integer corridaId, 
								  String feccorrida,
								  Integer paradaByDestinoId,
								  Integer empresaByConvenioId, 
								  Integer autobus,
								  byte tipoServicio,
								  Integer conductorByConductor1Id,
								  Integer zona, 
								  byte claseServicio,
								  Integer paradaByOrigenId,
								  Integer empresaByEmpresaId,
								  Integer conductorByConductor2Id,
								  Integer marca,
								  Integer corridaCtrl,
								  String fechorsalida,
								  String indstatuscorrida,
								  String fechortarjetaviaje,
								  Integer empresaByCorridaId,
								  Integer empresaByIngresoId,
								  Integer ruta,
								  Integer nodo) {
		super();
		this.sel = sel;
		this.corridaId=corridaId;
		this.feccorrida= feccorrida;
		this.paradaByDestinoId= paradaByDestinoId;
		this.empresaByConvenioId= empresaByConvenioId;
		this.autobus= autobus;
		this.tipoServicio= tipoServicio;
		this.conductorByConductor1Id= conductorByConductor1Id;
		this.zona= zona;
		this.claseServicio= claseServicio;
		this.paradaByOrigenId= paradaByOrigenId;
		this.empresaByEmpresaId= empresaByEmpresaId;
		this.conductorByConductor2Id= conductorByConductor2Id;
		this.marca= marca;
		this.corridaCtrl=corridaCtrl;
		this.fechorsalida= fechorsalida;
		this.indstatuscorrida= indstatuscorrida;
		this.fechortarjetaviaje= fechortarjetaviaje;
		this.empresaByCorridaId= empresaByCorridaId;
		this.empresaByIngresoId= empresaByIngresoId;
		this.ruta= ruta;
		this.nodo= nodo;

	}

	/**
	 * Leaves every object field null and both byte fields at 0; values then come only from the
	 * setters.
	 */
	public ItemCorridaVentaManual(){
		super();
	}


	/**
	 * May return null, since the field is a boxed Boolean.
	 */
	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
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

	public Integer getParadaByDestinoId() {
		return paradaByDestinoId;
	}

	public void setParadaByDestinoId(Integer paradaByDestinoId) {
		this.paradaByDestinoId = paradaByDestinoId;
	}

	public Integer getEmpresaByConvenioId() {
		return empresaByConvenioId;
	}

	public void setEmpresaByConvenioId(Integer empresaByConvenioId) {
		this.empresaByConvenioId = empresaByConvenioId;
	}

	public Integer getAutobus() {
		return autobus;
	}

	public void setAutobus(Integer autobus) {
		this.autobus = autobus;
	}

	/**
	 * Returns 0 when never set, which can't be told apart from an explicit 0.
	 */
	public byte getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(byte tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	public Integer getConductorByConductor1Id() {
		return conductorByConductor1Id;
	}

	public void setConductorByConductor1Id(Integer conductorByConductor1Id) {
		this.conductorByConductor1Id = conductorByConductor1Id;
	}


	public Integer getZona() {
		return zona;
	}

	public void setZona(Integer zona) {
		this.zona = zona;
	}

	public byte getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(byte claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Integer getParadaByOrigenId() {
		return paradaByOrigenId;
	}

	public void setParadaByOrigenId(Integer paradaByOrigenId) {
		this.paradaByOrigenId = paradaByOrigenId;
	}

	public Integer getEmpresaByEmpresaId() {
		return empresaByEmpresaId;
	}

	public void setEmpresaByEmpresaId(Integer empresaByEmpresaId) {
		this.empresaByEmpresaId = empresaByEmpresaId;
	}

	public Integer getConductorByConductor2Id() {
		return conductorByConductor2Id;
	}

	public void setConductorByConductor2Id(Integer conductorByConductor2Id) {
		this.conductorByConductor2Id = conductorByConductor2Id;
	}

	public Integer getMarca() {
		return marca;
	}

	public void setMarca(Integer marca) {
		this.marca = marca;
	}
	
	

	public Integer getCorridaCtrl() {
		return corridaCtrl;
	}

	public void setCorridaCtrl(Integer corridaCtrl) {
		this.corridaCtrl = corridaCtrl;
	}

	public String getFechorsalida() {
		return fechorsalida;
	}

	public void setFechorsalida(String fechorsalida) {
		this.fechorsalida = fechorsalida;
	}

	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}

	public void setIndstatuscorrida(String indstatuscorrida) {
		this.indstatuscorrida = indstatuscorrida;
	}

	public String getFechortarjetaviaje() {
		return fechortarjetaviaje;
	}

	public void setFechortarjetaviaje(String fechortarjetaviaje) {
		this.fechortarjetaviaje = fechortarjetaviaje;
	}

	public Integer getEmpresaByCorridaId() {
		return empresaByCorridaId;
	}

	public void setEmpresaByCorridaId(Integer empresaByCorridaId) {
		this.empresaByCorridaId = empresaByCorridaId;
	}

	public Integer getEmpresaByIngresoId() {
		return empresaByIngresoId;
	}

	public void setEmpresaByIngresoId(Integer empresaByIngresoId) {
		this.empresaByIngresoId = empresaByIngresoId;
	}

	public Integer getRuta() {
		return ruta;
	}

	public void setRuta(Integer ruta) {
		this.ruta = ruta;
	}

	public Integer getNodo() {
		return nodo;
	}

	public void setNodo(Integer nodo) {
		this.nodo = nodo;
	}


}
