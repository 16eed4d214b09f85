/*
 * Data access contract for ClienteCorporativo entities keyed by Long, adding an existence check, a
 * text search and three boolean checks per client.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;

import java.util.List;

public interface ClienteCorporativoDAO extends GenericDAO<ClienteCorporativo, Long>{

	/**
	 * Mixes key types: the company id is Integer while the client and corporativo ids are Long.
	 */
	boolean existe(Integer idEmpresa, Long idCliente, Long idCorporativo);

	/**
	 * Pairs a filter string with an Integer company id.
	 */
	List<ClienteCorporativo> buscaLike(String filtro, Integer idEmpresa);

	/**
	 * temVoucher, temContrato and temExpresso each take only a Long client id and return a
	 * primitive boolean.
	 */
	boolean temVoucher(Long idCliente);
    boolean temContrato(Long idCliente);
    boolean temExpresso(Long idCliente);
}
