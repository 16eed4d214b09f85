/*
 * Declares two operations over the same parameter Map. listar returns RelatorioGratuidadeAgepanVO
 * rows, while gerarArquivoGratuidadeAgepan returns its result as an InputStream. That method can
 * also fail with IOException as well as BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.OrgaoConcedente.RelatorioGratuidadeAgepanVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface RelatorioAgepanService {

	List<RelatorioGratuidadeAgepanVO> listar(Map<String, Object> parametros) throws BusinessException;

	InputStream gerarArquivoGratuidadeAgepan(Map<String, Object> parametros) throws IOException, BusinessException;
}
