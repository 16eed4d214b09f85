/*
 * Holds the state of one purchase as independent properties that other code sets and reads. No
 * method here checks, links or derives any of these values. Each getter returns the stored
 * reference and each setter replaces it.
 */
package com.lanbemex.ventaboletos.transporte.carrito;

import com.lanbemex.ventaboletos.transporte.corrida.ItemServicioCorrida;

import java.util.ArrayList;
import java.util.List;

public class CarritoCompra {
	
	private int tipoVenta;	
	private String msgAvisoReservacion;
	private String numeOperacion;
	
	/**
	 * Boxed, so it is null until set, unlike tipoVenta, which reads 0 by default.
	 */
	private Integer tempoMaxReservaMinutos;
	
	private ItemCarrito itemCarrito;
	/**
	 * This list has no initial value, so it stays null until setItensCarrito is called; adding to
	 * the result of getItensCarrito before that throws NullPointerException.
	 */
	private List<ItemCarrito> itensCarrito;
		
	/**
	 * Starts as an empty ArrayList and the getter hands out this same instance, so callers can add
	 * services in place; setItensServicioCorrida swaps in the caller's list without copying it.
	 */
	private List<ItemServicioCorrida> itensServicioCorrida = new ArrayList<ItemServicioCorrida>();
	

	public int getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(int tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public String getMsgAvisoReservacion() {
		return msgAvisoReservacion;
	}

	public void setMsgAvisoReservacion(String msgAvisoReservacion) {
		this.msgAvisoReservacion = msgAvisoReservacion;
	}

	public String getNumeOperacion() {
		return numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public ItemCarrito getItemCarrito() {
		return itemCarrito;
	}

	public void setItemCarrito(ItemCarrito itemCarrito) {
		this.itemCarrito = itemCarrito;
	}

	public List<ItemCarrito> getItensCarrito() {
		return itensCarrito;
	}

	public void setItensCarrito(List<ItemCarrito> itensCarrito) {
		this.itensCarrito = itensCarrito;
	}

	public List<ItemServicioCorrida> getItensServicioCorrida() {
		return itensServicioCorrida;
	}

	public void setItensServicioCorrida(List<ItemServicioCorrida> itensServicioCorrida) {
		this.itensServicioCorrida = itensServicioCorrida;
	}

	public Integer getTempoMaxReservaMinutos() {
		return tempoMaxReservaMinutos;
	}

	public void setTempoMaxReservaMinutos(Integer tempoMaxReservaMinutos) {
		this.tempoMaxReservaMinutos = tempoMaxReservaMinutos;
	}	
	
}
