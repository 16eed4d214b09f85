/*
 * Bean for one row of movement, payment form, count and total. Unlike the voucher rows, it does
 * not implement Serializable and has no serialVersionUID.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

/**
 * One detail row of the financial movements of the cash closing: movement, payment form,
 * quantity and amount.
 */
public class ItemReporteDetaMovFinSCO {

	private String descMovimentacao;
	private String descFormaPago;
	/**
	 * Held as Long, unlike the Integer counts of the voucher rows; null until set.
	 */
	private Long cantidad;
	/**
	 * Kept exact as BigDecimal; nothing here checks that it agrees with cantidad.
	 */
	private BigDecimal importeTotal;

	public String getDescMovimentacao() {
		return descMovimentacao;
	}

	public void setDescMovimentacao(String descMovimentacao) {
		this.descMovimentacao = descMovimentacao;
	}

	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	public Long getCantidad() {
		return cantidad;
	}

	public void setCantidad(Long cantidad) {
		this.cantidad = cantidad;
	}

	public BigDecimal getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}
}
