/*
 * Calculates sales commissions for a company's points of sale over a calendar month (competencia
 * "MM/yyyy"), a date range, or a single day, and then registers, cancels, reports or emails the
 * results. Every public calculation path builds a Conferencia filter and a date range, then calls
 * the private realizarCalculoComissao. That method loads the point of sale's PtovtaComissao setup.
 * It either rebuilds one ComissaoReceita per day from the tickets and financial events of the
 * range, or reads back the stored daily rows. calcularRegistroCalculo then sums the days and
 * subtracts discounts, royalties and ISS. The registrar methods save that result as a Comissao and
 * the cancelar methods delete it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.constantes.TipoEventoExtra;
import com.lanbemex.ventaboletos.dao.ComissaoDAO;
import com.lanbemex.ventaboletos.dao.ConferenciaComissaoDAO;
import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.DescontoComissao;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.CtrlFechamentoCaixaStatus;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.enums.MimeType;
import com.lanbemex.ventaboletos.enums.ModeloComissaoImpressaoPosterior;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ComissaoException;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ComissaoReceitaService;
import com.lanbemex.ventaboletos.service.ComissaoService;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CtrlFechamentoCaixaService;
import com.lanbemex.ventaboletos.service.DescontoComissaoService;
import com.lanbemex.ventaboletos.service.EmpresaEmailConfigService;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoDesconto;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoLogVO;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita;
import com.lanbemex.ventaboletos.vo.comissao.EmailConfigVO;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.FormapagoVO;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("calculoComissaoService")
public class CalculoComissaoServiceImpl implements CalculoComissaoService {
	
	private static final Logger log = Logger.getLogger(CalculoComissaoServiceImpl.class);
	
	/**
	 * Value 100, used to turn percentage settings into fractions; for example, a rate of 12.5
	 * becomes 12.5 / 100 = 0.125 before it is multiplied by a revenue amount.
	 */
	private static final BigDecimal CEM = BigDecimal.TEN.multiply(BigDecimal.TEN);
	
	/**
	 * Spring injects the collaborators below. The two DAOs are called directly to look up saved
	 * commissions, points of sale with commission setup, tickets and financial events; the
	 * services read configuration and persist results.
	 */
	@Autowired
	private PtovtaComissaoService ptovtaComissaoService;
	@Autowired
	private EmpresaImpostoService empresaImpostoService;
	@Autowired
	private ComissaoService comissaoService;
	@Autowired
	private ComissaoDAO comissaoDAO;
	@Autowired
	private ConferenciaComissaoDAO conferenciaComissaoDAO;
	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;
	@Autowired
	private DescontoComissaoService descontoComissaoService;
	@Autowired
	private ConstanteService constanteService;
	@Autowired
	private ComissaoReceitaService comissaoReceitaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private CtrlFechamentoCaixaService ctrlFechamentoCaixaService;
	@Autowired
	private EmpresaEmailConfigService empresaEmailConfigService;
	
	/**
	 * Returns true only when the period's month is strictly earlier than the current month, so the
	 * current or a future month can't be registered. In month 3 of a year, month 2 of that year
	 * gives true, month 3 gives false, and any month of an earlier year gives true. Day and time
	 * are ignored.
	 */
	public boolean validaCompetencia(final Date periodo) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(periodo);
		int mes = calendario.get(Calendar.MONTH) + 1;
		int ano = calendario.get(Calendar.YEAR);
		Calendar now = Calendar.getInstance();
		int mesNow = now.get(Calendar.MONTH) + 1;
		int anoNow = now.get(Calendar.YEAR);
		// The month is compared only within the same year; any later year falls through to false.
		if (anoNow == ano){
			if(mesNow > mes){
				return true;
			}
		}else if (anoNow > ano) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true only when both dates fall in the same calendar month of the same year; the days
	 * don't matter. Calendar months are zero-based, but they are only compared for equality here.
	 */
	public boolean validaPeriodo(final Date dataInicial, final Date dataFinal){
		Calendar cal = Calendar.getInstance();
		cal.setTime(dataInicial);	
		int monthInicial = cal.get(Calendar.MONTH);
		int yearInicial = cal.get(Calendar.YEAR);
		cal.setTime(dataFinal);
		int monthFinal = cal.get(Calendar.MONTH);
		int yearFinal = cal.get(Calendar.YEAR);
	
		if ((monthInicial == monthFinal) && (yearFinal == yearInicial)){
			return true;
		}
		return false;
	}

	/**
	 * Registra o calculo da comissao do PuntoVenta para a competencia informada.
	 * Estes registros podem ser visualizados posteriormente na tela.
	 * 
	 * @param puntoVenta
	 * @param empresa
	 * @param periodo
	 * @param ignorarComissaoGerada
	 * @param usuarioId
	 * @throws ComissaoException
	 */
	@Override
	public void registrarCalculoComissao(PuntoVenta puntoVenta, Empresa empresa,
			Date periodo, boolean ignorarComissaoGerada, Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) 
					throws ComissaoException {
		try {
			
			// Rejects the current or a future month before anything is read or saved; the
			// exception carries a message key, not text.
			if (!validaCompetencia(periodo)){
				throw new ComissaoException("busquedaCalculoComissaoController.competencia.exception");
			}
			
			// This "MM/yyyy" string is the key under which the commission is saved and looked up,
			// and under which the conferencia state is checked.
			String competencia = DateUtil.getStringDate(periodo, "MM/yyyy");
			
			// Outside daily retention, the month's conferencia for this point of sale must already
			// be closed. isRetencaoDiaria is unboxed here, so a null flag raises a
			// NullPointerException, which the generic catch below wraps.
			if ((!isRetencaoDiaria) && (!conferenciaComissaoService.isConferenciaCompetenciaEncerrada(competencia, empresa, puntoVenta, false))) {
				throw new ComissaoException("busquedaCalculoComissaoController.conferenciaNaoEncerrada.exception", null, puntoVenta.getNombpuntoventa());
			}
			
			// At most one Comissao is kept per point of sale, company and month. If one exists and
			// ignorarComissaoGerada is true, the call does nothing; if the flag is false, it fails
			// with the point's name.
			Comissao comissaoCadastrada = comissaoDAO.buscaComissaoVigencia(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), competencia);
			if (comissaoCadastrada == null) {
				// gravarComissao reads fields of the returned record. The calculation returns a
				// record only when a commission setup exists and daily-retention mode is off.
				RegistroCalculo rc = realizarCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), periodo, isRetencaoDiaria, usuarioId, isRefazerCalculo);
				gravarComissao(puntoVenta, empresa, rc, competencia, null, null);	
			}	else if (!ignorarComissaoGerada){
				throw new ComissaoException("busquedaCalculoComissaoController.registro.exception", null, comissaoCadastrada.getPuntoVenta().getNombpuntoventa());
			}

		} catch (ComissaoException e) {
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ComissaoException(e.getMessage(), e);
		}
	}

	/**
	 * Builds a new Comissao from a calculated record and persists it. A non-blank competencia
	 * takes precedence over the date pair; if it is blank and either date is null, neither field
	 * is set. The commission starts unpaid, and per-day revenue from the record's daily rows is
	 * summed into the saved totals at scale 2.
	 */
	private void gravarComissao(PuntoVenta puntoVenta, Empresa empresa, RegistroCalculo registroCalculo, String competencia, Date dataInicial, Date dataFinal) 
			throws ComissaoException {
		try {
			Comissao comissao = new Comissao();
			if (StringUtils.isNotBlank(competencia)) {
				comissao.setCompetencia(competencia);
			}else if ((dataInicial != null) && (dataFinal != null)) {
				comissao.setDataInicial(dataInicial);
				comissao.setDataFinal(dataFinal);
			}
			
			comissao.setEmpresaId(empresa.getEmpresaId());
			comissao.setPuntoVenta(puntoVenta);
			comissao.setBonificacaoMetas(registroCalculo.getComissaoBonificaoMetas());
			comissao.setComissaoBpr(registroCalculo.getComissaoBPR());
			comissao.setEntregasPassagem(registroCalculo.getComissaoEntregaPassagem());
			comissao.setReceitaExcessobagagem(registroCalculo.getComissaoExcessoBagagem());
			comissao.setReceitaSeguroopcional(registroCalculo.getComissaoSegOpcional());
			comissao.setReceitaSeguro(registroCalculo.getComissaoSeguro());
			comissao.setReceitaOutros(registroCalculo.getComissaoOutros());
			
			comissao.setRoyaties(registroCalculo.getRoyaties());
			comissao.setIssRetido(registroCalculo.getRetidoISS());
			
			comissao.setIndPago(false);
			comissao.setUsuarioPagamentoId(null);
			comissao.setDataPagamento(null);
			
			// Both discount totals start at zero so the loop below always adds to a non-null
			// value.
			comissao.setDescontosEventuais(BigDecimal.ZERO);
			comissao.setDescontosFixos(BigDecimal.ZERO);
			// Discounts are split by type into eventual and fixed totals. calculoDescontos
			// produces only these two types, so no discount is dropped.
			for (ComissaoDesconto cd : registroCalculo.getLsDescontos()) {
				if (cd.getTipo().equals(ComissaoDesconto.TipoDesconto.EVENTUAL)) {
					comissao.setDescontosEventuais(MoneyHelper.somar(comissao.getDescontosEventuais(), cd.getValorDesconto()));
				}else if (cd.getTipo().equals(ComissaoDesconto.TipoDesconto.FIXO)) {
					comissao.setDescontosFixos(MoneyHelper.somar(comissao.getDescontosFixos(), cd.getValorDesconto()));	
				}
			}
			
			// Every daily row adds to the saved totals. Devolvidos collects four daily buckets:
			// returned, returned remote-sale, cancelled and cancelled remote-sale amounts.
			for (ComissaoReceita comissaoReceita : registroCalculo.getLsReceitas()) {
				comissao.setReceitaBPR(MoneyHelper.somar(comissao.getReceitaBPR(), comissaoReceita.getReceitaBPR(), 2));
				comissao.setReceitaGAP(MoneyHelper.somar(comissao.getReceitaGAP(), comissaoReceita.getReceitaGAP(), 2));
				
				comissao.setDevolvidos(MoneyHelper.somar(comissao.getDevolvidos(), comissaoReceita.getDevolvidosRelatorio(), 2));
				comissao.setDevolvidos(MoneyHelper.somar(comissao.getDevolvidos(), comissaoReceita.getDevolvidosGAPRelatorio(), 2));
				comissao.setDevolvidos(MoneyHelper.somar(comissao.getDevolvidos(), comissaoReceita.getCancelados(), 2));
				comissao.setDevolvidos(MoneyHelper.somar(comissao.getDevolvidos(), comissaoReceita.getCanceladosGAP(), 2));
				
				comissao.setReceitaBrutaExcessoBagagem(MoneyHelper.somar(comissao.getReceitaBrutaExcessoBagagem(), 
						                                                 comissaoReceita.getReceitaExcessoBagagem(), 2));
				comissao.setReceitaBrutaSeguroopcional(MoneyHelper.somar(comissao.getReceitaBrutaSeguroopcional(), 
						                                                 comissaoReceita.getReceitaSeguroOpcional(), 2));
				
				comissao.setReceitaBrutaSeguro(MoneyHelper.somar(comissao.getReceitaBrutaSeguro(), comissaoReceita.getReceitaSeguro(), 2));
				
			}
			// suscribir persists the entity; the returned instance is not used further in this
			// method.
			comissao = comissaoService.suscribir(comissao);
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ComissaoException(e.getMessage(), e);
		}
	}
	
	/**
	 * Cancela o calculo de comissao registrado.
	 * 
	 * @see registrarCalculoComissao
	 */
	@Override
	public void cancelarCalculoComissao(Integer puntoVentaId, Integer empresaId,
			Date periodo) throws ComissaoException, BusinessException {
		// Deletes the saved commission for the point of sale, company and month. If none exists, a
		// ComissaoException is raised, which the company-wide cancel uses to skip that point; any
		// other failure becomes a BusinessException.
		try {
			String competencia = DateUtil.getStringDate(periodo, "MM/yyyy");
			Comissao comissao = comissaoDAO.buscaComissaoVigencia(puntoVentaId, empresaId, competencia);
			if (comissao == null){
				throw new ComissaoException("busquedaCalculoComissaoController.comissao.exception");
			}
			comissaoService.borrar(comissao);
		} catch (ComissaoException e){
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e){
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}	
	
	/**
	 * Retorna a comissao calculada. 
	 * Os descontos sao calculados com a tabela de DescontoComissao.
	 */
	@Override
	public RegistroCalculo relatorioCalculoComissao(Integer puntoVentaId, Integer empresaId, Date periodo, Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) throws ComissaoException, BusinessException {
		// Forwards to the monthly calculation. The argument order differs: isRetencaoDiaria comes
		// before usuarioId in the callee.
		return realizarCalculoComissao(puntoVentaId, empresaId, periodo, isRetencaoDiaria, usuarioId, isRefazerCalculo);
	}

	/**
	 * Calculo da comissao proprio por modalidade.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param bpr
	 * @param gap
	 * @param isBilheteGap
	 * @param comissaoLog
	 * @return
	 */
	private BigDecimal calculoComisssaoBPR(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal bpr, BigDecimal gap, boolean isBilheteGap, ComissaoLogVO comissaoLog){
		// Commission on ticket revenue. The base is bpr + gap at scale 2; callers fill one slot
		// and pass zero in the other. The rate is the high- or low-season ticket percentage, with
		// null read as zero. Worked example: a base of 200.00 at 10 gives 10 / 100 = 0.1000, and
		// 200.00 × 0.1000 = 20.0000.
		BigDecimal recbpr = BigDecimal.ZERO;
		BigDecimal receitaBPR = MoneyHelper.somar(bpr, gap, 2);
		BigDecimal percentualComissao = BigDecimal.ZERO;
        if (isAltaTemporada) {
            percentualComissao = (ptovtaComissao.getPassagemAlta()!= null) ? ptovtaComissao.getPassagemAlta(): BigDecimal.ZERO;
        }else{
        	percentualComissao = (ptovtaComissao.getPassagemBaixa()!= null) ? ptovtaComissao.getPassagemBaixa(): BigDecimal.ZERO;
        }
        
        log.info(String.format(":: Percentual comissão: %s ::", percentualComissao));
        
        // For tickets flagged as remote-sale under the shared (COMPARTILHADA) model, the
        // shared-sale percentage for the season replaces the ticket percentage chosen above.
        if((isBilheteGap) && (ModeloComissaoImpressaoPosterior.COMPARTILHADA.equals(ptovtaComissao.getModeloComissaoImpressaoPosterior()))){
    		if (isAltaTemporada) {
            	percentualComissao = (ptovtaComissao.getValorVendaGapCompAlta()!= null) ? ptovtaComissao.getValorVendaGapCompAlta(): BigDecimal.ZERO;
            }else{
            	percentualComissao = (ptovtaComissao.getValorVendaGapComp()!= null) ? ptovtaComissao.getValorVendaGapComp(): BigDecimal.ZERO;
            }
    		
    		log.info(String.format(":: Comissao Compartilhada Configurada para Bilhetes Imp. Post. - Percentual comissão Alterado para: %s ::", percentualComissao));
    		
    	}
        // The log records the rate actually applied, after the shared-model override.
        comissaoLog.setPorcComissao(percentualComissao);
        recbpr = MoneyHelper.multiplicar(receitaBPR, MoneyHelper.dividir(percentualComissao, CEM, 4), 4);
		return recbpr;
	}
	
	/**
	 * Calculo comissao entrega de passagem. 
	 * Se for em porcentagem vai ser calculada pelo valor gerado na receita.
	 * Se for em valor vai ser multiplicada pela quantidade de passagens.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param gapImpressa
	 * @param internet
	 * @param contImpressa
	 * @return
	 */
	private BigDecimal calculoEntregaPassagem(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal gapImpressa, BigDecimal internet, int contImpressa){
		// Commission for handing over previously sold tickets. The base is gapImpressa + internet;
		// the caller passes one ticket's value and zero. Under PADRAO, indimpressaogapporc picks
		// between a percentage of the base and a fixed amount times contImpressa. Under
		// COMPARTILHADA, it is always a percentage. Any other model, or a null PADRAO rate, yields
		// zero.
		BigDecimal entregaPassagem = BigDecimal.ZERO;
		BigDecimal receitaEntrega = MoneyHelper.somar(gapImpressa, internet, 2);
		
		log.info(String.format(":: Modelo Comissao Configurado Para Entrega Passagem: %s ::", ptovtaComissao.getModeloComissaoImpressaoPosterior()));
		
		if (ModeloComissaoImpressaoPosterior.PADRAO.equals(ptovtaComissao.getModeloComissaoImpressaoPosterior())) {
			if (isAltaTemporada) {
				if (ptovtaComissao.getValorImpressaoGapAlta() != null) {
					if (BooleanUtils.toBoolean(ptovtaComissao.getIndimpressaogapporc())) {
						// Percentage form: a base of 80.00 at 5 gives 80.00 × 0.0500 = 4.0000.
						entregaPassagem = MoneyHelper.multiplicar(receitaEntrega, (ptovtaComissao.getValorImpressaoGapAlta() != null) ? MoneyHelper.dividir(ptovtaComissao.getValorImpressaoGapAlta(), CEM, 4): BigDecimal.ZERO, 4);	
					} else{
						// Fixed form: an amount of 2.50 with contImpressa 1 gives 2.50; the result
						// is rounded to scale 2 rather than 4.
						entregaPassagem = (ptovtaComissao.getValorImpressaoGapAlta() != null) ? MoneyHelper.multiplicar(ptovtaComissao.getValorImpressaoGapAlta(), new BigDecimal(contImpressa), 2): BigDecimal.ZERO;
					}
				}
			} else {
				if (ptovtaComissao.getValorImpressaoGap() != null) {
					if (BooleanUtils.toBoolean(ptovtaComissao.getIndimpressaogapporc())) {
						entregaPassagem = MoneyHelper.multiplicar(receitaEntrega, (ptovtaComissao.getValorImpressaoGap() != null) ? MoneyHelper.dividir(ptovtaComissao.getValorImpressaoGap(), CEM, 4): BigDecimal.ZERO, 4);
					} else{
						entregaPassagem = (ptovtaComissao.getValorImpressaoGap() != null) ? MoneyHelper.multiplicar(ptovtaComissao.getValorImpressaoGap(), new BigDecimal(contImpressa), 2): BigDecimal.ZERO;	
					}
				}
			}
		}else if (ModeloComissaoImpressaoPosterior.COMPARTILHADA.equals(ptovtaComissao.getModeloComissaoImpressaoPosterior())) {
			if (isAltaTemporada) {
				entregaPassagem = MoneyHelper.multiplicar(receitaEntrega, (ptovtaComissao.getValorImpGapCompAlta() != null) ? MoneyHelper.dividir(ptovtaComissao.getValorImpGapCompAlta(), CEM, 4) : BigDecimal.ZERO, 4);
			} else {
				entregaPassagem = MoneyHelper.multiplicar(receitaEntrega, (ptovtaComissao.getValorImpGapComp() != null) ? MoneyHelper.dividir(ptovtaComissao.getValorImpGapComp(), CEM, 4): BigDecimal.ZERO, 4);
			}
		}
		return entregaPassagem;
	}
	
	/**
	 * Calculo de comissao do excesso de bagagem.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param excBag
	 * @param comissaoLog
	 * @return
	 */
	private BigDecimal calculoExcessoBagagem(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal excBag, ComissaoLogVO comissaoLog){
		// Season rate for excess baggage applied to one event's amount: base × (rate / 100) at
		// scale 4. The log stores the raw setting, which may be null, while a null rate computes
		// as zero.
		BigDecimal excessoBagagem = BigDecimal.ZERO;
		if (isAltaTemporada) {
			comissaoLog.setPorcComissao(ptovtaComissao.getExcessoAlta());
			excessoBagagem = MoneyHelper.multiplicar(excBag, (ptovtaComissao.getExcessoAlta() != null) ?
					MoneyHelper.dividir(ptovtaComissao.getExcessoAlta(), CEM, 4) : BigDecimal.ZERO, 4);
		} else {
			comissaoLog.setPorcComissao(ptovtaComissao.getExcessoBaixa());
			excessoBagagem = MoneyHelper.multiplicar(excBag, (ptovtaComissao.getExcessoBaixa() != null) ?
					MoneyHelper.dividir(ptovtaComissao.getExcessoBaixa(), CEM, 4) : BigDecimal.ZERO, 4);
		}
		return excessoBagagem;
	}
	
	/**
	 * Calculo da comissao do seguro obrigatorio.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param seguroObrigatorio
	 * @return
	 */
	private BigDecimal calculoSeguroObrigatorio(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal seguroObrigatorio){
		// Same season-rate pattern for mandatory insurance. Unlike the other helpers, it does not
		// write to a commission log.
		BigDecimal recSeguroObrigatorio = BigDecimal.ZERO;
		if (isAltaTemporada) {
			recSeguroObrigatorio = MoneyHelper.multiplicar(seguroObrigatorio, (ptovtaComissao.getSeguroobrigatorioAlta() != null) ? MoneyHelper.dividir(ptovtaComissao.getSeguroobrigatorioAlta(), CEM, 4): BigDecimal.ZERO, 4);
		} else {
			recSeguroObrigatorio = MoneyHelper.multiplicar(seguroObrigatorio, (ptovtaComissao.getSeguroobrigatorioBaixa() != null) ? MoneyHelper.dividir(ptovtaComissao.getSeguroobrigatorioBaixa(), CEM, 4): BigDecimal.ZERO, 4);
		}	
		return recSeguroObrigatorio;
	}

	/**
	 * Calculo da comissao do seguro opcional.
	 * Royalties e ISS nao sao calculados aqui; sao retirados no total ao final do calculo.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param segOpcional
	 * @param comissaoLog
	 * @return
	 */
	private BigDecimal calculoSeguroOpcional(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal segOpcional, ComissaoLogVO comissaoLog){
		// Optional insurance follows the same season-rate pattern; the raw setting is written to
		// the log even when it is null.
		BigDecimal recsegOpcional = BigDecimal.ZERO;
		if (isAltaTemporada) {
			comissaoLog.setPorcComissao(ptovtaComissao.getSeguroAlta());
			recsegOpcional = MoneyHelper.multiplicar(segOpcional, (ptovtaComissao.getSeguroAlta() != null) ? MoneyHelper.dividir(ptovtaComissao.getSeguroAlta(), CEM, 4): BigDecimal.ZERO, 4);	
		} else {
			comissaoLog.setPorcComissao(ptovtaComissao.getSeguroBaixa());
			recsegOpcional = MoneyHelper.multiplicar(segOpcional, (ptovtaComissao.getSeguroBaixa() != null) ? MoneyHelper.dividir(ptovtaComissao.getSeguroBaixa(), CEM, 4): BigDecimal.ZERO, 4);
		}	
		return recsegOpcional;
	}
	
	/**
	 * Calculo da comissao dos outros tipos de receitas.
	 * 
	 * @param isAltaTemporada
	 * @param ptovtaComissao
	 * @param outros
	 * @param comissaoLog
	 * @return
	 */
	private BigDecimal calculoOutros(boolean isAltaTemporada, PtovtaComissao ptovtaComissao, BigDecimal outros, ComissaoLogVO comissaoLog){
		// Catch-all for financial events that are neither excess baggage nor optional insurance,
		// using the "outros" season rates.
		BigDecimal recoutros = BigDecimal.ZERO;
		if (isAltaTemporada) {
			comissaoLog.setPorcComissao(ptovtaComissao.getOutrosAlta());
			recoutros = MoneyHelper.multiplicar(outros, (ptovtaComissao.getOutrosAlta() != null) ? MoneyHelper.dividir(ptovtaComissao.getOutrosAlta(), CEM, 4): BigDecimal.ZERO, 4);
		} else {
			comissaoLog.setPorcComissao(ptovtaComissao.getOutrosBaixa());
			recoutros = MoneyHelper.multiplicar(outros, (ptovtaComissao.getOutrosBaixa() != null) ? MoneyHelper.dividir(ptovtaComissao.getOutrosBaixa(), CEM, 4): BigDecimal.ZERO, 4);
		}	
		return recoutros;
	}
	
	/**
	 * Calculo dos descontos.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param dataInicial
	 * @param dataFinal
	 * @param ptovtaComissao
	 * @return
	 */
	private Map<String, Object> calculoDescontos(Integer puntoVentaId, Integer empresaId, Date dataInicial, Date dataFinal, PtovtaComissao ptovtaComissao) {
		// Loads the discounts whose validity overlaps the range, as selected by
		// DescontoComissaoService. It returns both the list and its total under the two map keys
		// that calcularRegistroCalculo reads back. The total is summed at scale 2.
		List<ComissaoDesconto> lsDescontos = new ArrayList<ComissaoDesconto>();
		BigDecimal valorDescontoTotal = BigDecimal.ZERO;
		
		List<DescontoComissao> itensDescontos = descontoComissaoService.buscaDescontoComissaoPeriodo(puntoVentaId, empresaId, dataInicial, dataFinal);
		for (DescontoComissao dc : itensDescontos) {
			BigDecimal valorDesconto = dc.getPreco();
			valorDescontoTotal = MoneyHelper.somar(valorDescontoTotal, valorDesconto, 2);
			
			// Sem data final o desconto e fixo; com data final, eventual.
			ComissaoDesconto desconto = new ComissaoDesconto();
			// A discount without an end date counts as fixed; one with an end date counts as
			// eventual. gravarComissao later splits the totals by this type.
			if (dc.getDatafinal() == null) {
				desconto.setTipo(ComissaoDesconto.TipoDesconto.FIXO);
			}else{
				desconto.setTipo(ComissaoDesconto.TipoDesconto.EVENTUAL);
			}
			desconto.setNomeDesconto(dc.getItemDesconto().getNomitemdesconto());
			desconto.setValorDesconto(valorDesconto);
			lsDescontos.add(desconto);
		}	
		
		Map<String, Object> respDescontos = new HashMap<String, Object>();
		respDescontos.put("LISTA_DESCONTOS", lsDescontos);
		respDescontos.put("VALOR_DESCONTOS", valorDescontoTotal);
		
		return respDescontos;
	}
	
	@Override
	public RegistroCalculo realizarCalculoComissao(Integer puntoVentaId, Integer empresaId, Date periodo, Boolean isRetencaoDiaria, Integer usuarioId, Boolean isRefazerCalculo) 
			throws ComissaoException, BusinessException {	
		
		// The Conferencia carries only ids. It selects the tickets and events to load: daily mode
		// filters by movement date and monthly mode by competencia.
		Conferencia conferencia = new Conferencia();
		conferencia.setPuntoVenta(new PuntoVenta(puntoVentaId));
		conferencia.setEmpresa(new Empresa(empresaId));
		
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(periodo);
		int diaInicial = -1;
		int diaFinal = -1;
		int mes = calendario.get(Calendar.MONTH);
		int ano = calendario.get(Calendar.YEAR);	
		
		// Daily mode covers just the period's day. Monthly mode covers the first to the last day
		// of that month; for a 30-day month, the range is days 1 to 30. The month is Calendar's
		// zero-based value, which getDate expects.
		if (isRetencaoDiaria) {
			conferencia.setDatamovimento(periodo);
			diaInicial = calendario.get(Calendar.DAY_OF_MONTH);
			diaFinal = calendario.get(Calendar.DAY_OF_MONTH);
		}else{
			conferencia.setCompetencia(DateUtil.getStringDate(periodo, "MM/yyyy"));
			diaInicial = calendario
					.getActualMinimum(Calendar.DAY_OF_MONTH);
			diaFinal = calendario.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		
		Date dataInicial = getDate(diaInicial, mes, ano);
		Date dataFinal = getDate(diaFinal, mes, ano);
		
		return realizarCalculoComissao(puntoVentaId, empresaId, usuarioId, isRefazerCalculo, conferencia, dataInicial, dataFinal, isRetencaoDiaria.booleanValue());
		
	}

	private RegistroCalculo realizarCalculoComissao(Integer puntoVentaId, Integer empresaId,
			                                        Integer usuarioId, Boolean isRefazerCalculo,
			                                        Conferencia conferencia, 
			                                        Date dataInicial, Date dataFinal,
			                                        boolean isRetencaoDiaria)
			throws BusinessException, ComissaoException {
		try {
			
			// There are three outcomes when the setup is missing or marked to retain commission. A
			// retain flag throws, with the point's name filled only when descComissaoId is set. A
			// missing setup throws unless this is a recalculation, in which case null is returned
			// so the caller can skip that point.
			PtovtaComissao ptovtaComissao = ptovtaComissaoService.buscarPuntaVentaEmpresa(puntoVentaId, empresaId);
			if (ptovtaComissao == null || (ptovtaComissao.getIndretercomissao() != null && ptovtaComissao.getIndretercomissao())) {
				if (ptovtaComissao != null && ptovtaComissao.getIndretercomissao() != null && ptovtaComissao.getIndretercomissao()) {
					throw new ComissaoException("busquedaCalculoComissaoController.PtovtaComissaoReterComissao.exception", null, ptovtaComissao.getDescComissaoId() != null ? ptovtaComissao.getPuntoventaId().getNombpuntoventa() : "");
				}else if(!isRefazerCalculo){
					throw new ComissaoException("busquedaCalculoComissaoController.PtovtaComissao.exception");
				}
				return null;
			}
			
			// A null flag counts as false. The value tells the ticket query whether to include
			// tickets cancelled or returned at another agency.
			boolean consideraBilhetesDevolvidosEmOutraAgencia = (ptovtaComissao.getIndbilhetesdevcanorigem() == null) ? false : ptovtaComissao.getIndbilhetesdevcanorigem().booleanValue();
			
			List<ComissaoReceita> receitas = null;
			// In recalculation mode, the stored daily rows for the range are cleared first.
			// Tickets and financial events are then reloaded, new daily rows are built, and the
			// rows are handed to reterComissaoReceitaDiaria for storage.
			if (isRefazerCalculo) {
				
				comissaoReceitaService.limparComissaoReceita(empresaId, puntoVentaId, dataInicial, dataFinal);
				
				List<BoletoComissao> receitasBoleto = conferenciaComissaoDAO.carregarBilhetesComissao(conferencia, true, consideraBilhetesDevolvidosEmOutraAgencia);
				log.info("Total de bilhetes: " + receitasBoleto.size());
				
				List<EventosFinanceirosVO> eventosFinanceirosVOs = conferenciaComissaoDAO.carregarEventosFinanceiros(conferencia);
				log.info("Total de eventos extras: " + eventosFinanceirosVOs.size());
				
				
				receitas = calculaReceitaComissao(empresaId, ptovtaComissao, receitasBoleto, eventosFinanceirosVOs, 
						                          dataInicial, dataFinal);
				
				reterComissaoReceitaDiaria(empresaId, puntoVentaId, usuarioId, receitas);
				
			}else{
				// Without recalculation, the daily rows stored by an earlier run are reused as
				// they are; no tickets are read.
				receitas = recuperarComissaoReceita(empresaId, puntoVentaId, dataInicial, dataFinal);
			}
			
			// Daily retention only refreshes the stored rows and returns null; callers in that
			// mode must not expect a record.
			if (isRetencaoDiaria) {
				return null;
			}
			
			return calcularRegistroCalculo(ptovtaComissao, puntoVentaId, empresaId, dataInicial, dataFinal, receitas);
		} catch (ComissaoException e){
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException("busquedaCalculoComissaoController.PtovtaComissao.exception");	
		}
	}

	private List<ComissaoReceita> recuperarComissaoReceita(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) {
		// Reads back the daily rows stored for this company, point of sale and range.
		return comissaoReceitaService.recuperarComissaoReceita(empresaId, puntoVentaId, dataInicial, dataFinal);
	}

	private void reterComissaoReceitaDiaria(Integer empresaId, Integer puntoVentaId, Integer usuarioId, List<ComissaoReceita> receitas) 
			throws BusinessException {
		// Stores the freshly computed daily rows against the given user.
		comissaoReceitaService.reterComissaoReceitaDiaria(empresaId, puntoVentaId, usuarioId, receitas);
	}

	private RegistroCalculo calcularRegistroCalculo(PtovtaComissao ptovtaComissao,
			Integer puntoVentaId, Integer empresaId, Date dataInicial,
			Date dataFinal, List<ComissaoReceita> receitas) throws BusinessException {
		
		try {
			
			// Rolls the daily rows into one record. Each commission component and the revenue
			// total are summed, the discount list and total are attached, and royalties and ISS
			// are derived. The result is comissaoPagar = components + bonus − discounts −
			// royalties − ISS.
			RegistroCalculo rc = new RegistroCalculo();
			rc.setNombpuntoventa(ptovtaComissao.getPuntoventaId().getNombpuntoventa());
			rc.setNumPuntoVenta(ptovtaComissao.getPuntoventaId().getNumPuntoVenta());
			BigDecimal comissaoBPR = BigDecimal.ZERO;
			BigDecimal comissaoExcessoBagagem = BigDecimal.ZERO;
			BigDecimal comissaoSegOpcional = BigDecimal.ZERO;
			BigDecimal comissaoSeguro = BigDecimal.ZERO;
			BigDecimal comissaoEntregaPassagem = BigDecimal.ZERO;
			BigDecimal comissaoOutros = BigDecimal.ZERO;
			BigDecimal receitaTotal = BigDecimal.ZERO;
			BigDecimal comissaoTotal = BigDecimal.ZERO;
			
			// receitaTotal is the base for royalties and comissaoTotal is the base for ISS.
			// comissaoTotal sums each row's getTotalComissao rather than the components added
			// here.
			for (ComissaoReceita cr : receitas) {
				receitaTotal = MoneyHelper.somar(receitaTotal, cr.getReceitaComissao());
				comissaoBPR = MoneyHelper.somar(comissaoBPR, cr.getComissaoBPRDiaria());
				comissaoEntregaPassagem = MoneyHelper.somar(comissaoEntregaPassagem, cr.getComissaoEntregaPassagemDiaria());
				comissaoExcessoBagagem = MoneyHelper.somar(comissaoExcessoBagagem, cr.getComissaoExcessoBagagemDiaria());
				comissaoSegOpcional = MoneyHelper.somar(comissaoSegOpcional, cr.getComissaoSegOpcionalDiaria());
				comissaoSeguro = MoneyHelper.somar(comissaoSeguro, cr.getComissaoSeguroObrigatorioDiaria());
				comissaoOutros = MoneyHelper.somar(comissaoOutros, cr.getComissaoOutrosDiaria());
				comissaoTotal = MoneyHelper.somar(comissaoTotal, cr.getTotalComissao());
			}
			
			rc.setLsReceitas(receitas);
			
			rc.setComissaoBPR(comissaoBPR);
			rc.setComissaoExcessoBagagem(comissaoExcessoBagagem);
			rc.setComissaoSegOpcional(comissaoSegOpcional);
			rc.setComissaoSeguro(comissaoSeguro);
			rc.setComissaoEntregaPassagem(comissaoEntregaPassagem);
			rc.setComissaoOutros(comissaoOutros);
			
			// Descontos da comissao.
			Map<String, Object> respDescontos = calculoDescontos(puntoVentaId, empresaId, dataInicial, dataFinal, ptovtaComissao);
			// The casts depend on the two keys written in calculoDescontos.
			rc.setDescontos((BigDecimal)respDescontos.get("VALOR_DESCONTOS")); 
			rc.setLsDescontos((List<ComissaoDesconto>)respDescontos.get("LISTA_DESCONTOS")); 
			
			// The goal bonus is always zero in this calculation, but it is still stored and added
			// so the saved record has a value.
			BigDecimal comissaoBonificaoMetas = BigDecimal.ZERO;
			rc.setComissaoBonificaoMetas(comissaoBonificaoMetas);
			
			// ************
			// TAXAS
			// ************
			BigDecimal royaties = BigDecimal.ZERO;
			// Royalties apply to revenue, not commission. For example, revenue of 1000.00 at 1
			// gives 10.00; a null setting leaves zero.
			if (ptovtaComissao.getRoyalties() != null) {
				royaties = MoneyHelper.multiplicar(receitaTotal, MoneyHelper.dividir(ptovtaComissao.getRoyalties(), CEM));
			}
			rc.setRoyaties(royaties);
			BigDecimal issRetido = BigDecimal.ZERO;
			// ISS retained applies to total commission. For example, 150.00 at 2 gives 3.00.
			if (ptovtaComissao.getIssretido() != null) {
				issRetido = MoneyHelper.multiplicar(comissaoTotal, MoneyHelper.dividir(ptovtaComissao.getIssretido(), CEM));
			}
			rc.setRetidoISS(issRetido);
			
			// Worked example: components summing to 150.00, minus discounts of 20.00, royalties of
			// 10.00 and ISS of 3.00, gives 117.00 to pay. The result can be negative when
			// deductions exceed the components.
			BigDecimal comissaoPagar = BigDecimal.ZERO;
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoBPR);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoExcessoBagagem);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoSeguro);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoSegOpcional);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoEntregaPassagem);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoOutros);
			comissaoPagar = MoneyHelper.somar(comissaoPagar, comissaoBonificaoMetas);

			// Lista de descontos
			comissaoPagar = MoneyHelper.subtrair(comissaoPagar, rc.getDescontos());
			// ************
			// TAXAS
			// ************
			comissaoPagar = MoneyHelper.subtrair(comissaoPagar, royaties);
			comissaoPagar = MoneyHelper.subtrair(comissaoPagar, issRetido);
			
			rc.setComissaoPagar(comissaoPagar);
			
			return rc;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}
	
	/**
	 * Verifica se o mes e de alta temporada para o estado informado.
	 * 
	 * @param impostos
	 * @param mes
	 * @param estadoId
	 * @return
	 */
	private boolean validaAltaTemporada(List<EmpresaImposto> impostos, Integer mes, Integer estadoId) {
		// mes is Calendar's zero-based month. The first tax record for the sale's state decides
		// the answer, and a null monthly flag means low season. No matching state, or any null
		// argument, also gives low season.
		if ((impostos != null) && (mes != null) && (estadoId != null)) {
			for (EmpresaImposto ei : impostos) {
				if ((ei.getEstado() != null) && (ei.getEstado().getEstadoId().equals(estadoId))) {
					switch (mes) {
					case 0:
						// Janeiro
						return (ei.getIndJaneiro() == null) ? false : ei.getIndJaneiro().booleanValue();
					case 1:
						// Fevereiro
						return (ei.getIndFevereiro() == null) ? false : ei.getIndFevereiro().booleanValue();
					case 2:
						// Março
						return (ei.getIndMarco() == null) ? false : ei.getIndMarco().booleanValue();
					case 3:
						// Abril
						return (ei.getIndAbril() == null) ? false : ei.getIndAbril().booleanValue();
					case 4:
						// Maio
						return (ei.getIndMaio() == null) ? false : ei.getIndMaio().booleanValue();
					case 5:
						// Junho
						return (ei.getIndJunho() == null) ? false : ei.getIndJunho().booleanValue();
					case 6:
						// Julho
						return (ei.getIndJulho() == null) ? false : ei.getIndJulho().booleanValue();
					case 7:
						// Agosto
						return (ei.getIndAgosto() == null) ? false : ei.getIndAgosto().booleanValue();
					case 8:
						// Setembro
						return (ei.getIndSetembro() == null) ? false : ei.getIndSetembro().booleanValue();
					case 9:
						// Outubro
						return (ei.getIndOutubro() == null) ? false : ei.getIndOutubro().booleanValue();
					case 10:
						// Novembro
						return (ei.getIndNovembro() == null) ? false : ei.getIndNovembro().booleanValue();
					case 11:
						// Dezembro
						return (ei.getIndDezembro() == null) ? false : ei.getIndDezembro().booleanValue();
					// An out-of-range month skips the matching record and keeps scanning, which
					// ends in false.
					default:
						continue;
					}
				}
			}
		}
		return false;
	}
	
	private List<ComissaoReceita> calculaReceitaComissao(Integer empresaId, PtovtaComissao ptovtaComissao, List<BoletoComissao> receitasBoleto, 
			List<EventosFinanceirosVO> eventosFinanceirosVOs, Date dataInicial, Date dataFinal){
		
		// Builds one ComissaoReceita for each day from diaInicial to diaFinal. Month and year come
		// from dataInicial alone, so a range from the 3rd to the 5th yields three rows of that
		// month, and diaFinal before diaInicial yields none.
		Calendar cDataInicial = Calendar.getInstance();
		cDataInicial.setTime(dataInicial);
		Integer diaInicial = cDataInicial.get(Calendar.DAY_OF_MONTH);
		
		Calendar cDataFinal = Calendar.getInstance();
		cDataFinal.setTime(dataFinal);
		
		Integer diaFinal = cDataFinal.get(Calendar.DAY_OF_MONTH);
		Integer mes = cDataInicial.get(Calendar.MONTH);
		Integer ano = cDataInicial.get(Calendar.YEAR);
		
		// Tax records are loaded once; the season is then checked per ticket or event against the
		// state of the sale.
		List<EmpresaImposto> impostos = empresaImpostoService.buscarEmpresaImposto(empresaId);
		
		boolean isConsideraBilhetesDevolvidosEmOutraAgencia = (ptovtaComissao.getIndbilhetesdevcanorigem() == null) ? false : ptovtaComissao.getIndbilhetesdevcanorigem().booleanValue();
		boolean isPagaComissaoBilheteOrdemServico = (ptovtaComissao.getIndPagaComissaoBilheteOS() != null) ? ptovtaComissao.getIndPagaComissaoBilheteOS().booleanValue() : false;
		// The getter reads a null company flag as false.
		boolean isDevolucaoComissaoTransferenciaGeraCaja = ptovtaComissao.getEmpresaId().getIndComTransfGeraCaja();
		// When either insurance flag is set, mandatory insurance is folded into ticket revenue and
		// uses the ticket rate. Otherwise it is kept in separate buckets and uses the insurance
		// rate.
		boolean isSeguroObrigatorioReceitaBPR = ptovtaComissao.getSeguroReceita() || ptovtaComissao.getSeguroDev();
		List<ComissaoReceita> receitas = new ArrayList<ComissaoReceita>();
		for (int dia = diaInicial; dia <= diaFinal.intValue(); dia++) {
			
			// Each day's date is rebuilt from day, month and year and normalized, so that ticket
			// and event cut-off dates can be matched to it by date only.
			Calendar cDataRegistro = Calendar.getInstance();
			cDataRegistro.set(Calendar.DAY_OF_MONTH, dia);
			cDataRegistro.set(Calendar.MONTH, mes);
			cDataRegistro.set(Calendar.YEAR, ano);
			
			Date dataRegistro = DateUtil.normalizarToFecha(cDataRegistro.getTime());
			
			// Selects only the tickets whose cut-off date is this day.
			List<BoletoComissao> list = verificaCalculoComissaoProDia(receitasBoleto, dataRegistro);
			
			ComissaoReceita cr = new ComissaoReceita();
			cr.setData(dataRegistro);
			
			BigDecimal receitaComissao = BigDecimal.ZERO;
			
			BigDecimal receitaBPR 						   = BigDecimal.ZERO;
			BigDecimal receitaGAP 						   = BigDecimal.ZERO;
			BigDecimal internet   						   = BigDecimal.ZERO;
			
			BigDecimal receitaSeguroObrigatorio            = BigDecimal.ZERO;
			BigDecimal receitaExcessoBagagem  			   = BigDecimal.ZERO;
			BigDecimal receitaSeguroOpcional              = BigDecimal.ZERO;
			BigDecimal receitaSeguroOutros               = BigDecimal.ZERO;
			
			BigDecimal cancelados 						   = BigDecimal.ZERO;
			BigDecimal canceladosOrigem 				   = BigDecimal.ZERO;

			BigDecimal devolvidos 						   = BigDecimal.ZERO;
			BigDecimal devolvidosOrigem 				   = BigDecimal.ZERO;
			
			BigDecimal canceladosGAP 					   = BigDecimal.ZERO;
			BigDecimal canceladosGAPOrigem 			       = BigDecimal.ZERO;
			
			BigDecimal devolvidosGAP 					   = BigDecimal.ZERO;
			BigDecimal devolvidosGAPOrigem 			       = BigDecimal.ZERO;
			
			BigDecimal gapImpressa 					       = BigDecimal.ZERO;
			int contImpressa = 0;
			
			BigDecimal comissaoBPR 						   = BigDecimal.ZERO;
			BigDecimal comissaoExcessoBagagem              = BigDecimal.ZERO;
			BigDecimal comissaoSegOpcional                 = BigDecimal.ZERO;
			BigDecimal comissaoEntregaPassagem             = BigDecimal.ZERO;
			BigDecimal comissaoOutros                      = BigDecimal.ZERO;
			BigDecimal comissaoSeguroObrigatorio 		   = BigDecimal.ZERO;
			
			// The revenue mode decides below whether the ICMS share is deducted from each amount.
			boolean isReceitaLiquida = false;
			PtovtaComissao.Receita receita = PtovtaComissao.Receita.getByValor(ptovtaComissao.getReceita());
			if (receita.equals(PtovtaComissao.Receita.RECEITALIQUIDA)) {
				isReceitaLiquida = true;
			}
			
			for (BoletoComissao rcc : list) {
				
				// Tickets paid with the service-order payment form are skipped unless the setup
				// pays commission on them.
				if (!isPagaComissaoBilheteOrdemServico && isBilheteOrdemServico(rcc)) {
					continue;
				}
				
				// Deve Validar o estado da VENDA para saber se a mesma consta a ALTA TEMPORADA.
				// Por este motivo que chama a funcao por dentro do for, pois a empresa pode ter vendas em vários estados em um mesmo dia.
				boolean isAltaTemporada = validaAltaTemporada(impostos, mes, rcc.getEstadoId());
				// Any cancellation reason marks a cash outflow (return or cancellation). Status E
				// with no reason marks a handover of a previously sold ticket.
				IndStatusBoleto statusBoleto = IndStatusBoleto.valueOf(rcc.getIndstatusboleto());
				boolean isSaidaCaixa = rcc.getMotivoCancelacionId() != null;
				boolean isEntregaPassagem = (statusBoleto.equals(IndStatusBoleto.E)) && (rcc.getMotivoCancelacionId() == null) ;
				
				// Ignora entregas de passagem de outro PuntoVenta, quitacoes e diferencas de troca de OCD
				// e transferencias que nao geram comissao
				if ((isEntregaPassagem) && (!ptovtaComissao.getPuntoventaId().getPuntoventaId().equals(rcc.getPuntoVentaId())) ||
					rcc.isMotivocancelacionQuitacaoOcd() || rcc.isDiferencaTrocaGeracaoOcd() ||
					(rcc.isMotivocancelacionTransferido() && (rcc.getIndreimpresion() || !isDevolucaoComissaoTransferenciaGeraCaja))) {
					continue;
				}
				
				// Each ticket gets its own log entry, which is added to the day's row at the end
				// of the loop.
				ComissaoLogVO comissaoLog = new ComissaoLogVO();
				comissaoLog.setFeccorte(dataRegistro);
				comissaoLog.setCajaId(rcc.getCajaId());
				comissaoLog.setEmpresaId(empresaId);
				comissaoLog.setPuntoventaId(rcc.getPuntoVentaId());
				comissaoLog.setTurnoId(rcc.getTurnoId());
				comissaoLog.setUsuarioId(rcc.getUsuarioId());
				comissaoLog.setOrigem("ADM");
				
				StringBuilder sTextoLog = new StringBuilder();
				sTextoLog.append("[CAJA_ID: ").append(rcc.getCajaId()).append("] ")
				          .append("[BILHETE: ").append(rcc.getNumFolioSistema()).append("] ")
				          .append("[INDSTATUSBOLETO: ").append(rcc.getIndstatusboleto()).append("] ")
				          .append("[MOTIVO_CANCELAMENTO: ").append((rcc.getMotivoCancelacionId() != null) ? rcc.getMotivoCancelacionId() : "").append("] ")
				          .append("[TIPO_VENDA: ").append(rcc.getTipoVenta()).append("] ");
				
				BigDecimal receitaItem = BigDecimal.ZERO;
				BigDecimal receitaDevItem = BigDecimal.ZERO;
				
				BigDecimal receitaSeguroObrigatorioItem = BigDecimal.ZERO;
				BigDecimal receitaSeguroObrigatorioDevItem = BigDecimal.ZERO;
				
				// Sale side: the setup's *Receita flags choose which parts of the price count
				// toward revenue. Mandatory insurance goes either into the ticket amount or into
				// its own item.
				if (!isSaidaCaixa) { 
					
					// ***************
					// 	VENDA BRUTA
					// ***************
					if (BooleanUtils.toBoolean(ptovtaComissao.getTarifaReceita())) {
						receitaItem = MoneyHelper.somar(receitaItem, rcc.getValorpagado());
					}
					if (BooleanUtils.toBoolean(ptovtaComissao.getTaxaReceita())) {
						receitaItem = MoneyHelper.somar(receitaItem, rcc.getEmbarque());
					}
					if (BooleanUtils.toBoolean(ptovtaComissao.getPedagioReceita())) {
						receitaItem = MoneyHelper.somar(receitaItem, rcc.getPedagio());
					}
					if (isSeguroObrigatorioReceitaBPR) {
						if (BooleanUtils.toBoolean(ptovtaComissao.getSeguroReceita())) {
							receitaItem = MoneyHelper.somar(receitaItem, rcc.getSeguro());
						}
					}else{
						// Seguro obrigatório separado da receita BPR
						receitaSeguroObrigatorioItem = MoneyHelper.somar(receitaSeguroObrigatorioItem, rcc.getSeguro());
					}
					
				}
				
				// Outflow side: the *Dev flags make the same choice for returned or cancelled
				// tickets, giving the amount to reverse.
				if (isSaidaCaixa) {
					// ***************
					// 	DEVOLUCAO
					// ***************
					if (BooleanUtils.toBoolean(ptovtaComissao.getTarifaDev())) {
						receitaDevItem = MoneyHelper.somar(receitaDevItem, rcc.getValorpagado());
					}
					if (BooleanUtils.toBoolean(ptovtaComissao.getTaxaDev())) {
						receitaDevItem = MoneyHelper.somar(receitaDevItem, rcc.getEmbarque());
					}
					if (BooleanUtils.toBoolean(ptovtaComissao.getPedagioDev())) {
						receitaDevItem = MoneyHelper.somar(receitaDevItem, rcc.getPedagio());
					}
					if (isSeguroObrigatorioReceitaBPR) {
						if (BooleanUtils.toBoolean(ptovtaComissao.getSeguroDev())) {
							receitaDevItem = MoneyHelper.somar(receitaDevItem, rcc.getSeguro());
						}
					}else{
						// Seguro obrigatório separado da receita BPR
						receitaSeguroObrigatorioDevItem = MoneyHelper.somar(receitaSeguroObrigatorioDevItem, rcc.getSeguro());
					}
				}
				
				
				// ***************
				// 	VENDA LIQUIDA
				// ***************
				if (isReceitaLiquida) {
					BigDecimal icms = MoneyHelper.multiplicar(receitaItem, MoneyHelper.dividir((rcc.getIcmsBase() != null) ? rcc.getIcmsBase() : BigDecimal.ZERO, CEM));
					receitaItem = MoneyHelper.subtrair(receitaItem, icms);
					
					BigDecimal icmsDev = MoneyHelper.multiplicar(receitaDevItem, MoneyHelper.dividir((rcc.getIcmsBase() != null) ? rcc.getIcmsBase() : BigDecimal.ZERO, CEM));
					receitaDevItem = MoneyHelper.subtrair(receitaDevItem, icmsDev);
					
					icms = MoneyHelper.multiplicar(receitaSeguroObrigatorioItem, MoneyHelper.dividir((rcc.getIcmsBase() != null) ? rcc.getIcmsBase() : BigDecimal.ZERO, CEM));
					receitaSeguroObrigatorioItem = MoneyHelper.subtrair(receitaSeguroObrigatorioItem, icms);


					icmsDev = MoneyHelper.multiplicar(receitaSeguroObrigatorioDevItem, MoneyHelper.dividir((rcc.getIcmsBase() != null) ? rcc.getIcmsBase() : BigDecimal.ZERO, CEM));
					receitaSeguroObrigatorioDevItem = MoneyHelper.subtrair(receitaSeguroObrigatorioDevItem, icmsDev);
				}
				
				BigDecimal bpr = BigDecimal.ZERO;
				BigDecimal tmpComissaoSeguroObrigatorio = BigDecimal.ZERO;
				// A handover counts one printed ticket and adds its value to gapImpressa. Its
				// commission is computed on its own, with a count of 1, and does not touch the
				// ticket commission.
				if (isEntregaPassagem) {
					contImpressa++;
					gapImpressa = MoneyHelper.somar(gapImpressa, receitaItem, receitaSeguroObrigatorioItem);
					
					// Comissao no caso da impressao do bilhete exclusivo para o passageiro.
					BigDecimal receitaTotalPassagem = MoneyHelper.somar(receitaItem, receitaSeguroObrigatorioItem);
					BigDecimal entregaPassagem = calculoEntregaPassagem(isAltaTemporada, ptovtaComissao, receitaTotalPassagem, BigDecimal.ZERO, 1);
					comissaoEntregaPassagem = MoneyHelper.somar(comissaoEntregaPassagem, entregaPassagem, 4);
					
					sTextoLog.append("[RECEITA_IMPRESSAO_IMP_POS: ").append(receitaTotalPassagem).append("] ")
					          .append("[COMISSAO_IMPRESSAO_IMP_POS: ").append(comissaoEntregaPassagem).append("] ");
					
				}else {
					// Remote and call-centre sales go to receitaGAP, internet sales go to
					// internet, and the rest go to receitaBPR. Only the last kind keeps mandatory
					// insurance in receitaSeguroObrigatorio. For outflows both items are zero
					// here, so this adds nothing and the reversal happens further down.
					if ((rcc.getTipoVenta().equals(Constantes.TPV_BOLETO_REMOTO.intValue()))
							|| (rcc.getTipoVenta().equals(Constantes.TPV_CALL_CENTER.intValue()))) {
						// Web e Telefone 
						receitaGAP = MoneyHelper.somar(receitaGAP, receitaItem);
						receitaGAP = MoneyHelper.somar(receitaGAP, receitaSeguroObrigatorioItem);
						
						bpr = calculoComisssaoBPR(isAltaTemporada, ptovtaComissao, BigDecimal.ZERO, receitaItem, rcc.isBilheteGap(), comissaoLog);
					}else if (rcc.getTipoVenta().equals(Constantes.TPV_POR_INTERNET.intValue())) {
						// Internet
						internet = MoneyHelper.somar(internet, receitaItem);
						internet = MoneyHelper.somar(internet, receitaSeguroObrigatorioItem);
						
						bpr = calculoComisssaoBPR(isAltaTemporada, ptovtaComissao, BigDecimal.ZERO, receitaItem, rcc.isBilheteGap(), comissaoLog);
					}else{
						receitaBPR = MoneyHelper.somar(receitaBPR, receitaItem);
						receitaSeguroObrigatorio = MoneyHelper.somar(receitaSeguroObrigatorio, receitaSeguroObrigatorioItem);
						
						bpr = calculoComisssaoBPR(isAltaTemporada, ptovtaComissao, receitaItem, BigDecimal.ZERO, rcc.isBilheteGap(), comissaoLog);
					}

					//****************
					// SEGURO OBRIGATORIO
					//****************
					tmpComissaoSeguroObrigatorio = calculoSeguroObrigatorio(isAltaTemporada, ptovtaComissao, receitaSeguroObrigatorioItem);
					comissaoSeguroObrigatorio = MoneyHelper.somar(comissaoSeguroObrigatorio, tmpComissaoSeguroObrigatorio, 4);
					
					
					comissaoBPR = MoneyHelper.somar(comissaoBPR, bpr, 4);
					// Only sales write base and commission to the log here; outflows fill the log
					// in the reversal block.
					if (!isSaidaCaixa) {
						BigDecimal valorBase = MoneyHelper.somar(receitaItem, receitaSeguroObrigatorioItem);
						BigDecimal valorComissao = MoneyHelper.somar(bpr, tmpComissaoSeguroObrigatorio);
						comissaoLog.setValorBase(valorBase);
						comissaoLog.setValorComissao(valorComissao);
						
						sTextoLog.append("[RECEITA_ITEM: ").append(receitaItem).append("] ")
							      .append("[COMISSAO_BPR: ").append(bpr).append("] ")
							      .append("[COMISSAO_BPR_ATUAL: ").append(comissaoBPR).append("] ")
							      .append("[RECEITA_SEGURO_OBRIGATORIO: ").append(receitaSeguroObrigatorioItem).append("] ")
							      .append("[COMISSAO_SEGURO_OBRIGATORIO: ").append(tmpComissaoSeguroObrigatorio).append("] ")
							      .append("[COMISSAO_SEGURO_OBRIGATORIO_ATUAL: ").append(comissaoSeguroObrigatorio).append("] ");
					}
				}
				
				// Outflow insurance is always subtracted from the day's insurance revenue, even
				// when the commission reversal below is skipped.
				if (isSaidaCaixa) {
					
					//****************
					// SEGURO OBRIGATORIO
					//****************
					receitaSeguroObrigatorio = MoneyHelper.somar(receitaSeguroObrigatorio, receitaSeguroObrigatorioDevItem.negate(), 4);
					
					// Outflows are classified first as devolution or cancellation, then by sale
					// type. The Origem buckets collect outflows of tickets not sold at this point.
					// The main buckets take tickets sold here, or every outflow when the setup
					// does not count tickets returned at another agency.
					if (isBilheteDevolucao(rcc, isDevolucaoComissaoTransferenciaGeraCaja)) {
						if ((rcc.getTipoVenta().equals(Constantes.TPV_BOLETO_REMOTO.intValue()))
								|| (rcc.getTipoVenta().equals(Constantes.TPV_CALL_CENTER.intValue()))) {
							// Web e Call Center
							if (!rcc.getPtoVtaOrigem()) {
								devolvidosGAPOrigem = MoneyHelper.somar(devolvidosGAPOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								devolvidosGAP = MoneyHelper.somar(devolvidosGAP, receitaDevItem);
							}
						}else if (rcc.getTipoVenta().equals(Constantes.TPV_POR_INTERNET.intValue())) {
							// Internet
							if (!rcc.getPtoVtaOrigem()) {
								devolvidosGAPOrigem = MoneyHelper.somar(devolvidosGAPOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								devolvidosGAP = MoneyHelper.somar(devolvidosGAP, receitaDevItem);
							}
						}else{
							if (!rcc.getPtoVtaOrigem()) {
								devolvidosOrigem = MoneyHelper.somar(devolvidosOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								devolvidos = MoneyHelper.somar(devolvidos, receitaDevItem);
							}
						}						
					}else{
						if ((rcc.getTipoVenta().equals(Constantes.TPV_BOLETO_REMOTO.intValue()))
								|| (rcc.getTipoVenta().equals(Constantes.TPV_CALL_CENTER.intValue()))) {
							// Web e Telefone
							if (!rcc.getPtoVtaOrigem()) {
								canceladosGAPOrigem = MoneyHelper.somar(canceladosGAPOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								canceladosGAP = MoneyHelper.somar(canceladosGAP, receitaDevItem);
							}
						}else if (rcc.getTipoVenta().equals(Constantes.TPV_POR_INTERNET.intValue())) {
							// Internet
							if (!rcc.getPtoVtaOrigem()) {
								canceladosGAPOrigem = MoneyHelper.somar(canceladosGAPOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								canceladosGAP = MoneyHelper.somar(canceladosGAP, receitaDevItem);
							}
						}else{
							if (!rcc.getPtoVtaOrigem()) {
								canceladosOrigem = MoneyHelper.somar(canceladosOrigem, receitaDevItem);
							}
							if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
								cancelados = MoneyHelper.somar(cancelados, receitaDevItem);
							}
						}	
					}
					
					// Commission is reversed under the same rule that fills the main buckets. The
					// amounts are computed as positives and negated; for example, a returned
					// ticket of 50.00 at 10 takes 5.0000 off the day's ticket commission.
					if ((rcc.getPtoVtaOrigem()) || (!isConsideraBilhetesDevolvidosEmOutraAgencia)) {
						bpr = calculoComisssaoBPR(isAltaTemporada, ptovtaComissao, receitaDevItem, BigDecimal.ZERO, rcc.isBilheteGap(), comissaoLog);
						
						tmpComissaoSeguroObrigatorio = calculoSeguroObrigatorio(isAltaTemporada, ptovtaComissao, receitaSeguroObrigatorioDevItem);
						comissaoSeguroObrigatorio = MoneyHelper.somar(comissaoSeguroObrigatorio, tmpComissaoSeguroObrigatorio.negate(), 4);
						
						comissaoBPR = MoneyHelper.somar(comissaoBPR, bpr.negate(), 4);
						
						BigDecimal valorBase = MoneyHelper.somar(receitaDevItem.negate(), receitaSeguroObrigatorioDevItem.negate());
						BigDecimal valorComissao = MoneyHelper.somar(bpr.negate(), tmpComissaoSeguroObrigatorio.negate());
						comissaoLog.setValorBase(valorBase);
						comissaoLog.setValorComissao(valorComissao);
						
						sTextoLog.append("[RECEITA_DEV_ITEM: ").append(receitaDevItem.negate()).append("] ")
							      .append("[COMISSAO_BPR_DEV: ").append(bpr.negate()).append("] ")
							      .append("[COMISSAO_BPR_ATUAL: ").append(comissaoBPR).append("] ")
							      .append("[RECEITA_SEGURO_OBRIGATORIO_DEV: ").append(receitaSeguroObrigatorioDevItem.negate()).append("] ")
							      .append("[COMISSAO_SEGURO_OBRIGATORIO_DEV: ").append(tmpComissaoSeguroObrigatorio.negate()).append("] ")
							      .append("[COMISSAO_SEGURO_OBRIGATORIO_ATUAL: ").append(comissaoSeguroObrigatorio).append("] ");
					}
				}
				
				comissaoLog.setTexto(sTextoLog.toString());
				cr.getLsComissaoLog().add(comissaoLog);
			}
			
			// Financial events for the day are classified by type code. Each one adds to its
			// revenue bucket and its commission at the season rate for the event's state.
			List<EventosFinanceirosVO> listEventosFinanceiros = verificaEventoFinanceiroProDia(eventosFinanceirosVOs, dataRegistro);
			for (EventosFinanceirosVO eventosFinanceiros : listEventosFinanceiros) {
				
				ComissaoLogVO comissaoLog = new ComissaoLogVO();
				comissaoLog.setFeccorte(dataRegistro);
				comissaoLog.setCajadiversosId(eventosFinanceiros.getCajaDiversosId());
				comissaoLog.setEmpresaId(empresaId);
				comissaoLog.setPuntoventaId(ptovtaComissao.getPuntoventaId().getPuntoventaId());
				comissaoLog.setTurnoId(eventosFinanceiros.getTurnoId());
				comissaoLog.setUsuarioId(eventosFinanceiros.getUsuarioId());
				comissaoLog.setOrigem("ADM");
				
				boolean isAltaTemporada = validaAltaTemporada(impostos, mes, eventosFinanceiros.getEstadoId());
				if (TipoEventoExtra.EXCESSO_BAGAGEM.toString().equals(eventosFinanceiros.getCvetipoevento())) {
					receitaExcessoBagagem = MoneyHelper.somar(receitaExcessoBagagem, eventosFinanceiros.getImpingreso());
					
					BigDecimal excessoBagagem = calculoExcessoBagagem(isAltaTemporada, ptovtaComissao, eventosFinanceiros.getImpingreso(), comissaoLog);
					comissaoExcessoBagagem = MoneyHelper.somar(comissaoExcessoBagagem, excessoBagagem, 4);
					// The log's base value here is the running day total for that event type,
					// while the commission is this event's share alone.
					adicionarTextoComissaoLog(comissaoLog, TipoEventoExtra.EXCESSO_BAGAGEM.toString(), receitaExcessoBagagem, excessoBagagem);
				}else if (TipoEventoExtra.SEGURO_OPCIONAL.toString().equals(eventosFinanceiros.getCvetipoevento())) {
					receitaSeguroOpcional = MoneyHelper.somar(receitaSeguroOpcional, eventosFinanceiros.getImpingreso());
					
					BigDecimal segOpcional = calculoSeguroOpcional(isAltaTemporada, ptovtaComissao, eventosFinanceiros.getImpingreso(), comissaoLog);
					comissaoSegOpcional = MoneyHelper.somar(comissaoSegOpcional, segOpcional, 4);
					adicionarTextoComissaoLog(comissaoLog, TipoEventoExtra.SEGURO_OPCIONAL.toString(), receitaSeguroOpcional, segOpcional);
				}else{
					receitaSeguroOutros = MoneyHelper.somar(receitaSeguroOutros, eventosFinanceiros.getImpingreso());
					
					BigDecimal outros = calculoOutros(isAltaTemporada, ptovtaComissao, eventosFinanceiros.getImpingreso(), comissaoLog);
					comissaoOutros = MoneyHelper.somar(comissaoOutros, outros, 4);
					adicionarTextoComissaoLog(comissaoLog, "OUTROS", receitaSeguroOutros, outros);
				}
				
				cr.getLsComissaoLog().add(comissaoLog);
			}	
			
			// Completa o objeto
			cr.setCancelados(cancelados);
			cr.setCanceladosGAP(canceladosGAP);
			
			cr.setDevolvidos(devolvidos);
			cr.setDevolvidosGAP(devolvidosGAP);
			
			cr.setDevolucoesOrigem(devolvidosOrigem);
			cr.setDevolucoesOrigemGAP(devolvidosGAPOrigem);
			
			cr.setReceitaBPR(receitaBPR);
			cr.setReceitaSeguro(receitaSeguroObrigatorio);
			cr.setReceitaExcessoBagagem(receitaExcessoBagagem);
			cr.setReceitaGAP(receitaGAP);
			cr.setReceitaSeguroOpcional(receitaSeguroOpcional);
			cr.setReceitaSeguroOutros(receitaSeguroOutros);
			cr.setInternet(internet);
			cr.setGapImpressa(gapImpressa);
			cr.setContImpressa(contImpressa);
			
			// Commissionable revenue = BPR + GAP + internet − cancelled − returned − returned GAP
			// − cancelled GAP. For example, 500 + 100 + 50 − 20 − 30 = 600. Handovers, insurance,
			// excess baggage and other events are not included.
			receitaComissao = MoneyHelper.somar(receitaComissao, receitaBPR);
			receitaComissao = MoneyHelper.somar(receitaComissao, receitaGAP);
			receitaComissao = MoneyHelper.somar(receitaComissao, internet);
			
			receitaComissao = MoneyHelper.subtrair(receitaComissao, cancelados);
			receitaComissao = MoneyHelper.subtrair(receitaComissao, devolvidos);
			receitaComissao = MoneyHelper.subtrair(receitaComissao, devolvidosGAP);
			receitaComissao = MoneyHelper.subtrair(receitaComissao, canceladosGAP);
			
			cr.setReceitaComissao(receitaComissao);
			
			// Daily commission components are stored on the row and later summed by
			// calcularRegistroCalculo.
			cr.setComissaoBPRDiaria(comissaoBPR);
			cr.setComissaoEntregaPassagemDiaria(comissaoEntregaPassagem);
			cr.setComissaoExcessoBagagemDiaria(comissaoExcessoBagagem);
			cr.setComissaoSegOpcionalDiaria(comissaoSegOpcional);
			cr.setComissaoOutrosDiaria(comissaoOutros);
			cr.setComissaoSeguroObrigatorioDiaria(comissaoSeguroObrigatorio);
			
			receitas.add(cr);
		}
		
		return receitas;
	}

	/**
	 * Overwrites the log's base, commission and text with the event summary; it is used only for
	 * financial events.
	 */
	private void adicionarTextoComissaoLog(ComissaoLogVO comissaoLog, 
			                               String campo,
			                               BigDecimal receitaComissao,
			                               BigDecimal comissao) {
		comissaoLog.setValorBase(receitaComissao);
		comissaoLog.setValorComissao(comissao);
		
		StringBuilder sTexto = new StringBuilder();
		sTexto.append("[CAJADIVERSOS_ID: ").append(comissaoLog.getCajadiversosId()).append(": ")
		      .append("[RECEITA_").append(campo).append(": ").append(receitaComissao).append("] ")
		      .append("[COMISSAO_").append(campo).append(": ").append(comissao).append("]");
		
		comissaoLog.setTexto(sTexto.toString());
	}
	
	/**
	 * Devolution reasons are return, OCD generation, exchange and OCD settlement. A transfer
	 * counts as a devolution only when it was not reprinted and the company counts transfers.
	 * Every other outflow is treated as a cancellation.
	 */
	private boolean isBilheteDevolucao(BoletoComissao rcc, boolean isDevolucaoComissaoTransferenciaGeraCaja) {
		return rcc.isMotivocancelacionDevolvido() ||
				rcc.isMotivocancelacionGeracaoOcd() ||
				rcc.isMotivocancelacionTrocado() ||
				rcc.isMotivocancelacionQuitacaoOcd() ||
				(rcc.isMotivocancelacionTransferido() && !rcc.getIndreimpresion() && isDevolucaoComissaoTransferenciaGeraCaja);
	}

	/**
	 * A ticket is a service order when any of its payment forms has the service-order id.
	 */
	private boolean isBilheteOrdemServico(BoletoComissao rcc) {
		for (FormapagoVO formapago : rcc.getFormapagos()) {
			if (formapago.getFormapagoId().intValue() == Constantes.FORMA_PAGO_ORDEN_SERVICIO.intValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null event list gives an empty result, and events without a cut-off date are never matched
	 * to a day.
	 */
	private List<EventosFinanceirosVO> verificaEventoFinanceiroProDia(List<EventosFinanceirosVO> eventosFinanceirosVOs, Date dataRegistro) {
		List<EventosFinanceirosVO> aux = new ArrayList<EventosFinanceirosVO>();
		if (eventosFinanceirosVOs != null) {
			for (EventosFinanceirosVO rcc : eventosFinanceirosVOs) {
				if ((rcc.getFeccorte() != null) && (DateUtil.compareOnlyDate(rcc.getFeccorte(), dataRegistro) == 0)) {
					aux.add(rcc);
				}
			}
		}
		return aux;
	}
	
	private List<BoletoComissao> verificaCalculoComissaoProDia(List<BoletoComissao> list, Date dataRegistro) {
		// Unlike the event filter, this expects a non-null ticket list.
		List<BoletoComissao> aux = new ArrayList<BoletoComissao>();
		for (BoletoComissao rcc : list) {
			if (DateUtil.compareOnlyDate(rcc.getFeccorte(), dataRegistro) == 0) {
				aux.add(rcc);
			}
		}
		return aux;
	}

	/**
	 * Retorna a comissao calculada de todos os PuntoVenta da empresa. 
	 * 
	 */
	@Override
	public List<RegistroCalculo> relatorioCalculoComissao(Integer empresaId, Date competencia, Date dataInicial, Date dataFinal, Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) 
			throws ComissaoException, BusinessException {
		
		// Runs the calculation for every point of sale that has commission setup, by month or by
		// date range. Each result is collapsed into a single total row, points with nothing to
		// show are dropped, and the rest are sorted by name.
		List<RegistroCalculo> registrosCalculo = new ArrayList<RegistroCalculo>();
		List<PuntoVenta> puntoventas = comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresaId);
		Empresa empresa = empresaService.obtenerID(empresaId);
		// A null company flag counts as false, so zero commissions are hidden unless the company
		// asks for them.
		boolean indExibeComissaoZeradaAgencia = (empresa.getIndExibeComissaoZeradaAgencia() != null) ? empresa.getIndExibeComissaoZeradaAgencia().booleanValue() : false; 
		
		for (PuntoVenta puntoVenta : puntoventas) {
			
			RegistroCalculo registroCalculo = null;
			
			// A month takes precedence over a date range; with neither, every point is skipped and
			// the list is empty.
			if (competencia != null) {
				registroCalculo = relatorioCalculoComissao(puntoVenta.getPuntoventaId(), empresaId, competencia, usuarioId, isRetencaoDiaria, isRefazerCalculo);
			}else if ((dataInicial != null) && (dataFinal != null)) {
				registroCalculo = relatorioCalculoComissao(puntoVenta.getPuntoventaId(), empresaId, usuarioId, isRetencaoDiaria, isRefazerCalculo, dataInicial, dataFinal);
			}else{
				continue;
			}
			
			if (registroCalculo == null) {
				continue;
			}
			
			// After this call the daily list holds either one total row or nothing, so the check
			// below drops points with nothing to show.
			totalizarRegistroCalculo(registroCalculo, indExibeComissaoZeradaAgencia);
			
			if (registroCalculo.getLsReceitas() != null && !registroCalculo.getLsReceitas().isEmpty()) {
				registrosCalculo.add(registroCalculo);
			}
		}
		
		ordernarResultado(registrosCalculo);
		
		return registrosCalculo;
	}

	private void ordernarResultado(List<RegistroCalculo> registrosCalculo) {
		// Sorting ignores case, so names that differ only in capitalization keep no set order
		// between them.
		Collections.sort(registrosCalculo, new Comparator<RegistroCalculo>() {
			@Override
			public int compare(RegistroCalculo o1, RegistroCalculo o2) {
				return o1.getNombpuntoventa().compareToIgnoreCase(o2.getNombpuntoventa());
			}
		});
	}

	/**
	 * Adds every daily row into one total row with BigDecimal.add and a plain sum for the printed
	 * count. It then replaces the daily list with that row if the company shows zero commissions,
	 * or if the total or the total commission is above zero.
	 */
	private void totalizarRegistroCalculo(RegistroCalculo registroCalculo, boolean indExibeComissaoZeradaAgencia) {
		ComissaoReceita comissaoReceitaTotal = new ComissaoReceita();
		for (ComissaoReceita comissaoReceita : registroCalculo.getLsReceitas()) {
			comissaoReceitaTotal.setNumPuntoVenta(registroCalculo.getNumPuntoVenta());
			comissaoReceitaTotal.setNombpuntoventa(registroCalculo.getNombpuntoventa());
			comissaoReceitaTotal.setReceitaComissao(comissaoReceitaTotal.getReceitaComissao().add(comissaoReceita.getReceitaComissao()));
			comissaoReceitaTotal.setReceitaBPR(comissaoReceitaTotal.getReceitaBPR().add(comissaoReceita.getReceitaBPR()));
			comissaoReceitaTotal.setReceitaGAP(comissaoReceitaTotal.getReceitaGAP().add(comissaoReceita.getReceitaGAP()));
			comissaoReceitaTotal.setGapImpressa(comissaoReceitaTotal.getGapImpressa().add(comissaoReceita.getGapImpressa()));
			comissaoReceitaTotal.setInternet(comissaoReceitaTotal.getInternet().add(comissaoReceita.getInternet()));
			comissaoReceitaTotal.setCancelados(comissaoReceitaTotal.getCancelados().add(comissaoReceita.getCancelados()));
			comissaoReceitaTotal.setCanceladosGAP(comissaoReceitaTotal.getCanceladosGAP().add(comissaoReceita.getCanceladosGAP()));
			comissaoReceitaTotal.setDevolvidos(comissaoReceitaTotal.getDevolvidos().add(comissaoReceita.getDevolvidos()));
			comissaoReceitaTotal.setDevolvidosGAP(comissaoReceitaTotal.getDevolvidosGAP().add(comissaoReceita.getDevolvidosGAP()));
			comissaoReceitaTotal.setDevolucoesOrigem(comissaoReceitaTotal.getDevolucoesOrigem().add(comissaoReceita.getDevolucoesOrigem()));
			comissaoReceitaTotal.setDevolucoesOrigemGAP(comissaoReceitaTotal.getDevolucoesOrigemGAP().add(comissaoReceita.getDevolucoesOrigemGAP()));
			comissaoReceitaTotal.setReceitaExcessoBagagem(comissaoReceitaTotal.getReceitaExcessoBagagem().add(comissaoReceita.getReceitaExcessoBagagem()));
			comissaoReceitaTotal.setReceitaSeguroOpcional(comissaoReceitaTotal.getReceitaSeguroOpcional().add(comissaoReceita.getReceitaSeguroOpcional()));
			comissaoReceitaTotal.setReceitaSeguroOutros(comissaoReceitaTotal.getReceitaSeguroOutros().add(comissaoReceita.getReceitaSeguroOutros()));
			comissaoReceitaTotal.setContImpressa(comissaoReceitaTotal.getContImpressa() + comissaoReceita.getContImpressa());
			
			comissaoReceitaTotal.setComissaoBPRDiaria(comissaoReceitaTotal.getComissaoBPRDiaria().add(comissaoReceita.getComissaoBPRDiaria()));
			comissaoReceitaTotal.setComissaoExcessoBagagemDiaria(comissaoReceitaTotal.getComissaoExcessoBagagemDiaria().add(comissaoReceita.getComissaoExcessoBagagemDiaria()));
			comissaoReceitaTotal.setComissaoSegOpcionalDiaria(comissaoReceitaTotal.getComissaoSegOpcionalDiaria().add(comissaoReceita.getComissaoSegOpcionalDiaria()));
			comissaoReceitaTotal.setComissaoEntregaPassagemDiaria(comissaoReceitaTotal.getComissaoEntregaPassagemDiaria().add(comissaoReceita.getComissaoEntregaPassagemDiaria()));
			comissaoReceitaTotal.setComissaoOutrosDiaria(comissaoReceitaTotal.getComissaoOutrosDiaria().add(comissaoReceita.getComissaoOutrosDiaria()));
		}	
		
		// The daily rows are discarded before the decision, so a hidden point ends with an empty
		// list.
		registroCalculo.getLsReceitas().clear();
		if (indExibeComissaoZeradaAgencia || 
				MoneyHelper.isMaior(comissaoReceitaTotal.getTotal(), BigDecimal.ZERO) || 
				MoneyHelper.isMaior(comissaoReceitaTotal.getTotalComissao(), BigDecimal.ZERO)) {
			registroCalculo.getLsReceitas().add(comissaoReceitaTotal);
		}
	}

	@Override
	public void registrarCalculoComissao(Empresa empresa, Date periodo, boolean ignorarComissaoGerada, Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) 
			throws ComissaoException {
		
		// Registers each parametrized point in turn; the first exception stops the loop, so later
		// points are not registered.
		List<PuntoVenta> puntoventas = comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresa.getEmpresaId());
		for (PuntoVenta puntoVenta : puntoventas) {
			registrarCalculoComissao(puntoVenta, empresa, periodo, ignorarComissaoGerada, usuarioId, isRetencaoDiaria, isRefazerCalculo);
		}
		
	}

	@Override
	public void cancelarCalculoComissao(Integer empresaId, Date periodo)
			throws ComissaoException, BusinessException {
		try {
			// A point without a saved commission raises ComissaoException and is skipped. Any
			// other error stops the loop and reaches the outer catch, which wraps it in a
			// BusinessException.
			List<PuntoVenta> puntoventas = comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresaId);
			for (PuntoVenta puntoVenta : puntoventas) {
				try {
					cancelarCalculoComissao(puntoVenta.getPuntoventaId(), empresaId, periodo);
				} catch (ComissaoException e) {
					continue;
				} catch (Exception e) {
					throw e;
				}
			}	
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	@Override
	public List<HistoricoComissao> relatorioReciboComissao(Integer puntoVentaId,
			Integer empresaId, String competencia) throws ComissaoException {
		try {
			// Builds filter parameters for the history query. A month sets both bounds to the same
			// value, so only that month is returned. A point id below 0 leaves out the point
			// filter so every point is included.
			Map<String, Object> parametros = new HashMap<String, Object>();
			if (StringUtils.isNotBlank(competencia)) {
				parametros.put("competenciaInicial", competencia);
				parametros.put("competenciaFinal", competencia);
			}
			if ((puntoVentaId != null) && (puntoVentaId.intValue() > -1)) {
				parametros.put("puntoventaId", puntoVentaId);
			}
			if (empresaId != null) {
				parametros.put("empresaId", empresaId);
			}
			
			return comissaoDAO.buscaHistoricoComissao(parametros);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ComissaoException(e.getMessage(), e);
		}
	}

	@Override
	public boolean enviarEmailReciboComissao(HistoricoComissao historicoComissao, byte[] recibo) {
		try {
			
			// Sends the receipt only when a mail configuration exists and the record has a
			// recipient. It returns true after send; any exception is logged and gives false.
			EmailConfigVO emailConfig = carregarConfiguracoesEmail(historicoComissao);
			if ((emailConfig != null) && (StringUtils.isNotBlank(historicoComissao.getDescCorreo()))) {
				SendMail mail = new SendMail();

				mail.setEmailTo(historicoComissao.getDescCorreo());
				mail.setEmailFrom(emailConfig.getSmtpEmail());
				mail.setSmtpHost(emailConfig.getSmtp());
				mail.setSmtpPassword(emailConfig.getSenha());
				mail.setSmtpPort(emailConfig.getSmtpPorta());
				mail.setSmtpUser(emailConfig.getSmtpUser());

				mail.setAuth(emailConfig.isAutenticacao());
				// The authorization type is set only when present and must match a
				// SendMail.AuthType constant name, or valueOf fails and the method returns false.
				if (StringUtils.isNotEmpty(emailConfig.getTipoAutorizacao()))
					mail.setAuthType(SendMail.AuthType.valueOf(emailConfig
							.getTipoAutorizacao()));

				String assunto = null;
				String texto = null;
				String nomeArquivo = null;
				// Subject, body and file name describe either the month or the date range, in that
				// order of preference.
				if (StringUtils.isNotBlank(historicoComissao.getCompetencia())) {
					assunto = Labels
							.getLabel(
									"busquedaCalculoComissaoController.recibo.email.assunto",
									new String[] {
											Labels.getLabel("busquedaImportacionFiscalController.lbCompetencia.label"),
											historicoComissao.getCompetencia() });

					texto = Labels
							.getLabel(
									"busquedaCalculoComissaoController.recibo.email.texto",
									new String[] {
											Labels.getLabel("busquedaImportacionFiscalController.lbCompetencia.label"),
											historicoComissao.getCompetencia() });
					nomeArquivo = historicoComissao.getCompetencia();
				} else if ((historicoComissao.getDataInicial() != null)
						&& (historicoComissao.getDataFinal() != null)) {
					StringBuilder sDatas = new StringBuilder();
					sDatas.append(
							DateUtil.getStringDate(
									historicoComissao.getDataInicial(),
									"dd/MM/yyyy")).append(" ")
							.append(Labels.getLabel("lb.ate")).append(" ")
							.append(DateUtil.getStringDate(historicoComissao.getDataFinal()
									, "dd/MM/yyyy"));

					assunto = Labels.getLabel(
							"busquedaCalculoComissaoController.recibo.email.assunto",
							new String[] { "Periodo", sDatas.toString() });

					texto = Labels.getLabel(
							"busquedaCalculoComissaoController.recibo.email.texto",
							new String[] { "Periodo", sDatas.toString() });

					// The range text has its spaces replaced by underscores to form the attachment
					// name, to which the ".pdf" suffix is appended below.
					nomeArquivo = sDatas.toString().replaceAll(" ", "_");
				}

				mail.setSubject(assunto);
				mail.setText(texto);

				// The receipt bytes are copied into a stream because addAnexo takes a
				// ByteArrayOutputStream.
				ByteArrayOutputStream baos = new ByteArrayOutputStream(
						recibo.length);
				baos.write(recibo, 0, recibo.length);

				mail.addAnexo(
						Labels.getLabel(
								"busquedaCalculoComissaoController.recibo.email.nomeAnexo",
								new String[] { nomeArquivo }).concat(".pdf"),
						baos, MimeType.PDF);

				mail.send();

				return true;
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return false;
	}

	private EmailConfigVO carregarConfiguracoesEmail(HistoricoComissao historicoComissao) {
		// Configuracao GLOBAL
		EmailConfigVO emailConfigVO = carregarConstantesEmail();

		if ((emailConfigVO == null) && (historicoComissao.getEmpresaId() != null)) {
			// Configuracao da EMPRESA
			EmpresaEmailConfig empresaEmailConfig = empresaEmailConfigService.buscarPorEmpresa(new Empresa(historicoComissao.getEmpresaId()));
			if (empresaEmailConfig != null) {
				emailConfigVO = new EmailConfigVO();
				emailConfigVO.setAutenticacao(BooleanUtils.toBoolean(empresaEmailConfig.getIndAutenticacao()));
				emailConfigVO.setSenha(empresaEmailConfig.getSenha());
				emailConfigVO.setSmtp(empresaEmailConfig.getSmtp());
				emailConfigVO.setSmtpEmail(empresaEmailConfig.getSmtpEmail());
				emailConfigVO.setSmtpUser(empresaEmailConfig.getSmtpEmail());
				emailConfigVO.setSmtpPorta(empresaEmailConfig.getSmtpPorta());
				
				if (empresaEmailConfig.getTipoAutorizacao() != null) {
					emailConfigVO.setTipoAutorizacao(empresaEmailConfig.getTipoAutorizacao());
				}
			}
		}
		
		return emailConfigVO;
	}
	
	private EmailConfigVO carregarConstantesEmail() {
		// All six constants must exist; the first missing one makes the whole global configuration
		// null, so the company configuration is tried instead.
		EmailConfigVO emailConfigVO = new EmailConfigVO();
		
		Constante constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_EMAIL");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setSmtpEmail(constante.getValorconstante());
		
		constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_HOST");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setSmtp(constante.getValorconstante());
		
		constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_AUTENTICACAO");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setAutenticacao(BooleanUtils.toBoolean(constante.getValorconstante()));
		
		constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_PASS");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setSenha(constante.getValorconstante());
		
		constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_PORT");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setSmtpPorta(constante.getValorconstante());
		
		constante = constanteService.buscarPorNomeConstante("SMTP_COMISSAO_USER");
		if (constante == null) {
			return null;
		}
		emailConfigVO.setSmtpUser(constante.getValorconstante());
	
		return emailConfigVO;
	}

	private Date getDate(int dia, int mes, int ano) {
		// Starts from the current moment, sets day, zero-based month and year, then normalizes the
		// result to a bare date.
		Calendar cData = Calendar.getInstance();
		cData.set(Calendar.DAY_OF_MONTH, dia);
		cData.set(Calendar.MONTH, mes);
		cData.set(Calendar.YEAR, ano);
		
		return DateUtil.normalizarToFecha(cData.getTime());
	}

	@Override
	public void registrarCalculoComissao(PuntoVenta puntoVenta, Empresa empresa, Date dataInicial, Date dataFinal, Integer usuarioId) 
			throws ComissaoException, BusinessException {
		try {
			
			// Runs daily retention for each day from dataInicial through dataFinal, both included,
			// always in recalculation mode; a three-day range gives three runs. Results are only
			// stored, and a failure on one day stops the remaining days.
			Calendar cDataAtual = Calendar.getInstance();
			cDataAtual.setTime(dataInicial);
			while (DateUtil.compareOnlyDate(cDataAtual.getTime(), dataFinal) <= 0) {
				realizarCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), cDataAtual.getTime(), true, usuarioId, true);
				cDataAtual.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ComissaoException e) {
			log.error(e.getMessage(), e);
			throw e;	
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	@Override
	@Transactional(readOnly=true, propagation=Propagation.SUPPORTS)
	public void retencaoAutomaticaComissao(Date dataRetencao) {
		
		// Falls back to a fixed user id when no user is logged in, as in a scheduled run.
		Integer usuarioId = 1;
		if ((UsuarioLogado.getUsuarioLogado() != null) && (UsuarioLogado.getUsuarioLogado().getUsuarioId() != null)) {
			usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		}
		
		List<Empresa> empresas = empresaService.buscarEmpresaPtoVtaComissao();
		List<PuntoVenta> puntoVentas = puntoVentaService.buscarPuntoVentaPtoVtaComissao(empresas);
		
		String sDataRetencao = DateUtil.getStringDate(dataRetencao, "dd/MM/yyyy");
		
		// Every company is paired with every point of sale in the combined list. A failed pair is
		// logged and the loop continues, so one point does not block the rest.
		for (Empresa empresa : empresas) {
			for (PuntoVenta puntoVenta : puntoVentas) {
				
				String descretencao = "Empresa: " + empresa.getNombempresa() + 
				                       " - Agencia: " + puntoVenta.getNombpuntoventa() + " data: " + sDataRetencao;
				
				log.info("Inicio Retencao " + descretencao);
				try {
					registrarCalculoComissao(puntoVenta, empresa, dataRetencao, dataRetencao, usuarioId);
					log.info("Fim Retencao " + descretencao);
				} catch (Exception e) {
					log.info("Erro retencao " + descretencao);
					log.error(e.getMessage(), e);
				}
			}
		}
		
		try {
			// The cash-close status is marked as done after the loop even if some pairs failed; a
			// failure here is only logged.
			ctrlFechamentoCaixaService.atualizarCtrlFechamentoCaixaStatus(CtrlFechamentoCaixaStatus.RETENCAO_COMISSAO_CONCLUIDA, dataRetencao);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public RegistroCalculo relatorioCalculoComissao(Integer puntoVentaId, Integer empresaId,
			Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) 
					throws ComissaoException, BusinessException {
		
		// Builds a range-based Conferencia and calculates outside daily mode, so a record is
		// returned whenever a commission setup exists.
		Conferencia conferencia = new Conferencia();
		conferencia.setPuntoVenta(new PuntoVenta(puntoVentaId));
		conferencia.setEmpresa(new Empresa(empresaId));	
		conferencia.setDataInicial(dataInicial);
		conferencia.setDataFinal(dataFinal);
		
		return realizarCalculoComissao(puntoVentaId, empresaId, usuarioId, isRefazerCalculo, conferencia, dataInicial, dataFinal, false);
	}

	@Override
	public void registrarCalculoComissaoPeriodo(PuntoVenta puntoVenta,
			Empresa empresa, boolean ignorarComissaoGerada, Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) 
					throws ComissaoException {
		try {
			
			// The range must lie within one calendar month, which calculaReceitaComissao relies
			// on, since it takes month and year from dataInicial alone.
			if (!validaPeriodo(dataInicial, dataFinal)){
				throw new ComissaoException("busquedaCalculoComissaoController.periodo.exception");
			}
			
			// Outside daily retention, the conferencia covering the range must be closed; the
			// error message shows the point's name and the formatted range.
			if ((!isRetencaoDiaria) && (!conferenciaComissaoService.isConferenciaCompetenciaEncerrada(dataInicial, dataFinal, empresa, puntoVenta, false))) {
				StringBuilder sDatas = new StringBuilder();
				sDatas.append(DateUtil.getStringDate(dataInicial, "dd/MM/yyyy"))
				       .append(" ").append(Labels.getLabel("lb.ate"))
				       .append(" ").append(DateUtil.getStringDate(dataFinal, "dd/MM/yyyy"));
				
				throw new ComissaoException("busquedaCalculoComissaoController.conferenciaNaoEncerradaPeriodo.exception", null, puntoVenta.getNombpuntoventa(), sDatas.toString());
			}

			// Saved range commissions are looked up by exact range. With none found, the
			// calculation runs on a Conferencia built from the full entities and is saved with
			// dates instead of a month.
			Comissao comissaoCadastrada = comissaoDAO.buscaComissaoVigencia(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), dataInicial, dataFinal);
			if (comissaoCadastrada == null) {
				
				Conferencia conferencia = new Conferencia();
				conferencia.setPuntoVenta(puntoVenta);
				conferencia.setEmpresa(empresa);	
				conferencia.setDataInicial(dataInicial);
				conferencia.setDataFinal(dataFinal);
				
				RegistroCalculo rc = realizarCalculoComissao(puntoVenta.getPuntoventaId(), empresa.getEmpresaId(), usuarioId, isRefazerCalculo, conferencia, dataInicial, dataFinal, isRetencaoDiaria.booleanValue());
				gravarComissao(puntoVenta, empresa, rc, null, dataInicial, dataFinal);	
			}	else if (!ignorarComissaoGerada){
				StringBuilder sDatas = new StringBuilder();
				sDatas.append(DateUtil.getStringDate(comissaoCadastrada.getDataInicial(), "dd/MM/yyyy"))
				       .append(" ").append(Labels.getLabel("lb.ate"))
				       .append(" ").append(DateUtil.getStringDate(comissaoCadastrada.getDataFinal(), "dd/MM/yyyy"));
				
				throw new ComissaoException("busquedaCalculoComissaoController.registroPeriodo.exception", null, comissaoCadastrada.getPuntoVenta().getNombpuntoventa(), sDatas.toString());
			}
		} catch (ComissaoException e) {
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ComissaoException(e.getMessage(), e);
		}
	}

	@Override
	public void registrarCalculoComissaoPeriodo(Empresa empresa, boolean ignorarComissaoGerada,
			                   Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) throws ComissaoException {
		// Registers each parametrized point for the range; the first exception ends the loop.
		List<PuntoVenta> puntoventas = comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresa.getEmpresaId());
		for (PuntoVenta puntoVenta : puntoventas) {
			registrarCalculoComissaoPeriodo(puntoVenta, empresa, ignorarComissaoGerada, usuarioId, isRetencaoDiaria, isRefazerCalculo, dataInicial, dataFinal);
		}
	}

	@Override
	public void cancelarCalculoComissaoPeriodo(Integer puntoVentaId,
			Integer empresaId, Date dataInicial, Date dataFinal)
			throws ComissaoException, BusinessException {
		try {
			// Deletes the commission saved for exactly this range; if none exists, a
			// ComissaoException signals the company-wide cancel to skip this point.
			Comissao comissao = comissaoDAO.buscaComissaoVigencia(puntoVentaId, empresaId, dataInicial, dataFinal);
			if (comissao == null){
				throw new ComissaoException("busquedaCalculoComissaoController.comissao.exception");
			}
			comissaoService.borrar(comissao);
		} catch (ComissaoException e){
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e){
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	@Override
	public void cancelarCalculoComissaoPeriodo(Integer empresaId,
			Date dataInicial, Date dataFinal) throws ComissaoException,
			BusinessException {
		try {
			// Points without a saved range commission are skipped; any other error aborts the loop
			// and is wrapped as a BusinessException.
			List<PuntoVenta> puntoventas = comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresaId);
			for (PuntoVenta puntoVenta : puntoventas) {
				try {
					cancelarCalculoComissaoPeriodo(puntoVenta.getPuntoventaId(), empresaId, dataInicial, dataFinal);
				} catch (ComissaoException e) {
					continue;
				} catch (Exception e) {
					throw e;
				}
			}	
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	@Override
	public List<HistoricoComissao> relatorioReciboComissao(Integer puntoVentaId,
			Integer empresaId, Date dataInicial, Date dataFinal) throws ComissaoException {
		try {
			// Dates are passed to the history query as dd/MM/yyyy strings; a null bound is left
			// out of the filter. A point id below 0 includes every point.
			Map<String, Object> parametros = new HashMap<String, Object>();
			if (dataInicial != null) {
				parametros.put("dataInicial", DateUtil.getStringDate(dataInicial, "dd/MM/yyyy"));
			}
			if (dataFinal != null) {	
				parametros.put("dataFinal", DateUtil.getStringDate(dataFinal, "dd/MM/yyyy"));
			}	
			if ((puntoVentaId != null) && (puntoVentaId.intValue() > -1)) {
				parametros.put("puntoventaId", puntoVentaId);
			}
			if (empresaId != null) {
				parametros.put("empresaId", empresaId);
			}
			
			return comissaoDAO.buscaHistoricoComissao(parametros);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ComissaoException(e.getMessage(), e);
		}
	}
	
}
