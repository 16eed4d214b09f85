/*
 * Looks up SiTef (TEF) configurations through the DAO and decides whether a configuration already
 * exists. The VALIDA_DUPLICIDADE_SO_MESMA_AGENCIA constant, read through the constants service,
 * can limit that check so that a configuration counts as existing only within the caller's point
 * of sale.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EstacionSitefDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EstacionSitef;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TipoIntegracaoTEF;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EstacionSitefService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("estacionSitefService")
public class EstacionSitefServiceImpl implements EstacionSitefService {

    /**
     * Name of the constant that parametrizacaoJahExiste reads to decide whether duplicates count
     * only within the same point of sale.
     */
    private static String VALIDA_DUPLICIDADE_SO_MESMA_AGENCIA = "VALIDA_DUPLICIDADE_SO_MESMA_AGENCIA";

    @Autowired
    private EstacionSitefDAO estacionSitefDAO;

    @Autowired
    private ConstanteService constanteService;

    @Override
    public EstacionSitef buscar(Empresa empresa, Integer numempresa,
                                Integer numfilial, String numpdv) {
        return estacionSitefDAO.buscar(empresa, numempresa, numfilial, numpdv);
    }

    @Override
    public EstacionSitef buscar(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF,
                                String numpdv, Integer numfilial) {
        return estacionSitefDAO.buscar(empresa, tipoIntegracaoTEF, numpdv, numfilial);
    }

    /**
     * Returns the matching configuration or null. When the constant is "true" in any letter case,
     * a match that belongs to another point of sale is ignored: a match on point of sale A returns
     * null if the caller passes B and returns the match if it passes A. With any other value, or a
     * blank or missing constant, every match is returned.
     */
    @Override
    public EstacionSitef parametrizacaoJahExiste(Empresa empresa, TipoIntegracaoTEF tipoIntegracaoTEF,
                                                 String numpdv, Integer numfilial, PuntoVenta puntoVenta) {
        EstacionSitef estacionSitef = estacionSitefDAO.buscar(empresa, tipoIntegracaoTEF, numpdv, numfilial);

        if (estacionSitef == null) {
            return null;
        }

        Constante constante = constanteService.buscarPorNomeConstante(VALIDA_DUPLICIDADE_SO_MESMA_AGENCIA);
        if (constante != null && StringUtils.isNotBlank(constante.getValorconstante()) && constante.getValorconstante().equalsIgnoreCase("true")) {
            if (!estacionSitef.getEstacion().getPuntoVenta().equals(puntoVenta)) {
                return null;
            }
        }

        return estacionSitef;
    }
}
