package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * BPe query contract; it does not extend GenericDAO.
 */
public interface BpeDAO {
	/**
	 * Takes a caller-owned Connection; two flags choose whether cancelled and voided documents are
	 * included.
	 */
	public List<FiscalRdi> buscarBpeRDI(Connection conn, Date fechaInicial, Date fechaFinal, Integer integer, List<Estado> parameterEstados, boolean incluirCancelados, boolean incluirAnulados);
	
	public ExportacaoBPEVo buscarRegistroExportacaoBpe(Connection conn, Date fechaInicial, Date fechaFinal, Integer empresaId, String marcaId, boolean incluirInutilizados, String xml);
	
	/**
	 * Fetches the stored BPe XML by its key on the caller's Connection.
	 */
	public String buscarXmlBPE(Connection conn, String chave);
	
	public List<BPeVO> buscarBPeRejeitadosContingencia(Integer ptoVenta, String marcaId, String xml, Date fechaEmissaoDe, Date fechaEmissaoAte, List<Integer> listaPontosVenta, List<String> selectedSerie);
	
	/**
	 * Marks a rejected BPe for resend; it can throw BusinessException.
	 */
	public void definirBPeRejeitadoSefazReenvio(Integer clienteId, String serie) throws BusinessException;
	public List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer empresaId, Date dtInicial, Date dtFinal, Integer ptoVenta);
	
	/**
	 * Each map in the result holds String pairs for one BPe XML.
	 */
	public List<Map<String, String>> retornaXMLBPe(Integer id, Date data, Date data2, List<Integer> listaPtoVenta);
}
