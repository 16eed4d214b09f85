/*
 * Groups the records needed to save a courtesy for one ticket: the courtesy type and its discount,
 * the direction record and folio, the cart item, the courtesy itself and its beneficiary.
 * ItemCortesiaVentaBoleto keeps a list of these, finds one by the cart item's ticket id, and reads
 * the discount percentage and cart prices from it. Every member is a plain accessor except
 * getBoleto_id, which reads through the cart item.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.carrito.ItemCarrito;

public class ItemCortesiaAGuardar {
	private ItemTipoCortesia itemTipoCortesia;
	private ItemTipoCortesiaDescuento itemTipoCortesiaDescuento;
	private ItemCortesiaDireccion itemCortesiaDireccion;
	private Long foliocortesiadireccion;
	private ItemCarrito itemCarrito;
	private ItemCortesia itemCortesia;
	private ItemCortesiaBeneficiario itemCortesiaBeneficiario;
	/**
	 * Starts as an empty string rather than null, so getUsoCortesiaRH returns a non-null value
	 * until a caller passes null to the setter.
	 */
	private String usoCortesiaRH = "";
	
	public ItemCortesiaAGuardar(){}
	
	public ItemCortesiaAGuardar(String boletoId){
		
	}

	public ItemTipoCortesia getItemTipoCortesia() {
		return itemTipoCortesia;
	}

	public void setItemTipoCortesia(ItemTipoCortesia itemTipoCortesia) {
		this.itemTipoCortesia = itemTipoCortesia;
	}

	public ItemTipoCortesiaDescuento getItemTipoCortesiaDescuento() {
		return itemTipoCortesiaDescuento;
	}

	public void setItemTipoCortesiaDescuento(
			ItemTipoCortesiaDescuento itemTipoCortesiaDescuento) {
		this.itemTipoCortesiaDescuento = itemTipoCortesiaDescuento;
	}

	public ItemCortesiaDireccion getItemCortesiaDireccion() {
		return itemCortesiaDireccion;
	}

	public void setItemCortesiaDireccion(
			ItemCortesiaDireccion itemCortesiaDireccion) {
		this.itemCortesiaDireccion = itemCortesiaDireccion;
	}

	/**
	 * Delegates to itemCarrito, so setItemCarrito must run first or this throws
	 * NullPointerException; getInfo in ItemCortesiaVentaBoleto calls it on every selected entry.
	 */
	public String getBoleto_id() {
		return itemCarrito.getBoleto_id();
	}

	public ItemCarrito getItemCarrito() {
		return itemCarrito;
	}

	public void setItemCarrito(ItemCarrito itemCarrito) {
		this.itemCarrito = itemCarrito;
	}

	public Long getFoliocortesiadireccion() {
		return foliocortesiadireccion;
	}

	public void setFoliocortesiadireccion(Long foliocortesiadireccion) {
		this.foliocortesiadireccion = foliocortesiadireccion;
	}

	public ItemCortesia getItemCortesia() {
		return itemCortesia;
	}

	public void setItemCortesia(ItemCortesia itemCortesia) {
		this.itemCortesia = itemCortesia;
	}

	public ItemCortesiaBeneficiario getItemCortesiaBeneficiario() {
		return itemCortesiaBeneficiario;
	}

	public void setItemCortesiaBeneficiario(
			ItemCortesiaBeneficiario itemCortesiaBeneficiario) {
		this.itemCortesiaBeneficiario = itemCortesiaBeneficiario;
	}

	public String getUsoCortesiaRH() {
		return usoCortesiaRH;
	}

	public void setUsoCortesiaRH(String usoCortesiaRH) {
		this.usoCortesiaRH = usoCortesiaRH;
	}
	
}
