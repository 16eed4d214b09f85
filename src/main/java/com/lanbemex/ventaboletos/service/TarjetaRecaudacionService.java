/*
 * GenericService for TarjetaRecaudacion keyed by the TarjetaRecaudacionPK type instead of a boxed
 * number, and it adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacion;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacionPK;

public interface TarjetaRecaudacionService extends GenericService<TarjetaRecaudacion,TarjetaRecaudacionPK>{

}
