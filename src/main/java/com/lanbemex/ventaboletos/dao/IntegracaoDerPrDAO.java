package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.vo.exportacao.QdmpDerLinhaVo;

import java.util.Date;
import java.util.List;

/**
 * Data of the DER-PR QDMP file of a company's line in a period: the header record, one record per
 * section and the footer record.
 */
public interface IntegracaoDerPrDAO {

	/**
	 * The header and footer below take the same four arguments; pass identical values to all three
	 * for one file.
	 */
	public List<QdmpDerLinhaVo> buscarDadosImportacaoLinha(Date inicio, Date fim, Empresa empresa, Integer linhaId);

	public String buscarDadosImportacaoCabeca(Date inicio, Date fim, Empresa empresa, Integer linhaId);

	public String buscarDadosImportacaoRodape(Date inicio, Date fim, Empresa empresa, Integer linhaId);
}
