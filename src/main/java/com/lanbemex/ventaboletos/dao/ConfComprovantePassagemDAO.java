/*
 * Looks up one ConfComprovantePassagem, keyed by Long, by empresaId alone or with an integration
 * type and value.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;

public interface ConfComprovantePassagemDAO extends GenericDAO<ConfComprovantePassagem, Long>{

	public ConfComprovantePassagem buscarPorEmpresaId(Integer empresaId);

	public ConfComprovantePassagem buscarConfiguracao(Integer empresaId, String tipoIntegracao, String valor);
}
