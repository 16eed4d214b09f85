/*
 * Contract for PtovtaEmpresaBloqueada entities with Integer keys, adding nothing to
 * GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;

public interface PtovtaEmpresaBloqueadaService extends GenericService<PtovtaEmpresaBloqueada, Integer> {

}
