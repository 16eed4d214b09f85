/*
 * Adds to the Integer-keyed GenericService one no-argument lookup that returns a single
 * ConfRestricaoOrgaoConcedente rather than a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;

/**
 * 
 * <p>Title: ConfRestricaoOrgaoConcedenteService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoOrgaoConcedenteService extends GenericService<ConfRestricaoOrgaoConcedente, Integer> {
	
	public ConfRestricaoOrgaoConcedente obtenerOrgaoCOncedenteTodos();
	
	
}
