/*
 * Wraps a GrupoRuta for the selectable lists, taking the id from getGrupoRutaId and the checkbox
 * text from getDescGrupo.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;

public class GrupoRutaSelecionavelAdapter extends SelecionavelAdapter<GrupoRuta> {

	public GrupoRutaSelecionavelAdapter(GrupoRuta grupoRuta) {
		super(grupoRuta);
	}

	@Override
	public Integer getId() {
		return getOriginal().getGrupoRutaId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDescGrupo();
	}
}
