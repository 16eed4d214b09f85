/*
 * Wraps a ClaseServicio for the selectable lists, taking the id from getClaseservicioId and the
 * checkbox text from getDescclase; equality follows the wrapped entity.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;

public class ClaseServicioSelecionavelAdapter extends SelecionavelAdapter<ClaseServicio> {

	public ClaseServicioSelecionavelAdapter(ClaseServicio claseServicio) {
		super(claseServicio);
	}

	@Override
	public Integer getId() {
		return getOriginal().getClaseservicioId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDescclase();
	}
}
