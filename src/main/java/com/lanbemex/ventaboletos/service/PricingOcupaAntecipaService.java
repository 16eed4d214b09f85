/*
 * Defines PricingOcupaAntecipa operations on its own, without GenericService. Insert and update
 * declare the checked BusinessException, so callers must handle it. Deletion is available for one
 * entity or for a list.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

/**
 * Interface que contiene las operaciones disponibles para la entidad PricingOcupaAntecipa
 *
 */
public interface PricingOcupaAntecipaService {

	/**
	 * Callers must catch or declare BusinessException.
	 */
	PricingOcupaAntecipa suscribir(PricingOcupaAntecipa pocAntecipa) throws BusinessException;

    PricingOcupaAntecipa actualizacion(PricingOcupaAntecipa pocAntecipa) throws BusinessException;
    
    /**
     * Unlike insert and update, this declares no checked exception.
     */
    void borrar(PricingOcupaAntecipa pocAntecipa);

    /**
     * Takes one entity and returns a list.
     */
    List<PricingOcupaAntecipa> updateList(PricingOcupaAntecipa pocAntecipa); 
    
    /**
     * An overload of borrar that takes a list.
     */
    public void borrar(List<PricingOcupaAntecipa> pocAntecipas);

}
