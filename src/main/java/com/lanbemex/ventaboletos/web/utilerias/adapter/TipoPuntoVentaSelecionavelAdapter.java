/*
 * Wraps a TipoPuntoVenta for the selectable lists. The id is getTipoptovtaId converted to an
 * Integer through intValue, with null passed through, and the checkbox text is getDesctipo.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;

public class TipoPuntoVentaSelecionavelAdapter extends SelecionavelAdapter<TipoPuntoVenta> {

	public TipoPuntoVentaSelecionavelAdapter(TipoPuntoVenta tipoPuntoVenta) {
		super(tipoPuntoVenta);
	}

	@Override
	public Integer getId() {
		return getOriginal().getTipoptovtaId() == null ? null : Integer.valueOf(getOriginal().getTipoptovtaId().intValue());
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDesctipo();
	}
}
