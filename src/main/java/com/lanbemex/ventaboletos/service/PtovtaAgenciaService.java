/*
 * Adds a string-filtered search and physical deletion of PtovtaAgencia to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;

import java.util.List;

public interface PtovtaAgenciaService extends GenericService<PtovtaAgencia, Integer>  {

    /**
     * Takes a single string as the filter.
     */
    public List<PtovtaAgencia> buscar(String filter);
    public void borrarFisico(PtovtaAgencia entity);

}
