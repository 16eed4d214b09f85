package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaRecargaConfig;

import java.util.Optional;

/**
 * Service for the recharge configuration held per company.
 */
public interface EmpresaRecargaService extends GenericService<EmpresaRecargaConfig, Integer>{
	
	/**
	 * The parameter is named as an id but takes the whole Empresa entity; a missing setup gives an
	 * empty Optional.
	 */
	Optional<EmpresaRecargaConfig> buscarPorEmpresa(Empresa empresaId);

}
