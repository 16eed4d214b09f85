/*
 * Holds the result of checking for an exchange penalty: a flag saying whether one exists and its
 * value. No link between the two is enforced.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;

public class ItemConfirmacaoMultaTroca {

	private BigDecimal valor;
	/**
	 * Primitive flag, so it reads as false until set; the value field, by contrast, starts as
	 * null.
	 */
	private boolean existeMulta;

	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public boolean isExisteMulta() {
		return existeMulta;
	}
	public void setExisteMulta(boolean existeMulta) {
		this.existeMulta = existeMulta;
	}
	
}
