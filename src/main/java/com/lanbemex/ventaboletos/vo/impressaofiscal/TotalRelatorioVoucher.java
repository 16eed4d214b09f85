/*
 * Accumulates voucher report amounts (fare, toll, boarding and insurance) for one status. Equality
 * and hashing use status alone, so one instance per status can live in a hash-based collection.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;

public class TotalRelatorioVoucher {

	private String status;
	private BigDecimal tarifa;
	private BigDecimal pedagio;
	private BigDecimal embarque;
	private BigDecimal seguro;
	
	/**
	 * Zeros every amount so getTotal can add them without meeting null.
	 */
	public TotalRelatorioVoucher() {		
		tarifa = BigDecimal.ZERO;
		pedagio = BigDecimal.ZERO;
		embarque =  BigDecimal.ZERO;
		seguro =  BigDecimal.ZERO;
	}
	
	/**
	 * Calls this() first, but the arguments then overwrite the zeros, so a null amount stays null
	 * and getTotal throws NullPointerException when it reaches it.
	 */
	public TotalRelatorioVoucher(String status, BigDecimal tarifa, BigDecimal pedagio, BigDecimal embarque, BigDecimal seguro) {
		this();
		this.status = status;
		this.tarifa = tarifa;
		this.pedagio = pedagio;
		this.embarque = embarque;
		this.seguro = seguro;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public BigDecimal getTarifa() {
		return tarifa;
	}
	
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	
	public BigDecimal getPedagio() {
		return pedagio;
	}
	
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getEmbarque() {
		return embarque;
	}

	public void setEmbarque(BigDecimal embarque) {
		this.embarque = embarque;
	}

	/**
	 * Uses only status, matching equals; a null status hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}

	/**
	 * Amounts are ignored, so two totals with the same status are equal whatever they hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TotalRelatorioVoucher other = (TotalRelatorioVoucher) obj;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		return true;
	}
	
	/**
	 * Adds fare, boarding and toll starting from zero. For example, 10.00 + 2.50 + 1.50 gives
	 * 14.00. The insurance field is not part of this sum.
	 */
	public BigDecimal getTotal() {
		BigDecimal total = BigDecimal.ZERO;		
		total = total.add(getTarifa()).add(getEmbarque()).add(getPedagio());
		return total;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	
}
