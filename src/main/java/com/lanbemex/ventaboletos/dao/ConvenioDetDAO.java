/*
 * Binds GenericDAO to ConvenioDet with Integer keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConvenioDet;

public interface ConvenioDetDAO extends GenericDAO<ConvenioDet, Integer> {

}
