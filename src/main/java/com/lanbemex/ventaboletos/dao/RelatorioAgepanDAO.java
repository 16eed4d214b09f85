/*
 * Declares one listing that takes an untyped parameter map, returns RelatorioGratuidadeAgepanVO
 * rows and may fail with BusinessException.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.RelatorioGratuidadeAgepanVO;

import java.util.List;
import java.util.Map;

public interface RelatorioAgepanDAO {

	public List<RelatorioGratuidadeAgepanVO> listar(Map<String, Object> parametros) throws BusinessException;

}
