package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PtovtaComissao
 *
 */
public interface PtovtaComissaoService extends GenericService<PtovtaComissao, Integer> {

    /**
     * Takes a primitive int id, so the argument can never be null.
     */
    public List<PtovtaComissao> buscar(int puntoVentaId);
    /**
     * Searches by the PuntoVenta entity rather than by its id.
     */
    public List<PtovtaComissao> buscarByPuntaVenta(PuntoVenta entity);
    /**
     * Returns the single commission entry for this point of sale and company pair.
     */
    public PtovtaComissao buscarPuntaVentaEmpresa(Integer ptoVenta, Integer empresa);
}
