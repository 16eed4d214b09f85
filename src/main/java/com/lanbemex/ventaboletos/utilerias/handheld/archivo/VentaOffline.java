package com.lanbemex.ventaboletos.utilerias.handheld.archivo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Pojo que representa una venta offline
 */
public class VentaOffline {

	/**
	 * Clase de servicio a la cual le fue realizada la venta
	 */
	private Integer claseServicioId;

	/**
	 * Parada de origen donde fue tomado el boleto
	 */
	private Integer origenId;

	/**
	 * Categoria (tipo pasajero) del boleto vendido
	 */
	private Integer categoriaId;

	/**
	 * Marca de autobus
	 */
	private Integer marcaId;

	/**
	 * Parada destino del boleto vendido
	 */
	private Integer destinoId;

	/**
	 * Forma de pago con la cual se pagó el boleto
	 */
	private Integer formaPagoId;

	/**
	 * Fecha de venta del boleto
	 */
	private Date fechorventa;

	/**
	 * Cantidad del precio del boleto vendido
	 */
	private BigDecimal precioboleto;

	/**
	 * Fecha de corte al cual le pertenece el boleto
	 */
	private Date fechorcorte;

	/**
	 * All fields are stored as given; none is checked for null or range.
	 */
	public VentaOffline(Integer claseServicioId, Integer origenId,
			Integer categoriaId, Integer marcaId, Integer destinoId,
			Integer formaPagoId, Date fechorventa, BigDecimal precioboleto,
			Date fechorcorte) {
		super();
		this.claseServicioId = claseServicioId;
		this.origenId = origenId;
		this.categoriaId = categoriaId;
		this.marcaId = marcaId;
		this.destinoId = destinoId;
		this.formaPagoId = formaPagoId;
		this.fechorventa = fechorventa;
		this.precioboleto = precioboleto;
		this.fechorcorte = fechorcorte;
	}

	/**
	 * Leaves every field null; the CSV reader fills fields one by one and stops at the first bad
	 * one.
	 */
	public VentaOffline() {
		super();
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Date getFechorventa() {
		return fechorventa;
	}

	public void setFechorventa(Date fechorventa) {
		this.fechorventa = fechorventa;
	}

	public BigDecimal getPrecioboleto() {
		return precioboleto;
	}

	public void setPrecioboleto(BigDecimal precioboleto) {
		this.precioboleto = precioboleto;
	}

	public Date getFechorcorte() {
		return fechorcorte;
	}

	public void setFechorcorte(Date fechorcorte) {
		this.fechorcorte = fechorcorte;
	}

}
