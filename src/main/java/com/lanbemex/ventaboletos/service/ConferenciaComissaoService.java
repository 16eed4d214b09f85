/*
 * Declares the Conferencia workflow on top of the Long-keyed GenericService: loading
 * ConferenciaComissaoVO rows by competencia or by date range, malote arrival and daily movement
 * actions, loading tickets, financial events, OCDs and logs for a Conferencia, totalling them, and
 * building a ResumoComissao. The totalizar methods return BigDecimal and OcdVO values of the types
 * that gerarResumo takes, so totals computed there can feed the summary. Most methods declare
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.enums.comissao.BoletoStatusComissao;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EtiquetaMalote;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;
import com.lanbemex.ventaboletos.vo.comissao.ResumoComissao;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ConferenciaComissaoService extends GenericService<Conferencia, Long> {

	Conferencia suscribirOrActualizacion(Conferencia conferencia);

	/**
	 * Overload keyed by a competencia String; the one below takes a dataInicial to dataFinal range
	 * instead, with the same empresa, puntoVenta, dataMovimento and flag.
	 */
	List<ConferenciaComissaoVO> carregarConferenciaComissao(String competencia, Empresa empresa, PuntoVenta puntoVenta,
			Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException;

	List<ConferenciaComissaoVO> carregarConferenciaComissao(Date dataInicial, Date dataFinal, Empresa empresa,
			PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException;

	Conferencia confirmarChegadaMalote(Conferencia conferencia) throws BusinessException;

	/**
	 * Declares no BusinessException, unlike confirmarChegadaMalote above.
	 */
	Conferencia cancelarChegadaMalote(Conferencia conferencia);

	Conferencia encerrarMovimentoDiario(Conferencia conferencia) throws BusinessException;

	List<EventosFinanceirosVO> carregarEventosFinanceiros(Conferencia conferencia) throws BusinessException;

	List<LogConferenciaVO> carregarLogConferencia(Conferencia conferencia) throws BusinessException;

	LogConferencia suscribirLogConferencia(LogConferencia logConferencia) throws BusinessException;

	void borrarLogConferencia(LogConferencia logConferencia) throws BusinessException;

	LogConferencia obtenerLogConferenciaID(Long logconferenciaId);

	/**
	 * The two carregarBilhetesComissao overloads differ only in taking one Conferencia or a List
	 * of them; both take an input list, a status filter and a carregarDadosFaltantes flag.
	 */
	List<BoletoComissao> carregarBilhetesComissao(List<BoletoComissao> boletoComissaos, Conferencia conferencia,
			BoletoStatusComissao boletoStatusComissao, boolean carregarDadosFaltantes) throws BusinessException;

	List<BoletoComissao> carregarBilhetesComissao(List<BoletoComissao> boletoComissaos, List<Conferencia> conferencias,
			BoletoStatusComissao boletoStatusComissao, boolean carregarDadosFaltantes) throws BusinessException;

	List<OcdVO> carregarOcds(Conferencia conferencia) throws BusinessException;

	Conferencia reabrirMovimentoDiario(Conferencia conferencia) throws BusinessException;

	Conferencia obtenerConferenciaDataMovimento(Date datamovimento, Integer puntoventaId, Integer empresaId)
			throws BusinessException;

	/**
	 * The three SemConferencia checks each take one of the list types returned by the carregar
	 * methods: BoletoComissao, EventosFinanceirosVO and OcdVO.
	 */
	boolean isBilhetesSemConferencia(List<BoletoComissao> bilhetes) throws BusinessException;

	boolean isEventosFinanceirosSemConferencia(List<EventosFinanceirosVO> eventosFinanceiros) throws BusinessException;

	boolean isOcdSemConferencia(List<OcdVO> ocds) throws BusinessException;

	/**
	 * Status is varargs, so zero or more IndStatusBoleto values may be passed in one call.
	 */
	BigDecimal totalizarBoletoComissao(List<BoletoComissao> listBoletoComissao, IndStatusBoleto... status)
			throws BusinessException;

	BigDecimal totalizarEventosFinanceiros(List<EventosFinanceirosVO> eventosFinanceiros) throws BusinessException;

	/**
	 * Returns an OcdVO rather than a BigDecimal, matching the totalOcd parameter of gerarResumo.
	 */
	OcdVO totalizarOcd(List<OcdVO> listOcd) throws BusinessException;

	/**
	 * Takes eleven BigDecimal totals and one OcdVO after the lists; the two Trocados totals come
	 * last, after totalOcd, and because the BigDecimals share a type, a swapped argument still
	 * compiles.
	 */
	ResumoComissao gerarResumo(Conferencia conferencia, List<BoletoComissao> boletoComissaos, List<EventosFinanceirosVO> lsEventosFinanceiros,
			BigDecimal totalBilhetesManual, BigDecimal totalBilhetesVendidos, BigDecimal totalBilhetesCancelados, BigDecimal totalBilhetesDevolvidos,
			BigDecimal totalBilhetesGap, BigDecimal totalBilhetesGapCancelados, BigDecimal totalBilhetesGapDevolvidos, BigDecimal totalCreditosEventoFinanceiros,
			BigDecimal totalDebitosEventoFinanceiros, OcdVO totalOcd, BigDecimal totalBilhetesTrocados, BigDecimal totalBilhetesGapTrocados) throws BusinessException;

	/**
	 * Returns the EtiquetaMalote type that the confirmarChegadaMalote overload below accepts, so a
	 * String label can be decoded and then confirmed.
	 */
	EtiquetaMalote decodificarEtiquetaMalote(String etiqueta) throws BusinessException;

	void confirmarChegadaMalote(EtiquetaMalote etiquetaMalote) throws BusinessException;

	/**
	 * Has a competencia overload and a dataInicial to dataFinal overload further down, mirroring
	 * the two forms of carregarConferenciaComissao.
	 */
	boolean isConferenciaCompetenciaEncerrada(String competencia, Empresa empresa, PuntoVenta puntoVenta,
			boolean isDesconsideraPtVendaFechados) throws BusinessException;

	/**
	 * The result is keyed by BoletoStatusComissao, giving one BigDecimal per status.
	 */
	Map<BoletoStatusComissao, BigDecimal> totalizarBoletoComissaoDevolvidosTrocaOcd(List<BoletoComissao> bilhetes)
			throws BusinessException;

	DiaConferenciaComissaoVO carregarConferenciaRegistrada(Date datamovimento, Empresa empresa, PuntoVenta pontoVenda)
			throws BusinessException;

	List<String> quantidadeECFPorPuntoVenta(Conferencia conferencia);

	/**
	 * Declares the broad Exception, so callers must catch or rethrow Exception rather than only
	 * BusinessException.
	 */
	public void enviarEmailIrregularidadeECF(String email, String msg, String assunto) throws Exception;

	void generacionAutomaticaConferencia();

	boolean isConferidoVenta(BoletoComissao venta);

	/**
	 * Keyed by a Long transacaoId rather than by the LogConferencia entity that
	 * borrarLogConferencia takes.
	 */
	void borrarLogConferenciaTransacaoId(Long transacaoId) throws BusinessException;

	/**
	 * Verifica se existe alguma competencia encerrada no periodo analisado
	 * 
	 * @param dataInicial
	 * @param dataFinal
	 * @param empresa
	 * @param puntoVenta
	 * @param isDesconsideraPtVendaFechados
	 * @return
	 * @throws BusinessException
	 */
	boolean isConferenciaCompetenciaEncerrada(Date dataInicial, Date dataFinal, Empresa empresa, PuntoVenta puntoVenta,
			boolean isDesconsideraPtVendaFechados) throws BusinessException;

	/**
	 * Takes Integer ids rather than the Empresa and PuntoVenta entities used elsewhere here, with
	 * the period given as a dataInicial and dataFinal pair.
	 */
	BigDecimal getComissaoPuntoVenta(Integer puntoventaId, Integer empresaId, Date dataInicial, Date dataFinal) throws BusinessException;
}
