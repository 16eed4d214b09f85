/*
 * Declares lookups of EstacionSitef settings for a company. They are keyed either by company and
 * branch numbers with a PDV, or by TEF integration type, PDV and branch.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;

public interface EstacionSitefService {
    EstacionSitef buscar(Empresa empresa, Integer numempresa, Integer numfilial, String numpdv);

    /**
     * Parameter order differs from the first overload: the PDV comes before the branch number
     * here.
     */
    EstacionSitef buscar(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF, String numpdv, Integer numfilial);

    /**
     * Also takes a point of sale and returns an EstacionSitef, not a boolean, so callers test the
     * result for null.
     */
    EstacionSitef parametrizacaoJahExiste(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF, String numpdv, Integer numfilial, PuntoVenta puntoVenta);
}
