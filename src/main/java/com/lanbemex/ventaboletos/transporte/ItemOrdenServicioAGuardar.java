/*
 * Gathers everything needed to save one ticket of a service order. That is its cart item, the
 * secretaria it is charged to, an optional coupon folio, an overall discount percentage and
 * per-component discount percentages, rounding entries, an observation, a print-price flag and a
 * serie and subSerie. The class only holds state. ItemOrdenServicioVentaBoleto keeps a list of
 * these and finds one by asking its cart item for a boleto id.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.carrito.ItemCarrito;

import java.math.BigDecimal;
import java.util.List;

public class ItemOrdenServicioAGuardar {
	
	/**
	 * The coupon folio is stored as given, and nothing here checks it against the secretaria's
	 * validation flags.
	 */
	private String folioCupon;	
	private Secretaria secretaria;
	private ItemCarrito itemCarrito;	
	private BigDecimal porcentajeDescuento;
	/**
	 * The print-price choice is an Integer rather than a boolean, so it can be null when never
	 * set. Callers decide which numbers mean print and which mean don't print.
	 */
	private Integer imprimirPrecio;
	private String observacion;
	/**
	 * The rounding entries list is stored by reference and starts null. Callers must set it before
	 * they iterate it.
	 */
	private List<ItemRedondeo> listItemRedondeo ;
	/**
	 * These five percentages cover separate ticket components, kept apart from
	 * porcentajeDescuento. Each one stays null until it is set, so arithmetic on them needs a null
	 * check first.
	 */
	private BigDecimal porcdescuentooutros;
	private BigDecimal porcdescuentopedagio;
	private BigDecimal porcdescuentoseguro;
	private BigDecimal porcdescuentotaxaembarque;
	private BigDecimal porcdescuentoseguroopcional;
	private String serie;
	private String subSerie;

	
	
	public String getObservacion() {
		return observacion;
	}
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	public ItemOrdenServicioAGuardar(){}
	/**
	 * Sets only the folio, the secretaria and the cart item. Every discount, the serie, the
	 * subSerie and the list stay null.
	 */
	public ItemOrdenServicioAGuardar(String folioCupon,
			Secretaria secretaria, ItemCarrito itemCarrito) {
		super();
		this.folioCupon = folioCupon;
		this.secretaria = secretaria;
		this.itemCarrito = itemCarrito;		
	}
	
	public String getFolioCupon() {
		return folioCupon;
	}
	public void setFolioCupon(String folioCupon) {
		this.folioCupon = folioCupon;
	}
	public Secretaria getSecretaria() {
		return secretaria;
	}
	public void setSecretaria(Secretaria secretaria) {
		this.secretaria = secretaria;
	}
	/**
	 * ItemOrdenServicioVentaBoleto.getInfo calls getBoleto_id on this object, so any entry placed
	 * in its selected list needs a non-null cart item.
	 */
	public ItemCarrito getItemCarrito() {
		return itemCarrito;
	}
	public void setItemCarrito(ItemCarrito itemCarrito) {
		this.itemCarrito = itemCarrito;
	}
	public BigDecimal getPorcentajeDescuento() {
		return porcentajeDescuento;
	}
	public void setPorcentajeDescuento(BigDecimal porcentajeDescuento) {
		this.porcentajeDescuento = porcentajeDescuento;
	}
	public Integer getImprimirPrecio() {
		return imprimirPrecio;
	}
	public void setImprimirPrecio(Integer imprimirPrecio) {
		this.imprimirPrecio = imprimirPrecio;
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
	//PEDAGIO
	public BigDecimal getPorcdescuentopedagio() {
		return porcdescuentopedagio;
	}
	public void setPorcdescuentopedagio(BigDecimal porcdescuentopedagio) {
		this.porcdescuentopedagio = porcdescuentopedagio;
	}
	//SEGURO
	public BigDecimal getPorcdescuentoseguro() {
		return porcdescuentoseguro;
	}
	public void setPorcdescuentoseguro(BigDecimal porcdescuentoseguro) {
		this.porcdescuentoseguro = porcdescuentoseguro;
	}
	//TAXA EMBARQUE
	public BigDecimal getPorcdescuentotaxaembarque() {
		return porcdescuentotaxaembarque;
	}
	public void setPorcdescuentotaxaembarque(BigDecimal porcdescuentotaxaembarque) {
		this.porcdescuentotaxaembarque = porcdescuentotaxaembarque;
	}

	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getSubSerie() {
		return subSerie;
	}
	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}
	public BigDecimal getPorcdescuentoseguroopcional() {
		return porcdescuentoseguroopcional;
	}
	public void setPorcdescuentoseguroopcional(
			BigDecimal porcdescuentoseguroopcional) {
		this.porcdescuentoseguroopcional = porcdescuentoseguroopcional;
	}

	
}
