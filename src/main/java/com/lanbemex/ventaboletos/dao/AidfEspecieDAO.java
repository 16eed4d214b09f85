/*
 * GenericDAO for AidfEspecie with Integer keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AidfEspecie;

public interface AidfEspecieDAO extends GenericDAO<AidfEspecie, Integer> {

}
