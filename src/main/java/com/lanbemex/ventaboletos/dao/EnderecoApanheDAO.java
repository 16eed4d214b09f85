package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;

import java.util.Date;
import java.util.List;

/**
 * GenericDAO contract for the pickup addresses of package sales, keyed by Long.
 */
public interface EnderecoApanheDAO extends GenericDAO<EnderecoApanhe, Long> {

	/**
	 * Active addresses, filtered by the package date and the operation number when given.
	 */
	List<EnderecoApanhe> buscar(Date datapacote, String numoperacion);
}
