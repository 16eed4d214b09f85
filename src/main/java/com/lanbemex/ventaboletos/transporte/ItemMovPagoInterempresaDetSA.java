/*
 * Carries one detail row of a points movement between two companies: a client, a card number, the
 * company that grants the points, the company that consumes them, a point count and a movement
 * date. The class has no logic beyond its two constructors and its accessors. It is shaped for
 * XStream, where the annotated fields are read and written through the named converter classes.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemMovPagoInterempresaDetSA {
	/**
	 * The Integer and Long fields go through the named XStream converters instead of XStream's
	 * default handling, so any change to their types must keep them matching those converters.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer clienteId;
	@XStreamConverter(LongStringNullConverter.class)
	private Long numeroTarjeta;
	private String empresaOtorga;
	private String empresaConsume;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer puntos;
	/**
	 * The movement date is held as a plain string, so no date parsing or validation happens in
	 * this class.
	 */
	private String fechaMovimiento;

	public ItemMovPagoInterempresaDetSA(){}
	/**
	 * The full constructor sets all six fields directly. The empty constructor leaves every field
	 * null.
	 */
	public ItemMovPagoInterempresaDetSA(Integer clienteId, Long numeroTarjeta,
			String empresaOtorga, String empresaConsume, Integer puntos,
			String fechaMovimiento) {
		super();
		this.clienteId = clienteId;
		this.numeroTarjeta = numeroTarjeta;
		this.empresaOtorga = empresaOtorga;
		this.empresaConsume = empresaConsume;
		this.puntos = puntos;
		this.fechaMovimiento = fechaMovimiento;
	}
	public Integer getClienteId() {
		return clienteId;
	}
	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}
	public Long getNumeroTarjeta() {
		return numeroTarjeta;
	}
	public void setNumeroTarjeta(Long numeroTarjeta) {
		this.numeroTarjeta = numeroTarjeta;
	}
	public String getEmpresaOtorga() {
		return empresaOtorga;
	}
	public void setEmpresaOtorga(String empresaOtorga) {
		this.empresaOtorga = empresaOtorga;
	}
	public String getEmpresaConsume() {
		return empresaConsume;
	}
	public void setEmpresaConsume(String empresaConsume) {
		this.empresaConsume = empresaConsume;
	}
	public Integer getPuntos() {
		return puntos;
	}
	public void setPuntos(Integer puntos) {
		this.puntos = puntos;
	}
	public String getFechaMovimiento() {
		return fechaMovimiento;
	}
	public void setFechaMovimiento(String fechaMovimiento) {
		this.fechaMovimiento = fechaMovimiento;
	}
	
	
}
