/*
 * Package agreement service keyed by Long, adding a search by package description.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PacoteConvenio;

import java.util.List;

public interface PacoteConvenioService extends GenericService<PacoteConvenio, Long> {
	public List<PacoteConvenio> buscar(String descricaoPacote);
}
