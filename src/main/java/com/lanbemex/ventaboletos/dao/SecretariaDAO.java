/*
 * Declares Secretaria queries on top of GenericDAO, most of them returning lists filtered by one
 * or two strings.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Secretaria;

import java.util.List;

public interface SecretariaDAO extends GenericDAO<Secretaria, Integer> {
	public List<Secretaria> buscar(String descCia, String abrevCia);
	public List<Secretaria> buscar(String descCia);
	/**
	 * Unlike the other methods, it takes a Short and returns one Secretaria rather than a list.
	 */
	public Secretaria buscarSecretariaVoucherRod(Short formapagoId);
	public List<Secretaria> buscaLike(String descCia);
}
