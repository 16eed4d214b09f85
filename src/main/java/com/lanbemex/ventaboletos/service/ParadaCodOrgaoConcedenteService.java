/*
 * Stop code per granting body, adding nothing to the generic Integer-keyed base.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;

public interface ParadaCodOrgaoConcedenteService extends GenericService<ParadaCodOrgaoConcedente, Integer> {

}
