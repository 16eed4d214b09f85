/*
 * Adds nothing beyond GenericService, typed to CategoriaBloqueioImpPosterior with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;

public interface CategoriaBloqueioImpPosteriorService extends GenericService<CategoriaBloqueioImpPosterior, Integer> {

}
