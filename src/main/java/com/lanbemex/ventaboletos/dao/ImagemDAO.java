package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Imagem;

import java.util.List;

/**
 * DAO for the stored images (Imagem), keyed by Integer.
 */
public interface ImagemDAO extends GenericDAO<Imagem, Integer> {

	/**
	 * Returns one Imagem for the name; buscar below returns a list.
	 */
	Imagem buscarPorNomeImagem(String nomeImagem);

	List<Imagem> buscar(String nomeImagem);

}
