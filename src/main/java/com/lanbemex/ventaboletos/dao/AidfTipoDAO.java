/*
 * GenericDAO for AidfTipo with Integer keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AidfTipo;

public interface AidfTipoDAO extends GenericDAO<AidfTipo, Integer> {

}
