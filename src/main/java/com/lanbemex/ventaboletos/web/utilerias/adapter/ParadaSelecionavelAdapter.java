/*
 * Wraps a Parada for the selectable lists, taking the id from getParadaId and the checkbox text
 * from getDescparada.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.Parada;

public class ParadaSelecionavelAdapter extends SelecionavelAdapter<Parada> {

	public ParadaSelecionavelAdapter(Parada parada) {
		super(parada);
	}

	@Override
	public Integer getId() {
		return getOriginal().getParadaId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDescparada();
	}
}
