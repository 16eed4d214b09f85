/*
 * Service contract for TipoEmpleado that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoEmpleado;

public interface TipoEmpleadoService extends GenericService<TipoEmpleado, Integer> {

}
