package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * BP-e fiscal document service for exports, rejections and XML retrieval.
 */
public interface BpeService {

	List<FiscalRdi> buscarBpeRDI(Date fechaInicio, Date fechaFin, Empresa empresaId,
			List<Estado> estadoId, boolean puntoVenta,
			boolean viacao);
	
	String buscarArquivoExportacaoBPE(Date fechaInicio, Date fechaFin, Empresa empresaId,
			Estado estadoId, String nomeArquivoFiscal, boolean puntoVenta);

	String buscarXmlBPE(String codigo);

	/**
	 * Lists rejected or contingency BP-e documents filtered by state, series, number, period and
	 * companies.
	 */
	List<BPeVO> buscarBPeRejeitadosContingencia(Integer estadoId, String serie, String numero, Date fechaInicio,
			Date fechaFim, List<Integer> empresas, List<String> autorizacaoUso);

	/**
	 * Marks the given BP-e documents for resending and may throw BusinessException.
	 */
	void definirBPeRejeitadoSefazReenvio(List<BPeVO> bpes) throws BusinessException;

	List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer estadoId, Date inicio, Date fim, Integer boletoId);

	/**
	 * Bundles the XMLs of the given BP-e documents into a single byte array.
	 */
	byte[] extrairXmlsBPe(List<BPeVO> bpes);

	List<Map<String, String>> retornaXMLBPe(Integer estadoId, Date inicio, Date fim, List<Integer> empresas);
}
