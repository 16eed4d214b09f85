/*
 * Mutable result holder that pairs a Boolean asigno flag and a message with discount percentages
 * and an ItemRedondeo list, all read and written directly with no computation. The two-argument
 * constructor sets only asigno and mensaje; the percentages, indImprimePrecio and the list stay
 * null until their setters run, so callers must check for null before any BigDecimal arithmetic.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.List;

public class ItemValidacionOS { 
	
	/**
	 * Boxed Boolean with three possible states; unboxing it in a condition while null throws
	 * NullPointerException.
	 */
	private Boolean asigno;
	private String mensaje;
	private BigDecimal porcDescuento;
	/**
	 * Integer indicator rather than a Boolean; its allowed values are not checked here.
	 */
	private Integer indImprimePrecio;
	/**
	 * Stored by reference as given, so a list passed to the setter is shared with the caller and
	 * changes on either side show through the getter.
	 */
	private List<ItemRedondeo> listItemRedondeo;
	/**
	 * Five further percentages kept apart from porcDescuento; this class neither sums them nor
	 * checks their range, so their scale is whatever the code that fills them uses.
	 */
	private BigDecimal    porcdescuentooutros;
	private BigDecimal    porcdescuentopedagio;
	private BigDecimal    porcdescuentoseguro;
	private BigDecimal    porcdescuentotaxaembarque;
	private BigDecimal    porcdescuentoseguroopcional;
	
	
	public ItemValidacionOS() {
	}


	public ItemValidacionOS(Boolean asigno, String mensaje) {
		super();
		this.asigno = asigno;
		this.mensaje = mensaje;
	}


	public Boolean getAsigno() {
		return asigno;
	}


	public void setAsigno(Boolean asigno) {
		this.asigno = asigno;
	}


	public String getMensaje() {
		return mensaje;
	}


	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}


	public BigDecimal getPorcDescuento() {
		return porcDescuento;
	}


	public void setPorcDescuento(BigDecimal porcDescuento) {
		this.porcDescuento = porcDescuento;
	}


	public Integer getIndImprimePrecio() {
		return indImprimePrecio;
	}


	public void setIndImprimePrecio(Integer indImprimePrecio) {
		this.indImprimePrecio = indImprimePrecio;
	}


	public List<ItemRedondeo> getListItemRedondeo() {
		return listItemRedondeo;
	}


	public void setListItemRedondeo(List<ItemRedondeo> listItemRedondeo) {
		this.listItemRedondeo = listItemRedondeo;
	}


	public BigDecimal getPorcdescuentooutros() {
		return porcdescuentooutros;
	}


	public void setPorcdescuentooutros(BigDecimal porcdescuentooutros) {
		this.porcdescuentooutros = porcdescuentooutros;
	}


	public BigDecimal getPorcdescuentopedagio() {
		return porcdescuentopedagio;
	}


	public void setPorcdescuentopedagio(BigDecimal porcdescuentopedagio) {
		this.porcdescuentopedagio = porcdescuentopedagio;
	}


	public BigDecimal getPorcdescuentoseguro() {
		return porcdescuentoseguro;
	}


	public void setPorcdescuentoseguro(BigDecimal porcdescuentoseguro) {
		this.porcdescuentoseguro = porcdescuentoseguro;
	}


	public BigDecimal getPorcdescuentotaxaembarque() {
		return porcdescuentotaxaembarque;
	}


	public void setPorcdescuentotaxaembarque(BigDecimal porcdescuentotaxaembarque) {
		this.porcdescuentotaxaembarque = porcdescuentotaxaembarque;
	}


	public BigDecimal getPorcdescuentoseguroopcional() {
		return porcdescuentoseguroopcional;
	}


	public void setPorcdescuentoseguroopcional(
			BigDecimal porcdescuentoseguroopcional) {
		this.porcdescuentoseguroopcional = porcdescuentoseguroopcional;
	}

	
	
}
