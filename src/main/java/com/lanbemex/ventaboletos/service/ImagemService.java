/*
 * Declares the Imagem service keyed by Integer, plus a list search by name and a single-result
 * lookup by image name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Imagem;

import java.util.List;

public interface ImagemService extends GenericService<Imagem, Integer> {
	
	public List<Imagem> buscar(String nombre);
	
	Imagem buscarPorNomeImagem(String nombreImagem);

}
