package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import java.util.List;

/**
 * Destination state tax rate service, covering persistence and lookup by parent EmpresaImposto.
 */
public interface AliquotaEstadoDestinoService {

	/**
	 * Método para persistir um Registro na entidade AliquotaEstadoDestino
	 * 
	 * @param aliquotaEstadoDestino
	 * @return
	 */
	AliquotaEstadoDestino suscribir(AliquotaEstadoDestino aliquotaEstadoDestino);
	
	/**
	 * Método para obter uma lista de Registros na entidade AliquotaEstadoDestino
	 * através de sua Chave Estrangeira Registro Parente de EmpresaImposto
	 * 
	 * @param empresaImposto
	 * @return
	 */
	List<AliquotaEstadoDestino> getChildrens(EmpresaImposto empresaImposto);


}
