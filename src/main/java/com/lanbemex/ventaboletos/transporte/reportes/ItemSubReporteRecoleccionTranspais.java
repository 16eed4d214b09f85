/*
 * Serializable report row with a folio number, a count and an amount; nothing here computes the
 * amount from the count, since both are set independently.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Collected-ticket line of the agent's cash cut.
 */
public class ItemSubReporteRecoleccionTranspais implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numFolio;
	/**
	 * Count is a boxed Integer, so an unset count is null rather than zero.
	 */
	private Integer cantidad;
	private BigDecimal importe;

	public String getNumFolio() {
		return numFolio;
	}

	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
}
