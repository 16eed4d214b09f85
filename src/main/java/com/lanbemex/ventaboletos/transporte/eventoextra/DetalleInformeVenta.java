/*
 * Holds one detail line of a sales report: article, concept, payment form, amount, company,
 * secretaria, supplier, sale point and VAT figures (exchange rate, percentage and VAT amount). A
 * flag fixed at construction marks whether the line comes from an extra event. Only the amount
 * getter replaces null with zero; the VAT getters and every other field return whatever was set,
 * null included.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;

public class DetalleInformeVenta {

	/**
	 * This is the only constructor, so every instance must be created with the extra-event flag
	 * chosen. The field initializer further down runs first, and this assignment then overrides
	 * it.
	 */
	public DetalleInformeVenta(boolean aEventoExtra) {
		eventoExtra = aEventoExtra;
	}
	
	private Integer paramArticuloId; 
	private String  articulo;
	private String  concepto;
	private Integer formaPagoId;	
	private String descripcionFormaPago;
	private BigDecimal importe;
	private Integer empresaId;
	private String nombreEmpresa;
	private Integer secretariaId;
	private Integer nombreSecretaria;
	private String nombreProveedor;
	
	private Integer puntoVentaId;
	private String descripcionPuntoVenta;
	
	/**
	 * The false initializer never decides the value on its own, because the constructor always
	 * assigns the flag afterwards.
	 */
	private boolean eventoExtra = false;
	
	//IVA
	private BigDecimal paridad;
	/**
	 * Unlike importe, these VAT values have no null fallback, so arithmetic on them must check for
	 * null.
	 */
	private BigDecimal porcentualIVA;
	private BigDecimal importeIVA;

	public String getConcepto() {
		return concepto;
	}
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	public Integer getFormaPagoId() {
		return formaPagoId;
	}
	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}
	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}
	
	public BigDecimal getImporte() {
		// A null amount reads as a new zero BigDecimal, so report totals can add lines without
		// null checks.
		return importe == null ? new BigDecimal(0) : importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getNombreEmpresa() {
		return nombreEmpresa;
	}
	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}
	public Integer getSecretariaId() {
		return secretariaId;
	}
	public void setSecretariaId(Integer secretariaId) {
		this.secretariaId = secretariaId;
	}
	public Integer getNombreSecretaria() {
		return nombreSecretaria;
	}
	public void setNombreSecretaria(Integer nombreSecretaria) {
		this.nombreSecretaria = nombreSecretaria;
	}
	public String getNombreProveedor() {
		return nombreProveedor;
	}
	public void setNombreProveedor(String nombreProveedor) {
		this.nombreProveedor = nombreProveedor;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public String getDescripcionPuntoVenta() {
		return descripcionPuntoVenta;
	}
	public void setDescripcionPuntoVenta(String descripcionPuntoVenta) {
		this.descripcionPuntoVenta = descripcionPuntoVenta;
	}
	
	public Integer getParamArticuloId() {
		return paramArticuloId;
	}
	public void setParamArticuloId(Integer paramArticuloId) {
		this.paramArticuloId = paramArticuloId;
	}
	public String getArticulo() {
		return articulo;
	}
	public void setArticulo(String articulo) {
		this.articulo = articulo;
	}
	/**
	 * Uses the get prefix rather than is for this boolean, so bean tools that look for
	 * isEventoExtra will not find it.
	 */
	public boolean getEventoExtra() {
		return eventoExtra;
	}
	public void setEventoExtra(boolean eventoExtra) {
		this.eventoExtra = eventoExtra;
	}
	public BigDecimal getParidad() {
		return paridad;
	}
	public void setParidad(BigDecimal paridad) {
		this.paridad = paridad;
	}
	public BigDecimal getPorcentualIVA() {
		return porcentualIVA;
	}
	public void setPorcentualIVA(BigDecimal porcentualIVA) {
		this.porcentualIVA = porcentualIVA;
	}
	public BigDecimal getImporteIVA() {
		return importeIVA;
	}
	public void setImporteIVA(BigDecimal importeIVA) {
		this.importeIVA = importeIVA;
	}
	
}
