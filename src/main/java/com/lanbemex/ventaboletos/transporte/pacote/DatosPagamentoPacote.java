/*
 * Each instance holds one payment form and one amount, so a sale paid with a mix of forms takes
 * several instances.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One payment of a package sale: the form, the amount and the card data when paid by card.
 */
public class DatosPagamentoPacote implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer formapagoId;
	private String descFormapago;
	private BigDecimal valor;
	/**
	 * Authorization number and instalment count stay null for forms that do not use them; nothing
	 * here requires them to be set.
	 */
	private String numAutorizacion;
	/**
	 * Instalment count is a boxed Integer, so null and zero are different values a caller must
	 * handle.
	 */
	private Integer cantParcelas;

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getDescFormapago() {
		return descFormapago;
	}

	public void setDescFormapago(String descFormapago) {
		this.descFormapago = descFormapago;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getNumAutorizacion() {
		return numAutorizacion;
	}

	public void setNumAutorizacion(String numAutorizacion) {
		this.numAutorizacion = numAutorizacion;
	}

	public Integer getCantParcelas() {
		return cantParcelas;
	}

	public void setCantParcelas(Integer cantParcelas) {
		this.cantParcelas = cantParcelas;
	}
}
