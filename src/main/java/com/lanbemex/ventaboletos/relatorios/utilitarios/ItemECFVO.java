package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * One item (number, product code, value) of an ECF coupon listed under its ECFReducaoZVO in the ECF x Reducao Z report.
 */
public class ItemECFVO {

	private String numItem;
	private String codProduto;
	private BigDecimal valorItem;

	/**
	 * No field is checked, so any may be null; numItem and codProduto are strings, so sorting them
	 * is textual ("10" comes before "9").
	 */
	public ItemECFVO(String numItem, String codProduto, BigDecimal valorItem) {
		this.numItem = numItem;
		this.codProduto = codProduto;
		this.valorItem = valorItem;
	}

	public String getNumItem() {
		return numItem;
	}

	public void setNumItem(String numItem) {
		this.numItem = numItem;
	}

	public String getCodProduto() {
		return codProduto;
	}

	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}

	public BigDecimal getValorItem() {
		return valorItem;
	}

	public void setValorItem(BigDecimal valorItem) {
		this.valorItem = valorItem;
	}

}
