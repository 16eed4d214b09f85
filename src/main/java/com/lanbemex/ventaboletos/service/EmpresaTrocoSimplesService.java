/*
 * Declares save-or-update, delete and lookup-by-company-id for EmpresaTrocoSimples without
 * GenericService. Both write operations throw BusinessException, which every caller must catch or
 * propagate.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;
import com.lanbemex.ventaboletos.exception.BusinessException;

public interface EmpresaTrocoSimplesService {

    public EmpresaTrocoSimples suscribirActualizar(EmpresaTrocoSimples empresaTrocoSimples) throws BusinessException;

    public void apagar(EmpresaTrocoSimples empresaTrocoSimples) throws BusinessException;

    public EmpresaTrocoSimples buscarEmpresaTrocoSimplesPorEmpresaId(Integer empresaId);

}
