/*
 * Implements the commission conference service for sales points. Most methods pass straight
 * through to ConferenciaComissaoDAO. The others sort loaded tickets into per-tab sets, total them
 * by payment form and deposit, decode bag barcodes and run the automatic daily closing. A ticket
 * list loaded once by carregarBilhetesComissao with a null status is passed back in with each
 * BoletoStatusComissao, and each filter sets the ticket's exigeConferenciaAba flag from the
 * company's first ComEmpConferencia, so tickets change in place. generacionAutomaticaConferencia
 * chains these in a fixed order: load yesterday's tickets, check every tab, confirm bag arrival,
 * then close the day.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.ConferenciaComissaoDAO;
import com.lanbemex.ventaboletos.dao.EmpresaDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ComEmpConferencia;
import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.enums.comissao.BoletoStatusComissao;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EtiquetaMalote;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.FormaPagoEventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.FormapagoVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;
import com.lanbemex.ventaboletos.vo.comissao.ResumoComissao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("conferenciaComissaoService")
public class ConferenciaComissaoServiceImpl implements ConferenciaComissaoService {

	/**
	 * Names of the constants that enviarEmailIrregularidadeECF looks up through ConstanteService
	 * to build the SMTP settings. Each value must be non-null and non-empty, or sending stops in
	 * verificarDadosEmail.
	 */
	private static final String SMTP_HOST = "SMTP_HOST";
	
	private static final String SMTP_USER = "SMTP_USER";
	
	private static final String SMTP_EMAIL = "SMTP_EMAIL";
	
	private static final String SMTP_PORT = "SMTP_PORT";
	
	private static final String SMTP_PASS = "SMTP_PASS";
	
	/**
	 * The logger is named after the service interface, not this implementation, so its output
	 * appears under that category.
	 */
	private static final Logger log = Logger.getLogger(ConferenciaComissaoService.class);
	
	@Autowired
	private ConferenciaComissaoDAO conferenciaComissaoDAO;
	@Autowired
	private EmpresaDAO empresaDAO;
	@Autowired
	private PuntoVentaDAO puntoVentaDAO;
	@Autowired
	ConstanteService constanteService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Override
	public List<Conferencia> obtenerTodos() {
		return conferenciaComissaoDAO.obtenerTodos();
	}

	@Override
	public Conferencia obtenerID(Long id) {
		return conferenciaComissaoDAO.obtenerID(id);
	}

	/**
	 * Stamps the logged-in user, the current time and the active flag before insertion. Any values
	 * the caller set in these fields are overwritten.
	 */
	@Override
	public Conferencia suscribir(Conferencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conferenciaComissaoDAO.suscribir(entidad);
	}

	@Override
	public Conferencia actualizacion(Conferencia entidad) {
		return conferenciaComissaoDAO.actualizacion(entidad);
	}

	/**
	 * Soft-delete input: the entity is marked inactive and stamped with the current user and time
	 * before being handed to the DAO's borrar.
	 */
	@Override
	public void borrar(Conferencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		conferenciaComissaoDAO.borrar(entidad);
	}
	
	@Override
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(String competencia, 
			Empresa empresa,PuntoVenta puntoVenta, Date dataMovimento, 
			boolean isDesconsideraPtVendaFechados)
			throws BusinessException {
		return conferenciaComissaoDAO.carregarConferenciaComissao(competencia, empresa, puntoVenta, dataMovimento, isDesconsideraPtVendaFechados);
	}

	@Override
	public List<ConferenciaComissaoVO> carregarConferenciaComissao(Date dataInicial, Date dataFinal,
			Empresa empresa, PuntoVenta puntoVenta, Date dataMovimento, boolean isDesconsideraPtVendaFechados) throws BusinessException {
		return conferenciaComissaoDAO.carregarConferenciaComissao(dataInicial, dataFinal, empresa, puntoVenta, dataMovimento, isDesconsideraPtVendaFechados);
	}

	/**
	 * The bag date is always reset to now. The bag user comes from the session only when the
	 * conferencia carries no usuarioId of 1 or more; otherwise the DAO receives whatever
	 * usuarioMaloteId the entity already had.
	 */
	@Override
	public Conferencia confirmarChegadaMalote(Conferencia conferencia) throws BusinessException {
		conferencia.setDatamalote(new Date());
		if (conferencia.getUsuarioId() == null || conferencia.getUsuarioId().intValue() < 1) {
			conferencia.setUsuarioMaloteId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		
		return conferenciaComissaoDAO.confirmarChegadaMalote(conferencia);
	}

	/**
	 * Same stamping as suscribir (session user, now, active). This method is also used by the
	 * barcode-driven bag confirmation to create missing days.
	 */
	@Override
	public Conferencia suscribirOrActualizacion(Conferencia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conferenciaComissaoDAO.suscribirOrActualizacion(entidad);
	}

	/**
	 * Keeps an existing usuarioId of 1 or more, so a conferencia built by the automatic job with
	 * its own user id is closed under that id, and falls back to the session user only when the id
	 * is absent or below 1.
	 */
	@Override
	public Conferencia encerrarMovimentoDiario(Conferencia conferencia) throws BusinessException {
		if (conferencia.getUsuarioId() == null || conferencia.getUsuarioId().intValue() < 1) {
			conferencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
		conferencia.setFecmodif(Calendar.getInstance().getTime());
		return conferenciaComissaoDAO.encerrarMovimentoDiario(conferencia);
	}

	@Override
	public List<EventosFinanceirosVO> carregarEventosFinanceiros(Conferencia conferencia) throws BusinessException {
		return conferenciaComissaoDAO.carregarEventosFinanceiros(conferencia);
	}

	@Override
	public List<LogConferenciaVO> carregarLogConferencia(Conferencia conferencia) throws BusinessException {
		return conferenciaComissaoDAO.carregarLogConferencia(conferencia);
	}

	@Override
	public LogConferencia suscribirLogConferencia(LogConferencia logConferencia) throws BusinessException {
		return conferenciaComissaoDAO.suscribirLogConferencia(logConferencia);
	}

	@Override
	public void borrarLogConferencia(LogConferencia logConferencia) throws BusinessException {
		conferenciaComissaoDAO.borrarLogConferencia(logConferencia);
	}

	@Override
	public LogConferencia obtenerLogConferenciaID(Long logconferenciaId) {
		return conferenciaComissaoDAO.obtenerLogConferenciaID(logconferenciaId);
	}

	/**
	 * Multi-conference variant. With a null status it loads and appends the raw tickets of every
	 * conference. With any status it filters only the first conference and returns at once. An
	 * empty conference list gives an empty result.
	 */
	@Override
	public List<BoletoComissao> carregarBilhetesComissao(List<BoletoComissao> boletoComissaos, 
			List<Conferencia> conferencias, BoletoStatusComissao boletoStatusComissao, 
			boolean carregarDadosFaltantes) throws BusinessException {
		
		List<BoletoComissao> retorno = new ArrayList<>();
		// Set only after a conference reaches the status switch. Because that branch already
		// returns, this flag never lets a second conference be filtered.
		Boolean retornar = false;
		
		for (Conferencia c : conferencias) {
			
			if (retornar) {
				return retorno;
			}
			
			// An empty list counts as missing here, unlike the single-conference overload. A list
			// passed in by the caller is used only for the first conference, because the
			// null-status branch clears it so each later conference is reloaded from the DAO.
			if (boletoComissaos == null || boletoComissaos.isEmpty()) {
				boletoComissaos = conferenciaComissaoDAO.carregarBilhetesComissao(c, false, false);
			}
			
			// Without a status the raw tickets are returned unfiltered and no exigeConferenciaAba
			// flag is set.
			if (boletoStatusComissao == null) {
				retorno.addAll(boletoComissaos);
				boletoComissaos = null;
				continue;
			}
			
			// The company is re-read by id so its ComEmpConferencia settings are present. Only the
			// first element of that collection is used; when there is none, tickets keep their
			// current exigeConferenciaAba value.
			Empresa empresa = empresaDAO.obtenerID(c.getEmpresa().getEmpresaId());
			ComEmpConferencia comEmpConferencia = null;
			if (empresa.getComEmpConferencias() != null && !empresa.getComEmpConferencias().isEmpty()) {
				comEmpConferencia = empresa.getComEmpConferencias().iterator().next();
			}
			
			retornar = true;
			
			switch (boletoStatusComissao) {
				case BOLETOS_VENDIDOS:
					retorno.addAll(carregarBilhetesVendidos(boletoComissaos, comEmpConferencia, carregarDadosFaltantes));
					break;
				case BOLETO_MANUAL:
					retorno.addAll(carregarBilhetesManuais(boletoComissaos, comEmpConferencia));
					break;
				case BOLETO_CANCELADO:
					retorno.addAll(carregarBilhetesCancelados(boletoComissaos, comEmpConferencia, carregarDadosFaltantes));
					break;
				case BOLETO_DEVOLVIDO:
					retorno.addAll(carregarBilhetesDevolvidos(boletoComissaos, StringUtils.isNotBlank(c.getNumfoliosistema()), comEmpConferencia, carregarDadosFaltantes));
					break;
				case GAP_VENDIDOS:
					retorno.addAll(carregarBilhetesGapsVendidos(boletoComissaos, comEmpConferencia));
					break;
				case GAP_CANCELADO:
					retorno.addAll(carregarBilhetesGapCancelados(boletoComissaos, comEmpConferencia));
					break;
				case GAP_DEVOLVIDO:
					retorno.addAll(carregarBilhetesGapDevolvidos(boletoComissaos, comEmpConferencia));
					break;
				default:
					break;
			}
			
			return retorno;
		}
		
		return retorno;
	}
	
	/**
	 * Single-conference variant used by the validation helpers. Passing the same preloaded list
	 * with different statuses avoids reloading tickets for each tab. Only a null list triggers a
	 * DAO load; an empty list is filtered as is and yields an empty result.
	 */
	@Override
	public List<BoletoComissao> carregarBilhetesComissao(List<BoletoComissao> boletoComissaos, Conferencia conferencia,
			BoletoStatusComissao boletoStatusComissao, boolean carregarDadosFaltantes) throws BusinessException {
		
		if (boletoComissaos == null) {
			boletoComissaos = conferenciaComissaoDAO.carregarBilhetesComissao(conferencia, false, false);
		}
		
		// The null-status case returns the caller's list object itself, or the freshly loaded one,
		// with no flags touched. validaConferencia relies on this to load tickets once.
		if (boletoStatusComissao == null) {
			return boletoComissaos;
		}
		
		// Filtering the same list under several statuses sets exigeConferenciaAba each time, so a
		// ticket that sits in more than one tab keeps the flag of the last filter applied.
		Empresa empresa = empresaDAO.obtenerID(conferencia.getEmpresa().getEmpresaId());
		ComEmpConferencia comEmpConferencia = null;
		if (empresa.getComEmpConferencias() != null && !empresa.getComEmpConferencias().isEmpty()) {
			comEmpConferencia = empresa.getComEmpConferencias().iterator().next();
		}
		
		// Each filter returns a HashSet, so tickets equal under BoletoComissao.equals collapse
		// into one, and the order of this list does not follow the input order.
		List<BoletoComissao> retorno = new ArrayList<>();
		
		switch (boletoStatusComissao) {
			case BOLETOS_VENDIDOS:
				retorno.addAll(carregarBilhetesVendidos(boletoComissaos, comEmpConferencia, carregarDadosFaltantes));
				break;
			case BOLETO_MANUAL:
				retorno.addAll(carregarBilhetesManuais(boletoComissaos, comEmpConferencia));
				break;
			case BOLETO_CANCELADO:
				retorno.addAll(carregarBilhetesCancelados(boletoComissaos, comEmpConferencia, carregarDadosFaltantes));
				break;
			case BOLETO_DEVOLVIDO:
				retorno.addAll(carregarBilhetesDevolvidos(boletoComissaos, StringUtils.isNotBlank(conferencia.getNumfoliosistema()), comEmpConferencia, carregarDadosFaltantes));
				break;
			case GAP_VENDIDOS:
				retorno.addAll(carregarBilhetesGapsVendidos(boletoComissaos, comEmpConferencia));
				break;
			case GAP_CANCELADO:
				retorno.addAll(carregarBilhetesGapCancelados(boletoComissaos, comEmpConferencia));
				break;
			case GAP_DEVOLVIDO:
				retorno.addAll(carregarBilhetesGapDevolvidos(boletoComissaos, comEmpConferencia));
				break;
			default:
				break;
		}
		
		return retorno;
	}

	/**
	 * Keeps only manual-tab tickets. carregarDadosFaltantes is not accepted here, so manual
	 * tickets are never widened to the full list.
	 */
	private Set<BoletoComissao> carregarBilhetesManuais(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaBilheteManual()) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndbilhetemanual());
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	/**
	 * With carregarDadosFaltantes true every ticket passes the tab test. Tickets flagged as OCD
	 * settlements are then dropped, but only after their exigeConferenciaAba has already been set.
	 */
	private Set<BoletoComissao> carregarBilhetesVendidos(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia, boolean carregarDadosFaltantes) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaBilheteVendido() || carregarDadosFaltantes) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndbilhetevendido());
				}
				
				if (boletoComissao.isQuitacaoOCD()) {
					continue;
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	/**
	 * Cancelled-tab filter. carregarDadosFaltantes widens it to every ticket, as in the sold
	 * filter, but with no OCD exclusion.
	 */
	private Set<BoletoComissao> carregarBilhetesCancelados(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia, boolean carregarDadosFaltantes) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaBilheteCancelado() || carregarDadosFaltantes) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndbilhetecancelado());
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	/**
	 * Returned-tab filter. pesquisa is true when the conference has a non-blank system folio, and
	 * in that case every matching ticket is kept.
	 */
	private Set<BoletoComissao> carregarBilhetesDevolvidos(List<BoletoComissao> boletoComissaos, boolean pesquisa, ComEmpConferencia comEmpConferencia, boolean carregarDadosFaltantes) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaBilheteDevolvido() || carregarDadosFaltantes) {
				
				// A ticket requires returned-ticket checking only when its indicator is present
				// and false. A null indicator leaves the flag false.
				boletoComissao.setExigeConferenciaDevolvido((boletoComissao.getIndcarboletosdevolvidosconf() != null &&
						 !boletoComissao.getIndcarboletosdevolvidosconf()));
					
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndbilhetedevolvido());
				}
				
				// Since && binds tighter than ||, a ticket is kept when searching, or when its
				// indicator is true, or when it already has a log entry. Example: with no folio,
				// indicator false and no log id, the ticket is left out.
				if (pesquisa || (boletoComissao.getIndcarboletosdevolvidosconf() != null ) && boletoComissao.getIndcarboletosdevolvidosconf()
						 || (boletoComissao.getLogconferenciaId() != null)) {
					boletos.add(boletoComissao);
				}
			}
		}
		
		return boletos;
	}

	/**
	 * The three gap filters below follow the manual-tab pattern: tab test only, no
	 * carregarDadosFaltantes widening, and the matching ComEmpConferencia indicator copied into
	 * exigeConferenciaAba.
	 */
	private Set<BoletoComissao> carregarBilhetesGapsVendidos(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaGapVendido()) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndgapvendido());
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	private Set<BoletoComissao> carregarBilhetesGapCancelados(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaGapCancelado()) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndgapcancelado());
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	private Set<BoletoComissao> carregarBilhetesGapDevolvidos(List<BoletoComissao> boletoComissaos, ComEmpConferencia comEmpConferencia) {
		Set<BoletoComissao> boletos = new HashSet<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isAbaGapDevolvido()) {
				
				if (comEmpConferencia != null) {
					boletoComissao.setExigeConferenciaAba(comEmpConferencia.getIndgapdevolvido());
				}
				
				boletos.add(boletoComissao);
			}
		}
		
		return boletos;
	}

	@Override
	public List<OcdVO> carregarOcds(Conferencia conferencia) throws BusinessException {
		return conferenciaComissaoDAO.carregarOcds(conferencia);
	}

	/**
	 * Unlike encerrarMovimentoDiario, reopening always replaces usuarioId with the session user.
	 */
	@Override
	public Conferencia reabrirMovimentoDiario(Conferencia conferencia) throws BusinessException {
		conferencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conferencia.setFecmodif(Calendar.getInstance().getTime());
		return conferenciaComissaoDAO.reabrirMovimentoDiario(conferencia);
	}

	@Override
	public Conferencia obtenerConferenciaDataMovimento(Date datamovimento, Integer puntoventaId, Integer empresaId) 
			throws BusinessException {
		return conferenciaComissaoDAO.obtenerConferenciaDataMovimento(datamovimento, puntoventaId, empresaId);
	}
	
	/**
	 * Returns true at the first ticket that needs checking under any of its three flags, is not
	 * yet checked and has no log entry. An empty list gives false.
	 */
	@Override
	public boolean isBilhetesSemConferencia(List<BoletoComissao> lsBoletoComissao) throws BusinessException {
		for (BoletoComissao boletoComissao : lsBoletoComissao) {
			if (boletoComissao.isExigeConferencia() || boletoComissao.isExigeConferenciaAba() || boletoComissao.isExigeConferenciaBoletoDevolvido()) {
				if (!boletoComissao.isConferido() && boletoComissao.getLogconferenciaId() == null) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Same rule for financial events, except that a log id of 0 also counts as having no log
	 * entry.
	 */
	@Override
	public boolean isEventosFinanceirosSemConferencia(List<EventosFinanceirosVO> lsEventosFinanceiros) throws BusinessException {
		for (EventosFinanceirosVO eventosFinanceiros : lsEventosFinanceiros) {
			if (eventosFinanceiros.isExigeConferencia() || eventosFinanceiros.getExigeConferenciaAba()) {
				if (!eventosFinanceiros.isConferido() && (eventosFinanceiros.getLogconferenciaId() == null 
						|| eventosFinanceiros.getLogconferenciaId().longValue() == 0)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * With no status arguments, or a null array, every status is accepted. Example: tickets
	 * totalling 10 (status A) and 20 (status B) give 30 with no filter and 10 when called with A
	 * only.
	 */
	@Override
	public BigDecimal totalizarBoletoComissao(List<BoletoComissao> lsBoletoComissao, IndStatusBoleto ... statusBilhete) 
			throws BusinessException {
		
		List<IndStatusBoleto> lStatusBilhete = null;
		
		if (statusBilhete != null && statusBilhete.length > 0) {
			lStatusBilhete = Arrays.asList(statusBilhete);
		}
		
		BigDecimal total = BigDecimal.ZERO;
		if (lsBoletoComissao != null) {
			for (BoletoComissao boletoComissao : lsBoletoComissao) {
				
				// A ticket is skipped if it is marked not to be summed, has a status outside the
				// filter, or is a confirm-open sale for its tipoVenta.
				if (boletoComissao.isNotSomarBilhete() || 
					(lStatusBilhete != null && !lStatusBilhete.contains(boletoComissao.getIndstatusboletoEnum())) 
						|| boletoComissao.isVendaBilheteConfirmaAberto(boletoComissao.getTipoVenta())) {
					continue;
				}
				
				total = total.add(boletoComissao.getTotal());
			}
		}
		
		return total;
	}
	
	/**
	 * Splits returned tickets into three totals. The result map always holds all three keys, each
	 * zero when nothing matched.
	 */
	@Override
	public Map<BoletoStatusComissao, BigDecimal> totalizarBoletoComissaoDevolvidosTrocaOcd(List<BoletoComissao> lsBoletoComissao)
			throws BusinessException {
		BigDecimal totalDevolvidos = BigDecimal.ZERO;
		BigDecimal totalTroca = BigDecimal.ZERO;
		BigDecimal totalOcd = BigDecimal.ZERO;
		
		if (lsBoletoComissao != null) {
			for (BoletoComissao boletoComissao : lsBoletoComissao) {
				if (boletoComissao.isNotSomarBilhete()) {
					continue;
				}
				
				// Each ticket goes into at most one total: the OCD check comes first, so an OCD
				// ticket that is also marked returned or exchanged counts only as OCD.
				if (boletoComissao.isOcd()) {
					totalOcd = totalOcd.add(boletoComissao.getTotal());
				} else if (boletoComissao.isMotivocancelacionDevolvido()) {
					totalDevolvidos = totalDevolvidos.add(boletoComissao.getTotal());
				} else if (boletoComissao.isMotivocancelacionTrocado()) {
					totalTroca = totalTroca.add(boletoComissao.getTotal());
				}
			}
		}
		
		Map<BoletoStatusComissao, BigDecimal> maps = new HashMap<>();
		maps.put(BoletoStatusComissao.BOLETO_DEVOLVIDO, totalDevolvidos);
		maps.put(BoletoStatusComissao.BOLETO_DEVOLVIDO_OCD, totalOcd);
		maps.put(BoletoStatusComissao.BOLETO_DEVOLVIDO_TROCADO, totalTroca);
		
		return maps;
	}
	
	/**
	 * Credits add their amount. Debits always subtract the absolute amount, so a debit of -20 or
	 * 20 both reduce a 50 credit to 30. Events that are neither are ignored.
	 */
	@Override
	public BigDecimal totalizarEventosFinanceiros(List<EventosFinanceirosVO> lsEventosFinanceiros)
			throws BusinessException {
		BigDecimal total = BigDecimal.ZERO;
		if (lsEventosFinanceiros != null) {
			for (EventosFinanceirosVO eventosFinanceiros : lsEventosFinanceiros) {
				if (eventosFinanceiros.isCredito()) {
					total = MoneyHelper.somar(total, eventosFinanceiros.getImpingreso());
				} else if (eventosFinanceiros.isDebito()) {
					total = MoneyHelper.subtrair(total, eventosFinanceiros.getImpingreso().abs());
				}
			}
		}
		
		return total;
	}
	
	/**
	 * Only valorPagar is summed. penalizacion stays at zero whatever the input. A null list gives
	 * a zero total.
	 */
	@Override
	public OcdVO totalizarOcd(List<OcdVO> lsOcd) throws BusinessException {
		OcdVO total = new OcdVO();
		
		total.setValorPagar(BigDecimal.ZERO);
		total.setPenalizacion(BigDecimal.ZERO);
		
		if (lsOcd != null) {
			for (OcdVO ocd : lsOcd) {
				total.setValorPagar(total.getValorPagar().add(ocd.getValorPagar()));
			}
		}
		
		return total;
	}
	
	/**
	 * Builds the summary from totals the caller has already computed, plus the payment-form and
	 * deposit breakdowns recalculated from the raw tickets and events. Example: sold 100, manual
	 * 20 and gap 5 give totalVendas 125.
	 */
	@Override
	public ResumoComissao gerarResumo(Conferencia conferencia,
			List<BoletoComissao> boletoComissaos,
			List<EventosFinanceirosVO> lsEventosFinanceiros,
			BigDecimal totalBilhetesManual, 
			BigDecimal totalBilhetesVendidos,
			BigDecimal totalBilhetesCancelados,
			BigDecimal totalBilhetesDevolvidos,
			BigDecimal totalBilhetesGap, 
			BigDecimal totalBilhetesGapCancelados, 
			BigDecimal totalBilhetesGapDevolvidos,
			BigDecimal totalCreditosEventoFinanceiros, 
			BigDecimal totalDebitosEventoFinanceiros, 
			OcdVO totalOcd, BigDecimal totalBilhetesTrocados,
			BigDecimal totalBilhetesGapTrocados) throws BusinessException {
		
		ResumoComissao resumoComissao = new ResumoComissao();
		
		resumoComissao.setTotalDevolvidos(totalBilhetesDevolvidos.add(totalBilhetesGapDevolvidos));
		resumoComissao.setTotalCancelados(totalBilhetesCancelados.add(totalBilhetesGapCancelados));
		resumoComissao.setTotalVendas(totalBilhetesVendidos.add(totalBilhetesManual).add(totalBilhetesGap));
		resumoComissao.setTotalReceitas(totalCreditosEventoFinanceiros);
		resumoComissao.setTotalDespesas(totalDebitosEventoFinanceiros);
		resumoComissao.setTotalTroca(totalBilhetesTrocados.add(totalBilhetesGapTrocados));
		resumoComissao.setTotalOcd(totalOcd);
		
		// Both helpers iterate the ticket and event lists directly, so neither list may be null,
		// even though the totalizar methods accept null.
		carregarTotalFormapago(resumoComissao, boletoComissaos, lsEventosFinanceiros);
		carregarTotalDeposito(conferencia, resumoComissao, boletoComissaos, lsEventosFinanceiros);
		
		resumoComissao.setListNumSerieECF(puntoVentaDAO.quantidadeECFPorPuntoVenta(conferencia));
		
		return resumoComissao;
	}

	/**
	 * Computes the cash deposit: only payment lines whose form id is in the deposit set count.
	 * Sold, gap-sold and manual tickets add; cancelled and OCD-settlement tickets subtract;
	 * returned tickets subtract only when returned or exchanged.
	 */
	private void carregarTotalDeposito(Conferencia conferencia, ResumoComissao resumoComissao,
			List<BoletoComissao> boletoComissaos, List<EventosFinanceirosVO> lsEventosFinanceiros) {
		// The deposit set always holds the FORMA_PAGO_DINHEIRO id, and gains
		// FORMA_PAGO_TROCA_PASSAGEM only when the DAO reports that setting for the conference's
		// company. A null conferencia keeps just the first.
		List<Integer> formaspagosDeposito = new ArrayList<>(Arrays.asList(Constantes.FORMA_PAGO_DINHEIRO.intValue()));
		if (conferencia != null && conferenciaComissaoDAO.isConfMovFPTrocaVlrDeposito(conferencia.getEmpresa())) {
			formaspagosDeposito.add(Constantes.FORMA_PAGO_TROCA_PASSAGEM.intValue());
		}
		
		BigDecimal totalDeposito = BigDecimal.ZERO;
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isNotSomarBilhete()) {
				continue;
			}
			
			for (FormapagoVO formapago : boletoComissao.getFormapagos()) {
				if (formaspagosDeposito.contains(formapago.getFormapagoId())) {
					// The OCD-settlement check comes before the tab checks, so such a ticket is
					// subtracted even if it also sits on a sold tab. Example: cash sale 80 and
					// cash cancellation 30 give a deposit of 50.
					if (boletoComissao.isMotivocancelacionQuitacaoOcd()) {
						totalDeposito = MoneyHelper.subtrair(totalDeposito, formapago.getImporte());
					} else if (boletoComissao.isAbaBilheteVendido() || boletoComissao.isAbaGapVendido() || boletoComissao.isAbaBilheteManual()) {
						totalDeposito = MoneyHelper.somar(totalDeposito, formapago.getImporte());
					} else if (boletoComissao.isAbaBilheteCancelado() || boletoComissao.isAbaGapCancelado()) {
						totalDeposito = MoneyHelper.subtrair(totalDeposito, formapago.getImporte());
					} else if (boletoComissao.isAbaBilheteDevolvido() || boletoComissao.isAbaGapDevolvido()) {
						if (boletoComissao.isMotivocancelacionTrocado() || boletoComissao.isMotivocancelacionDevolvido()) {
							totalDeposito = MoneyHelper.subtrair(totalDeposito, formapago.getImporte());
						}
					}
				}
			}
		}
		// Financial events follow the same credit-plus, debit-minus-absolute rule as
		// totalizarEventosFinanceiros, limited to deposit forms.
		for (EventosFinanceirosVO eventosFinanceiros : lsEventosFinanceiros) {
			for (FormaPagoEventosFinanceirosVO formaPagamento : eventosFinanceiros.getFormapagos()) {
				if (formaspagosDeposito.contains(formaPagamento.getFormapagoId())) {
					if (eventosFinanceiros.isCredito()) {
						totalDeposito = MoneyHelper.somar(totalDeposito, formaPagamento.getImporte());
					} else if (eventosFinanceiros.isDebito()) {
						totalDeposito = MoneyHelper.subtrair(totalDeposito, formaPagamento.getImporte().abs());
					}
				}
			}
		}
		resumoComissao.setValorDeposito(totalDeposito);
	}

	/**
	 * Accumulates one running FormapagoVO per payment form across tickets and events. Lookups use
	 * contains and indexOf, so entries are merged according to FormapagoVO.equals, and the first
	 * occurrence fixes the description shown.
	 */
	private void carregarTotalFormapago(ResumoComissao resumoComissao, List<BoletoComissao> boletoComissaos,
			List<EventosFinanceirosVO> lsEventosFinanceiros) {
		List<FormapagoVO> totalFormapagos = new ArrayList<>();
		for (BoletoComissao boletoComissao : boletoComissaos) {
			if (boletoComissao.isNotSomarBilhete()) {
				continue;
			}
			
			for (FormapagoVO formapagoBoleto : boletoComissao.getFormapagos()) {
				FormapagoVO formapago;
				
				// New accumulators start at zero and are separate objects, so the ticket's own
				// FormapagoVO amounts are never changed.
				if (totalFormapagos.contains(formapagoBoleto)) {
					formapago = totalFormapagos.get(totalFormapagos.indexOf(formapagoBoleto));
				} else {
					formapago = new FormapagoVO(formapagoBoleto.getFormapagoId(), formapagoBoleto.getDescpago(), null, BigDecimal.ZERO);
					totalFormapagos.add(formapago);
				}
				
				// Branch order decides the sign. An OCD settlement subtracts first; sold, gap-sold
				// and manual tabs add; a transfer sale under form id 1 adds even when it is off
				// the sold tabs; cancelled tabs subtract.
				if (boletoComissao.isMotivocancelacionQuitacaoOcd()) {
					formapago.subtract(formapagoBoleto.getImporte());
				} else if (boletoComissao.isAbaBilheteVendido() || boletoComissao.isAbaGapVendido() || boletoComissao.isAbaBilheteManual()) {
					formapago.add(formapagoBoleto.getImporte());
				} else if (boletoComissao.isVendaBilheteTransferencia(boletoComissao.getTipoVenta()) 
						&& formapago.getFormapagoId().intValue() == 1) {
					formapago.add(formapagoBoleto.getImporte());
				} else if (boletoComissao.isAbaBilheteCancelado() || boletoComissao.isAbaGapCancelado()) {
					formapago.subtract(formapagoBoleto.getImporte());
				} else if (boletoComissao.isAbaBilheteDevolvido() || boletoComissao.isAbaGapDevolvido()
						|| boletoComissao.isMotivocancelacionTransferido()) {
					if (boletoComissao.isMotivocancelacionTrocado() || boletoComissao.isMotivocancelacionDevolvido()
							|| boletoComissao.isMotivocancelacionQuitacaoOcd()
							|| (boletoComissao.isVendaBilheteTransferencia(boletoComissao.getTipoVenta()) 
									&& formapago.getFormapagoId().intValue() == 1)) {
							formapago.subtract(formapagoBoleto.getImporte());
					}
				}
			}
		}
		// Events reuse the same accumulator list, so a form used by both tickets and events ends
		// up with one combined total.
		for (EventosFinanceirosVO eventosFinanceiros : lsEventosFinanceiros) {
			for (FormaPagoEventosFinanceirosVO formaPagoEventosFinanceirosVO : eventosFinanceiros.getFormapagos()) {
				// A zero-valued candidate is built only to probe the list. When an equal entry
				// exists it is replaced by that entry, so the amount lands on the shared
				// accumulator.
				FormapagoVO formapagoEventoFinanceiro = new FormapagoVO(formaPagoEventosFinanceirosVO.getFormapagoId(), formaPagoEventosFinanceirosVO.getDescpago(), null, BigDecimal.ZERO);
				
				if (totalFormapagos.contains(formapagoEventoFinanceiro)) {
					formapagoEventoFinanceiro = totalFormapagos.get(totalFormapagos.indexOf(formapagoEventoFinanceiro));
				} else {
					totalFormapagos.add(formapagoEventoFinanceiro);
				}
				
				if (eventosFinanceiros.isCredito()) {
					formapagoEventoFinanceiro.add(formaPagoEventosFinanceirosVO.getImporte());
				} else if (eventosFinanceiros.isDebito()) {
					formapagoEventoFinanceiro.subtract(formaPagoEventosFinanceirosVO.getImporte().abs());
				}
			}
		}
		
		resumoComissao.setTotalFormapago(totalFormapagos);
	}

	/**
	 * Reads a fixed-width bag barcode of at least 35 characters: 4 digits of company id, 5 of
	 * sales point id, 10 of bag number, then two 8-character ddMMyyyy dates. For example, a
	 * leading 0012 yields company id 12.
	 */
	@Override
	public EtiquetaMalote decodificarEtiquetaMalote(String codigoBarras) throws BusinessException {
		try {
			EtiquetaMalote etiquetaMalote = new EtiquetaMalote();
			
			log.debug("Empresa: " + codigoBarras.substring(0, 4));
			etiquetaMalote.setEmpresaId(Integer.valueOf(codigoBarras.substring(0, 4)));
			
			log.debug("Punto Venta: " + codigoBarras.substring(4, 9));
			etiquetaMalote.setPuntoventaId(Integer.valueOf(codigoBarras.substring(4, 9)));
			
			log.debug("Numero Malote: " + codigoBarras.substring(9, 19));
			etiquetaMalote.setNumeroMalote(codigoBarras.substring(9, 19));
			
			log.debug("Data inicial: " + codigoBarras.substring(19, 27));
			etiquetaMalote.setDataInicial(DateUtil.getDateFromString(codigoBarras.substring(19, 27), "ddMMyyyy"));
			
			log.debug("Data final: " + codigoBarras.substring(27, 35));
			etiquetaMalote.setDataFinal(DateUtil.getDateFromString(codigoBarras.substring(27, 35), "ddMMyyyy"));
			
			// Missing company or sales point raises a BusinessException with a label key, and the
			// catch below rethrows it to the caller.
			Empresa empresa = empresaDAO.obtenerID(etiquetaMalote.getEmpresaId());
			if (empresa == null) {
				throw new BusinessException("recebimentoMaloteController.msg.erro.empresaNaoLocalizada");
			} else {
				etiquetaMalote.setNombempresa(empresa.getNombempresa());
			}
			
			PuntoVenta puntoVenta = puntoVentaDAO.obtenerID(etiquetaMalote.getPuntoventaId());
			if (puntoVenta == null) {
				throw new BusinessException("recebimentoMaloteController.msg.erro.puntoVentaNaoLocalizado");
			} else {
				etiquetaMalote.setNombpuntoventa(puntoVenta.getNombpuntoventa());
			}
			
			return etiquetaMalote;
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Confirms bag arrival for every day from the label's initial to final date, both inclusive,
	 * after normalizing them. A final date before the initial one does nothing. Days without a
	 * conference are created first through suscribirOrActualizacion.
	 */
	@Override
	public void confirmarChegadaMalote(EtiquetaMalote etiquetaMalote) throws BusinessException {
		try {
			Calendar cDataInicial = Calendar.getInstance(LocaleUtil.getLocale());
			cDataInicial.setTime(DateUtil.normalizar(etiquetaMalote.getDataInicial()));
			
			Calendar cDataFinal = Calendar.getInstance(LocaleUtil.getLocale());
			cDataFinal.setTime(DateUtil.normalizar(etiquetaMalote.getDataFinal()));
			
			Empresa empresa = empresaDAO.obtenerID(etiquetaMalote.getEmpresaId());
			PuntoVenta puntoVenta = puntoVentaDAO.obtenerID(etiquetaMalote.getPuntoventaId());
			
			while (cDataInicial.compareTo(cDataFinal) <= 0) {
				Conferencia conferencia = obtenerConferenciaDataMovimento(cDataInicial.getTime(), 
						etiquetaMalote.getPuntoventaId(), etiquetaMalote.getEmpresaId());
				
				if (conferencia  == null) {
					conferencia = new Conferencia();
					conferencia.setDatamovimento(cDataInicial.getTime());
					conferencia.setEmpresa(empresa);
					conferencia.setPuntoVenta(puntoVenta);
					
					conferencia = suscribirOrActualizacion(conferencia);
				}
				
				// The day is advanced before the already-received check, so the continue below
				// cannot stall the loop on the same date.
				cDataInicial.add(Calendar.DATE, 1);
				
				// Days whose bag is already marked received are left untouched, so rescanning a
				// label does not reset their bag date or user.
				if (conferencia != null && conferencia.getIndmaloterecebido()) {
					continue;
				}
				
				confirmarChegadaMalote(conferencia);
			}
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
		
		
	}

	@Override
	public boolean isConferenciaCompetenciaEncerrada(String competencia, Empresa empresa, PuntoVenta puntoVenta, boolean isDesconsideraPtVendaFechados)
			throws BusinessException {
		return conferenciaComissaoDAO.isConferenciaCompetenciaEncerrada(competencia, empresa, puntoVenta, isDesconsideraPtVendaFechados);
	}

	@Override
	public boolean isOcdSemConferencia(List<OcdVO> lsOcd) throws BusinessException {
		for (OcdVO ocd : lsOcd) {
			if (ocd.isExigeConferenciaAba()) {
				if (!ocd.isConferido() && (ocd.getLogconferenciaId() == null)) {
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public DiaConferenciaComissaoVO carregarConferenciaRegistrada(Date datamovimento, Empresa empresa,
			PuntoVenta puntoVenta) throws BusinessException {
		return conferenciaComissaoDAO.carregarConferenciaRegistrada(datamovimento, empresa, puntoVenta);
	}
	
	@Override
	public List<String> quantidadeECFPorPuntoVenta(Conferencia conferencia) {
		return puntoVentaDAO.quantidadeECFPorPuntoVenta(conferencia);
	}


	/**
	 * Reads all five SMTP settings before building the message and fails before any send when one
	 * is missing or empty. The message goes to the single given address with the given subject and
	 * text.
	 */
	@Override
	public void enviarEmailIrregularidadeECF(String email, String msg, String assunto)
			throws Exception {
		SendMail sendMail = new SendMail();
		
		String host = constanteService.buscarPorNomeConstante(SMTP_HOST).getValorconstante();
		String user = constanteService.buscarPorNomeConstante(SMTP_USER).getValorconstante();
		String emailFrom = constanteService.buscarPorNomeConstante(SMTP_EMAIL).getValorconstante();
		String port = constanteService.buscarPorNomeConstante(SMTP_PORT).getValorconstante();
		String password = constanteService.buscarPorNomeConstante(SMTP_PASS).getValorconstante();
		
		verificarDadosEmail(Arrays.asList(host, user, emailFrom, port, password));

		sendMail.setSmtpHost(host);
		sendMail.setSmtpUser(user);
		sendMail.setSmtpPassword(password);
		sendMail.setSmtpPort(port);
		
		sendMail.setEmailFrom(emailFrom);
		sendMail.setEmailTo(email);
		sendMail.setSubject(assunto);
		sendMail.setText(msg);
		
		sendMail.send();
	}

	/**
	 * Throws a plain Exception whose message comes from the i18n label, on the first null or empty
	 * value in the list.
	 */
	private void verificarDadosEmail(List<String> asList) throws Exception {
		for (String s : asList) {
			if (s == null || s.isEmpty()) {
				throw new Exception(Labels.getLabel("informeIrregularidadeController.mail.configuracoes"));
			}
		}
	}
	
	/**
	 * Runs with read-only SUPPORTS propagation, so it joins a caller's transaction if one exists
	 * and otherwise runs without one. Each write goes through the DAO methods it calls.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	@Override
	public void generacionAutomaticaConferencia() {
		List<Empresa> lsEmpresa = this.empresaService.obtenerTodos();
		for (Empresa empresa : lsEmpresa) {
			// Only sales points returned by buscaPuntoVentaEmpresaSemECF are processed. Each one
			// is handled in its own try block, so a BusinessException on one point is logged and
			// the loop continues.
			List<PuntoVentaVO> lsPuntoVenta = this.puntoVentaService.buscaPuntoVentaEmpresaSemECF(empresa);
			for (PuntoVentaVO puntoVentaVO : lsPuntoVenta) {
				try {
					PuntoVenta puntoVenta = new PuntoVenta(puntoVentaVO.getPuntoventaId(), puntoVentaVO.getNombpuntoventa());
					List<ConferenciaComissaoVO> lsConferenciaComissao = this.carregarConferenciaComissao(null,
							empresa, puntoVenta, DateUtil.getYesterdayDate(), false);
					
					// Skips the point when the DAO returns no conference rows for yesterday.
					if (CollectionUtils.isEmpty(lsConferenciaComissao) 
							|| (!CollectionUtils.isEmpty(lsConferenciaComissao.get(0).getDias()) 
							&& lsConferenciaComissao.get(0).getDias().size() < 1)) {
						log.info("NÃO há conferência para o Ponto de Venda " + 
								puntoVentaVO.getNombpuntoventa() + " da empresa " + 
								empresa.getNombempresa() + " no dia " + 
								DateUtil.getYesterdayDateString());
						continue;
					}
					
					Conferencia conferencia = this.obtenerConferenciaDataMovimento(DateUtil.getYesterdayDate(),
							puntoVentaVO.getPuntoventaId(), empresa.getEmpresaId());
					
					// A missing conference is built in memory only, with usuarioId 1. It is first
					// persisted by the DAO calls further down, and only if validation passes.
					if (conferencia == null) {
						conferencia = new Conferencia();
						conferencia.setActivo(true);
						conferencia.setFecmodif(new Date());
						conferencia.setUsuarioId(1);
						conferencia.setEmpresa(empresa);
						conferencia.setPuntoVenta(new PuntoVenta(puntoVentaVO.getPuntoventaId()));
						conferencia.setDatamovimento(DateUtil.getYesterdayDate());
					} else if (Boolean.TRUE == conferencia.getIndconferido()) {
						log.info("Já existe conferência com status conferido para o Ponto de Venda " + 
								puntoVentaVO.getNombpuntoventa() + " da empresa " + 
								empresa.getNombempresa() + " no dia " + 
								DateUtil.getYesterdayDateString());
						continue;
					}
					
					// Only days whose tickets, financial events and OCDs need no further manual
					// checking are closed automatically.
					if (!validaConferencia(conferencia)) {
						log.info("NÃO há bilhetes para conferir ou será necessário realizar "
								+ "Conferência Manual para o Ponto de Venda " + 
								puntoVentaVO.getNombpuntoventa() + " da empresa " + 
								empresa.getNombempresa() + " no dia " + 
								DateUtil.getYesterdayDateString());
						continue;
					}
					
					// The bag confirmation must come before closing. Its returned entity, which
					// may be a new persisted instance, is the one passed to
					// encerrarMovimentoDiario.
					conferencia = this.confirmarChegadaMalote(conferencia);
					
					log.info("Realizado confirmação de chegada do malote para o Ponto de Venda " + 
							puntoVentaVO.getNombpuntoventa() + " da empresa " + 
							empresa.getNombempresa() + " no dia " + 
							DateUtil.getYesterdayDateString());
					
					this.encerrarMovimentoDiario(conferencia);
					
					log.info("Conferência de Movimento para o Ponto de Venda " + 
							puntoVentaVO.getNombpuntoventa() + " da empresa " + 
							empresa.getNombempresa() + " no dia " + 
							DateUtil.getYesterdayDateString() + 
							"realizada com sucesso.");
				} catch (BusinessException e) {
					log.error("Erro ao buscar/validar conferência para o dia " + 
							DateUtil.getYesterdayDateString(), e);
				}
			}
		}
	}
	
	/**
	 * Loads the day's tickets once with a null status and reuses that list for every tab check,
	 * stopping at the first failing one. No tickets, or a BusinessException, also yields false, so
	 * empty days are not closed.
	 */
	private boolean validaConferencia(Conferencia conferencia) {
		try {
			List<BoletoComissao> boletosComissaos = this.carregarBilhetesComissao(null, conferencia, null, false);
			
			if (boletosComissaos == null || CollectionUtils.isEmpty(boletosComissaos)) {
				return false;
			}

			// Each tab helper below refilters the shared list, which also resets
			// exigeConferenciaAba on the same ticket objects before isBilhetesSemConferencia reads
			// it.
			if (!this.validaBilhetesManual(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesVendidos(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesCancelados(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesDevolvidos(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesGap(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesGapCancelados(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaBilhetesGapDevolvidos(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaEventosFinanceiros(boletosComissaos, conferencia)) {
				return false;
			}
			
			if (!this.validaOcds(conferencia)) {
				return false;
			}
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
			return false;
		}
		
		return true;
	}

	/**
	 * The tab helpers return false only when the filtered tab is non-empty and holds at least one
	 * ticket that still needs checking. An empty tab passes.
	 */
	private boolean validaBilhetesManual(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesManual = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.BOLETO_MANUAL, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesManual) && this.isBilhetesSemConferencia(lsBilhetesManual)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesVendidos(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetes = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.BOLETOS_VENDIDOS, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetes) && this.isBilhetesSemConferencia(lsBilhetes)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesCancelados(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesCancelados = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.BOLETO_CANCELADO, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesCancelados) 
				&& this.isBilhetesSemConferencia(lsBilhetesCancelados)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesDevolvidos(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesDevolvidos = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.BOLETO_DEVOLVIDO, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesDevolvidos) 
				&& this.isBilhetesSemConferencia(lsBilhetesDevolvidos)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesGap(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesGap = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.GAP_VENDIDOS, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesGap) && this.isBilhetesSemConferencia(lsBilhetesGap)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesGapCancelados(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesGapCancelados = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.GAP_CANCELADO, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesGapCancelados) 
				&& this.isBilhetesSemConferencia(lsBilhetesGapCancelados)) {
			return false;
		}
		
		return true;
	}

	private boolean validaBilhetesGapDevolvidos(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<BoletoComissao> lsBilhetesGapDevolvidos = this.carregarBilhetesComissao(boletosComissaos, conferencia, 
				BoletoStatusComissao.GAP_DEVOLVIDO, false);
		
		if (!CollectionUtils.isEmpty(lsBilhetesGapDevolvidos) 
				&& this.isBilhetesSemConferencia(lsBilhetesGapDevolvidos)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Financial events are loaded from the DAO for the conference; the ticket list argument plays
	 * no part in this check.
	 */
	private boolean validaEventosFinanceiros(List<BoletoComissao> boletosComissaos, Conferencia conferencia)
			throws BusinessException {
		List<EventosFinanceirosVO> lsEventosFinanceiros = this.carregarEventosFinanceiros(conferencia);
		
		if (!CollectionUtils.isEmpty(lsEventosFinanceiros) 
				&& this.isEventosFinanceirosSemConferencia(lsEventosFinanceiros)) {
			return false;
		}
		
		return true;
	}

	/**
	 * OCDs fail the check when any requires checking on its tab, is not checked and has no log
	 * entry; here, unlike financial events, a log id of 0 counts as present.
	 */
	private boolean validaOcds(Conferencia conferencia) throws BusinessException {
		List<OcdVO> lsOcds = this.carregarOcds(conferencia);
		
		if (!CollectionUtils.isEmpty(lsOcds) &&  this.isOcdSemConferencia(lsOcds)) {
			return false;
		}
		
		return true;
	}

	@Override
	public Conferencia cancelarChegadaMalote(Conferencia conferencia) {
		return conferenciaComissaoDAO.cancelarChegadaMalote(conferencia);
	}

	@Override
	public boolean isConferidoVenta(BoletoComissao boletoComissao) {
		return conferenciaComissaoDAO.isConferidoVenta(boletoComissao);
	}

	@Override
	public void borrarLogConferenciaTransacaoId(Long transacaoId) throws BusinessException {
		conferenciaComissaoDAO.borrarLogConferenciaTransacaoId(transacaoId);
	}

	@Override
	public boolean isConferenciaCompetenciaEncerrada(Date dataInicial, Date dataFinal, Empresa empresa,
			PuntoVenta puntoVenta, boolean isDesconsideraPtVendaFechados) throws BusinessException {
		return conferenciaComissaoDAO.isConferenciaCompetenciaEncerrada(dataInicial, dataFinal, empresa, puntoVenta, isDesconsideraPtVendaFechados);
	}

	@Override
	public BigDecimal getComissaoPuntoVenta(Integer puntoventaId, Integer empresaId, Date dataInicial, Date dataFinal)
			throws BusinessException {
		return conferenciaComissaoDAO.getComissaoPuntoVenta(puntoventaId, empresaId, dataInicial, dataFinal);
	}
}
