/*
 * Pairs a monetary value with a product code, both set in the constructor and both replaceable
 * through setters. No equality is defined beyond object identity.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;

/**
 * No null checks are made, so either field may be null.
 */
public class SubItens {
	
	
	private BigDecimal valor;
	private String codProduto;
	
	public SubItens(final BigDecimal valor, final String codProduto) {
		super();
		this.valor = valor;
		this.codProduto = codProduto;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public String getCodProduto() {
		return codProduto;
	}
	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}
}
