/*
 * Wraps a Ruta for the selectable lists, with getRutaId as the id and getDescruta as the checkbox
 * text.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.Ruta;

public class RutaSelecionavelAdapter extends SelecionavelAdapter<Ruta> {

	public RutaSelecionavelAdapter(Ruta ruta) {
		super(ruta);
	}

	@Override
	public Integer getId() {
		return getOriginal().getRutaId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDescruta();
	}
}
