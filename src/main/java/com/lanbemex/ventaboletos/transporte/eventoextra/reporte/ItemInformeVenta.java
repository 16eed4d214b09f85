/*
 * Groups the rows of one report as three lists: ItemDeposito, ItemIngresoVenta and
 * ItemIngresoExtra.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra.reporte;

import java.util.List;

public class ItemInformeVenta {

	
	/**
	 * These fields are public as well as having accessors; each list starts null, and a setter
	 * stores the caller's own list, so later changes to that list show up here.
	 */
	public List<ItemDeposito> listDepositos;
	
	public List<ItemIngresoVenta> listIngresosVentas;
	
	public List<ItemIngresoExtra> listIngresosExtras;

	
	
	
	public List<ItemDeposito> getListDepositos() {
		return listDepositos;
	}

	public void setListDepositos(List<ItemDeposito> listDepositos) {
		this.listDepositos = listDepositos;
	}

	public List<ItemIngresoVenta> getListIngresosVentas() {
		return listIngresosVentas;
	}

	public void setListIngresosVentas(List<ItemIngresoVenta> listIngresosVentas) {
		this.listIngresosVentas = listIngresosVentas;
	}

	public List<ItemIngresoExtra> getListIngresosExtras() {
		return listIngresosExtras;
	}

	public void setListIngresosExtras(List<ItemIngresoExtra> listIngresosExtras) {
		this.listIngresosExtras = listIngresosExtras;
	}
		
}
