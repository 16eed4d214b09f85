/*
 * Holds one configured type of extra event as a plain data record: a primitive id plus nullable
 * Integer, String, BigDecimal, Short and Boolean values, read and written through getters and
 * setters with no checks or derived logic. The long constructor fills 17 of the 20 fields at once.
 * The other three, cveSistema, indValidaStock and cveTipoevento, stay null until their setters are
 * called. Through DisplayItemCombobox it supplies desctipoevento as its display text.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ItemTipoEventoExtra implements DisplayItemCombobox {

	/**
	 * Primitive int, so on an object built with the no-argument constructor it reads 0 rather than
	 * null until setTipoeventoextraId runs.
	 */
	private int tipoeventoextraId;
	private Integer paramarticuloId;
	private String indtipo;
	private BigDecimal impmax;
	/**
	 * The Boolean fields are wrapper objects, so each can be null, and a caller that unboxes one
	 * into a boolean without checking gets a NullPointerException.
	 */
	private Boolean indvalidacorte;
	private Boolean indvalidadocumento;
	private Boolean indcontrapartida;
	private Boolean indboleto;
	private Boolean indordenservicio;
	private BigDecimal porciva;
	private Integer formapagoId;
	/**
	 * paramarticulo2Id, indtipo2 and formapago2Id form a second set alongside paramarticuloId,
	 * indtipo and formapagoId; each field is stored and returned on its own, and nothing in this
	 * class keeps the two sets consistent.
	 */
	private Integer paramarticulo2Id;
	private String indtipo2;
	private Integer formapago2Id;
	private Short indoperacion;
	private String desctipoevento;
	private String proveedor;
	/**
	 * The long constructor does not take these last three fields, so they stay null on every
	 * instance until their setters are called.
	 */
	private String cveSistema;
	private Boolean indValidaStock;
	private String cveTipoevento;

	/**
	 * Leaves every reference field null and tipoeventoextraId at 0; a caller that fills the object
	 * field by field must set whatever it later reads.
	 */
	public ItemTipoEventoExtra() {
	}

	/**
	 * Copies each argument straight into the field of the same name, without validation; a null
	 * argument is stored as null.
	 */
	public ItemTipoEventoExtra(int tipoeventoextraId, Integer paramarticuloId,
			String indtipo, BigDecimal impmax, Boolean indvalidacorte,
			Boolean indvalidadocumento, Boolean indcontrapartida,
			Boolean indboleto, Boolean indordenservicio, BigDecimal porciva,
			Integer formapagoId, Integer paramarticulo2Id, String indtipo2,
			Integer formapago2Id, Short indoperacion, String desctipoevento,
			String proveedor) {
		this.tipoeventoextraId = tipoeventoextraId;
		this.paramarticuloId = paramarticuloId;
		this.indtipo = indtipo;
		this.impmax = impmax;
		this.indvalidacorte = indvalidacorte;
		this.indvalidadocumento = indvalidadocumento;
		this.indcontrapartida = indcontrapartida;
		this.indboleto = indboleto;
		this.indordenservicio = indordenservicio;
		this.porciva = porciva;
		this.formapagoId = formapagoId;
		this.paramarticulo2Id = paramarticulo2Id;
		this.indtipo2 = indtipo2;
		this.formapago2Id = formapago2Id;
		this.indoperacion = indoperacion;
		this.desctipoevento = desctipoevento;
		this.proveedor = proveedor;
	}

	public int getTipoeventoextraId() {
		return tipoeventoextraId;
	}

	public void setTipoeventoextraId(int tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}

	public Integer getParamarticuloId() {
		return paramarticuloId;
	}

	public void setParamarticuloId(Integer paramarticuloId) {
		this.paramarticuloId = paramarticuloId;
	}

	public String getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
	}

	public BigDecimal getImpmax() {
		return impmax;
	}

	public void setImpmax(BigDecimal impmax) {
		this.impmax = impmax;
	}

	public Boolean getIndvalidacorte() {
		return indvalidacorte;
	}

	public void setIndvalidacorte(Boolean indvalidacorte) {
		this.indvalidacorte = indvalidacorte;
	}

	public Boolean getIndvalidadocumento() {
		return indvalidadocumento;
	}

	public void setIndvalidadocumento(Boolean indvalidadocumento) {
		this.indvalidadocumento = indvalidadocumento;
	}

	public Boolean getIndcontrapartida() {
		return indcontrapartida;
	}

	public void setIndcontrapartida(Boolean indcontrapartida) {
		this.indcontrapartida = indcontrapartida;
	}

	public Boolean getIndboleto() {
		return indboleto;
	}

	public void setIndboleto(Boolean indboleto) {
		this.indboleto = indboleto;
	}

	public Boolean getIndordenservicio() {
		return indordenservicio;
	}

	public void setIndordenservicio(Boolean indordenservicio) {
		this.indordenservicio = indordenservicio;
	}

	public BigDecimal getPorciva() {
		return porciva;
	}

	public void setPorciva(BigDecimal porciva) {
		this.porciva = porciva;
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getProveedor() {
		return proveedor;
	}

	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
	}

	public Integer getParamarticulo2Id() {
		return paramarticulo2Id;
	}

	public void setParamarticulo2Id(Integer paramarticulo2Id) {
		this.paramarticulo2Id = paramarticulo2Id;
	}

	public String getIndtipo2() {
		return indtipo2;
	}

	public void setIndtipo2(String indtipo2) {
		this.indtipo2 = indtipo2;
	}

	public Integer getFormapago2Id() {
		return formapago2Id;
	}

	public void setFormapago2Id(Integer formapago2Id) {
		this.formapago2Id = formapago2Id;
	}

	public Short getIndoperacion() {
		return indoperacion;
	}

	public void setIndoperacion(Short indoperacion) {
		this.indoperacion = indoperacion;
	}

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	/**
	 * Returns desctipoevento unchanged, so a combo box shows whatever description was set, or null
	 * if none was set.
	 */
	@Override
	public String getDisplay() {
		return this.desctipoevento;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public Boolean getIndValidaStock() {
		return indValidaStock;
	}

	public void setIndValidaStock(Boolean indValidaStock) {
		this.indValidaStock = indValidaStock;
	}

	public String getCveTipoevento() {
		return cveTipoevento;
	}

	public void setCveTipoevento(String cveTipoevento) {
		this.cveTipoevento = cveTipoevento;
	}

}
