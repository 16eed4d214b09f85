/*
 * Plain carrier for one discounted ticket line, set and read one field at a time: origin and
 * destination keys, run date, agreement folio and name, system folio, base price, discount, price
 * paid and the authorizing user. Every field starts null, and the run date is kept as a String in
 * whatever format the caller supplies. Nothing here computes the price paid from base price and
 * discount, so a base of 100 with a discount of 20 reads 80 only if 80 was set. Unlike the sibling
 * items, this class is not Serializable.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteBoletoDescuento {

	private String cveOrigen;
	private String cveDestino;
	private String fechaCorrida;
	private String folioConvenio;
	private String nombConvenio;
	private String folioSistema;
	/**
	 * The money values have no default and no rounding here; each keeps the scale the caller
	 * gives, so both 80 and 80.00 can appear.
	 */
	private BigDecimal precioBase;
	private BigDecimal descuento;
	private BigDecimal precioPagado;
	private String usuarioAutorizo;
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
	public String getFechaCorrida() {
		return fechaCorrida;
	}
	public void setFechaCorrida(String fechaCorrida) {
		this.fechaCorrida = fechaCorrida;
	}
	public String getFolioConvenio() {
		return folioConvenio;
	}
	public void setFolioConvenio(String folioConvenio) {
		this.folioConvenio = folioConvenio;
	}
	public String getFolioSistema() {
		return folioSistema;
	}
	public void setFolioSistema(String folioSistema) {
		this.folioSistema = folioSistema;
	}
	public BigDecimal getPrecioBase() {
		return precioBase;
	}
	public void setPrecioBase(BigDecimal precioBase) {
		this.precioBase = precioBase;
	}
	public String getNombConvenio() {
		return nombConvenio;
	}
	public void setNombConvenio(String nombConvenio) {
		this.nombConvenio = nombConvenio;
	}
	public BigDecimal getDescuento() {
		return descuento;
	}
	public void setDescuento(BigDecimal descuento) {
		this.descuento = descuento;
	}
	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}
	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}
	public String getUsuarioAutorizo() {
		return usuarioAutorizo;
	}
	public void setUsuarioAutorizo(String usuarioAutorizo) {
		this.usuarioAutorizo = usuarioAutorizo;
	}
}
