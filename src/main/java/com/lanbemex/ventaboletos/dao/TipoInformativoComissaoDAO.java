package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;

/**
 * @Description: {@link TipoInformativoComissaoDAO}
 */
public interface TipoInformativoComissaoDAO extends GenericDAO<TipoInformativoComissao, Integer> {
	
	/**
	 * @Description: Verifica se existe {@link TipoInformativoComissao}
	 * @param entidad
	 * @return {@link Boolean}
	 */
	Boolean existeTipoInformativo(TipoInformativoComissao entidad);

}
