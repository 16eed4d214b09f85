/*
 * One payment-method line: method id, amount, position index and description, with no logic.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import java.math.BigDecimal;

public class ItemBoletoFormapago {
	
	private Integer formapagoId;
	/**
	 * Compare amounts with compareTo, since BigDecimal.equals treats 10.0 and 10.00 as different.
	 */
	private BigDecimal valor;
	private Integer indice;
	
	private String descformapago;
	
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public Integer getIndice() {
		return indice;
	}
	public void setIndice(Integer indice) {
		this.indice = indice;
	}
	public String getDescformapago() {
		return descformapago;
	}
	public void setDescformapago(String descformapago) {
		this.descformapago = descformapago;
	}
}
