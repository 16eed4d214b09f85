/*
 * Pairs a list of BoletoAbierto entries with the current date kept as text. There are no checks,
 * and both fields start null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class PagoBoletoAbierto {
	/**
	 * Kept as a String, so no date format is enforced here.
	 */
	private String fechaActual;
	private List<BoletoAbierto> boletosAbiertos;

	public String getFechaActual() {
		return fechaActual;
	}

	public void setFechaActual(String fechaActual) {
		this.fechaActual = fechaActual;
	}

	public List<BoletoAbierto> getBoletosAbiertos() {
		return boletosAbiertos;
	}

	public void setBoletosAbiertos(List<BoletoAbierto> boletoAbierto) {
		this.boletosAbiertos = boletoAbierto;
	}
}
