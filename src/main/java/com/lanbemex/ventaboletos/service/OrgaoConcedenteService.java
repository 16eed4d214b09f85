package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

/**
 * Granting bodies; only lookup and update, with no insert or delete here.
 */
public interface OrgaoConcedenteService {

    /**
     * retorna lista de organos por nombre.
     *
     * @param descripcion nombre del organos
     * @return retorna lista de todos los organos que contiene el nombre.
     */
    List<OrgaoConcedente> buscar(String descripcion);
    
    List<OrgaoConcedente> obtenerTodos();
    
    /**
     * Obtener todos excluyendo ids.
     */
    public List<OrgaoConcedente> obtenerTodosExceto(Integer... orgoesFora);

	/**
	 * The parameter is the numeric id of the body.
	 */
	OrgaoConcedente obtenerID(Integer numOrgao);

	/**
	 * Only updates; no insert method is declared here.
	 */
	OrgaoConcedente actualizacion(OrgaoConcedente entidad);
	
    
    
}
