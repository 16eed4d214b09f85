/*
 * Wraps a PuntoVenta for the selectable lists, taking the id from getPuntoventaId and the checkbox
 * text from getNombpuntoventa; equality follows the wrapped entity.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;

public class PuntoVentaSelecionavelAdapter extends SelecionavelAdapter<PuntoVenta> {

	public PuntoVentaSelecionavelAdapter(PuntoVenta puntoVenta) {
		super(puntoVenta);
	}

	@Override
	public Integer getId() {
		return getOriginal().getPuntoventaId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getNombpuntoventa();
	}
}
