/*
 * GenericService for Secretaria keyed by Integer, with list searches by two strings or one text,
 * plus a lookup by a Short formaPagoId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Secretaria;

import java.util.List;

public interface SecretariaService extends GenericService<Secretaria, Integer> {

	List<Secretaria> buscar(String nome, String codigo);
	
	List<Secretaria> buscar(String texto);

	Secretaria buscarSecretariaVoucherRod(Short formaPagoId);

	List<Secretaria> buscaLike(String texto);

}
