/*
 * Gathers money totals for one key in a report. The six BigDecimal totals start at
 * BigDecimal.ZERO, so a caller can add to them at once without a null check, while the three
 * String fields start null. Identity rests on numPuntoVenta alone: equals and hashCode look at
 * that field only, so beans in a map or set are grouped by it whatever their totals, status or
 * name.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioVendasComissaoBean {

	private String numPuntoVenta;
	
	/**
	 * A setter can still pass null, which replaces the ZERO default and brings back
	 * NullPointerException on the next add.
	 */
	private BigDecimal totalVendas = BigDecimal.ZERO;

	private BigDecimal totalTaxasVendas = BigDecimal.ZERO;

	private BigDecimal totalVendasCanceladas = BigDecimal.ZERO;

	private BigDecimal totalTaxasVendasCanceladas = BigDecimal.ZERO;

	private BigDecimal totalVendasDevolucao = BigDecimal.ZERO;

	private BigDecimal totalTaxasVendasDevolucao = BigDecimal.ZERO;

	/**
	 * indstatusboleto and nombPuntoVenta take no part in equals or hashCode.
	 */
	private String indstatusboleto;
	
	private String nombPuntoVenta;

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}

	public BigDecimal getTotalVendas() {
		return totalVendas;
	}

	public void setTotalVendas(BigDecimal totalVendas) {
		this.totalVendas = totalVendas;
	}

	public BigDecimal getTotalTaxasVendas() {
		return totalTaxasVendas;
	}

	public void setTotalTaxasVendas(BigDecimal totalTaxasVendas) {
		this.totalTaxasVendas = totalTaxasVendas;
	}

	public BigDecimal getTotalVendasCanceladas() {
		return totalVendasCanceladas;
	}

	public void setTotalVendasCanceladas(BigDecimal totalVendasCanceladas) {
		this.totalVendasCanceladas = totalVendasCanceladas;
	}

	public BigDecimal getTotalTaxasVendasCanceladas() {
		return totalTaxasVendasCanceladas;
	}

	public void setTotalTaxasVendasCanceladas(BigDecimal totalTaxasVendasCanceladas) {
		this.totalTaxasVendasCanceladas = totalTaxasVendasCanceladas;
	}

	public BigDecimal getTotalVendasDevolucao() {
		return totalVendasDevolucao;
	}

	public void setTotalVendasDevolucao(BigDecimal totalVendasDevolucao) {
		this.totalVendasDevolucao = totalVendasDevolucao;
	}

	public BigDecimal getTotalTaxasVendasDevolucao() {
		return totalTaxasVendasDevolucao;
	}

	public void setTotalTaxasVendasDevolucao(BigDecimal totalTaxasVendasDevolucao) {
		this.totalTaxasVendasDevolucao = totalTaxasVendasDevolucao;
	}

	public String getIndstatusboleto() {
		return indstatusboleto;
	}

	public void setIndstatusboleto(String indstatusboleto) {
		this.indstatusboleto = indstatusboleto;
	}

	/**
	 * With numPuntoVenta null the result is 31 * 1 + 0 = 31; otherwise it is 31 plus that String's
	 * hash, so beans that are equal by key always get equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((numPuntoVenta == null) ? 0 : numPuntoVenta.hashCode());
		return result;
	}

	/**
	 * Two beans with the same numPuntoVenta are equal even when their totals differ, so adding the
	 * second to a HashSet keeps the first. Changing numPuntoVenta after insertion into a hash
	 * collection leaves the entry under its old hash, where lookups no longer find it.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain one with the same key, which keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		RelatorioVendasComissaoBean other = (RelatorioVendasComissaoBean) obj;
		// Two null keys count as equal, matching the hash of 31 that both produce.
		if (numPuntoVenta == null) {
			if (other.numPuntoVenta != null)
				return false;
		} else if (!numPuntoVenta.equals(other.numPuntoVenta))
			return false;
		return true;
	}

	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}

	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}
	
}
