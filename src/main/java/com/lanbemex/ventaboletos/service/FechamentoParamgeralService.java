/*
 * Extends the generic service for FechamentoParamgeral, keyed by Long ids. It adds lookups by a
 * list of company ids or by one company id, a combined insert-or-update, and a single-result
 * lookup by company id and bank code.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;

import java.util.List;

public interface FechamentoParamgeralService extends GenericService<FechamentoParamgeral, Long> {

    List<FechamentoParamgeral> buscaParametrosPorEmpresas(List<Integer> empresas);

    List<FechamentoParamgeral> buscaParametrosPorEmpresa(Integer empresa);

    FechamentoParamgeral suscribirOrActualizacion(FechamentoParamgeral fechamentoParamgeral);

    FechamentoParamgeral buscaParametrosPorEmpresasBanco(Integer empresaId, String boletoBancoCod);

}
