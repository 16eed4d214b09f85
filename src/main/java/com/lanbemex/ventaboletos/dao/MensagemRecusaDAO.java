package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MensagemRecusa;

import java.util.List;

/**
 * DAO for the refusal messages.
 */
public interface MensagemRecusaDAO extends GenericDAO<MensagemRecusa, Integer> {

	/**
	 * The active messages of the category that are the API's default.
	 */
	List<MensagemRecusa> buscarPorCategoriaPadraoAPI(Integer categoriaId);
}
