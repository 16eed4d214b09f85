/*
 * Runs a ZK dialog that checks one point of sale's ticket movement, either for one day or for a
 * range of days. On composition it reads the window arguments and resolves one Conferencia or a
 * list of them. It then attaches list renderers whose checkboxes create or delete LogConferencia
 * records. After that it loads each ticket category, the financial events, the OCDs, the logs and
 * a summary through ConferenciaComissaoService. The isPeriodo flag decides, in most methods,
 * whether the single conferencia field or the conferencias list is used. Buttons record or cancel
 * the pouch arrival, close or reopen the day, and add free-form log entries. Each tab is styled by
 * whether its rows still lack a check, and closing in single-day mode first pushes refreshed day
 * flags back to the caller's list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogConferencia;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoInformativoComissao;
import com.lanbemex.ventaboletos.enums.IndStatusBoleto;
import com.lanbemex.ventaboletos.enums.comissao.BoletoStatusComissao;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.ConferenciaPendenciaService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.service.TipoInformativoComissaoService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.BoletoComissao;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.EventosFinanceirosVO;
import com.lanbemex.ventaboletos.vo.comissao.LogConferenciaVO;
import com.lanbemex.ventaboletos.vo.comissao.OcdVO;
import com.lanbemex.ventaboletos.vo.comissao.ResumoComissao;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderBoletoComissao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEventosFinanceiros;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFormapagoComissao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLogConferencia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderOcd;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Tab;

@Scope("prototype")
@Controller("conferenciaController")
public class ConferenciaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger
			.getLogger(ConferenciaController.class);

	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;

	@Autowired
	private TipoInformativoComissaoService tipoInformativoComissaoService;

	@Autowired
	private ConferenciaPendenciaService conferenciaPendenciaService;

	@Autowired
	private PtovtaComissaoService ptovtaComissaoService;

	/**
	 * In single-day mode this holds the caller's "dd/MM/yyyy" date, and recuperarConferencia and
	 * carregarDados parse it. In period mode doAfterCompose overwrites it with a "start - end"
	 * label used only for display.
	 */
	private String datamovimento;

	private Empresa empresa;

	/**
	 * Point of sale id passed by the caller. It is used to find the commission settings, to look
	 * up an existing conferencia and as the PuntoVenta of any new Conferencia built here.
	 */
	private Integer puntoventaId;

	/**
	 * Used only by carregarDadosConferencia when it looks up the registered day. It is null when
	 * the argument is absent or when its string form is the literal "null".
	 */
	private PuntoVenta puntoventaFiltro;

	/**
	 * Display label built as "number - name" from two caller arguments.
	 */
	private String puntoventa;

	/**
	 * The day being checked in single-day mode; after recuperarConferencia it is never null,
	 * although it may be a new, unsaved entity. Period mode leaves it unassigned and works on
	 * conferencias instead.
	 */
	private Conferencia conferencia;

	/**
	 * Reset to false before sold tickets are loaded and set to true after each sold-ticket row
	 * finishes rendering.
	 */
	private Boolean jaPassou = false;

	private MyListbox ecfListBox;
	
	private MyListbox eventosFinanceirosList;

	/**
	 * Financial events for the day or range. They are shared by the listbox, the summary and the
	 * pending check run before closing the day.
	 */
	private List<EventosFinanceirosVO> lsEventosFinanceiros;

	private MyListbox logsConferenciaList;

	/**
	 * In-memory mirror of the log listbox data, kept in step by atualizarLogConferenciaList and
	 * removerLogConferencia. The duplicate checks for events and OCDs read this list, while the
	 * ticket check reads the listbox data instead.
	 */
	private List<LogConferenciaVO> lsLogsConferencia;

	private MyTextboxDecimal txtTotalCreditosEventoFinanceiros;

	private MyTextboxDecimal txtTotalDebitosEventoFinanceiros;

	private MyTextboxDecimal txtTotalDiferencaEventoFinanceiros;

	private MyTextboxDecimal txtTotalBilhetes;

	private MyTextboxDecimal txtTotalBilhetesCancelados;

	private MyTextboxDecimal txtTotalBilhetesDevolvidos;

	private MyTextboxDecimal txtTotalBilhetesDevolvidosTroca;

	private MyTextboxDecimal txtTotalBilhetesDevolvidosOcd;

	private MyTextboxDecimal txtTotalBilhetesGap;

	private MyTextboxDecimal txtTotalBilhetesGapCancelados;

	private MyTextboxDecimal txtTotalBilhetesGapDevolvidos;

	private MyTextboxDecimal txtTotalBilhetesGapDevolvidosOcd;

	private MyTextboxDecimal txtTotalBilhetesGapDevolvidosTroca;

	private MyTextboxDecimal txtTotalBilhetesManual;

	private MyTextboxDecimal txtTotalOcdValorPagar;

	private MyTextbox txtQtdeTotalBilhetes;

	private MyTextbox txtQtdeTotalBilhetesCancelados;

	private MyTextbox txtQtdeTotalBilhetesDevolvidos;

	private MyTextbox txtQtdeTotalBilhetesGap;

	private MyTextbox txtQtdeTotalBilhetesGapCancelados;

	private MyTextbox txtQtdeTotalBilhetesGapDevolvidos;

	private MyTextbox txtQtdeTotalBilhetesManual;

	private MyTextbox txtQtdeTotalOcd;

	private MyComboboxEstandar cmbSituacaoLog;

	private MyTextboxDecimal txtPrecoLog;

	private MyTextbox txtObservacaoLog;

	private MyListbox bilhetesList;

	/**
	 * Sold tickets. ajustarPendentes appends unclassified non-cancelled tickets to this list and
	 * then reloads it.
	 */
	private List<BoletoComissao> lsBilhetes;

	private MyListbox bilhetesCanceladosList;

	private List<BoletoComissao> lsBilhetesCancelados;

	private MyListbox bilhetesDevolvidosList;

	private List<BoletoComissao> lsBilhetesDevolvidos;

	private MyListbox bilhetesGapList;

	private List<BoletoComissao> lsBilhetesGap;

	private MyListbox bilhetesGapCanceladosList;

	private List<BoletoComissao> lsBilhetesGapCancelados;

	private MyListbox bilhetesGapDevolvidosList;

	private List<BoletoComissao> lsBilhetesGapDevolvidos;

	private MyListbox bilhetesManualList;

	private List<BoletoComissao> lsBilhetesManual;

	/**
	 * OCDs for the day or range. Their checked state is part of the pending check run before
	 * closing the day.
	 */
	private List<OcdVO> lsOcds;

	private MyListbox ocdsList;

	private MyListbox conferenciaList;

	private Radio rDebito;

	private Radio rCredito;

	private Radio rInformativo;

	private Radio rMsmDia;

	private Radio rDiaPosterior;

	/**
	 * Summary returned by the service. For points of sale that retain commission, carregarDados
	 * lowers its deposit value after it is built.
	 */
	private ResumoComissao resumo;

	/**
	 * The category totals below are cached by the carregar methods and passed to gerarResumo.
	 * Every carregar method that fills them must therefore run before carregarResumo.
	 */
	private BigDecimal totalBilhetesManual;

	private BigDecimal totalBilhetesVendidos;

	private BigDecimal totalBilhetesCancelados;

	private BigDecimal totalBilhetesDevolvidos;

	private BigDecimal totalBilhetesDevolvidosTroca;

	private BigDecimal totalBilhetesDevolvidosOcd;

	private BigDecimal totalBilhetesGap;

	private BigDecimal totalBilhetesGapCancelados;

	private BigDecimal totalBilhetesGapDevolvidos;

	private BigDecimal totalBilhetesGapDevolvidosTroca;

	private BigDecimal totalBilhetesGapDevolvidosOcd;

	private BigDecimal totalCreditosEventoFinanceiros;

	private BigDecimal totalDebitosEventoFinanceiros;

	/**
	 * Aggregate OCD row from the service, also passed to the summary. It may be null, in which
	 * case the OCD total fields are left untouched.
	 */
	private OcdVO ocdTotal;

	private MyListbox formapagosList;

	/**
	 * The caller's period VO. Its day rows are updated in place by carregarDadosConferencia so
	 * that the caller's listbox can be refreshed on close.
	 */
	private ConferenciaComissaoVO conferenciaComissao;

	private Combobox cmbTipoInformativo;

	/**
	 * Period mode only: lists the open days that may receive a manual log entry, and each item's
	 * value is the Conferencia itself.
	 */
	private Combobox cmbConferenciaDia;

	private List<TipoInformativoComissao> lsTipoInformativo;

	/**
	 * Pendency reasons, with a blank placeholder of id -1 first so that no reason is the default.
	 */
	private MyComboboxEstandar cmbConferenciaPendencia;

	private List<ConferenciaPendencia> lsConferenciaPendencia;

	private Tab tabBilhetesManual;

	private Tab tabBilhetesVenda;

	private Tab tabBilhetesCancelados;

	private Tab tabBilhetesDevolvidos;

	private Tab tabGapVenda;

	private Tab tabGapCancelado;

	private Tab tabGapDevolvido;

	private Tab tabEventosFinanceiros;

	private Tab tabOcd; 

	/**
	 * Start and end of the period. dataInicial also supplies the month, year and time for
	 * Conferencia entities built for days not yet saved.
	 */
	private Date dataInicial;

	private Date dataFinal;

	/**
	 * One Conferencia per entry of getDiasOrdenado, in that order, in period mode; it stays null
	 * in single-day mode.
	 */
	private List<Conferencia> conferencias;

	/**
	 * Mode flag read from the caller. The argument must be present, because a null value throws
	 * when doAfterCompose unboxes it.
	 */
	Boolean isPeriodo;

	/**
	 * Row of the date field, shown only in period mode.
	 */
	private Row rowDataMovimento;

	/**
	 * Arguments are read and the conferencia or conferencias resolved before the super call, and
	 * every use of component fields such as rowDataMovimento and the listboxes comes after it.
	 * Renderers and the status combo are set up before carregarDados fills the listboxes, so the
	 * first rendering already attaches the checkbox listeners. The ECF listener is attached last.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		isPeriodo = (Boolean) Executions.getCurrent().getArg().get("isPeriodo");
		
		if(isPeriodo) {
			
			dataInicial = (Date) Executions.getCurrent().getArg().get("dataInicial");
			dataFinal = (Date) Executions.getCurrent().getArg().get("dataFinal");
			
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			// Label only, for example "01/03/2024 - 05/03/2024"; period-mode loading works from
			// the Date values, not from this string.
			datamovimento = formato.format(dataInicial) + " - " + formato.format(dataFinal);
			
		} else {
			datamovimento = (String) Executions.getCurrent().getArg().get("datamovimento");
		}
		
		conferenciaComissao = (ConferenciaComissaoVO) Executions.getCurrent().getArg().get("conferenciaComissao");
		lsTipoInformativo = tipoInformativoComissaoService.obtenerTodos(); 
		conferenciaList = (MyListbox) Executions.getCurrent().getArg().get("conferenciaList");
		empresa = (Empresa) Executions.getCurrent().getArg().get("empresa");
		puntoventaId = (Integer) Executions.getCurrent().getArg().get("puntoventaId");
		// The filter counts as absent both when the argument is null and when its toString is the
		// literal text "null". Note the argument key is spelled "puntovendaFiltro".
		puntoventaFiltro = (Executions.getCurrent().getArg().get("puntovendaFiltro") != null && !Executions.getCurrent().getArg().get("puntovendaFiltro").toString().equals("null")) ? 
				(PuntoVenta) Executions.getCurrent().getArg().get("puntovendaFiltro") : null;
		String nombpuntoventa = (String) Executions.getCurrent().getArg().get("nombpuntoventa");
		String numPuntoVenta = (String) Executions.getCurrent().getArg().get("numPuntoVenta");
		// Both number and name arguments must be non-null, since concat on a null receiver throws.
		// For example, "12" and "Centro" give "12 - Centro".
		puntoventa = numPuntoVenta.concat(" - ").concat(nombpuntoventa);
		
		lsConferenciaPendencia = new ArrayList<>();
		// Placeholder entry with id -1. onClick$btnAdicionarObservacaoLog attaches a pendency only
		// when the id is greater than -1, so picking this blank entry saves none.
		lsConferenciaPendencia.add(new ConferenciaPendencia(-1, " "));
		lsConferenciaPendencia.addAll(conferenciaPendenciaService.obtenerTodos());

		if(isPeriodo) {
			dataInicial = (Date) Executions.getCurrent().getArg().get("dataInicial");
			dataFinal = (Date) Executions.getCurrent().getArg().get("dataFinal");
			// Builds one Conferencia per day, reusing saved ones and creating unsaved ones for the
			// rest.
			recuperarConferencias(conferenciaComissao);
		} else {
			Long conferenciaId = (Long) Executions.getCurrent().getArg().get("conferenciaId");
			// Finds the day by id or by date, or else creates it; after this call conferencia is
			// never null.
			recuperarConferencia(conferenciaId);
		}
		super.doAfterCompose(comp);

		rowDataMovimento.setVisible(isPeriodo);

		logsConferenciaList.setItemRenderer(new RenderLogConferencia());

		// For each cell whose first child is a Checkbox, the box is disabled according to the
		// OCD's own day. A check listener then creates a log only when the box is checked and no
		// log id exists yet, and deletes one only when it is unchecked and an id exists. Any other
		// combination does nothing, so a repeated event cannot create a second log for the same
		// OCD.
		ocdsList.setItemRenderer(new RenderOcd() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final OcdVO ocd = (OcdVO) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(ocd.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener()  {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && ocd.getLogconferenciaId() == null) {
									gravarLogConferenciaOcd(ocd);
								} 
								else if (!checkEvent.isChecked() && ocd.getLogconferenciaId() != null) {
									removerLogConferenciaOcd(ocd);
								}
							}
						});
					}
				}
			}
		});
		
		// Double-click opens the manual log editor for the selected OCD. lancarLogConferenciaOcd
		// ignores an empty selection and rows whose day is closed.
		ocdsList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				OcdVO ocd = (OcdVO) ocdsList.getSelected();
				lancarLogConferenciaOcd(ocd, ocdsList, tabOcd);
			}
		});
		
		// Same checkbox pattern as the OCD list, with two differences. A log id of 0 is treated
		// like null when checking, and the loop breaks after the first checkbox cell so that only
		// one listener is attached per row.
		eventosFinanceirosList.setItemRenderer(new RenderEventosFinanceiros() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final EventosFinanceirosVO eventoFinanceiro = (EventosFinanceirosVO) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(eventoFinanceiro.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && (eventoFinanceiro.getLogconferenciaId() == null 
										|| eventoFinanceiro.getLogconferenciaId() == 0))  {
									gravarLogConferenciaEventoFinanceiro(eventoFinanceiro);
								} 
								else if (!checkEvent.isChecked() && eventoFinanceiro.getLogconferenciaId() != null) {
									removerLogConferenciaEventoFinanceiro(eventoFinanceiro);
								}
							}
						});
						break;
					}
				}
			}
		});

		eventosFinanceirosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				EventosFinanceirosVO eventosFinanceiros = (EventosFinanceirosVO) eventosFinanceirosList.getSelected();
				lancarLogConferenciaEventosFinanceiros(eventosFinanceiros, eventosFinanceirosList);
			}
		});
		
		// Choosing CONFERIDO locks price and the debit, credit and informative radios, leaving
		// only the same-day or next-day choice. Choosing PENDENCIA unlocks them all. Any other
		// status leaves the enabled states as they were, but every selection resets the choice to
		// same day.
		cmbSituacaoLog.addEventListener(Events.ON_SELECT, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				StatusLogConferencia status = StatusLogConferencia.getStatusLogConferencia((Integer) cmbSituacaoLog.getSelectedItem().getValue());
				rMsmDia.setSelected(true);
				if (StatusLogConferencia.CONFERIDO.equals(status)) {
					txtPrecoLog.setDisabled(true);
					rDebito.setDisabled(true);
					rCredito.setDisabled(true);
					rInformativo.setDisabled(true);
					rMsmDia.setDisabled(false);
					rDiaPosterior.setDisabled(false);
					rMsmDia.setSelected(true);
				} 
				else if (StatusLogConferencia.PENDENCIA.equals(status)) {
					txtPrecoLog.setDisabled(false);
					rDebito.setDisabled(false);
					rCredito.setDisabled(false);
					rInformativo.setDisabled(false);
					rMsmDia.setDisabled(false);
					rDiaPosterior.setDisabled(false);
				}
			}
		});

		ajustarListsBilhetes();

		// Default choice for a new manual log is debit, same day, which matches
		// getDebitoCreditoInfo returning 0.
		rDebito.setChecked(Boolean.TRUE);
		rMsmDia.setChecked(true);
		formapagosList.setItemRenderer(new RenderFormapagoComissao());

		popularCombobox();
		
		carregarDados();
		
		ecfListBox.setItemRenderer(new RenderEcfPontoVenda());
		// Double-click takes every selected ECF serial number. With none selected it shows a
		// warning and stops; otherwise it opens the irregularity window with the point of sale id
		// and the selected serials.
		ecfListBox.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			  @SuppressWarnings("rawtypes")
			  @Override
			  public void onEvent(Event event) throws Exception {
			    
				  List listNumSerie = ecfListBox.getSelectedModelItems();
				  if (listNumSerie.isEmpty()) {
				    Messagebox.show(Labels.getLabel("conferenciaController.MSG.nenhumaNumeroSerieEcfSelecionado"),
				        Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				    return;
				  }
			    
				  Map<String, Object> args = new HashMap<>();
				  args.put("puntoVentaId", puntoventaId);
				  args.put("listNumSerie", listNumSerie);
			    
				  openWindow("/gui/comissao/informeIrregularidadeComissao.zul", Labels.getLabel("informeIrregularidadeController.window.title"), args);
			  }
			});
		
	}

	/**
	 * Wires the seven ticket listboxes, each with a renderer that hooks the row checkbox to
	 * gravarLogConferenciaBilhete or removerLogConferenciaBilhete and a double-click that opens
	 * the manual log editor. Every call passes the listbox, tab and label belonging to that list,
	 * so that only that tab is restyled. The manual list never disables its checkboxes. The sold
	 * list also saves a log during rendering for tickets already flagged conferido, and it locks
	 * tickets that isBilheteEntregaConferidoVenda marks.
	 */
	private void ajustarListsBilhetes() {

		bilhetesManualList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesManualList, boletoComissao, tabBilhetesManual, "conferenciaController.tab.bilhetesManual");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesManualList, boletoComissao, tabBilhetesManual, "conferenciaController.tab.bilhetesManual");
								}
							}
						});
					}
				}
			}
		});
		
		bilhetesManualList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesManualList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesManualList, tabBilhetesManual);
			}
		});

		bilhetesList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						// A ticket that arrives already flagged conferido but without a log gets
						// one saved while its row renders. Once saved, its log id is set, so later
						// re-renders of the same row do not save again.
						if (boletoComissao.isConferido() && boletoComissao.getLogconferenciaId() == null) {
							gravarLogConferenciaBilhete(bilhetesList, boletoComissao, tabBilhetesVenda, "conferenciaController.tab.bilhetes");
						} 
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						// The extra lock applies only when the day rules left the box enabled; a
						// box already disabled stays disabled either way.
						if(!chk.isDisabled() && boletoComissao.isBilheteEntregaConferidoVenda()) {
							chk.setDisabled(true);
						}
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesList, boletoComissao, tabBilhetesVenda, "conferenciaController.tab.bilhetes");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesList, boletoComissao, tabBilhetesVenda, "conferenciaController.tab.bilhetes");
								}
							}
						});
					}
				}
				jaPassou = true;
			}
		});

		bilhetesList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesList, tabBilhetesVenda);
			}
		});

		bilhetesCanceladosList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesCanceladosList, boletoComissao, tabBilhetesCancelados, "conferenciaController.tab.bilhetesCancelados");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesCanceladosList, boletoComissao, tabBilhetesCancelados, "conferenciaController.tab.bilhetesCancelados");
								}
							}
						});
					}
				}
			}
		});
		
		bilhetesCanceladosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesCanceladosList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesCanceladosList, tabBilhetesCancelados);
			}
		});
		
		bilhetesDevolvidosList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesDevolvidosList, boletoComissao, tabBilhetesDevolvidos, "conferenciaController.tab.bilhetesDevolvidos");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesDevolvidosList, boletoComissao, tabBilhetesDevolvidos, "conferenciaController.tab.bilhetesDevolvidos");
								}
							}
						});
					}
				}
			}
		});

		bilhetesDevolvidosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesDevolvidosList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesDevolvidosList, tabBilhetesDevolvidos);
			}
		});
		
		bilhetesGapList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesGapList, boletoComissao, tabGapVenda, "conferenciaController.tab.gabVenda");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesGapList, boletoComissao, tabGapVenda, "conferenciaController.tab.gabVenda");
								}
							}
						});
					}
				}
			}
		});

		bilhetesGapList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesGapList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesGapList, tabGapVenda);
			}
		});
		
		bilhetesGapCanceladosList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesGapCanceladosList, boletoComissao, tabGapCancelado, "conferenciaController.tab.gabCancelado");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesGapCanceladosList, boletoComissao, tabGapCancelado, "conferenciaController.tab.gabCancelado");
								}
							}
						});
					}
				}
			}
		});

		bilhetesGapCanceladosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesGapCanceladosList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesGapCanceladosList, tabGapCancelado);
			}
		});

		bilhetesGapDevolvidosList.setItemRenderer(new RenderBoletoComissao() {
			@Override
			public void render(final Listitem lstm, Object o) throws Exception {
				super.render(lstm, o);
				final BoletoComissao boletoComissao = (BoletoComissao) o;
				List<Component> children = lstm.getChildren();
				for (Component component : children) {
					Listcell listCell = (Listcell) component;
					if (listCell.getFirstChild() instanceof Checkbox) {
						Checkbox chk = (Checkbox) component.getFirstChild();
						chk.setDisabled(isCheckBoxDesabilitado(boletoComissao.getConferencia()));
						chk.addEventListener(Events.ON_CHECK, new EventListener() {
							@Override
							public void onEvent(Event event) throws Exception {
								CheckEvent checkEvent = (CheckEvent) event;
								if (checkEvent.isChecked() && boletoComissao.getLogconferenciaId() == null) {
									gravarLogConferenciaBilhete(bilhetesGapDevolvidosList, boletoComissao, tabGapDevolvido, "conferenciaController.tab.gabDevolvido");
								} 
								else if (!checkEvent.isChecked() && boletoComissao.getLogconferenciaId() != null) {
									removerLogConferenciaBilhete(bilhetesGapDevolvidosList, boletoComissao, tabGapDevolvido, "conferenciaController.tab.gabDevolvido");
								}
							}
						});
					}
				}
			}
		});

		bilhetesGapDevolvidosList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				BoletoComissao boletoComissao = (BoletoComissao) bilhetesGapDevolvidosList.getSelected();
				lancarLogConferenciaBilhete(boletoComissao, bilhetesGapDevolvidosList,	tabGapDevolvido);
			}
		});

	}
	
	/**
	 * The status combo gets one item per StatusLogConferencia value, labelled by toString and
	 * valued by getValue, and the cmbSituacaoLog listener reads that value back. In period mode
	 * the day combo gets only days that are open and whose pouch rule passes. For example, with
	 * three days of which one is closed, two items are added and the user must pick one.
	 */
	private void popularCombobox() {
		for (StatusLogConferencia status : StatusLogConferencia.values()) {
			Comboitem comboItem = new Comboitem(status.toString());
			comboItem.setValue(status.getValue());
			comboItem.setParent(cmbSituacaoLog);
		}
		
		if(conferencias != null) {
			for(Conferencia c : conferencias) {
				if( !isMovimentoEncerrado(c) && (isMaloteRecebido(c) || !this.isNaopermiteconfsemmalote())) {
					// Labels use the same "dd/MM/yyyy" format as the single-day date.
					SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
					Comboitem comboItem = new Comboitem(formato.format(c.getDatamovimento()));
					comboItem.setValue(c);
					comboItem.setParent(cmbConferenciaDia);
				}
			}
			
			// With exactly one eligible day it is preselected and locked. With none, the combo is
			// locked and exibirBtnLogPeriodo becomes false, which hides the manual log button in
			// period mode.
			if(cmbConferenciaDia.getItems().size() == 1) {
				cmbConferenciaDia.setSelectedIndex(0);
				cmbConferenciaDia.setDisabled(true);
			} else if(cmbConferenciaDia.getItems().size() == 0) {
				this.exibirBtnLogPeriodo = false;
				cmbConferenciaDia.setDisabled(true);
			}
		}
	}

	/**
	 * Fetches every ticket once, with no source list and no status filter. Each carregar method
	 * then filters that same list by its status. The order matters: the totals set by earlier
	 * steps feed carregarResumo, and ajustarPendentes needs every category list filled. A
	 * BusinessException is only logged, leaving the lists loaded before the failure in place.
	 */
	private void carregarDados() throws Exception {
		try {
			List<BoletoComissao> boletosComissaos = null; 

			if (isPeriodo) {
				boletosComissaos = conferenciaComissaoService.carregarBilhetesComissao(null, conferencias, null, false);
			} else {

				boletosComissaos = conferenciaComissaoService.carregarBilhetesComissao(null, getConferencia(), null, false);
			}

			carregarBilhetesManual(boletosComissaos);
			carregarBilhetesVendidos(boletosComissaos, false);
			carregarBilhetesCancelados(boletosComissaos, false);
			carregarBilhetesDevolvidos(boletosComissaos, false);
			carregarBilhetesGap(boletosComissaos);
			carregarBilhetesGapCancelados(boletosComissaos);
			carregarBilhetesGapDevolvidos(boletosComissaos);
			carregarEventosFinanceiros(boletosComissaos);
			carregarOcds();
			carregarLogsConferencia();
			carregarResumo(boletosComissaos);

			PtovtaComissao ptovtaComissao = ptovtaComissaoService.buscarPuntaVentaEmpresa(puntoventaId, empresa.getEmpresaId());
			// Commission is deducted when the point of sale has no PtovtaComissao row or its
			// retention flag is true. A null flag on an existing row means no deduction.
			if(ptovtaComissao == null || ptovtaComissao.getIndretercomissao() != null
					&& ptovtaComissao.getIndretercomissao()) {

				Date dataIni = null;
				Date datafim = null;

				if(isPeriodo) {
					dataIni = (Date) Executions.getCurrent().getArg().get("dataInicial");
					datafim = (Date) Executions.getCurrent().getArg().get("dataFinal");
				} else {
					// In single-day mode both bounds are the same parsed date, so the commission
					// covers that one day.
					dataIni = DateUtil.getDateFromString(datamovimento, "dd/MM/yyyy");
					datafim = DateUtil.getDateFromString(datamovimento, "dd/MM/yyyy");
				}

				BigDecimal valorComissao = conferenciaComissaoService.getComissaoPuntoVenta(puntoventaId, empresa.getEmpresaId(), dataIni, datafim);
				BigDecimal valorEmCaixa = resumo.getValorDeposito();

				// For example, a deposit of 1000.00 with a commission of 80.00 becomes 920.00; a
				// null commission leaves 1000.00.
				BigDecimal valorDeposito = valorComissao != null ? valorEmCaixa.subtract(valorComissao) : valorEmCaixa;

				resumo.setValorDeposito(valorDeposito);
			}

			ajustarPendentes(boletosComissaos);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Removes from the full list every ticket already placed in a tab, using BoletoComissao
	 * equality, and classifies what is left. A cancelled ticket goes to returned or to cancelled
	 * according to its reason, and any other reason drops it. A non-cancelled ticket goes to sold
	 * unless it was transferred. Each category that grew is reloaded with carregarDadosFaltantes
	 * true, and its own list is passed back as the source. The list passed in is modified.
	 */
	private void ajustarPendentes(List<BoletoComissao> boletosComissaos) throws BusinessException {
		boletosComissaos.removeAll(lsBilhetes);
		boletosComissaos.removeAll(lsBilhetesCancelados);
		boletosComissaos.removeAll(lsBilhetesDevolvidos);
		boletosComissaos.removeAll(lsBilhetesGap);
		boletosComissaos.removeAll(lsBilhetesGapCancelados);
		boletosComissaos.removeAll(lsBilhetesGapDevolvidos);
		boletosComissaos.removeAll(lsBilhetesManual);
		
		boolean vendidosAtualizado = false;
		boolean canceladoAtualizado = false;
		boolean devolvidoAtualizado = false;

		for (BoletoComissao b : boletosComissaos) {
			log.info(b.toString());
			if (b.getIndCancelacion()) {
				if (b.isMotivocancelacionDevolvido()) {
					lsBilhetesDevolvidos.add(b);
					devolvidoAtualizado = true;
				} else if (b.isMotivocancelacionCancelado()) {
					lsBilhetesCancelados.add(b);
					canceladoAtualizado = true;
				} 
			} else {
				if(!b.isMotivocancelacionTransferido()) {
					lsBilhetes.add(b);
					vendidosAtualizado = true;
				}
			}
		}

		if (vendidosAtualizado) {
			carregarBilhetesVendidos(lsBilhetes, true);
		} 

		if(canceladoAtualizado) {
			carregarBilhetesCancelados(lsBilhetesCancelados, true);
		}

		if(devolvidoAtualizado) {
			carregarBilhetesDevolvidos(lsBilhetesDevolvidos, true);
		}
	}

	/**
	 * In period mode the first day stands in for the conferencia argument, or null when the period
	 * has no days. It then binds the forms of payment and the ECF serial list taken from the
	 * summary.
	 */
	private void carregarResumo(List<BoletoComissao> boletosComissaos) throws BusinessException {
		if (isPeriodo) {
			resumo = conferenciaComissaoService.gerarResumo(conferencias.isEmpty() ? null : conferencias.get(0),
					boletosComissaos, lsEventosFinanceiros, totalBilhetesManual, totalBilhetesVendidos,
					totalBilhetesCancelados, totalBilhetesDevolvidos, totalBilhetesGap, totalBilhetesGapCancelados,
					totalBilhetesGapDevolvidos, totalCreditosEventoFinanceiros, totalDebitosEventoFinanceiros, ocdTotal, 
					totalBilhetesDevolvidosTroca, totalBilhetesGapDevolvidosTroca);
		} else {
			resumo = conferenciaComissaoService.gerarResumo(conferencia, boletosComissaos, lsEventosFinanceiros,
					totalBilhetesManual, totalBilhetesVendidos, totalBilhetesCancelados, totalBilhetesDevolvidos,
					totalBilhetesGap, totalBilhetesGapCancelados, totalBilhetesGapDevolvidos,
					totalCreditosEventoFinanceiros, totalDebitosEventoFinanceiros, ocdTotal, totalBilhetesDevolvidosTroca,
					totalBilhetesGapDevolvidosTroca);
		}
		formapagosList.setData(resumo.getTotalFormapago());
		ecfListBox.setData(resumo.getListNumSerieECF());
	}

	/**
	 * All ticket loaders follow the same steps. They filter the shared list by status, total it
	 * with an empty IndStatusBoleto array, show the total with two decimals in the user's locale
	 * and the count, bind the list, then restyle the tab by whether any ticket lacks a check.
	 */
	private void carregarBilhetesManual(List<BoletoComissao> boletosComissaos) throws BusinessException {
		if(isPeriodo) {
			lsBilhetesManual = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.BOLETO_MANUAL, false);
		} else {
			lsBilhetesManual = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.BOLETO_MANUAL, false);
		}
		totalBilhetesManual = conferenciaComissaoService.totalizarBoletoComissao(lsBilhetesManual, new IndStatusBoleto[0]);
		txtTotalBilhetesManual.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesManual, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesManual.setValue(String.valueOf(lsBilhetesManual.size()));
		bilhetesManualList.setData(lsBilhetesManual);
		verificarBilhetesSemConferencia(lsBilhetesManual, tabBilhetesManual);
	}

	/**
	 * carregarDadosFaltantes is false on the first load and true when ajustarPendentes reloads
	 * with extra tickets; the service decides what it changes.
	 */
	private void carregarBilhetesVendidos(List<BoletoComissao> boletosComissaos, boolean carregarDadosFaltantes) throws BusinessException {
		jaPassou = false;
		if(isPeriodo) {
			lsBilhetes = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.BOLETOS_VENDIDOS, carregarDadosFaltantes);
		} else {
			lsBilhetes = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.BOLETOS_VENDIDOS, carregarDadosFaltantes);
		}
		totalBilhetesVendidos = conferenciaComissaoService.totalizarBoletoComissao(lsBilhetes, new IndStatusBoleto[0]);
		txtTotalBilhetes.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesVendidos, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetes.setValue(String.valueOf(lsBilhetes.size()));
		bilhetesList.setData(lsBilhetes);
		verificarBilhetesSemConferencia(lsBilhetes, tabBilhetesVenda);
	}

	private void carregarBilhetesCancelados(List<BoletoComissao> boletosComissaos, boolean carregarDadosFaltantes) throws BusinessException {
		if(isPeriodo) {
			lsBilhetesCancelados = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.BOLETO_CANCELADO, carregarDadosFaltantes);
		} else {
			lsBilhetesCancelados = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.BOLETO_CANCELADO, carregarDadosFaltantes);
		}
		totalBilhetesCancelados = conferenciaComissaoService.totalizarBoletoComissao(lsBilhetesCancelados, new IndStatusBoleto[0]);
		txtTotalBilhetesCancelados.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesCancelados, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesCancelados.setValue(String.valueOf(lsBilhetesCancelados.size()));
		bilhetesCanceladosList.setData(lsBilhetesCancelados);
		verificarBilhetesSemConferencia(lsBilhetesCancelados, tabBilhetesCancelados);
	}

	private void carregarBilhetesDevolvidos(List<BoletoComissao> boletosComissaos, boolean carregarDadosFaltantes) throws BusinessException {
		totalBilhetesDevolvidos = BigDecimal.ZERO;
		if(isPeriodo) {
			lsBilhetesDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.BOLETO_DEVOLVIDO, carregarDadosFaltantes);
		} else {
			lsBilhetesDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.BOLETO_DEVOLVIDO, carregarDadosFaltantes);
		} 
		// The service splits returned tickets into three totals: plain returns, returns settled by
		// OCD and returns by exchange. Each total is shown in its own field, and the exchange
		// total also feeds the summary.
		Map<BoletoStatusComissao, BigDecimal> totais = conferenciaComissaoService.totalizarBoletoComissaoDevolvidosTrocaOcd(lsBilhetesDevolvidos);
		totalBilhetesDevolvidos = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO);
		totalBilhetesDevolvidosOcd = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO_OCD);
		totalBilhetesDevolvidosTroca = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO_TROCADO);
		txtTotalBilhetesDevolvidos.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesDevolvidos, LocaleUtil.getLocale()));
		txtTotalBilhetesDevolvidosTroca.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesDevolvidosTroca, LocaleUtil.getLocale()));
		txtTotalBilhetesDevolvidosOcd.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesDevolvidosOcd, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesDevolvidos.setValue(String.valueOf(lsBilhetesDevolvidos.size()));
		bilhetesDevolvidosList.setData(lsBilhetesDevolvidos);
		verificarBilhetesSemConferencia(lsBilhetesDevolvidos, tabBilhetesDevolvidos);
	}

	private void carregarBilhetesGap(List<BoletoComissao> boletosComissaos) throws BusinessException {
		if(isPeriodo) {
			lsBilhetesGap = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.GAP_VENDIDOS, false);
		} else {
			lsBilhetesGap = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.GAP_VENDIDOS, false);
		}
		totalBilhetesGap = conferenciaComissaoService.totalizarBoletoComissao(lsBilhetesGap, new IndStatusBoleto[0]);
		txtTotalBilhetesGap.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesGap, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesGap.setValue(String.valueOf(lsBilhetesGap.size()));
		bilhetesGapList.setData(lsBilhetesGap);
		verificarBilhetesSemConferencia(lsBilhetesGap, tabGapVenda);
	}

	private void carregarBilhetesGapCancelados(List<BoletoComissao> boletosComissaos) throws BusinessException {
		if(isPeriodo) {
			lsBilhetesGapCancelados = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.GAP_CANCELADO, false);
		} else {
			lsBilhetesGapCancelados = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.GAP_CANCELADO, false);
		}
		totalBilhetesGapCancelados = conferenciaComissaoService.totalizarBoletoComissao(lsBilhetesGapCancelados, new IndStatusBoleto[0]);
		txtTotalBilhetesGapCancelados.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesGapCancelados, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesGapCancelados.setValue(String.valueOf(lsBilhetesGapCancelados.size()));
		bilhetesGapCanceladosList.setData(lsBilhetesGapCancelados);
		verificarBilhetesSemConferencia(lsBilhetesGapCancelados, tabGapCancelado);
	}

	private void carregarBilhetesGapDevolvidos(List<BoletoComissao> boletosComissaos) throws BusinessException {
		if(isPeriodo) {
			lsBilhetesGapDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencias, BoletoStatusComissao.GAP_DEVOLVIDO, false);
		} else {
			lsBilhetesGapDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(boletosComissaos, conferencia, BoletoStatusComissao.GAP_DEVOLVIDO, false);
		}
		// The GAP returns are split with the same BOLETO_DEVOLVIDO keys as ordinary returns, since
		// the service returns one map shape for both lists.
		Map<BoletoStatusComissao, BigDecimal> totais = conferenciaComissaoService.totalizarBoletoComissaoDevolvidosTrocaOcd(lsBilhetesGapDevolvidos);
		totalBilhetesGapDevolvidos = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO);
		totalBilhetesGapDevolvidosOcd = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO_OCD);
		totalBilhetesGapDevolvidosTroca = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO_TROCADO);
		txtTotalBilhetesGapDevolvidos.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesGapDevolvidos, LocaleUtil.getLocale()));
		txtTotalBilhetesGapDevolvidosOcd.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesGapDevolvidosOcd, LocaleUtil.getLocale()));
		txtTotalBilhetesGapDevolvidosTroca.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesGapDevolvidosTroca, LocaleUtil.getLocale()));
		txtQtdeTotalBilhetesGapDevolvidos.setValue(String.valueOf(lsBilhetesGapDevolvidos.size()));
		bilhetesGapDevolvidosList.setData(lsBilhetesGapDevolvidos);
		verificarBilhetesSemConferencia(lsBilhetesGapDevolvidos, tabGapDevolvido);
	}

	/**
	 * Period mode concatenates each day's logs in the order of conferencias.
	 */
	private void carregarLogsConferencia() throws BusinessException {

		if(isPeriodo) {
			List<LogConferenciaVO> temp = new ArrayList<LogConferenciaVO>();
			lsLogsConferencia = new ArrayList<LogConferenciaVO>();
			for(Conferencia c : conferencias) {
				temp = conferenciaComissaoService.carregarLogConferencia(c);
				lsLogsConferencia.addAll(temp);
			}
		} else {
			lsLogsConferencia = conferenciaComissaoService.carregarLogConferencia(conferencia);
		}

		logsConferenciaList.setData(lsLogsConferencia);

	}

	/**
	 * Credits are summed as they come and debits as absolute values, so the difference is credits
	 * minus the size of the debits. For example, a credit of 500.00 and a debit of -120.00 give
	 * 500.00, 120.00 and 380.00. Events that are neither credit nor debit enter neither total.
	 */
	private void carregarEventosFinanceiros(List<BoletoComissao> boletosComissaos) throws BusinessException {

		if (isPeriodo) {
			List<EventosFinanceirosVO> temp = new ArrayList<EventosFinanceirosVO>();
			lsEventosFinanceiros = new ArrayList<EventosFinanceirosVO>();
			for (Conferencia c : conferencias) {
				temp = conferenciaComissaoService.carregarEventosFinanceiros(c);
				lsEventosFinanceiros.addAll(temp);
			}
		} else {
			lsEventosFinanceiros = conferenciaComissaoService.carregarEventosFinanceiros(conferencia);
		}

		eventosFinanceirosList.setData(lsEventosFinanceiros);
		totalCreditosEventoFinanceiros = BigDecimal.ZERO;
		totalDebitosEventoFinanceiros = BigDecimal.ZERO;
		for (EventosFinanceirosVO eventoFinanceiro : lsEventosFinanceiros) {
			if (eventoFinanceiro.isCredito()) {
				totalCreditosEventoFinanceiros = totalCreditosEventoFinanceiros.add(eventoFinanceiro.getTotal());
			} else if (eventoFinanceiro.isDebito()) {
				totalDebitosEventoFinanceiros = totalDebitosEventoFinanceiros.add(eventoFinanceiro.getTotal().abs());
			}
		}

		txtTotalCreditosEventoFinanceiros.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalCreditosEventoFinanceiros, LocaleUtil.getLocale()));
		txtTotalDebitosEventoFinanceiros.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalDebitosEventoFinanceiros, LocaleUtil.getLocale()));
		txtTotalDiferencaEventoFinanceiros.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalCreditosEventoFinanceiros.subtract(totalDebitosEventoFinanceiros), LocaleUtil.getLocale()));
		verificarEventosFinanceirosSemConferencia(lsEventosFinanceiros, tabEventosFinanceiros);
	}

	private void carregarOcds() throws BusinessException {

		if(isPeriodo) {
			List<OcdVO> temp = new ArrayList<OcdVO>();
			lsOcds = new ArrayList<OcdVO>();
			for(Conferencia c : conferencias) {
				temp = conferenciaComissaoService.carregarOcds(c);
				lsOcds.addAll(temp);
			}
		} else {
			lsOcds = conferenciaComissaoService.carregarOcds(conferencia);
		}

		// When totalizarOcd returns null, the value and count fields keep their previous text, and
		// the OCD list is still bound.
		ocdTotal = conferenciaComissaoService.totalizarOcd(lsOcds);
		if (ocdTotal != null) {
			txtTotalOcdValorPagar.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(ocdTotal.getValorPagar(), LocaleUtil.getLocale()));
			txtQtdeTotalOcd.setValue(String.valueOf(lsOcds.size()));
		}
		ocdsList.setData(lsOcds);
		verificarOcdsSemConferencia(lsOcds, tabOcd);
	}

	/**
	 * In period mode each day whose pouch has not arrived and which is still open is confirmed,
	 * and the other days are skipped. In single-day mode the day is confirmed unconditionally and
	 * the returned entity replaces the field. Any exception shows the generic error and keeps the
	 * window open; success closes it through closeWindow.
	 */
	public void onClick$btnChegadaMalote(Event event) throws InterruptedException {
		try {
			if(isPeriodo) {
				for(Conferencia c : conferencias) {
					if(!isMaloteRecebido(c) && isMovimentoNaoEncerrado(c)) {
						conferenciaComissaoService.confirmarChegadaMalote(c);
					}
				}
			} else {
				conferencia = conferenciaComissaoService.confirmarChegadaMalote(conferencia);
			}
			
			Messagebox.show(Labels.getLabel("conferenciaController.msg.confirmarChegadaMalote"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Mirror of the arrival button: in period mode only received, open days are cancelled. This
	 * method has no try block, so an exception leaves it without the error box and without closing
	 * the window.
	 */
	public void onClick$btnCancelarChegada(Event event) throws InterruptedException {
		if(isPeriodo) {
			for(Conferencia c : conferencias) {
				if(isMaloteRecebido(c) && isMovimentoNaoEncerrado(c)) {
					conferenciaComissaoService.cancelarChegadaMalote(c);
				}
			}
		} else {
			conferencia = conferenciaComissaoService.cancelarChegadaMalote(conferencia);
		}
		log.debug("Chegada de malote canelada com sucesso");
		Messagebox.show(Labels.getLabel("conferenciaController.msg.cancelarChegadaMalote"), 
				Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		closeWindow();
	}

	/**
	 * Stops at the first category that still has unchecked rows, after isConferenciaPendente has
	 * shown its message. In period mode each day closes only when its pouch rule passes, it is
	 * still open and the user holds the close permission. In single-day mode the day is closed
	 * here without those checks.
	 */
	public void onClick$btnEncerrarMovimentoDiario(Event event) throws InterruptedException {
		try {
			if (isConferenciaPendente()) {
				return;
			}

			if(isPeriodo) {
				for(Conferencia c : conferencias) {
					if((isMaloteRecebido(c) || !this.isNaopermiteconfsemmalote()) && isMovimentoNaoEncerrado(c)
							&& isPermissaoEncerrarMovimento()) {
						conferenciaComissaoService.encerrarMovimentoDiario(c);
					}
				}
			} else {
				conferencia = conferenciaComissaoService.encerrarMovimentoDiario(conferencia);
			}
			
			Messagebox.show(Labels.getLabel("conferenciaController.msg.encerrarMovimentoDiario"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			closeWindow();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Checks the seven ticket lists together, then the financial events, then the OCDs. It returns
	 * true, after one warning, at the first category the service reports as having unchecked rows.
	 */
	private boolean isConferenciaPendente() throws InterruptedException, BusinessException {

		List<BoletoComissao> lsBoletoComissao = new ArrayList<>();

		lsBoletoComissao.addAll(lsBilhetesManual);
		lsBoletoComissao.addAll(lsBilhetes);
		lsBoletoComissao.addAll(lsBilhetesCancelados);
		lsBoletoComissao.addAll(lsBilhetesDevolvidos);
		lsBoletoComissao.addAll(lsBilhetesGap);
		lsBoletoComissao.addAll(lsBilhetesGapCancelados);
		lsBoletoComissao.addAll(lsBilhetesGapDevolvidos);

		if (conferenciaComissaoService.isBilhetesSemConferencia(lsBoletoComissao)) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.bilheteSemConferenciaFormapagoCategoria"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return true;
		}

		if (conferenciaComissaoService.isEventosFinanceirosSemConferencia(lsEventosFinanceiros)) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.eventosFinanceirosSemConferenciaFormapago"),
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return true;
		}

		if (conferenciaComissaoService.isOcdSemConferencia(lsOcds)) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.ocdSemConferencia"),
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return true;
		}

		return false;
	}

	/**
	 * In period mode only closed days are reopened, and only with the reopen permission; in
	 * single-day mode the day is reopened directly. Errors show the generic message and keep the
	 * window open.
	 */
	public void onClick$btnReabrirMovimentoDiario(Event event) throws InterruptedException {
		try {
			if(isPeriodo) {
				for(Conferencia c : conferencias) {
					if(isMovimentoEncerrado(c) && isPermissaoReabrirMovimento()) {
						conferenciaComissaoService.reabrirMovimentoDiario(c);
					}
				}
			} else {
				conferencia = conferenciaComissaoService.reabrirMovimentoDiario(conferencia);
			}
			Messagebox.show(Labels.getLabel("conferenciaController.msg.reabrirMovimentoDiario"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Falls back in three steps: by id when one was passed, then by date, point of sale and
	 * company, and finally a new unsaved active Conferencia stamped with the current user and the
	 * parsed date. The id lookup comes first, so a given id wins over the date.
	 */
	private void recuperarConferencia(Long conferenciaId) throws ParseException, BusinessException {
		if (conferenciaId != null) {
			conferencia = conferenciaComissaoService.obtenerID(conferenciaId);
		}

		if (conferencia == null) {
			conferencia = conferenciaComissaoService.obtenerConferenciaDataMovimento(DateUtil.getDateFromString(datamovimento, "dd/MM/yyyy"), puntoventaId, empresa.getEmpresaId());
		}

		if (conferencia == null) {
			conferencia = new Conferencia();
			conferencia.setActivo(Boolean.TRUE);
			conferencia.setFecmodif(new Date());
			conferencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			conferencia.setEmpresa(empresa);
			conferencia.setPuntoVenta(new PuntoVenta(puntoventaId));
			conferencia.setDatamovimento(DateUtil.getDateFromString(datamovimento, "dd/MM/yyyy"));
		}
	}
	
	/**
	 * For each day VO it reuses the saved Conferencia when the VO has an id and the lookup finds
	 * it; otherwise it builds one on that day of dataInicial's month. For example, dataInicial
	 * 15/03 and day 2 give 02/03 with the same year and time of day. A null day list leaves
	 * conferencias empty.
	 */
	private void recuperarConferencias(ConferenciaComissaoVO conferenciaComissao) throws ParseException, BusinessException {
		conferencias = new ArrayList<Conferencia>();
		
		if(conferenciaComissao.getDiasOrdenado() != null) {
			for(DiaConferenciaComissaoVO d : conferenciaComissao.getDiasOrdenado()) {
				
				Conferencia conf = null;
				if(d.getConferenciaId() != null) {
					conf = conferenciaComissaoService.obtenerID(d.getConferenciaId());
				}
				
				if(conf == null) {
					
					Calendar cal = Calendar.getInstance();
					cal.setTime(dataInicial);
					// Calendar is lenient by default, so a day beyond the month's length rolls
					// forward; day 31 in a 30-day month becomes the 1st of the next month.
					cal.set(Calendar.DAY_OF_MONTH, d.getDia());
					
					conf = new Conferencia();
					conf.setActivo(Boolean.TRUE);
					conf.setFecmodif(new Date());
					conf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					conf.setEmpresa(empresa);
					conf.setPuntoVenta(new PuntoVenta(puntoventaId));
					conf.setDatamovimento(cal.getTime());
				}
				conferencias.add(conf);
			}
		}
	}

	/**
	 * Maps the radio choice to the code stored in indcredito: 1 for credit, 0 for debit and 2 for
	 * informative. 2 is also returned when no radio is selected.
	 */
	private Short getDebitoCreditoInfo() {
		if (rCredito.isSelected()) {
			return 1;
		} else if (rDebito.isSelected()) {
			return 0;
		} else {
			return 2;
		}
	}

	/**
	 * Builds an AVULSO log from the form. In period mode the day comes from the day combo, which
	 * validarCamposObservacao requires. After saving, only the log list is reloaded, because a
	 * free-form entry does not change any row's checked state.
	 */
	public void onClick$btnAdicionarObservacaoLog(Event event) throws InterruptedException {
		try {
			if (validarCamposObservacao()) {
				LogConferencia logConferencia = new LogConferencia();
				logConferencia.setPreco(txtPrecoLog.getValueDecimal());
				logConferencia.setObservacao(txtObservacaoLog.getValue());
				if(isPeriodo) {
					logConferencia.setConferencia((Conferencia) cmbConferenciaDia.getSelectedItem().getValue());
				} else {
					logConferencia.setConferencia(conferencia);
				}
				logConferencia.setStatus(StatusLogConferencia.getStatusLogConferencia((Integer) cmbSituacaoLog.getSelectedItem().getValue()));
				logConferencia.setTipo(TipoLogConferencia.AVULSO);
				logConferencia.setIndcredito(getDebitoCreditoInfo());
				// The informative type is read only for code 2. hideShowTipoInformativo clears
				// that combo whenever debit or credit is chosen.
				if (logConferencia.isIndcredito().equals((short) 2)) {
					logConferencia.setTipoInformativoComissao((TipoInformativoComissao) cmbTipoInformativo.getSelectedItem().getValue());
				}
				// The same-day flag is saved only for status value 1; for other statuses it is
				// left unset.
				if (StatusLogConferencia.getStatusLogConferencia((Integer) cmbSituacaoLog.getSelectedItem().getValue()).getValue().equals(1)) {
					logConferencia.setIndmesmodia(rMsmDia.isSelected());
				}
				if(cmbConferenciaPendencia.getSelectedItem() != null) {
					ConferenciaPendencia conferenciaPendencia = (ConferenciaPendencia) cmbConferenciaPendencia.getSelectedItem().getValue();
					// Skips the -1 placeholder, so choosing the blank entry stores no pendency.
					if(conferenciaPendencia.getConferenciapendenciaId().intValue() > -1) {
						logConferencia.setConferenciaPendencia(conferenciaPendencia);
					}
				}
				conferenciaComissaoService.suscribirLogConferencia(logConferencia);
				carregarLogsConferencia();
				Messagebox.show(Labels.getLabel("conferenciaController.msg.adicionarLogConferencia"), 
						Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * The text checks call getValue so that the textbox constraint throws when it fails; the catch
	 * turns that into a message and false. The checks run in order and the first failure ends the
	 * method. In period mode a day must also be chosen.
	 */
	private boolean validarCamposObservacao() throws InterruptedException {

		try {
			txtObservacaoLog.getValue();
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.observacaoObrigatorio"), Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}

		try {
			if (rInformativo.isSelected()) {
				if (cmbTipoInformativo.getValue() == null) {
					return false;
				}
			}
			txtObservacaoLog.getValue();
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.observacaoObrigatorio"), Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}

		try {
			if (cmbSituacaoLog.getSelectedItem().getValue() == null) {
				return false;	
			}
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.situacaoObrigatoria"), Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}

		try {
			if (rInformativo.isSelected()) {
				if (cmbTipoInformativo.getValue() == null) {
					return false;
				}
			}
		} catch (Exception e) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.tipoInfomativoObrigatorio"), Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}
		
		// Period mode needs the day, because the log must be tied to one Conferencia.
		if(isPeriodo && cmbConferenciaDia.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("conferenciaController.MSG.dataMovimentoObrigatorio"), Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		}

		return true;
	}

	/**
	 * After a yes answer it deletes the selected log and reloads everything through carregarDados
	 * rather than only the log list, because removing a log can change which rows count as
	 * checked. With no row selected, getSelected yields null, the dereference throws and the
	 * generic error is shown.
	 */
	public void onClick$btnRemoverObservacaoLog(Event event) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("conferenciaController.MSG.borrarLogConferenciaPergunta"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);	
			if (resp == Messagebox.YES) {
				LogConferenciaVO logConferenciaVO = (LogConferenciaVO) logsConferenciaList.getSelected();
				LogConferencia logConferencia = conferenciaComissaoService.obtenerLogConferenciaID(logConferenciaVO.getLogconferenciaId());
				conferenciaComissaoService.borrarLogConferencia(logConferencia);
				carregarDados();
				Messagebox.show(Labels.getLabel("conferenciaController.msg.removerLogConferencia"), 
						Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Opens the modal log editor only for a selected ticket that has no log for its cajaId yet,
	 * whose day is open and whose pouch rule passes. The listbox and tab are passed so that the
	 * editor can update the row and the tab style.
	 */
	private void lancarLogConferenciaBilhete(BoletoComissao boletoComissao, MyListbox bilhetesList, Tab tab)  {
		if (boletoComissao != null && !isObservacaoLancada(boletoComissao)
				&& !isMovimentoEncerrado(boletoComissao.getConferencia())
				&& (isMaloteRecebido(boletoComissao.getConferencia()) || !this.isNaopermiteconfsemmalote())) {
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("boletoComissao", boletoComissao);
			args.put("logsConferenciaList", logsConferenciaList);
			args.put("bilhetesList", bilhetesList);
			args.put("conferencia", conferencia);
			args.put("tab", tab);
			openWindow(
					"/gui/comissao/editarLogConferenciaComissao.zul",
					Labels.getLabel("editarLogConferenciaComissaoController.window.title"),
					args, MODAL);
		}
	}

	private void lancarLogConferenciaEventosFinanceiros(EventosFinanceirosVO eventosFinanceiros, MyListbox eventosFinanceirosList)  {
		if (eventosFinanceiros != null && !isObservacaoLancada(eventosFinanceiros)
				&& !isMovimentoEncerrado(eventosFinanceiros.getConferencia())
				&& (isMaloteRecebido(eventosFinanceiros.getConferencia()) || !this.isNaopermiteconfsemmalote())) {
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("eventosFinanceiros", eventosFinanceiros);
			args.put("logsConferenciaList", logsConferenciaList);
			args.put("eventosFinanceirosList", eventosFinanceirosList);
			args.put("conferencia", conferencia);
			args.put("tab", tabEventosFinanceiros);
			openWindow(
					"/gui/comissao/editarLogConferenciaComissao.zul",
					Labels.getLabel("editarLogConferenciaComissaoController.window.title"),
					args, MODAL);
		}
	}

	private void lancarLogConferenciaOcd(OcdVO ocd, MyListbox ocdsList, Tab tabOcd)  {
		if (ocd != null && !isObservacaoLancada(ocd) && !isMovimentoEncerrado(ocd.getConferencia())
				&& (isMaloteRecebido(ocd.getConferencia()) || !this.isNaopermiteconfsemmalote())) {
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("ocd", ocd);
			args.put("logsConferenciaList", logsConferenciaList);
			args.put("ocdsList", ocdsList);
			args.put("conferencia", conferencia);
			args.put("tab", tabOcd);
			openWindow(
					"/gui/comissao/editarLogConferenciaComissao.zul",
					Labels.getLabel("editarLogConferenciaComissaoController.window.title"),
					args, MODAL);
		}
	}

	/**
	 * Matches on cajaId against the log listbox's data. This is the only duplicate check that
	 * reads the listbox rather than lsLogsConferencia.
	 */
	private boolean isObservacaoLancada(BoletoComissao boletoComissao) {
		for (LogConferenciaVO logConferencia : (List<LogConferenciaVO>) logsConferenciaList.getListData()) {
			if (boletoComissao.getCajaId().equals(logConferencia.getCajaId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches on eventoextraId against the in-memory log list.
	 */
	private boolean isObservacaoLancada(EventosFinanceirosVO eventosFinanceiros) {
		for (LogConferenciaVO logConferencia : lsLogsConferencia) {
			if (eventosFinanceiros.getEventoextraId().equals(logConferencia.getEventoextraId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches on ocdId against the in-memory log list.
	 */
	private boolean isObservacaoLancada(OcdVO ocd) {
		for (LogConferenciaVO logConferencia : lsLogsConferencia) {
			if (ocd.getOcdId().equals(logConferencia.getOcdId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks the service for the registered state of this day. It copies five flags onto every VO
	 * row of the caller's period that equals it, then refreshes that VO in the caller's listbox
	 * when one was passed. A null result changes nothing, and service errors are only logged.
	 */
	private void carregarDadosConferencia() {
		try {
			DiaConferenciaComissaoVO diaConferenciaComissao = 
					conferenciaComissaoService.carregarConferenciaRegistrada(conferencia.getDatamovimento(), 
							conferencia.getEmpresa(), puntoventaFiltro);

			if(diaConferenciaComissao != null) {
				for(DiaConferenciaComissaoVO diaConferenciaComissaoAux : conferenciaComissao.getDiasOrdenado()) {
					if(diaConferenciaComissao.equals(diaConferenciaComissaoAux)) {
						diaConferenciaComissaoAux.setIndboletogerado(diaConferenciaComissao.getIndboletogerado());
						diaConferenciaComissaoAux.setIndconferido(diaConferenciaComissao.getIndconferido());
						diaConferenciaComissaoAux.setIndmaloterecebido(diaConferenciaComissao.getIndmaloterecebido());
						diaConferenciaComissaoAux.setIndpendencia(diaConferenciaComissao.getIndpendencia());
						diaConferenciaComissaoAux.setIndsemmovimento(diaConferenciaComissao.getIndsemmovimento());
					}
				}

				if(conferenciaList != null) {
					conferenciaList.updateItem(conferenciaComissao);

					for(Object obj : conferenciaList.getListData()) {
						ConferenciaComissaoVO ccv = (ConferenciaComissaoVO) obj;
						log.info(ccv.getNombpuntoventa());
					}
				}
			}
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Reloads returned tickets from scratch, with no source list. Only the plain return total, the
	 * count and the rows are refreshed; the OCD and exchange totals, the summary and the tab style
	 * keep their previous values.
	 */
	public void onClick$btnPesquisaBoletoDevolvido(Event event) throws InterruptedException {
		try {

			if(isPeriodo) {
				lsBilhetesDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(null, conferencias, BoletoStatusComissao.BOLETO_DEVOLVIDO, false);
			} else {
				lsBilhetesDevolvidos = conferenciaComissaoService.carregarBilhetesComissao(null, conferencia, BoletoStatusComissao.BOLETO_DEVOLVIDO, false);
			}
			Map<BoletoStatusComissao, BigDecimal> totais = conferenciaComissaoService.totalizarBoletoComissaoDevolvidosTrocaOcd(lsBilhetesDevolvidos);
			totalBilhetesDevolvidos = totais.get(BoletoStatusComissao.BOLETO_DEVOLVIDO);
			txtTotalBilhetesDevolvidos.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(totalBilhetesDevolvidos, LocaleUtil.getLocale()));
			txtQtdeTotalBilhetesDevolvidos.setValue(String.valueOf(lsBilhetesDevolvidos.size()));
			bilhetesDevolvidosList.setData(lsBilhetesDevolvidos);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	public String getDatamovimento() {
		return datamovimento;
	}

	public void setDatamovimento(String datamovimento) {
		this.datamovimento = datamovimento;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(String puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}

	/**
	 * A null indconferido counts as open, so a new unsaved day is never treated as closed.
	 */
	public Boolean isMovimentoNaoEncerrado() {
		return conferencia.getIndconferido() == null || !conferencia.getIndconferido();
	}

	public Boolean isMovimentoNaoEncerrado(Conferencia c) {
		return c.getIndconferido() == null || !c.getIndconferido();
	}

	public Boolean isMovimentoEncerrado() {
		return conferencia.getIndconferido() != null && conferencia.getIndconferido();
	}

	/**
	 * Closed means indconferido is true; null and false both count as open.
	 */
	public Boolean isMovimentoEncerrado(Conferencia c) {
		return c.getIndconferido() != null && c.getIndconferido();
	}

	public Boolean isPermissaoEncerrarMovimento() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.COMISSAO.MENU.CONFERENCIACOMISSAO.ENCERRARMOVIMENTODIARIO");
	}

	public Boolean isPermissaoReabrirMovimento() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.GUI.COMISSAO.MENU.CONFERENCIACOMISSAO.REABRIRMOVIMENTODIARIO");
	}

	/**
	 * In period mode it is true as soon as one day is closed and the user may reopen; in
	 * single-day mode the same test runs on the one day.
	 */
	public Boolean isExibirBotaoReabrirMovimento() {

		if(isPeriodo) {
			for(Conferencia c : conferencias) {
				if(isMovimentoEncerrado(c) && isPermissaoReabrirMovimento()) {
					return true;
				}
			}
			return false;
		} 

		return isMovimentoEncerrado() && isPermissaoReabrirMovimento();
	}

	/**
	 * Controls the manual log button in period mode; cleared by popularCombobox when no day can
	 * take a log.
	 */
	private Boolean exibirBtnLogPeriodo = true;
	
	/**
	 * In period mode the answer depends only on exibirBtnLogPeriodo. In single-day mode the day
	 * must be open and pass the pouch rule.
	 */
	public Boolean isExibirBotaoLancamentoObservacao() {

		if(isPeriodo) {
			return exibirBtnLogPeriodo;
		}
		return !isMovimentoEncerrado() && (isMaloteRecebido() || !this.isNaopermiteconfsemmalote());
	}

	/**
	 * In period mode one qualifying day is enough to show the button, while the handler closes
	 * only the days that qualify.
	 */
	public Boolean isExibirBotaoEncerrarMovimento() {
		if(isPeriodo) {
			for(Conferencia c : conferencias) {
				if((isMaloteRecebido(c) || !this.isNaopermiteconfsemmalote()) && isMovimentoNaoEncerrado(c)
						&& isPermissaoEncerrarMovimento()) {
					return true;
				}
			}
			return false;
		}
		return (isMaloteRecebido() || !this.isNaopermiteconfsemmalote()) && isMovimentoNaoEncerrado() && isPermissaoEncerrarMovimento();
	}

	public Boolean isExibirBotaoChegadaMalote() {
		if(isPeriodo) {
			for(Conferencia c : conferencias) {
				if(!isMaloteRecebido(c) && isMovimentoNaoEncerrado(c)) {
					return true;
				}
			}
			return false;
		}
		return !isMaloteRecebido() && isMovimentoNaoEncerrado();
	}

	/**
	 * Exact complement of the arrival button. In period mode it is shown only when no open day is
	 * still waiting for its pouch; for example, days with pouches received and one closed day show
	 * this button and hide the arrival one.
	 */
	public Boolean isExibirBotaoCancelarChegadaMalote() {
		return !isExibirBotaoChegadaMalote();
	}

	/**
	 * A null conferencia or a null flag both count as not received.
	 */
	private Boolean isMaloteRecebido() {
		if (conferencia != null) {
			return conferencia.getIndmaloterecebido() != null && conferencia.getIndmaloterecebido();
		}
		return false;
	}
	
	private Boolean isMaloteRecebido(Conferencia c) {
		if (c != null) {
			return c.getIndmaloterecebido() != null && c.getIndmaloterecebido(); 
		}
		return false;
	}

	/**
	 * Validation runs first, but the window closes whatever it finds, because errors are caught
	 * inside validarConferencia.
	 */
	public void onClick$btnCerrar() throws InterruptedException {
		validarConferencia();
		super.closeWindow();
	}

	private void validarConferencia() throws InterruptedException {
		try {
			validarBilhetes();
			validarEventosFinanceiros();
			validarOcds();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("conferenciaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	private void validarOcds() {

	}

	private void validarEventosFinanceiros() {

	}

	private void validarBilhetes() throws BusinessException {
	}

	//Private
	private void removerLogConferencia(Long logconferenciaId) {
		LogConferenciaVO log = new LogConferenciaVO(logconferenciaId);
		logsConferenciaList.removeItem(log);
		lsLogsConferencia.remove(log);
	}

	/**
	 * Saves an automatic check entry with observation "OK", status CONFERIDO and indcredito 1. The
	 * id goes into the field that matches the type: cajaId, ocdId or eventoextraId. The row's day
	 * is used in period mode and the controller's day in single-day mode. The returned entity,
	 * which carries the generated id, is then added to the log list.
	 */
	private LogConferencia gravarLogConferencia(Conferencia c, TipoLogConferencia tipo, Long id, String numfoliosistema, Long transacaoOriginalId) throws BusinessException {
		LogConferencia logConferencia = new LogConferencia();
		logConferencia.setObservacao("OK");
		if(isPeriodo) {
			logConferencia.setConferencia(c);
		} else {
			logConferencia.setConferencia(conferencia);
		}
		logConferencia.setStatus(StatusLogConferencia.CONFERIDO);
		logConferencia.setTipo(tipo);
		logConferencia.setIndcredito((short)1);

		if(tipo.equals(TipoLogConferencia.BOLETO)) {
			logConferencia.setCajaId(id);
		}

		if(tipo.equals(TipoLogConferencia.OCD)) {
			logConferencia.setOcdId(id);
		}

		if(tipo.equals(TipoLogConferencia.EVENTO_FINANCEIRO)) {
			logConferencia.setEventoextraId(id);
		}
		
		logConferencia.setTransacaoOriginalId(transacaoOriginalId);

		// The saved instance replaces the local one, so its id and modification date are available
		// to the list update and to the caller.
		logConferencia =  conferenciaComissaoService.suscribirLogConferencia(logConferencia);

		atualizarLogConferenciaList(c, logConferencia, numfoliosistema);

		return logConferencia;
	}

	/**
	 * Copies the saved log into a VO for display, taking the user name from the logged-in user
	 * rather than from the entity. updateItem shows the row in the log listbox, and the VO is also
	 * appended to lsLogsConferencia so that the duplicate checks see it at once.
	 */
	private void atualizarLogConferenciaList(Conferencia conferencia, LogConferencia logConferencia,
			String numfoliosistema) {
		LogConferenciaVO logConferenciaVO = new LogConferenciaVO();
		logConferenciaVO.setLogconferenciaId(logConferencia.getLogconferenciaId());
		logConferenciaVO.setConferencia(conferencia);
		logConferenciaVO.setCajaId(logConferencia.getCajaId());
		logConferenciaVO.setEventoextraId(logConferencia.getEventoextraId());
		logConferenciaVO.setOcdId(logConferencia.getOcdId());
		logConferenciaVO.setFecmodif(logConferencia.getFecmodif());
		logConferenciaVO.setNombusuario(UsuarioLogado.getUsuarioLogado().getNombusuario());
		logConferenciaVO.setNumfoliosistema(numfoliosistema);
		logConferenciaVO.setObservacao(logConferencia.getObservacao());
		logConferenciaVO.setPreco(logConferencia.getPreco());
		logConferenciaVO.setStatus(logConferencia.getStatus().getValue());
		logConferenciaVO.setTipo(logConferencia.getTipo().getValue());
		logConferenciaVO.setIndcredito(logConferencia.getIndcredito());
		logConferenciaVO.setLogconferenciaId(logConferencia.getLogconferenciaId());
		logsConferenciaList.updateItem(logConferenciaVO);
		lsLogsConferencia.add(logConferenciaVO);
	}

	/**
	 * After the save, the ticket is stamped with the log id, the status and the conferido flag.
	 * Its row is redrawn, and the tab is re-evaluated against the listbox's current data. Failures
	 * are only logged, so the checkbox may stay checked without a log.
	 */
	private void gravarLogConferenciaBilhete(MyListbox bilhetes, BoletoComissao boletoComissao, Tab tab, String label) {
		try {
			LogConferencia logConferencia = gravarLogConferencia(boletoComissao.getConferencia(), TipoLogConferencia.BOLETO, boletoComissao.getCajaId(), boletoComissao.getNumFolioSistema(), boletoComissao.getTransacaoOriginalId());
			boletoComissao.setLogconferenciaId(logConferencia.getLogconferenciaId());
			boletoComissao.setStatus(logConferencia.getStatus().getValue());
			boletoComissao.setConferido(Boolean.TRUE);
			bilhetes.updateItem(boletoComissao);
			verificarBilhetesSemConferencia(bilhetes.getListData(), tab);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Deletes the log the ticket points to, clears its stamp, drops the log from both log lists
	 * and redraws the row. For a GAP sold ticket it also deletes the logs tied to its transaction
	 * id.
	 */
	private void removerLogConferenciaBilhete(MyListbox bilhetes, BoletoComissao boletoComissao, Tab tab, String label) {
		try {
			LogConferencia logConferencia = conferenciaComissaoService.obtenerLogConferenciaID(boletoComissao.getLogconferenciaId());
			conferenciaComissaoService.borrarLogConferencia(logConferencia);
			boletoComissao.setLogconferenciaId(null);
			boletoComissao.setStatus(null);
			boletoComissao.setConferido(Boolean.FALSE);
			removerLogConferencia(logConferencia.getLogconferenciaId());
			bilhetes.updateItem(boletoComissao);
			if(boletoComissao.isAbaGapVendido()) {
				conferenciaComissaoService.borrarLogConferenciaTransacaoId(boletoComissao.getTransacaoId());
			}
			verificarBilhetesSemConferencia(bilhetes.getListData(), tab);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Same steps as the ticket version, with the event id stored as eventoextraId and the event
	 * tab re-evaluated.
	 */
	private void gravarLogConferenciaEventoFinanceiro(EventosFinanceirosVO eventoFinanceiro) {
		try {
			LogConferencia logConferencia = gravarLogConferencia(eventoFinanceiro.getConferencia(), TipoLogConferencia.EVENTO_FINANCEIRO, eventoFinanceiro.getEventoextraId(), null, null);
			eventoFinanceiro.setLogconferenciaId(logConferencia.getLogconferenciaId());
			eventoFinanceiro.setStatus(logConferencia.getStatus().getValue());
			eventoFinanceiro.setConferido(Boolean.TRUE);
			eventosFinanceirosList.updateItem(eventoFinanceiro);
			verificarEventosFinanceirosSemConferencia(eventosFinanceirosList.getListData(), tabEventosFinanceiros);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * When the log no longer exists the method returns early, leaving the row's id, status and
	 * checked flag unchanged.
	 */
	private void removerLogConferenciaEventoFinanceiro(EventosFinanceirosVO eventoFinanceiro) {
		try {
			LogConferencia logConferencia = conferenciaComissaoService.obtenerLogConferenciaID(eventoFinanceiro.getLogconferenciaId());
			if(logConferencia == null) {
				return;
			}
			conferenciaComissaoService.borrarLogConferencia(logConferencia);
			eventoFinanceiro.setLogconferenciaId(null);
			eventoFinanceiro.setStatus(null);
			eventoFinanceiro.setConferido(Boolean.FALSE);
			removerLogConferencia(logConferencia.getLogconferenciaId());
			eventosFinanceirosList.updateItem(eventoFinanceiro);
			verificarEventosFinanceirosSemConferencia(eventosFinanceirosList.getListData(), tabEventosFinanceiros);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Same steps as the ticket version, with the OCD id stored as ocdId and the OCD tab
	 * re-evaluated.
	 */
	private void gravarLogConferenciaOcd(OcdVO ocd) {
		try {
			LogConferencia logConferencia = gravarLogConferencia(ocd.getConferencia(), TipoLogConferencia.OCD, ocd.getOcdId(), null, null);
			ocd.setLogconferenciaId(logConferencia.getLogconferenciaId());
			ocd.setStatus(logConferencia.getStatus().getValue());
			ocd.setConferido(Boolean.TRUE);
			ocdsList.updateItem(ocd);
			verificarOcdsSemConferencia(ocdsList.getListData(), tabOcd);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Deletes the OCD's log and clears its stamp, then drops it from both log lists and redraws
	 * the row and the tab.
	 */
	private void removerLogConferenciaOcd(OcdVO ocd) {
		try {
			LogConferencia logConferencia = conferenciaComissaoService.obtenerLogConferenciaID(ocd.getLogconferenciaId());
			conferenciaComissaoService.borrarLogConferencia(logConferencia);
			ocd.setLogconferenciaId(null);
			ocd.setStatus(null);
			ocd.setConferido(Boolean.FALSE);
			removerLogConferencia(logConferencia.getLogconferenciaId());
			ocdsList.updateItem(ocd);
			verificarOcdsSemConferencia(ocdsList.getListData(), tabOcd);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Every button that closes the dialog goes through here. In single-day mode the caller's day
	 * row is refreshed first, so that its flags reflect any arrival, closing or reopening just
	 * made.
	 */
	@Override
	public void closeWindow() {
		if(!isPeriodo) {
			carregarDadosConferencia();
		}
		super.closeWindow();
	}

	//Getters e Setters
	public ResumoComissao getResumo() {
		return resumo;
	}

	public void setResumo(ResumoComissao resumo) {
		this.resumo = resumo;
	}

	public MyListbox getFormapagosList() {
		return formapagosList;
	}

	public void setFormapagosList(MyListbox formapagosList) {
		this.formapagosList = formapagosList;
	}

	//Event 
	public void onClick$rInformativo() {
		hideShowTipoInformativo(false);
	}

	public void onClick$rDebito() {
		hideShowTipoInformativo(true);
	}

	public void onClick$rCredito() {
		hideShowTipoInformativo(true);
	}

	/**
	 * Enabling the combo adds a "no empty" constraint, so that validation fails while no type is
	 * chosen. Disabling it removes the constraint, clears any shown error and empties the value,
	 * so that an informative type is never saved with a debit or credit log.
	 */
	private void hideShowTipoInformativo(Boolean disable) {
		cmbTipoInformativo.setDisabled(disable);
		if (!disable) {
			cmbTipoInformativo.setConstraint("no empty");
		} else {
			cmbTipoInformativo.setConstraint("");
			cmbTipoInformativo.clearErrorMessage();
			cmbTipoInformativo.setValue(null);
		}
	}

	public List<TipoInformativoComissao> getLsTipoInformativo() {
		return lsTipoInformativo;
	}

	public void setLsTipoInformativo(List<TipoInformativoComissao> lsTipoInformativo) {
		this.lsTipoInformativo = lsTipoInformativo;
	}

	public List<ConferenciaPendencia> getLsConferenciaPendencia() {
		return lsConferenciaPendencia;
	}

	public void setLsConferenciaPendencia(List<ConferenciaPendencia> lsConferenciaPendencia) {
		this.lsConferenciaPendencia = lsConferenciaPendencia;
	}
	
	/**
	 * True only when the company flag is true. A null flag means the company allows checking
	 * before the pouch arrives.
	 */
	public Boolean isNaopermiteconfsemmalote() {
		return empresa.getIndnaopermiteconfsemmalote() != null && empresa.getIndnaopermiteconfsemmalote();
	}

	//Método que determina se tem bilhetes sem conferencia e destaca a tab
	private void verificarBilhetesSemConferencia(List<BoletoComissao> lsBilhetes, Tab tab) throws BusinessException {
		if(conferenciaComissaoService.isBilhetesSemConferencia(lsBilhetes)) {
			setTabExigeConferencia(tab);
		} else {
			setTabNaoExigeConferencia(tab);
		}
	}
	
	//Método que determina se tem ocds sem conferencia e destaca a tab
	private void verificarOcdsSemConferencia(List<OcdVO> lsOcds, Tab tab) throws BusinessException {
		if(conferenciaComissaoService.isOcdSemConferencia(lsOcds)) {
			setTabExigeConferencia(tab);
		} else {
			setTabNaoExigeConferencia(tab);
		}
	}
	
	//Método que determina se tem eventos financeiros sem conferencia e destaca a tab
	private void verificarEventosFinanceirosSemConferencia(List<EventosFinanceirosVO> lsEventosFinanceiros, Tab tab) throws BusinessException {
		if(conferenciaComissaoService.isEventosFinanceirosSemConferencia(lsEventosFinanceiros)) {
			setTabExigeConferencia(tab);
		} else {
			setTabNaoExigeConferencia(tab);
		}
	}

	private void setTabNaoExigeConferencia(Tab tab) {
		// "semConferencia" and "existeConferencia" are the style classes that mark a tab as
		// complete or as still needing checks. invalidate makes ZK redraw the tab so that the new
		// class reaches the browser.
		tab.setSclass("semConferencia");
		tab.invalidate();
	}

	private void setTabExigeConferencia(Tab tab) {
		tab.setSclass("existeConferencia");
		tab.invalidate();
	}

	public Row getRowDataMovimento() {
		return rowDataMovimento;
	}

	public void setRowDataMovimento(Row rowDataMovimento) {
		this.rowDataMovimento = rowDataMovimento;
	}
	
	/**
	 * Returns true when the checkbox should be disabled. In period mode the
	 * row's own day is tested: the day is closed and the user may reopen it, or the pouch has not
	 * arrived while the company requires it. In single-day mode the same test runs against the
	 * controller's conferencia.
	 */
	private boolean isCheckBoxDesabilitado(Conferencia conferencia) {
		// The test uses the row's own day. For example, when the company requires the pouch and
		// this day's pouch has not arrived, the box is disabled even though the day is open.
		if(isPeriodo) {
		   return (isMovimentoEncerrado(conferencia) && isPermissaoReabrirMovimento() ||
				   (!isMaloteRecebido(conferencia) && this.isNaopermiteconfsemmalote()));
		} else {
			// The argument is ignored here; the buttons' single-day tests on the controller's
			// conferencia decide instead.
			return isExibirBotaoReabrirMovimento() 
					|| (!isMaloteRecebido() && this.isNaopermiteconfsemmalote());
		}
	}
}
