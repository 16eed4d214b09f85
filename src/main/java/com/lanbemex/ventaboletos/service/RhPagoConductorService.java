/*
 * Contract for RhPagoConductor entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RhPagoConductor;

public interface RhPagoConductorService extends GenericService<RhPagoConductor, Integer>  {

}
