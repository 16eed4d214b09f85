package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;

/**
 * Represents the contract for the services related to {@link FuncionSistema} entity.
 * */
public interface FuncionSistemaService extends GenericService<FuncionSistema, Integer> {
	
}
