/*
 * Holds one row of a detailed ticket report as a mutable bean with no logic. Every field starts
 * null except cancelacion, which starts false, and each getter returns exactly what its setter
 * last stored, with no checks, conversion or defaults. Nothing ties the fields together. Any
 * agreement between the single payment-form fields and the three numbered payment slots, between
 * the sale and cancellation amounts, or with precioBoleto, is left to the code that fills the row.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;
import java.util.Date;

public class ItemSubReporteBoletosDetallado            
{	
	private String numCorrida;
	private String cveOrigenCorrida;
	private String cveDestinoCorrida;
	/**
	 * Travel date and time are kept as text while fechorVenta is a Date, so their format is
	 * whatever the caller supplies; nothing here parses or validates them.
	 */
	private String fechaViaje;
	private String horaViaje;
	private String cveOrigen;
	private String cveDestino;
	private String numAsiento;
	private String descripcionClaseServicio;
	private String descripcionCategoria;
	
	/**
	 * A primitive flag, so unlike the wrapper fields it can never be null; it reads false until
	 * setCancelacion(true) is called.
	 */
	private boolean cancelacion = false;
	/**
	 * Sale and cancellation amounts are stored separately as BigDecimal. Neither is derived from
	 * the other or from precioBoleto, and no scale or rounding is applied when they are set.
	 */
	private BigDecimal importeVentaFormaPago;
	private BigDecimal importeCancelacionFormaPago;
	
	private String descripcionFormaPago;
	/**
	 * Byte wrapper: an id must fit in -128 to 127 to be stored, and a null id is kept and returned
	 * as null by getFormaPagoId.
	 */
	private Byte formaPagoId;
	
	/**
	 * Three parallel payment slots follow, each made of a value, a description and a Byte id.
	 * Every part has its own setter, so a slot may be partly filled, for example a value with a
	 * null id.
	 */
	private BigDecimal valorFormaPago1;
	private String descripcionFormaPago1;
	private Byte formaPago1Id;
	private BigDecimal valorFormaPago2;
	private String descripcionFormaPago2;
	private Byte formaPago2Id;
	
	private BigDecimal valorFormaPago3;
	private String descripcionFormaPago3;
	private Byte formaPago3Id;	
	
	private String numFolioSistema;
	private String numFolioPreImpreso;
	private BigDecimal precioBoleto;
	
	private String motivoVenta;
	/**
	 * setFechorVenta keeps the caller's Date object rather than a copy, and getFechorVenta hands
	 * out that same object, so changing it anywhere changes this row too.
	 */
	private Date fechorVenta;
	private String numOperacion;
	private String serie;
	
	
	
	
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getNumCorrida() {
		return numCorrida;
	}
	public void setNumCorrida(String numCorrida) {
		this.numCorrida = numCorrida;
	}
	public String getCveOrigenCorrida() {
		return cveOrigenCorrida;
	}
	public void setCveOrigenCorrida(String cveOrigenCorrida) {
		this.cveOrigenCorrida = cveOrigenCorrida;
	}
	public String getCveDestinoCorrida() {
		return cveDestinoCorrida;
	}
	public void setCveDestinoCorrida(String cveDestinoCorrida) {
		this.cveDestinoCorrida = cveDestinoCorrida;
	}
	public String getFechaViaje() {
		return fechaViaje;
	}
	public void setFechaViaje(String fechaViaje) {
		this.fechaViaje = fechaViaje;
	}
	public String getHoraViaje() {
		return horaViaje;
	}
	public void setHoraViaje(String horaViaje) {
		this.horaViaje = horaViaje;
	}
	public String getCveOrigen() {
		return cveOrigen;
	}
	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}
	public String getCveDestino() {
		return cveDestino;
	}
	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}
	public String getNumAsiento() {
		return numAsiento;
	}
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}
	public String getDescripcionClaseServicio() {
		return descripcionClaseServicio;
	}
	public void setDescripcionClaseServicio(String descripcionClaseServicio) {
		this.descripcionClaseServicio = descripcionClaseServicio;
	}
	
	public BigDecimal getValorFormaPago1() {
		return valorFormaPago1;
	}
	public void setValorFormaPago1(BigDecimal valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}
	public String getDescripcionFormaPago1() {
		return descripcionFormaPago1;
	}
	/**
	 * The parameter name differs from the field, but the value is stored in descripcionFormaPago1;
	 * the setters for slots 2 and 3 follow the same pattern.
	 */
	public void setDescripcionFormaPago1(String descFormaPago1) {
		this.descripcionFormaPago1 = descFormaPago1;
	}
	
	public Byte getFormaPago1Id() {
		return formaPago1Id;
	}
	public void setFormaPago1Id(Byte formaPago1Id) {
		this.formaPago1Id = formaPago1Id;
	}
	
	public BigDecimal getValorFormaPago2() {
		return valorFormaPago2;
	}
	public void setValorFormaPago2(BigDecimal valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}
	public String getDescripcionFormaPago2() {
		return descripcionFormaPago2;
	}
	public void setDescripcionFormaPago2(String descFormaPago2) {
		this.descripcionFormaPago2 = descFormaPago2;
	}
	
	public Byte getFormaPago2Id() {
		return formaPago2Id;
	}
	public void setFormaPago2Id(Byte formaPago2Id) {
		this.formaPago2Id = formaPago2Id;
	}
	
	public BigDecimal getValorFormaPago3() {
		return valorFormaPago3;
	}
	public void setValorFormaPago3(BigDecimal valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}
	public String getDescripcionFormaPago3() {
		return descripcionFormaPago3;
	}
	public void setDescripcionFormaPago3(String descFormaPago3) {
		this.descripcionFormaPago3 = descFormaPago3;
	}
	
	public Byte getFormaPago3Id() {
		return formaPago3Id;
	}
	public void setFormaPago3Id(Byte formaPago3Id) {
		this.formaPago3Id = formaPago3Id;
	}
	public String getNumFolioSistema() {
		return numFolioSistema;
	}
	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}
	public String getNumFolioPreImpreso() {
		return numFolioPreImpreso;
	}
	public void setNumFolioPreImpreso(String numFolioPreImpreso) {
		this.numFolioPreImpreso = numFolioPreImpreso;
	}
	public BigDecimal getPrecioBoleto() {
		return precioBoleto;
	}
	public void setPrecioBoleto(BigDecimal precioBoleto) {
		this.precioBoleto = precioBoleto;
	}
	public String getMotivoVenta() {
		return motivoVenta;
	}
	public void setMotivoVenta(String motivoVenta) {
		this.motivoVenta = motivoVenta;
	}
	public Date getFechorVenta() {
		return fechorVenta;
	}
	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
	}
	public String getNumOperacion() {
		return numOperacion;
	}
	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}
	public String getDescripcionCategoria() {
		return descripcionCategoria;
	}
	public void setDescripcionCategoria(String descripcionCategoria) {
		this.descripcionCategoria = descripcionCategoria;
	}
	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}
	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}
	public Byte getFormaPagoId() {
		return formaPagoId;
	}
	public void setFormaPagoId(Byte formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	/**
	 * Uses the is prefix that JavaBeans gives boolean properties, so bean-based readers see it as
	 * the property cancelacion.
	 */
	public boolean isCancelacion() {
		return cancelacion;
	}
	public void setCancelacion(boolean cancelacion) {
		this.cancelacion = cancelacion;
	}
	public BigDecimal getImporteVentaFormaPago() {
		return importeVentaFormaPago;
	}
	public void setImporteVentaFormaPago(BigDecimal importeVentaFormaPago) {
		this.importeVentaFormaPago = importeVentaFormaPago;
	}
	public BigDecimal getImporteCancelacionFormaPago() {
		return importeCancelacionFormaPago;
	}
	public void setImporteCancelacionFormaPago(
			BigDecimal importeCancelacionFormaPago) {
		this.importeCancelacionFormaPago = importeCancelacionFormaPago;
	}
	
}
