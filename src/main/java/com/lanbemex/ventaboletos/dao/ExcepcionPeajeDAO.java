package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;

import java.util.List;

/**
 * DAO for the toll exceptions (ExcepcionPeaje), keyed by Integer.
 */
public interface ExcepcionPeajeDAO extends GenericDAO<ExcepcionPeaje, Integer> {

	/**
	 * Active exceptions with this description and key, by description.
	 */
	List<ExcepcionPeaje> buscar(String descconvenio, String cveconvenio);

	/**
	 * Marks the given validity periods inactive, with their change date and user.
	 */
	void deletarVigencias(List<ExcepcionPeajeVigencia> excepcionPeajeVigencias);

}
