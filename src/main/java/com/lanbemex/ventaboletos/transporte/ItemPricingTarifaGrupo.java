/*
 * Holds one group-fare tier for a pricing entry: a reservation quantity range, a fixed value, a
 * percentage, the owning pricing id and a selected flag. Nothing here checks that the minimum is
 * at most the maximum, and nothing chooses between valor and porcentagem. Both constructors start
 * the tier unselected.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemPricingTarifaGrupo {
	
	private Integer precioEspecialTarifaGrupoId;
	/**
	 * qtdReservaMin and qtdReservaMax are Integer, so either bound can be null, and the class does
	 * not order them.
	 */
	private Integer qtdReservaMin;
	private Integer qtdReservaMax;
	private BigDecimal valor;
	private BigDecimal porcentagem;
	/**
	 * pricingId is a primitive int, so the no-arg constructor leaves it at 0, while the Integer
	 * and BigDecimal fields stay null.
	 */
	private int pricingId;
	/**
	 * Both constructors set this to false explicitly, which is also the primitive default.
	 */
	private boolean selected;
	
	public ItemPricingTarifaGrupo(){
		this.selected = false;
	}
	
	/**
	 * Fills every field except selected, which always starts false; valor and porcentagem are
	 * stored as given, including null.
	 */
	public ItemPricingTarifaGrupo(Integer precioEspecialTarifaGrupoId, Integer qtdReservaMin, Integer qtdReservaMax, BigDecimal valor, BigDecimal porcentagem, int pricingId){
		this.precioEspecialTarifaGrupoId = precioEspecialTarifaGrupoId;
		this.qtdReservaMin = qtdReservaMin;
		this.qtdReservaMax = qtdReservaMax;
		this.valor = valor;
		this.porcentagem = porcentagem;
		this.pricingId = pricingId;
		this.selected = false;
	}
	
	public Integer getPrecioEspecialTarifaGrupoId() {
		return precioEspecialTarifaGrupoId;
	}
	public void setPrecioEspecialTarifaGrupoId(Integer precioEspecialTarifaGrupoId) {
		this.precioEspecialTarifaGrupoId = precioEspecialTarifaGrupoId;
	}
	public Integer getQtdReservaMin() {
		return qtdReservaMin;
	}
	public void setQtdReservaMin(Integer qtdReservaMin) {
		this.qtdReservaMin = qtdReservaMin;
	}
	public Integer getQtdReservaMax() {
		return qtdReservaMax;
	}
	public void setQtdReservaMax(Integer qtdReservaMax) {
		this.qtdReservaMax = qtdReservaMax;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public BigDecimal getPorcentagem() {
		return porcentagem;
	}
	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}

	public int getPricingId() {
		return pricingId;
	}

	public void setPricingId(int pricingId) {
		this.pricingId = pricingId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
