/*
 * Binds GenericDAO to ParadaCodOrgaoConcedente with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;

public interface ParadaCodOrgaoConcedenteDAO extends GenericDAO<ParadaCodOrgaoConcedente, Integer> {
	
}
