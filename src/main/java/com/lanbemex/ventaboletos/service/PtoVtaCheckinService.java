/*
 * Declares the PtoVtaCheckin service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;

public interface PtoVtaCheckinService extends GenericService<PtoVtaCheckin, Integer> {

}
