/*
 * Binds GenericService to TarifaTipoptovta with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarifaTipoptovta;

public interface TarifaTipoptovtaService extends GenericService<TarifaTipoptovta, Integer>{

}
