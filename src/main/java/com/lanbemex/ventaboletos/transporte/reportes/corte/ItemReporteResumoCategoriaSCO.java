/*
 * Sums a ticket count and an amount for one category. Both start at zero, only the add methods
 * change them, and each method treats a null argument as zero, so the getters never return null.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteResumoCategoriaSCO{

	private String descCategoria;
	private Integer cantidad = 0;
	private BigDecimal importeTotal = BigDecimal.ZERO;
	
	public String getDescCategoria() {
		return descCategoria;
	}
	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}
	public Integer getCantidad() {
		return cantidad;
	}
	public void addCantidad(Integer cant) {
		this.cantidad += cant == null ? 0 : cant;		
	}	
	public BigDecimal getImporteTotal() {
		return importeTotal;
	}
	public void addImporteTotal(BigDecimal impTotal) {
		this.importeTotal = this.importeTotal.add(impTotal == null ? BigDecimal.ZERO : impTotal);
	}	
}
