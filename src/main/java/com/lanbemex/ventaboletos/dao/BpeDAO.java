package com.lanbemex.ventaboletos.dao;

import com.lanbemex.utileriascomunes.enums.EnumTipoVendaBpeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.BPe;
import com.lanbemex.ventaboletos.entidad.BPeControleDisponibilidade;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.NumeroBPeNaoDisponivelException;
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
	public List<FiscalRdi> buscarBpeRDI(Connection conn, Date fechaInicial, Date fechaFinal, Integer empresaId, List<Estado> parameterEstados, boolean isReceitaTerceiros, boolean consultaOtimizada);
	
	public ExportacaoBPEVo buscarRegistroExportacaoBpe(Connection conn, Date fechaInicial, Date fechaFinal, Integer empresaId, String cveestado, boolean consultaOtimizada, String codContPrevidencia);
	
	/**
	 * Fetches the stored BPe XML by its key on the caller's Connection.
	 */
	public String buscarXmlBPE(Connection conn, String chave);
	
	public List<BPeVO> buscarBPeRejeitadosContingencia(Integer empresaId, String numBpe, String chbpe, Date dtVendaInicio, Date dtVendaFim, List<Integer> estados, List<String> codigosRejeicoes);
	
	/**
	 * Marks a rejected BPe for resend; it can throw BusinessException.
	 */
	public void definirBPeRejeitadoSefazReenvio(Integer bpeId, String codstat) throws BusinessException;
	public List<BPeVO> buscarBPeVendaEEventosAutorizados(Integer empresaId, Date dtInicial, Date dtFinal, Integer estadoId);
	
	/**
	 * Each map in the result holds String pairs for one BPe XML.
	 */
	public List<Map<String, String>> retornaXMLBPe(Integer empresaId, Date dtVendaInicio, Date dtVendaFim, List<Integer> estadosId);

	/**
	 * The BPe module's lookups on BPE rows (sales and the events on them) and what it needs to
	 * issue them, on the current session.
	 */
	public BPe getBPe(Integer bpeId);

	/**
	 * The active sale BPe (not an event) of the ticket, the latest one first.
	 */
	public BPe buscarBPe(Long boletoId);

	public BPe buscarBPe(String chBPe);

	/**
	 * The active sale BPe of another ticket that carries the same BPe series and number.
	 */
	public BPe buscarBPe(Boleto boleto);

	public BPe buscarEventoBPe(Long boletoId);

	public BPe buscarEventoBPe(String chBPe);

	/**
	 * Every active row, sale or event, with the key.
	 */
	public List<BPe> buscarListaBPe(String chBPe);

	/**
	 * The active events recorded on the BPe.
	 */
	public List<BPe> buscarOrigemEventoBPe(Integer bpeId);

	public boolean existeBPe(Long boletoId);

	/**
	 * Ids of the rows waiting to be sent: sales offline ("-1") and events waiting ("-2"), oldest
	 * first.
	 */
	public List<Integer> getListaBPeContingencia();

	/**
	 * Takes a BPe number given back by a rejected sale of the state, company and channel (and of
	 * the decentralized state registration, when given). Returns null when another sale took the
	 * same number first, so the caller may try again.
	 */
	public BPeControleDisponibilidade getDisponibilidade(String cveEstado, Integer empresaId, EnumTipoVendaBpeControleDisponibilidade tipoVenda, Integer inscricaoEstadualId)
			throws NumeroBPeNaoDisponivelException;

	/**
	 * The company's state registration in the state that issues the BPe; with decentralized
	 * registrations enabled, the one registered for the origin stop comes first.
	 */
	public InscricaoEstadual getInscricaoEstadual(Empresa empresa, Integer estadoId, Boolean activo, Integer paradaId);
}
