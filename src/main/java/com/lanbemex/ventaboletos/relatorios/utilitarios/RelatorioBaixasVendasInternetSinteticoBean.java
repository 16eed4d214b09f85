/*
 * Holds one point-of-sale row of the synthetic internet sales write-off report as plain mutable
 * fields and accessors, with no logic.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Row of the internet sales write-off report (synthetic): the tickets, value and amount paid per point of sale.
 */
public class RelatorioBaixasVendasInternetSinteticoBean {

	private Integer puntoventaId;
	/**
	 * Integer count of tickets, null until set and not derived from valor or valorPago.
	 */
	private Integer qtdPassagens;
	private String nombPuntoventa;
	private BigDecimal valor;
	/**
	 * Amount paid, kept separate from valor so the two can be shown side by side.
	 */
	private BigDecimal valorPago;

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getQtdPassagens() {
		return qtdPassagens;
	}

	public void setQtdPassagens(Integer qtdPassagens) {
		this.qtdPassagens = qtdPassagens;
	}

	public String getNombPuntoventa() {
		return nombPuntoventa;
	}

	public void setNombPuntoventa(String nombPuntoventa) {
		this.nombPuntoventa = nombPuntoventa;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}
}
