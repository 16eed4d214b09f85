package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;

/**
 * DAO for the ECF tax rates (totalizador and ICMS) of a company, keyed by Integer.
 */
public interface FiscalAliquotaEmpresaDAO extends GenericDAO<FiscalAliquotaEmpresa, Integer> {

}
