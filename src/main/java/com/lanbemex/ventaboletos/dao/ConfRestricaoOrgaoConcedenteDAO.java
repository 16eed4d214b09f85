/*
 * Binds GenericDAO to ConfRestricaoOrgaoConcedente with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;

public interface ConfRestricaoOrgaoConcedenteDAO extends GenericDAO<ConfRestricaoOrgaoConcedente, Integer>{

}
