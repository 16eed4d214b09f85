/*
 * Keeps, for one payment method, running sale amounts in three categories (Oro, Roja, Blanca),
 * their category totals, a cash amount and amortMorralla, and derives two combined sums from them.
 * An item is either started empty from an id, description and key, or seeded from an
 * ItemSubReporteIngresosDia. It then grows through the add methods or is overwritten through
 * setters. getTotTaqOtrosEfe and getTotEfectivo read the stored totals at call time, so they
 * reflect every add or set made before them. Items sort by description through compareTo.
 */
package com.lanbemex.ventaboletos.transporte.reportes.cierre;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemSubReporteEfeOtros implements Serializable, Comparable<ItemSubReporteEfeOtros> {

	private static final long serialVersionUID = 1L;
	
	private Integer formaPagoId;
	private String descripcionFormaPago;
	private String cveFormaPago;
	
	/**
	 * Every amount starts at zero rather than null, so the add methods and the derived sums work
	 * on a fresh item; only a setter given null can bring null back.
	 */
	private BigDecimal importeTotalVentaOro = new BigDecimal(0);
	private BigDecimal importeTotalVentaRoja = new BigDecimal(0);
	private BigDecimal importeTotalVentaBlanca = new BigDecimal(0);
	private BigDecimal importeTotalVenta = new BigDecimal(0);
	
	private String fechaCorte;
	
	private BigDecimal importeTotalOro = new BigDecimal(0);
	private BigDecimal importeTotalRoja = new BigDecimal(0);
	private BigDecimal importeTotalBlanca = new BigDecimal(0);
	private BigDecimal importeTotalTotal = new BigDecimal(0);
	private BigDecimal importeTotalEfectivo = new BigDecimal(0);
	
	private BigDecimal amortMorralla =  new BigDecimal(0);
	
	
	/**
	 * Leaves every amount at zero; fechaCorte stays null until setFechaCorte is called.
	 */
	public ItemSubReporteEfeOtros(Integer aFormaPagoId, String aDescripcionFormaPago, String cveFormaPago) {
		this.formaPagoId = aFormaPagoId;
		this.descripcionFormaPago = aDescripcionFormaPago;
		this.cveFormaPago = cveFormaPago;
	}
	
	/**
	 * Copies the identity, the three sale amounts, the three category totals, importeTotalTotal
	 * and fechaCorte. importeTotalVenta, importeTotalEfectivo and amortMorralla keep their zero
	 * defaults. The BigDecimal references are shared with the source item, which is harmless
	 * because BigDecimal is immutable. A null item throws NullPointerException on the first getter
	 * call.
	 */
	public ItemSubReporteEfeOtros(ItemSubReporteIngresosDia item) {
		this.formaPagoId = item.getFormaPagoId();
		this.descripcionFormaPago = item.getDescripcionFormaPago();
		this.cveFormaPago = item.getCveFormaPago();
		this.importeTotalBlanca = item.getImporteTotalBlanca();
		this.importeTotalOro = item.getImporteTotalOro();
		this.importeTotalRoja = item.getImporteTotalRoja();
		this.importeTotalTotal = item.getImporteTotalTotal();
		this.importeTotalVentaBlanca = item.getImporteTotalVentaBlanca();
		this.importeTotalVentaOro = item.getImporteTotalVentaOro();
		this.importeTotalVentaRoja = item.getImporteTotalVentaRoja();
		this.fechaCorte = item.getFechaCorte();
	}
	
	/**
	 * Sums exactly in decimal; for example 0.1 plus 0.2 is stored as 0.3. A null argument or a
	 * null current total counts as zero.
	 */
	public void addImporteTotalVentaOro(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaOro == null ? BigDecimal.ZERO : this.importeTotalVentaOro);
		
		this.importeTotalVentaOro = importe1.add(importe2);
	}
	
	/**
	 * Same null-as-zero exact decimal sum as addImporteTotalVentaOro, applied to the Roja sale
	 * amount.
	 */
	public void addImporteTotalVentaRoja(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaRoja == null ? BigDecimal.ZERO : this.importeTotalVentaRoja);
		
		this.importeTotalVentaRoja = importe1.add(importe2);
	}
	
	/**
	 * Same null-as-zero exact decimal sum as addImporteTotalVentaOro, applied to the Blanca sale
	 * amount.
	 */
	public void addImporteTotalVentaBlanca(BigDecimal aImporte) {
		BigDecimal importe1 = (aImporte == null ? BigDecimal.ZERO : aImporte);
		BigDecimal importe2 = (this.importeTotalVentaBlanca == null ? BigDecimal.ZERO : this.importeTotalVentaBlanca);
		
		this.importeTotalVentaBlanca = importe1.add(importe2);
	}

	/**
	 * Uses String natural order on the description, so "Zeta" sorts before "abono", and a null
	 * description on either side throws NullPointerException. Two items with equal descriptions
	 * compare as 0 even when their ids differ, so a sorted set or map keeps only one of them.
	 */
	public int compareTo(ItemSubReporteEfeOtros other) {
		return this.descripcionFormaPago.compareTo(other.getDescripcionFormaPago());
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public BigDecimal getImporteTotalVentaOro() {
		return importeTotalVentaOro;
	}

	public void setImporteTotalVentaOro(BigDecimal importeTotalVentaOro) {
		this.importeTotalVentaOro = importeTotalVentaOro;
	}

	public BigDecimal getImporteTotalVentaRoja() {
		return importeTotalVentaRoja;
	}

	public void setImporteTotalVentaRoja(BigDecimal importeTotalVentaRoja) {
		this.importeTotalVentaRoja = importeTotalVentaRoja;
	}

	public BigDecimal getImporteTotalVentaBlanca() {
		return importeTotalVentaBlanca;
	}

	public void setImporteTotalVentaBlanca(BigDecimal importeTotalVentaBlanca) {
		this.importeTotalVentaBlanca = importeTotalVentaBlanca;
	}
	
	/**
	 * Same exact decimal sum as the per-color add methods. Nothing else in this class writes this
	 * total.
	 */
	public void addImporteTotalVenta(BigDecimal importe) {
		BigDecimal importe1 = (importe == null ? BigDecimal.ZERO : importe);
		BigDecimal importe2 = (importeTotalVenta == null ? BigDecimal.ZERO : importeTotalVenta);
		importeTotalVenta = importe1.add(importe2);
	}
	public BigDecimal getImporteTotalVenta() {
		return importeTotalVenta;
	}

	public String getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}

	public String getCveFormaPago() {
		return cveFormaPago;
	}

	public void setCveFormaPago(String cveFormaPago) {
		this.cveFormaPago = cveFormaPago;
	}

	public BigDecimal getImporteTotalOro() {
		return importeTotalOro;
	}

	public void setImporteTotalOro(BigDecimal importeTotalOro) {
		this.importeTotalOro = importeTotalOro;
	}

	public BigDecimal getImporteTotalRoja() {
		return importeTotalRoja;
	}

	public void setImporteTotalRoja(BigDecimal importeTotalRoja) {
		this.importeTotalRoja = importeTotalRoja;
	}

	public BigDecimal getImporteTotalBlanca() {
		return importeTotalBlanca;
	}

	public void setImporteTotalBlanca(BigDecimal importeTotalBlanca) {
		this.importeTotalBlanca = importeTotalBlanca;
	}

	public BigDecimal getImporteTotalTotal() {
		return importeTotalTotal;
	}

	public void setImporteTotalTotal(BigDecimal importeTotalTotal) {
		this.importeTotalTotal = importeTotalTotal;
	}
	
	/**
	 * Adds importeTotalTotal and importeTotalEfectivo without null checks; for example 150.00 and
	 * 20.50 give 170.50. It throws if either field was set to null.
	 */
	public BigDecimal getTotTaqOtrosEfe() {
		return this.importeTotalTotal.add(this.importeTotalEfectivo);
	}

	public BigDecimal getAmortMorralla() {
		return amortMorralla;
	}

	/**
	 * The value is added into getTotEfectivo, so storing null here makes that method throw.
	 */
	public void setAmortMorralla(BigDecimal amortMorralla) {
		this.amortMorralla = amortMorralla;
	}

	/**
	 * Adds amortMorralla on top of the getTotTaqOtrosEfe sum; for example 150.00 + 5.00 + 20.50
	 * gives 175.50. It throws if any of the three fields is null.
	 */
	public BigDecimal getTotEfectivo() {
		return this.importeTotalTotal.add(amortMorralla).add(this.importeTotalEfectivo);
	}

	public BigDecimal getImporteTotalEfectivo() {
		return importeTotalEfectivo;
	}

	/**
	 * Feeds both getTotTaqOtrosEfe and getTotEfectivo, so a null here breaks both sums.
	 */
	public void setImporteTotalEfectivo(BigDecimal importeTotalEfectivo) {
		this.importeTotalEfectivo = importeTotalEfectivo;
	}
}
