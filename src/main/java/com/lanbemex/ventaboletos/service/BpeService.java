/*
 * Declares BPe queries and exports with no base interface: FiscalRdi lists for a period, an export
 * file name and XML lookups, searches for rejected or authorised documents returning BPeVO lists,
 * and bulk XML extraction. Dates bound every period query. Some methods take entities, while
 * others take raw Integer ids and id lists.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BpeService {

	/**
	 * The two primitive boolean flags select third-party revenue and an optimised query, and the
	 * states come as a List of Estado.
	 */
	List<FiscalRdi> buscarBpeRDI(Date inicio, Date fim, Empresa empresa,
			List<Estado> estados, boolean isReceitaTerceiros,
			boolean consultaOtimizada);
	
	String buscarArquivoExportacaoBPE(Date inicio, Date fim, Empresa empresa,
			Estado estado, String nomeArquivo, boolean consultaOtimizada);

	String buscarXmlBPE(String codigo);

	/**
	 * Narrows by company id, document number, key, sale date range, state ids and rejection codes;
	 * the result feeds definirBPeRejeitadoSefazReenvio, which takes the same BPeVO type.
	 */
	List<BPeVO> buscarBPeRejeitadosContingencia(Integer empresaId, String numBpe, String chbpe, Date dtVendaInicio,
			Date dtVendaFim, List<Integer> estados, List<String> codigosRejeicoes);

	void definirBPeRejeitadoSefazReenvio(List<BPeVO> bpes) throws BusinessException;

	List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, Integer estadoId);

	/**
	 * Returns raw bytes built from a BPeVO list, whereas retornaXMLBPe returns a list of String
	 * maps for a company, a date range and state ids.
	 */
	byte[] extrairXmlsBPe(List<BPeVO> bpes);

	List<Map<String, String>> retornaXMLBPe(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, List<Integer> estadosId);
}
