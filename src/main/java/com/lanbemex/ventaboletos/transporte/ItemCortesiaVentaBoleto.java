/*
 * Splits a cart under one courtesy type into selected tickets, each an ItemCortesiaAGuardar, and
 * unselected cart items, then totals the courtesy discount and what remains to pay. Three families
 * of totals, PRC, Direccion and RH, share one discount formula: porcdescuento / 100 times the cart
 * price. Their remainders add every unselected precioTotal to, for each selected ticket,
 * precioTotal minus its discount for PRC and Direccion, but precio minus its discount for RH. If
 * either list is null, the public totals return zero.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.carrito.ItemCarrito;

import java.math.BigDecimal;
import java.util.List;

public class ItemCortesiaVentaBoleto {
	private byte tipocortesiaId;
	private List<ItemCortesiaAGuardar> boletosSeleccionados;
	private List<ItemCarrito> boletosNoSeleccionados;
	
	/**
	 * Only the courtesy type is set; both lists stay null, so totals return zero and getInfo
	 * throws NullPointerException until the setters run.
	 */
	public ItemCortesiaVentaBoleto(byte tipocortesiaId){
		this.tipocortesiaId = tipocortesiaId;
	}

	public List<ItemCortesiaAGuardar> getBoletosSeleccionados() {
		return boletosSeleccionados;
	}

	public void setBoletosSeleccionados(
			List<ItemCortesiaAGuardar> boletosSeleccionados) {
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
	 * Scans selected tickets in order and returns the first whose ticket id equals the argument,
	 * or null when none does; a null argument also yields null, but a selected entry without a
	 * cart item throws.
	 */
	public ItemCortesiaAGuardar getInfo(String boleto_id){
		ItemCortesiaAGuardar aGuardar = null;
		for(ItemCortesiaAGuardar item : boletosSeleccionados){
			if(item.getBoleto_id().equals(boleto_id)){
				aGuardar = item;
				break;
			}
		}
		return aGuardar;
	}

	/**
	 * Needs both lists non-null, though only the selected list is read. Example: porcdescuento 25
	 * and precio 200 give 0.25 times 200.0, so 50.000 is added.
	 */
	public BigDecimal getPagoConCortesiaPRC() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal sumaPagoCortesia = BigDecimal.ZERO;
			for(ItemCortesiaAGuardar item : boletosSeleccionados){
				// Every selected entry needs its discount record set, or this throws
				// NullPointerException.
				BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
				// Dividing by 100 always terminates, so divide without a rounding mode cannot
				// throw here; 25 becomes 0.25.
				BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
				// The price passes through float before becoming a BigDecimal, keeping about seven
				// significant digits: 1234567.89 becomes 1234567.9.
				BigDecimal pagoCortesia = porcADescontar.multiply(
					new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
				sumaPagoCortesia = sumaPagoCortesia.add(pagoCortesia);
			}
			return sumaPagoCortesia;
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	/**
	 * Private and unguarded; it is reached only from getPagoRestantePRC after that method's null
	 * check. For each selected ticket it subtracts the discount, computed on precio, from
	 * precioTotal: precio 200, precioTotal 220 and 25 percent give 220.0 minus 50.000, which is
	 * 170.000.
	 */
	private BigDecimal getPagoRestoCortesiaPRC(){
		BigDecimal sumaRestoCortesia = BigDecimal.ZERO;
		for(ItemCortesiaAGuardar item : boletosSeleccionados){
			BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
			BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
			BigDecimal pagoCortesia = porcADescontar.multiply(
				new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
			sumaRestoCortesia = sumaRestoCortesia.add(new BigDecimal(
				String.valueOf(item.getItemCarrito().getPrecioTotal().floatValue())).subtract(pagoCortesia));
		}
		return sumaRestoCortesia;
	}
	
	/**
	 * Adds the precioTotal of each unselected item to the selected remainder; one unselected item
	 * of 150 plus the 170.000 above gives 320.000.
	 */
	public BigDecimal getPagoRestantePRC() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal pagoSinCortesia = BigDecimal.ZERO;
			for(ItemCarrito item : boletosNoSeleccionados){
				pagoSinCortesia = pagoSinCortesia.add(new BigDecimal(String.valueOf(item.getPrecioTotal().floatValue())));
			}
			return pagoSinCortesia.add(getPagoRestoCortesiaPRC());
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	/**
	 * Same formula and null rule as getPagoConCortesiaPRC, so both return the same value for the
	 * same lists.
	 */
	public BigDecimal getPagoConCortesiaDireccion() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal sumaPagoCortesia = BigDecimal.ZERO;
			for(ItemCortesiaAGuardar item : boletosSeleccionados){
				BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
				BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
				BigDecimal pagoCortesia = porcADescontar.multiply(
					new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
				sumaPagoCortesia = sumaPagoCortesia.add(pagoCortesia);
			}
			return sumaPagoCortesia;
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	/**
	 * Follows getPagoRestantePRC step for step, using getPagoRestoCortesiaDireccion for the
	 * selected part.
	 */
	public BigDecimal getPagoRestanteDireccion() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal pagoSinCortesia = BigDecimal.ZERO;
			for(ItemCarrito item : boletosNoSeleccionados){
				pagoSinCortesia = pagoSinCortesia.add(new BigDecimal(String.valueOf(item.getPrecioTotal().floatValue())));
			}
			return pagoSinCortesia.add(getPagoRestoCortesiaDireccion());
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	private BigDecimal getPagoRestoCortesiaDireccion() {
		BigDecimal sumaRestoCortesia = BigDecimal.ZERO;
		for(ItemCortesiaAGuardar item : boletosSeleccionados){
			BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
			BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
			BigDecimal pagoCortesia = porcADescontar.multiply(
				new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
			sumaRestoCortesia = sumaRestoCortesia.add(new BigDecimal(
				String.valueOf(item.getItemCarrito().getPrecioTotal().floatValue())).subtract(pagoCortesia));
		}
		return sumaRestoCortesia;
	}

	public BigDecimal getPagoConCortesiaRH() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal sumaPagoCortesia = BigDecimal.ZERO;
			for(ItemCortesiaAGuardar item : boletosSeleccionados){
				BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
				BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
				BigDecimal pagoCortesia = porcADescontar.multiply(
					new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
				sumaPagoCortesia = sumaPagoCortesia.add(pagoCortesia);
			}
			return sumaPagoCortesia;
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	public BigDecimal getPagoRestanteRH() {
		if(boletosSeleccionados != null && boletosNoSeleccionados != null){
			BigDecimal pagoSinCortesia = BigDecimal.ZERO;
			for(ItemCarrito item : boletosNoSeleccionados){
				pagoSinCortesia = pagoSinCortesia.add(new BigDecimal(String.valueOf(item.getPrecioTotal().floatValue())));
			}
			return pagoSinCortesia.add(getPagoRestoCortesiaRH());
		}else{
			return BigDecimal.ZERO;
		}
	}
	
	/**
	 * Unlike the PRC and Direccion remainders, this subtracts the discount from precio, not
	 * precioTotal: precio 200 and 25 percent give 150.000 whatever the total.
	 */
	private BigDecimal getPagoRestoCortesiaRH() {
		BigDecimal sumaRestoCortesia = BigDecimal.ZERO;
		for(ItemCortesiaAGuardar item : boletosSeleccionados){
			BigDecimal descuento = item.getItemTipoCortesiaDescuento().getPorcdescuento();
			BigDecimal porcADescontar = descuento.divide(new BigDecimal(100));
			BigDecimal pagoCortesia = porcADescontar.multiply(
				new BigDecimal(String.valueOf(item.getItemCarrito().getPrecio().floatValue())));
			sumaRestoCortesia = sumaRestoCortesia.add(new BigDecimal(
				String.valueOf(item.getItemCarrito().getPrecio().floatValue())).subtract(pagoCortesia));
		}
		return sumaRestoCortesia;
	}
}
