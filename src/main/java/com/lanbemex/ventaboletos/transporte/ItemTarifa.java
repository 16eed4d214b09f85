/*
 * Holds the amounts of one fare as BigDecimal values, plus a status string and an Integer
 * monedaId, and sums them into a total on request. getPrecioTotal starts from either precio or
 * preciooriginal and adds importeoutros, importepedagio, importeseguro and importetaxaembarque,
 * treating each null as zero; precioredabierto, importeTpp and monedaId are stored but not used in
 * that sum.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemTarifa {

	private BigDecimal precio;
	private BigDecimal preciooriginal;
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;
	private String statustarifa;
	private Integer monedaId;
	private BigDecimal precioredabierto;
	private BigDecimal importeTpp;

	/**
	 * Leaves every field null, so getPrecioTotal on a new instance returns zero.
	 */
	public ItemTarifa() {
	}

	/**
	 * Assigns the ten arguments in parameter order; eight of them share the BigDecimal type, so
	 * swapping two still compiles and silently stores the amounts in the wrong fields.
	 */
	public ItemTarifa(BigDecimal precio, BigDecimal preciooriginal, BigDecimal importetaxaembarque,
			BigDecimal importepedagio, BigDecimal importeoutros, BigDecimal importeseguro, String statustarifa,
			Integer monedaId, BigDecimal precioredabierto, BigDecimal importeTpp) {
		super();
		this.precio = precio;
		this.preciooriginal = preciooriginal;
		this.importetaxaembarque = importetaxaembarque;
		this.importepedagio = importepedagio;
		this.importeoutros = importeoutros;
		this.importeseguro = importeseguro;
		this.statustarifa = statustarifa;
		this.monedaId = monedaId;
		this.precioredabierto = precioredabierto;
		this.importeTpp = importeTpp;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getPreciooriginal() {
		return preciooriginal;
	}

	public void setPreciooriginal(BigDecimal preciooriginal) {
		this.preciooriginal = preciooriginal;
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public String getStatustarifa() {
		return statustarifa;
	}

	public void setStatustarifa(String statustarifa) {
		this.statustarifa = statustarifa;
	}

	public Integer getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}

	public BigDecimal getPrecioredabierto() {
		return precioredabierto;
	}

	public void setPrecioredabierto(BigDecimal precioredabierto) {
		this.precioredabierto = precioredabierto;
	}

	public BigDecimal getImporteTpp() {
		return importeTpp;
	}

	public void setImporteTpp(BigDecimal importeTpp) {
		this.importeTpp = importeTpp;
	}

	public BigDecimal getPrecioTotal(boolean ocuparPrecioOriginal) {
		// The flag picks the base alone: with true and a null preciooriginal the base is zero even
		// when precio is set.
		BigDecimal precioTotal = (ocuparPrecioOriginal)
				? (this.preciooriginal == null) ? BigDecimal.ZERO : this.preciooriginal 
				: (this.precio == null) ? BigDecimal.ZERO : this.precio;

		// BigDecimal addition keeps the larger scale of the operands, for example precio 100.00
		// with pedagio 5.50, seguro 2, taxaembarque 10 and no outros gives 117.50; no rounding or
		// currency check is applied.
		precioTotal = precioTotal.add((this.getImporteoutros() != null) ? this.getImporteoutros() : BigDecimal.ZERO);
		precioTotal = precioTotal.add((this.getImportepedagio() != null) ? this.getImportepedagio() : BigDecimal.ZERO);
		precioTotal = precioTotal.add((this.getImporteseguro() != null) ? this.getImporteseguro() : BigDecimal.ZERO);
		precioTotal = precioTotal
				.add((this.getImportetaxaembarque() != null) ? this.getImportetaxaembarque() : BigDecimal.ZERO);
		// Never null, even when every amount is null.
		return precioTotal;
	}

}
