/*
 * Carries nine values, all Strings, in a serializable holder. Numbers and dates therefore arrive
 * as text and cannot be summed or compared numerically without parsing. A no-argument constructor
 * leaves every field null, and the nine-argument one fills them all at once.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

public class ItemIdentificadorFraudesSA implements Serializable {

	/**
	 * Changing this value makes streams written under the old value fail to deserialize, throwing
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The fields have package access, so other classes in the same package can read or change them
	 * directly, without going through the setters.
	 */
	String ruta;	
	String puntoVenta;
	String vendedor;
	String tipoMovimiento;
	String empresa;
	String fechaOperacion;
	String puntos;
	String cliente;
	String tarjeta;

	public ItemIdentificadorFraudesSA(){
		
	}
	
	/**
	 * All nine parameters are Strings, so swapping two arguments still compiles. Callers must pass
	 * them in the declared order, ruta first and tarjeta last.
	 */
	public ItemIdentificadorFraudesSA(String ruta, String puntoVenta, String vendedor, String tipoMovimiento,
			String empresa, String fechaOperacion, String puntos, String cliente, String tarjeta) {
		super();
		this.ruta = ruta;
		this.puntoVenta = puntoVenta;
		this.vendedor = vendedor;
		this.tipoMovimiento = tipoMovimiento;
		this.empresa = empresa;
		this.fechaOperacion = fechaOperacion;
		this.puntos = puntos;
		this.cliente = cliente;
		this.tarjeta = tarjeta;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public String getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public String getVendedor() {
		return vendedor;
	}

	public void setVendedor(String vendedor) {
		this.vendedor = vendedor;
	}

	public String getTipoMovimiento() {
		return tipoMovimiento;
	}

	public void setTipoMovimiento(String tipoMovimiento) {
		this.tipoMovimiento = tipoMovimiento;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getFechaOperacion() {
		return fechaOperacion;
	}

	public void setFechaOperacion(String fechaOperacion) {
		this.fechaOperacion = fechaOperacion;
	}

	public String getPuntos() {
		return puntos;
	}

	public void setPuntos(String puntos) {
		this.puntos = puntos;
	}

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getTarjeta() {
		return tarjeta;
	}

	public void setTarjeta(String tarjeta) {
		this.tarjeta = tarjeta;
	}
	

}
