/*
 * Service contract for TipoConvenio that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoConvenio;

public interface TipoConvenioService extends GenericService<TipoConvenio, Integer> {

}
