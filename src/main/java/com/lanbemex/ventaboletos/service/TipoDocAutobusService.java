/*
 * Service contract for TipoDocAutobus that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;

public interface TipoDocAutobusService extends GenericService<TipoDocAutobus, Integer>{

}
