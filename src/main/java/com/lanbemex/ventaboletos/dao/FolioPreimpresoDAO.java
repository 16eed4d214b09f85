package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;

/**
 * DAO for the pre-printed folios (FolioPreimpreso), keyed by Integer.
 */
public interface FolioPreimpresoDAO extends GenericDAO<FolioPreimpreso, Integer> {

	/**
	 * The pre-printed folio of the station's printer for this company.
	 */
	FolioPreimpreso buscaFolioPreImpressoEstacionImpresora(Estacion estacion, Empresa empresa);

}
