/*
 * Extends GenericService keyed by Integer. Its lookup by Empresa returns an Optional, so callers
 * handle the absent case through it.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCieloLinkConfig;

import java.util.Optional;

public interface EmpresaCieloLinkService extends GenericService<EmpresaCieloLinkConfig, Integer>{
	public Optional<EmpresaCieloLinkConfig> buscarPorEmpresa( Empresa empresa );
}
