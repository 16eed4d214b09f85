/*
 * Wraps a list of ItemMovPagoInterempresaDetSA; the constructor and setter keep the given list
 * reference and getItems returns that same reference, so callers share one list.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class MovimientosPagoInterempresaDetalladoSA {
	List<ItemMovPagoInterempresaDetSA> items;

	public MovimientosPagoInterempresaDetalladoSA() {
	}

	public MovimientosPagoInterempresaDetalladoSA(
			List<ItemMovPagoInterempresaDetSA> items) {
		super();
		this.items = items;
	}

	public List<ItemMovPagoInterempresaDetSA> getItems() {
		return items;
	}

	public void setItems(List<ItemMovPagoInterempresaDetSA> items) {
		this.items = items;
	}
}
