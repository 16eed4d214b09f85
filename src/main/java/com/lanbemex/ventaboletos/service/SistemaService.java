/*
 * Binds GenericService to Sistema with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Sistema;

public interface SistemaService extends GenericService<Sistema, Integer>{

}
