/*
 * Plain serializable bean holding one voucher row: its number, origin, a count and an amount. Each
 * field is set and read through its own getter and setter, with no checks or derived values.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Voucher line of the agent's cash cut: the voucher and where it was sold.
 */
public class ItemSubReporteVoucherOmnisur implements Serializable {

	private static final long serialVersionUID = 1L;

	private String numVoucher;
	private String origen;
	/**
	 * Wrapper types leave every field null until it is set, so code reading cantidad or importe
	 * must allow for null.
	 */
	private Integer cantidad;
	private BigDecimal importe;

	public String getNumVoucher() {
		return numVoucher;
	}

	public void setNumVoucher(String numVoucher) {
		this.numVoucher = numVoucher;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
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
