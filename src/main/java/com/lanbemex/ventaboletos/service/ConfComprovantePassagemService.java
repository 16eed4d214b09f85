package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;
import com.lanbemex.ventaboletos.exception.BusinessException;

/**
 * Ticket-receipt configuration, held per company.
 */
public interface ConfComprovantePassagemService {
	/**
	 * Metodo usado para guardar los registros.
	 * @param conf
	 * @return conf
	 * @throws BusinessException
	 **/
	ConfComprovantePassagem suscribirActualizar (ConfComprovantePassagem conf) throws BusinessException;
	/**
	 * Metodo usado cuando deseamos borrar un registro.
	 * @param empresaTroco
	 * @return void
	 * @throws BusinessException
	 **/
	void apagar(ConfComprovantePassagem empresaTroco) throws BusinessException;
	/**
	 * Metodo usado para obtener la configuracion por id de empresa.
	 * @param id
	 * @return ConfComprovantePassagem
	 **/
	ConfComprovantePassagem buscarConfComprovantePassagemPorEmpresaId(Integer id);
	
	/**
	 * Generic search: the integer picks the search column, and the two texts are its values.
	 */
	ConfComprovantePassagem buscarConfiguracao (Integer empresaId, String tipoIntegracao, String viaComprovante);

}
