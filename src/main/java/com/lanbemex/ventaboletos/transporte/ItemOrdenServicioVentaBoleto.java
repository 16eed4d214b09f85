/*
 * Groups a ticket sale's cart tickets under one courtesy type id. The selected ones are wrapped as
 * ItemOrdenServicioAGuardar with their save details, and the rest are kept as bare cart items.
 * getInfo searches the selected list by the boleto id of each wrapped cart item.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.carrito.ItemCarrito;

import java.util.List;

public class ItemOrdenServicioVentaBoleto {
	/**
	 * A byte holds the courtesy type id, so its values run from -128 to 127. The no-argument
	 * constructor leaves it at 0.
	 */
	private  byte tipocortesiaId;
	private  List<ItemOrdenServicioAGuardar> boletosSeleccionados;
	private  List<ItemCarrito> boletosNoSeleccionados;

	public ItemOrdenServicioVentaBoleto() {
	}

	public ItemOrdenServicioVentaBoleto(byte tipocortesiaId) {
		super();
		this.tipocortesiaId = tipocortesiaId;
	}

	public List<ItemOrdenServicioAGuardar> getBoletosSeleccionados() {
		return boletosSeleccionados;
	}
	public void setBoletosSeleccionados(
			List<ItemOrdenServicioAGuardar> boletosSeleccionados) {
		this.boletosSeleccionados = boletosSeleccionados;
	}
	public List<ItemCarrito> getBoletosNoSeleccionados() {
		return boletosNoSeleccionados;
	}
	public void setBoletosNoSeleccionados(List<ItemCarrito> boletosNoSeleccionados) {
		this.boletosNoSeleccionados = boletosNoSeleccionados;
	}

	public byte getTipocortesiaId() {
		return tipocortesiaId;
	}

	public void setTipocortesiaId(byte tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}

	/**
	 * Walks the selected tickets in list order and returns the first whose cart item's boleto id
	 * equals the argument, or null if none does. The selected list must already be set, and each
	 * entry must carry a cart item.
	 */
	public ItemOrdenServicioAGuardar getInfo(String boleto_id) {
		ItemOrdenServicioAGuardar aGuardar = null;
		for(ItemOrdenServicioAGuardar item : this.boletosSeleccionados){
			if(item.getItemCarrito().getBoleto_id().equals(boleto_id)){
				aGuardar = item;
				break;
			}
		}
		return aGuardar;
	}

}
