/*
 * GenericDAO for CategoriaBloqueioImpPosterior with Integer keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;

public interface CategoriaBloqueioImpPosteriorDAO extends GenericDAO<CategoriaBloqueioImpPosterior, Integer> {

}
