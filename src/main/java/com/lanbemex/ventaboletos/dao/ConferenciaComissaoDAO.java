/*
 * Declares data access for Conferencia records keyed by Long: loading them per competencia string
 * or date range for an Empresa and PuntoVenta, passing a Conferencia through
 * confirmarChegadaMalote, encerrarMovimentoDiario, reabrirMovimentoDiario and
 * cancelarChegadaMalote, each returning a Conferencia, and reading related financial events, OCDs,
 * tickets and logs. Most methods declare the checked BusinessException, so callers must catch or
 * rethrow it; suscribirOrActualizacion, obtenerLogConferenciaID, cancelarChegadaMalote,
 * isConferidoVenta and isConfMovFPTrocaVlrDeposito do not.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ConferenciaComissaoDAO extends GenericDAO<Conferencia, Long> {
	
	public Conferencia suscribirOrActualizacion(Conferencia entidad);
	
	/**
	 * Overload keyed by a competencia string and one start date; the next overload takes a start
	 * and end date plus a separate dataMovimento, and both end with the
	 * isDesconsideraPtVendaFechados flag.
	 */
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(String competencia, Empresa empresa, PuntoVenta puntoVenta, Date dataMovimentoInicio, 
															boolean isDesconsideraPtVendaFechados) throws BusinessException;
	
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(Date dataMovimentoInicio, Date dataMovimentoFim, 
			Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException;
	
	public Conferencia confirmarChegadaMalote(Conferencia conferencia) throws BusinessException;
	
	public Conferencia encerrarMovimentoDiario(Conferencia conferencia) throws BusinessException;
	
	public List<EventosFinanceirosVO> carregarEventosFinanceiros(Conferencia conferencia) throws BusinessException;
		
	public List<LogConferenciaVO> carregarLogConferencia(Conferencia conferencia) throws BusinessException;
	
	public LogConferencia suscribirLogConferencia(LogConferencia obj) throws BusinessException;
	
	public void borrarLogConferencia(LogConferencia logConferencia) throws BusinessException;
	
	public LogConferencia obtenerLogConferenciaID(Long logconferenciaId);
	
	/**
	 * The two boolean flags are positional, so passing them in swapped order still compiles.
	 */
	public List<BoletoComissao> carregarBilhetesComissao(Conferencia conferencia, boolean isCalculoComissao, boolean isConsideraBilhetesDevolvidosEmOutraAgencia) throws BusinessException;
	
	public List<OcdVO>carregarOcds(Conferencia conferencia) throws BusinessException;
	
	public Conferencia reabrirMovimentoDiario(Conferencia conferencia) throws BusinessException; 
	
	public Conferencia obtenerConferenciaDataMovimento(Date dataMovimento, Integer puntoventaId, Integer empresaId) throws BusinessException;
	
	/**
	 * Overloads the Conferencia version with a raw Long id and returns LogConferencia entities
	 * instead of LogConferenciaVO views.
	 */
	public List<LogConferencia> carregarLogConferencia(Long conferencia) throws BusinessException;
	
	public boolean isConferenciaCompetenciaEncerrada(String competencia, Empresa empresa, PuntoVenta puntoVenta, boolean isDesconsideraPtVendaFechados) throws BusinessException;
	
	/**
	 * Does not declare BusinessException.
	 */
	BigDecimal carregarValorDepositoContaCorrente(Integer empresaId, Integer puntoVentaId, Date datamovimento);
	
	public DiaConferenciaComissaoVO carregarConferenciaRegistrada(Date dataMovimentoInicio, Empresa empresa, PuntoVenta puntoVenta) throws BusinessException;

	public Conferencia cancelarChegadaMalote(Conferencia entidad);
	
	public boolean isConferidoVenta(BoletoComissao boleto);
	
	/**
	 * Removes log entries by a transaction id, whereas borrarLogConferencia takes a LogConferencia
	 * entity.
	 */
	public void borrarLogConferenciaTransacaoId(Long transacaoId) throws BusinessException;
	
	/**
	 * Date-range overload of the competencia check; both return a primitive boolean and end with
	 * the same flag.
	 */
	public boolean isConferenciaCompetenciaEncerrada(Date dataInicioConferencia, Date dataFinalConferencia,
    		Empresa empresa, PuntoVenta puntoVenta, boolean isDesconsideraPtVendaFechados) throws BusinessException;
	
	public boolean isConfMovFPTrocaVlrDeposito(Empresa empresa);
	
	/**
	 * Ids come before the dates here, unlike carregarConferenciaComissao, which takes dates before
	 * Empresa and PuntoVenta entities; the result is a BigDecimal.
	 */
	public BigDecimal getComissaoPuntoVenta(Integer puntoventaId, Integer empresaId, Date dataMovimentoInicio, Date dataMovimentoFim) throws BusinessException;
}
