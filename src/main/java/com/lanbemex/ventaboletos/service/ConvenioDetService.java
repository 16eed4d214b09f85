/*
 * Exposes only the GenericService operations for ConvenioDet, keyed by Integer.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConvenioDet;

public interface ConvenioDetService extends GenericService<ConvenioDet, java.lang.Integer> {

}
