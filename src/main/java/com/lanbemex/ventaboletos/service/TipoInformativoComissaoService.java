/*
 * Service contract for TipoInformativoComissao, keyed by Integer, that adds an existence check
 * returning a boxed Boolean.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;

public interface TipoInformativoComissaoService extends GenericService<TipoInformativoComissao, Integer> {

	Boolean existeTipoInformativo(TipoInformativoComissao tipoInformativo);
}
