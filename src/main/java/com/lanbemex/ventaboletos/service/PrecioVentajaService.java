package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PrecioVentaja;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;

/**
 * Interface que contiene las operaciones que se pueden realizar con la entidad PrecioVentaja
 *
 */
public interface PrecioVentajaService {

    /**
     * Covers both insert and update, and rejects the change with BusinessException when a business
     * rule fails.
     */
    PrecioVentaja suscribirActualizacion(PrecioVentaja pre) throws BusinessException;
    
    /**
     * Throws RegistroConDependenciaException when other records still depend on this one.
     */
    void borrar(PrecioVentaja pre) throws RegistroConDependenciaException;

}
