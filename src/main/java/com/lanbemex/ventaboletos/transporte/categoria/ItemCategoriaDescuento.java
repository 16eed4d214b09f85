/*
 * Carries the settings of one discount for a category as a mutable bean. It holds a percentage and
 * a fixed amount, an authorized quantity, quota-related flags and a time value, a ticket-printing
 * flag, and activity and audit fields. It also holds a list of ItemCategoriaPeriodo date periods.
 * Nothing here computes or applies a discount; the values are only stored for other code to read.
 */
package com.lanbemex.ventaboletos.transporte.categoria;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemCategoriaDescuento {
	
	/**
	 * Primitive, so it reads 0 until set, while the other ids here are boxed and read null until
	 * set.
	 */
	private int categoriadescuentoId;
	private Integer categoriaId;
	private Integer categoriaCtrlId;
	private Short cantautorizada;
	private BigDecimal descuentoporc;
	/**
	 * Kept apart from descuentoporc; nothing in this class decides which of the two applies or
	 * whether they combine.
	 */
	private BigDecimal descuentoimporte;
	/**
	 * The Boolean flags in this class are boxed, so each is null until set, and unboxing a null
	 * one in a condition throws NullPointerException.
	 */
	private Boolean indcuota;
	private Boolean indcuotatramo;
	private Date tiempocuota;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean indImprimeBoleto;
	
	/**
	 * Starts as an empty list and the getter returns this same instance, so periods can be added
	 * in place; setCategoriaPeriodos replaces it with the caller's list without copying.
	 */
	private List<ItemCategoriaPeriodo> categoriaPeriodos = new ArrayList<ItemCategoriaPeriodo>();

	public int getCategoriadescuentoId() {
		return categoriadescuentoId;
	}

	public void setCategoriadescuentoId(int categoriadescuentoId) {
		this.categoriadescuentoId = categoriadescuentoId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Integer getCategoriaCtrlId() {
		return categoriaCtrlId;
	}

	public void setCategoriaCtrlId(Integer categoriaCtrlId) {
		this.categoriaCtrlId = categoriaCtrlId;
	}

	public Short getCantautorizada() {
		return cantautorizada;
	}

	public void setCantautorizada(Short cantautorizada) {
		this.cantautorizada = cantautorizada;
	}

	public BigDecimal getDescuentoporc() {
		return descuentoporc;
	}

	public void setDescuentoporc(BigDecimal descuentoporc) {
		this.descuentoporc = descuentoporc;
	}

	public BigDecimal getDescuentoimporte() {
		return descuentoimporte;
	}

	public void setDescuentoimporte(BigDecimal descuentoimporte) {
		this.descuentoimporte = descuentoimporte;
	}

	public Boolean getIndcuota() {
		return indcuota;
	}

	public void setIndcuota(Boolean indcuota) {
		this.indcuota = indcuota;
	}

	public Boolean getIndcuotatramo() {
		return indcuotatramo;
	}

	public void setIndcuotatramo(Boolean indcuotatramo) {
		this.indcuotatramo = indcuotatramo;
	}

	public Date getTiempocuota() {
		return tiempocuota;
	}

	public void setTiempocuota(Date tiempocuota) {
		this.tiempocuota = tiempocuota;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getIndImprimeBoleto() {
		return indImprimeBoleto;
	}

	public void setIndImprimeBoleto(Boolean indImprimeBoleto) {
		this.indImprimeBoleto = indImprimeBoleto;
	}

	public List<ItemCategoriaPeriodo> getCategoriaPeriodos() {
		return categoriaPeriodos;
	}

	public void setCategoriaPeriodos(List<ItemCategoriaPeriodo> categoriaPeriodos) {
		this.categoriaPeriodos = categoriaPeriodos;
	}

		
}
