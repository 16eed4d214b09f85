/*
 * Wraps a Usuario for the selectable lists, taking the id from getUsuarioId and the checkbox text
 * from getNombUsuarioCompleto.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.Usuario;

public class UsuarioSelecionavelAdapter extends SelecionavelAdapter<Usuario> {

	public UsuarioSelecionavelAdapter(Usuario usuario) {
		super(usuario);
	}

	@Override
	public Integer getId() {
		return getOriginal().getUsuarioId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getNombUsuarioCompleto();
	}
}
