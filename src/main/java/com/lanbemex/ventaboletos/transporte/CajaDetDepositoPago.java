/*
 * Represents one deposit entry for a payment form, with a date, an amount, a position index and
 * selected/removed flags. Its identity is the pair of formapagoId and identificacaoDeposito, so
 * hash sets and maps treat entries sharing that pair as one, whatever their other fields.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class CajaDetDepositoPago {

	private String identificacaoDeposito;
	private Date fecdeposito;
	private BigDecimal importe;
	private Integer formapagoId;
	
	private Integer indiceFP;
	private Boolean selecionado;
	private Boolean removido;
	
	public CajaDetDepositoPago(){
	}
	
	/**
	 * Sets only the identification and leaves formapagoId null, so it equals any other entry built
	 * this way with the same identification.
	 */
	public CajaDetDepositoPago(String identificacaoDeposito){
		this();
		this.identificacaoDeposito = identificacaoDeposito;
	}

	public String getIdentificacaoDeposito() {
		return identificacaoDeposito;
	}

	public void setIdentificacaoDeposito(String identificacaoDeposito) {
		this.identificacaoDeposito = identificacaoDeposito;
	}

	public Date getFecdeposito() {
		return fecdeposito;
	}

	public void setFecdeposito(Date fecdeposito) {
		this.fecdeposito = fecdeposito;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	/**
	 * Combines formapagoId and then identificacaoDeposito: formapagoId 2 with a null
	 * identification gives 31 * (31 * 1 + 2) + 0 = 1023. Changing either key field while the entry
	 * is inside a hash set or map leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((formapagoId == null) ? 0 : formapagoId.hashCode());
		result = prime
				* result
				+ ((identificacaoDeposito == null) ? 0 : identificacaoDeposito
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof rather than getClass, so a subclass instance can equal a plain one when
		// both keys match.
		if (!(obj instanceof CajaDetDepositoPago))
			return false;
		CajaDetDepositoPago other = (CajaDetDepositoPago) obj;
		if (formapagoId == null) {
			if (other.formapagoId != null)
				return false;
		} else if (!formapagoId.equals(other.formapagoId))
			return false;
		if (identificacaoDeposito == null) {
			if (other.identificacaoDeposito != null)
				return false;
		} else if (!identificacaoDeposito.equals(other.identificacaoDeposito))
			return false;
		return true;
	}

	public Integer getIndiceFP() {
		return indiceFP;
	}

	public void setIndiceFP(Integer indiceFP) {
		this.indiceFP = indiceFP;
	}

	public Boolean getSelecionado() {
		return selecionado;
	}

	public void setSelecionado(Boolean selecionado) {
		this.selecionado = selecionado;
	}

	public Boolean getRemovido() {
		return removido;
	}

	public void setRemovido(Boolean removido) {
		this.removido = removido;
	}
	
}
