/*
 * Service contract for the ComissaoReceita entity; its own methods exchange the vo.comissao
 * ComissaoReceita value type and are keyed by idEmpresa, idPuntoVenta and dates.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ComissaoReceita;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Date;
import java.util.List;

public interface ComissaoReceitaService extends GenericService<ComissaoReceita, Integer>{
	
	/**
	 * The fully qualified name is needed because the imported entity shares the simple name
	 * ComissaoReceita.
	 */
	public void reterComissaoReceitaDiaria(Integer idEmpresa, Integer idPuntoVenta, Integer idUsuario, List<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita> comissoesReceita) throws BusinessException;
	public List<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita> recuperarComissaoReceita(Integer idEmpresa, Integer idPuntoVenta, Date dtInicio, Date dtFim);
	public void limparComissaoReceita(Integer idEmpresa, Integer idPuntoVenta, Date dtInicio, Date dtFim) throws BusinessException;
}
