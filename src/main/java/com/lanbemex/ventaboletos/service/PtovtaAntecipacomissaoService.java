/*
 * Adds lookup of PtovtaAntecipacomissao rows by point of sale id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;

import java.util.List;

public interface PtovtaAntecipacomissaoService extends GenericService<PtovtaAntecipacomissao, Integer> {

    /**
     * Takes a primitive int, so the id cannot be null.
     */
    public List<PtovtaAntecipacomissao> buscar(int puntoVentaId);
    
}
