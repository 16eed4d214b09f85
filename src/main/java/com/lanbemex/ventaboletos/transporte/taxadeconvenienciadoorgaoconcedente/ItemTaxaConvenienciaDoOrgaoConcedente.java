/*
 * Holds two BigDecimal values, a fee percentage and a maximum fee per fare. They are filled by the
 * two-argument constructor or by the setters, and no calculation is done here.
 */
package com.lanbemex.ventaboletos.transporte.taxadeconvenienciadoorgaoconcedente;

import java.math.BigDecimal;

public class ItemTaxaConvenienciaDoOrgaoConcedente {

	private BigDecimal taxaConvenienciaPorc;
	private BigDecimal maximoTaxaConvenienciaPorTarifa;
	
	/**
	 * Leaves both values null until the setters fill them.
	 */
	public ItemTaxaConvenienciaDoOrgaoConcedente() {
		super();
	}
	public ItemTaxaConvenienciaDoOrgaoConcedente(BigDecimal taxaConvenienciaPorc,
			BigDecimal maximoTaxaConvenienciaPorTarifa) {
		super();
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
		this.maximoTaxaConvenienciaPorTarifa = maximoTaxaConvenienciaPorTarifa;
	}
	public BigDecimal getTaxaConvenienciaPorc() {
		return taxaConvenienciaPorc;
	}
	public void setTaxaConvenienciaPorc(BigDecimal taxaConvenienciaPorc) {
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
	}
	public BigDecimal getMaximoTaxaConvenienciaPorTarifa() {
		return maximoTaxaConvenienciaPorTarifa;
	}
	public void setMaximoTaxaConvenienciaPorTarifa(
			BigDecimal maximoTaxaConvenienciaPorTarifa) {
		this.maximoTaxaConvenienciaPorTarifa = maximoTaxaConvenienciaPorTarifa;
	}
	
}
