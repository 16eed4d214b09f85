/*
 * Drives the ZK window that edits one GP_Pricing and its child rule lists, each shown in a
 * MyListbox bound to a matching lsPricing* list. doAfterCompose reads the window arguments, then
 * either reloads an existing pricing with its collections or persists a new one at once and seeds
 * default children. Novo and Modificar handlers open modal .zul windows and hand over the listbox
 * so the child window can refresh it, while most Apagar handlers flag rows EXCLUIDO and push them
 * through pricingService.actualizacion. btnSalvar validates, copies widget state into the shared
 * pricing field, persists it and records history against the pricingOriginal snapshot; salvo
 * decides whether closing deletes the record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import ch.stfo.zk.component.Colorbox;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;
import com.lanbemex.ventaboletos.entidad.GP_PricingCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.entidad.GP_PricingFormapago;
import com.lanbemex.ventaboletos.entidad.GP_PricingImporte;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.GP_PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.GP_PricingAsientoService;
import com.lanbemex.ventaboletos.service.GP_PricingCategoriaService;
import com.lanbemex.ventaboletos.service.GP_PricingClaseService;
import com.lanbemex.ventaboletos.service.GP_PricingCorridaService;
import com.lanbemex.ventaboletos.service.GP_PricingDiaService;
import com.lanbemex.ventaboletos.service.GP_PricingFormapagoService;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.service.GP_PricingImporteService;
import com.lanbemex.ventaboletos.service.GP_PricingMarcaService;
import com.lanbemex.ventaboletos.service.GP_PricingMercadoService;
import com.lanbemex.ventaboletos.service.GP_PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.service.GP_PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.GP_PricingRevisaoValoresService;
import com.lanbemex.ventaboletos.service.GP_PricingRutaService;
import com.lanbemex.ventaboletos.service.GP_PricingService;
import com.lanbemex.ventaboletos.service.GP_PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.GP_PricingTipoServicioService;
import com.lanbemex.ventaboletos.service.GP_PricingVigenciaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaPoltronasVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;
import com.lanbemex.ventaboletos.web.gui.controladores.pricing.PricingController;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingAsiento;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCategoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingClase;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingDia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingImporte;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingMercado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupaAntecipaLegenda;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupacao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingRevisaoValores;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingTipoPtoVta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingTipoServicio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingVigencia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Tabbox;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * Spring bean with prototype scope, so every opened edit window gets its own instance and the many
 * per-window fields below (pricing, salvo, the lists and widgets) are never shared between two
 * open windows.
 */
@Controller("editarGP_PricingController")
@Scope("prototype")
public class EditarGP_PricingController extends PricingController {

	private static final long serialVersionUID = 1L;

	/**
	 * One static logger for the class; the error paths below log through it, while several
	 * Modificar handlers fetch the same logger again with Logger.getLogger before logging at
	 * FATAL.
	 */
	private static Logger log = Logger.getLogger(EditarGP_PricingController.class);

	@Autowired
	private GP_PricingService pricingService;

	@Autowired
	private GP_PricingMarcaService pricingMarcaService;

	@Autowired
	private GP_PricingClaseService pricingClaseService;

	@Autowired
	private GP_PricingCorridaService pricingCorridaService;

	@Autowired
	private GP_PricingDiaService pricingDiaService;

	@Autowired
	private GP_PricingPuntoVentaService pricingPuntoVentaService;

	@Autowired
	private GP_PricingTipoPtoVtaService pricingTipoPtoVtaService;

	@Autowired
	private GP_PricingTipoServicioService pricingTipoServicioService;

	@Autowired
	private GP_PricingVigenciaService pricingVigenciaService;

	@Autowired
	private GP_PricingRutaService pricingRutaService;

	@Autowired
	private GP_PricingCategoriaService pricingCategoriaService;

	@Autowired
	private GP_PricingMercadoService pricingMercadoService;

	@Autowired
	private GP_PricingImporteService pricingImporteService;

	@Autowired
	private GP_PricingFormapagoService pricingFormapagoService;
	
	/**
	 * Supplies both the GP_PricingOcupaAntecipa entities and the view objects and legends that the
	 * occupation/anticipation grid renders.
	 */
	@Autowired
	private GP_PricingOcupaAntecipaService pricingOcupaAntecipaService;
	
	/**
	 * Builds the rows of the value-review tab from the current lists of validity periods, classes,
	 * brands, markets, occupation rules, runs and routes.
	 */
	@Autowired
	private GP_PricingRevisaoValoresService pricingRevisaoValoresService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private PuntoVentaService puntoVentaService;

	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private CategoriaService categoriaService;

	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private GP_PricingAsientoService pricingAsientoService;
	
	/**
	 * Receives the pricingOriginal snapshot and the freshly reloaded pricing after each save so it
	 * can record what changed.
	 */
	@Autowired
	private GP_PricingHistoricoService pricingHistoricoService;

	/**
	 * The record being edited, shared by every handler. It is reassigned by the reload in
	 * doAfterCompose, by the return value of actualizacion on save, by the per-row reload in
	 * btnApagarVigencia and by the reload after a percentage-mode save, so read the field each
	 * time instead of keeping an old reference.
	 */
	private GP_Pricing pricing;

	/**
	 * Snapshot taken with clonar() once an existing pricing is loaded and again after each history
	 * save. A new pricing never gets one before its first save, so that first comparison in
	 * compararAlteracoesESalvarHistorico is handed a null original.
	 */
	private GP_Pricing pricingOriginal;

	/**
	 * Listbox of the window that opened this one, received as an argument. A first save adds the
	 * new pricing to it, later saves update its row, and delete, inactivate and activate remove
	 * the row.
	 */
	private MyListbox pricingList;

	private MyListbox pricingVigenciaList;

	private MyListbox pricingImporteList;

	private MyListbox pricingMarcaList;

	private MyListbox pricingClaseList;

	private MyListbox pricingPuntoVentaList;

	private MyListbox pricingTipoPtoVtaList;

	private MyListbox pricingRutaList;

	private MyListbox pricingMercadoList;

	private MyListbox pricingCategoriaList;

	private MyListbox pricingDiaList;

	private MyListbox pricingCorridaList;
	
	private MyListbox pricingAsientoList;

	private MyListbox pricingTipoServicioList;

	private MyListbox pricingFormapagoList;
	
	/**
	 * Listbox for the value-review tab; it gets a renderer and data only when that tab is clicked.
	 */
	private MyListbox pricingRevisaoValores;

	/**
	 * Companies of the logged-in user, read in doAfterCompose and exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;

	/**
	 * Each lsPricing* list is the model behind the matching listbox. For an existing pricing they
	 * are the very collections returned by the entity getters, so adding, removing or flagging
	 * rows here changes the entity's own lists before any save.
	 */
	private List<GP_PricingVigencia> lsPricingVigencia;

	private List<GP_PricingImporte> lsPricingImporte;

	private List<GP_PricingClase> lsPricingClase;
	
	private List<GP_PricingTipoPtoVta> lsPricingTipoPtoVta;

	private List<GP_PricingPuntoVenta> lsPricingPuntoVenta;

	private List<GP_PricingMarca> lsPricingMarca;

	private List<GP_PricingMercado> lsPricingMercado;

	private List<GP_PricingDia> lsPricingDia;

	private List<GP_PricingCorrida> lsPricingCorrida;

	private List<GP_PricingCategoria> lsPricingCategoria;
	
	private List<GP_PricingAsiento> lsPricingAsiento;
	
	/**
	 * Entity rows for occupation/anticipation, kept apart from the view-object list the grid
	 * shows; they are attached to the pricing on an edit save and when a row is deleted.
	 */
	private List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa;

	private List<GP_PricingRuta> lsPricingRuta;

	private List<GP_PricingTipoServicio> lsPricingTipoServicio;

	private List<GP_PricingFormapago> lsPricingFormapago;
	
	private Combobox cmbEmpresa;

	private Radio rdTransSi;

	private Radio rdTransNo;

	private Radio rdExibirVendaSi;

	private Radio rdExibirVendaNo;

	private Radio rdCanceSi;

	private Radio rdCanceNo;

	private Radio rdReserSi;

	private Radio rdReserNo;

	/**
	 * radioImp and radioPor select between pricing by amount rows (the importe list and its
	 * buttons) and pricing by percentage (the two decimal fields); each radio's click handler
	 * clears the other mode's data.
	 */
	private Radio radioImp;

	private Radio radioPor;

	/**
	 * Besides being a percentage field, a value in this box is what enables the minimum-stay
	 * widgets, both on load and on blur.
	 */
	private MyTextboxDecimal descuentoporcredondo;

	private MyTextboxDecimal descuentoporcsen;

	private Button btnSalvar;

	private Button btnCopiar;

	private Button btnNovoImporte;

	private Button btnApagarImporte;

	private Button btnModificarImporte;

	private Button btnApagar;

	private Button btnInativar;

	private Button btnAtivar;

	private Button btnNovoVigencia;

	private Button btnApagarVigencia;

	private Button btnModificarVigencia;

	private Button btnNovoMarca;

	private Button btnApagarMarca;

	private Button btnModificarMarca;

	private Button btnNovoClase;

	private Button btnApagarClase;

	private Button btnModificarClase;

	private Button btnNovoPuntoVenta;

	private Button btnApagarPuntoVenta;

	private Button btnModificarPuntoVenta;

	private Button btnNovoRuta;

	private Button btnApagarRuta;

	private Button btnModificarRuta;

	private Button btnNovoTipoPtoVta;

	private Button btnApagarTipoPtoVta;

	private Button btnModificarTipoPtoVta;

	private Button btnNovoMercado;

	private Button btnApagarMercado;

	private Button btnModificarMercado;

	private Button btnNovoDia;

	private Button btnApagarDia;

	private Button btnNovoCorrida;

	private Button btnApagarCorrida;
	
	private Button btnNovoAsiento;
	
	private Button btnApagarAsiento;
	
	private Button btnModificarAsiento;
	
	private Button btnNovoOcupaAntecipa;
	
	private Button btnApagarOcupaAntecipa;
	
	private Button btnModificarOcupaAntecipa;

	private Button btnNovoTipoServicio;

	private Button btnApagarTipoServicio;

	private Button btnModificarTipoServicio;

	private Button btnNovoFormaPago;

	private Button btnApagarFormaPago;

	private Button btnNovoCategoria;

	private Button btnApagarCategoria;

	private Button btnModificarCategoria;

	private Button btnModificarFormaPago;

	/**
	 * Stays false until a save succeeds or an existing pricing is loaded. A new pricing is already
	 * persisted during doAfterCompose, so while this is false onClose$winEditarGP_Pricing removes
	 * that draft record physically.
	 */
	private boolean salvo = false;

	/**
	 * Taken from the window arguments in doAfterCompose, replacing the default. True makes save
	 * check the name for duplicates and add a row to pricingList; false updates the existing row.
	 * The caller must pass it, because a null value fails unboxing at save time and ends in the
	 * generic error message.
	 */
	private Boolean gravarNovo = Boolean.TRUE;

	private Textbox nombrePricing;

	private Intbox itxCantboleto;
	
	private Intbox cantdiasanticipacion;

	private Combobox cmbIndGeneraFeriadoFechaVenta;
	
	private Combobox cmbIndGeneraFeriadoFechaViaje;

	/**
	 * Filter value passed by the calling list; on an edit save, when it equals GP_Pricing.INATIVO
	 * the pricing is inactivated again right after the update.
	 */
	private Integer buscarPricingInativosAtivos;

	private Colorbox colorChoose;

	private MyListbox pricingOcupaAntecipaList;
	
	private MyListbox pricingOcupaAntecipaLegendaList;
	
	private Tabbox tb;

	private Tabpanel tabPanelOcupaAntecipa;

	private Window winEditarGP_Pricing;
	
	private Tab tabOcupaAntecipa;
	
	private Checkbox chkAgruparDia;
	
	private Checkbox chkAgruparServico;
	
	/**
	 * Seat-number column headers, built lazily by getColumns.
	 */
	private List<String> columns;	
	
	/**
	 * View objects rendered in the occupation/anticipation grid; reloaded whenever the tab is
	 * opened or a row is deleted.
	 */
	private List<GP_PricingOcupaAntecipaVO> lsPricingOcupacaoAntecipas;
	
	private List<GP_PricingOcupaAntecipaLegendaVO> lsPricingOcupaAntecipaLegendas;
	
	private List<GP_PricingRevisaoValoresVO> lsPricingRevisaoValores;
	
	/**
	 * Guard so carregarTabOcupaAntecipa attaches its double-click listener only once.
	 */
	private boolean ocupaAntecipaDoubleClickRegistrado = false;
	
	private Intbox cantdiasEstadiaminima;
	
	private Radio rdEstadiaMinimaSi;
	
	private Radio rdEstadiaMinimaNo;
	
	/**
	 * Seven day checkboxes of the minimum-stay block, each copied to the matching
	 * pricing.getInd*Estadiaminima flag on save and cleared whenever the block is turned off.
	 */
	private Checkbox chkIndLunEstadiaminima;
	private Checkbox chkIndMarEstadiaminima;
	private Checkbox chkIndMieEstadiaminima;
	private Checkbox chkIndJueEstadiaminima;
	private Checkbox chkIndVieEstadiaminima;
	private Checkbox chkIndSabEstadiaminima;
	private Checkbox chkIndDomEstadiaminima;

	/**
	 * Zera os valores do combo
	 * 
	 * @param combobox
	 */
	@SuppressWarnings("rawtypes")
	private void clearCombobox(Combobox combobox) {
		// Removing from the last index down keeps the remaining indices valid; counting upward
		// would skip every item that shifts left after a removal.
		int size = combobox.getItemCount();
		for(int i = size - 1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}

	/**
	 * Popula o combo
	 * 
	 * @param cmb
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	private void popularCombobox(Combobox cmb) throws Exception {
		clearCombobox(cmb);
		// One item per EsquemaCorrida.GerarFeriado constant, showing descricao() and holding
		// valor(), which save later copies into the pricing as a String.
		for(EsquemaCorrida.GerarFeriado p : EsquemaCorrida.GerarFeriado.values()) {
			Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmb);
		}
		// Selecting index 0 guarantees a selection even when the loaded pricing has no value;
		// doAfterCompose then overrides it with indices 0, 1 or 2.
		cmb.setSelectedIndex(0);
	}

	/**
	 * Entry point after the page is composed. Every argument is read before super.doAfterCompose;
	 * the component fields such as tb, chkAgruparDia and the listboxes are used only after that
	 * call.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// The caller must pass a pricing: its getters are called unconditionally below, and a null
		// pricingId selects the creation branch instead of the reload.
		pricing = (GP_Pricing) Executions.getCurrent().getArg().get("pricing");
		pricingList = (MyListbox) Executions.getCurrent().getArg().get("pricingList");
		buscarPricingInativosAtivos = (Integer) Executions.getCurrent().getArg().get("buscarPricingInativosAtivos");
		gravarNovo = (Boolean) Executions.getCurrent().getArg().get("gravarNovo");
		Boolean isSelecionarTabOcupaAntecipa = (Boolean) Executions.getCurrent().getArg().get("isSelecionarTabOcupaAntecipa");

		super.doAfterCompose(comp);
		
		// BooleanUtils.toBoolean maps a missing (null) argument to false, so the occupation tab is
		// preselected only when the caller explicitly asks for it.
		if (BooleanUtils.toBoolean(isSelecionarTabOcupaAntecipa)) {
			winEditarGP_Pricing.focus();
			tb.setSelectedPanel(tabPanelOcupaAntecipa);
		}

		// Category editing starts disabled and is re-enabled further down only when the
		// HABILITAR_PRICING_CATEGORIA custom property is on.
		pricingCategoriaList.setDisabled(Boolean.TRUE);
		btnNovoCategoria.setDisabled(Boolean.TRUE);
		btnApagarCategoria.setDisabled(Boolean.TRUE);
		btnModificarCategoria.setDisabled(Boolean.TRUE);

		popularCombobox(cmbIndGeneraFeriadoFechaVenta);
		popularCombobox(cmbIndGeneraFeriadoFechaViaje);

		// Runs before the existing/new branch, so for a new pricing the three occupation loads are
		// asked for a still-null pricing id.
		carregarTabOcupaAntecipa();
		
		// A null flag is treated as false, so the checkbox always ends in a definite state.
		if (pricing.getIndAgrupadoDia() != null && pricing.getIndAgrupadoDia()) {
			chkAgruparDia.setChecked(Boolean.TRUE);
		} else {
			chkAgruparDia.setChecked(Boolean.FALSE);
		}
		
        if (pricing.getIndAgrupadoServico() != null && pricing.getIndAgrupadoServico()) {
            chkAgruparServico.setChecked(Boolean.TRUE);
        } else {
            chkAgruparServico.setChecked(Boolean.FALSE);
        }
		
		if (pricing.getColor() != null) {
			colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
			colorChoose.setValue(pricing.getColor());
		}

		// The indices 0, 1 and 2 assume popularCombobox produced the "S", "F" and "N" values in
		// that order; any other stored value leaves the default index 0 selected.
		if (pricing.getIndGeneraFeriadoVenta() != null) {
			if (pricing.getIndGeneraFeriadoVenta().equals("S")) {
				cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(0);
			} else if (pricing.getIndGeneraFeriadoVenta().equals("F")) {
				cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(1);
			} else if (pricing.getIndGeneraFeriadoVenta().equals("N")) {
				cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(2);
			}
		}

		if (pricing.getIndGeneraFeriadoViaje() != null) {
			if (pricing.getIndGeneraFeriadoViaje().equals("S")) {
				cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(0);
			} else if (pricing.getIndGeneraFeriadoViaje().equals("F")) {
				cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(1);
			} else if (pricing.getIndGeneraFeriadoViaje().equals("N")) {
				cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(2);
			}
		}

		// Each listbox first gets its renderer and an empty list, so a new pricing shows empty
		// grids; the existing-pricing branch later rebinds the same listboxes to the loaded
		// collections.
		pricingVigenciaList.setItemRenderer(new RenderPricingVigencia());
		lsPricingVigencia = new ArrayList<GP_PricingVigencia>();
		pricingVigenciaList.setData(lsPricingVigencia);
		pricingImporteList.setItemRenderer(new RenderPricingImporte());
		lsPricingImporte = new ArrayList<GP_PricingImporte>();
		pricingImporteList.setData(lsPricingImporte);
		pricingMarcaList.setItemRenderer(new RenderPricingMarca());
		lsPricingMarca = new ArrayList<GP_PricingMarca>();
		// Double-click opens the same modal as btnModificarMarca with the selected row, but
		// without that handler's null check. The same pattern repeats for the listboxes below that
		// register a listener.
		pricingMarcaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingMarca pMarca = (GP_PricingMarca) pricingMarcaList.getSelected();
				verPricingMarca(pMarca);
			}
		});
		pricingClaseList.setItemRenderer(new RenderPricingClase());
		lsPricingClase = new ArrayList<GP_PricingClase>();
		pricingClaseList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingClase pClase = (GP_PricingClase) pricingClaseList.getSelected();
				verPricingClase(pClase);
			}
		});
		pricingPuntoVentaList.setItemRenderer(new RenderPricingPuntoVenta());
		lsPricingPuntoVenta = new ArrayList<GP_PricingPuntoVenta>();
		pricingPuntoVentaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingPuntoVenta pPuntoVenta = (GP_PricingPuntoVenta) pricingPuntoVentaList.getSelected();
				verPricingPuntoVenta(pPuntoVenta);
			}
		});
		pricingTipoPtoVtaList.setItemRenderer(new RenderPricingTipoPtoVta());
		lsPricingTipoPtoVta = new ArrayList<GP_PricingTipoPtoVta>();
		pricingTipoPtoVtaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingTipoPtoVta pTipoPtoVta = (GP_PricingTipoPtoVta) pricingTipoPtoVtaList.getSelected();
				verPricingTipoPtoVta(pTipoPtoVta);
			}
		});
		pricingRutaList.setItemRenderer(new RenderPricingRuta());
		lsPricingRuta = new ArrayList<GP_PricingRuta>();
		pricingRutaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingRuta pRuta = (GP_PricingRuta) pricingRutaList.getSelected();
				verPricingRuta(pRuta);
			}
		});
		pricingCategoriaList.setItemRenderer(new RenderPricingCategoria());
		lsPricingCategoria = new ArrayList<GP_PricingCategoria>();
		pricingMercadoList.setItemRenderer(new RenderPricingMercado());
		lsPricingMercado = new ArrayList<GP_PricingMercado>();
		pricingMercadoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingMercado pMercado = (GP_PricingMercado) pricingMercadoList.getSelected();
				verPricingMercado(pMercado);
			}
		});
		pricingDiaList.setItemRenderer(new RenderPricingDia());
		lsPricingDia = new ArrayList<GP_PricingDia>();
		pricingDiaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingDia pDia = (GP_PricingDia) pricingDiaList.getSelected();
				verPricingDia(pDia);
			}
		});

		// Runs have no double-click handler; they are edited only through verPricingCorrida, which
		// works on the whole list at once.
		pricingCorridaList.setItemRenderer(new RenderPricingCorrida());
		lsPricingCorrida = new ArrayList<GP_PricingCorrida>();
		
		pricingAsientoList.setItemRenderer(new RenderPricingAsiento());
		lsPricingAsiento = new ArrayList<GP_PricingAsiento>();
		pricingAsientoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingAsiento pAsiento = (GP_PricingAsiento) pricingAsientoList.getSelected();
				verPricingAsiento(pAsiento);
			}
		});

		pricingTipoServicioList.setItemRenderer(new RenderPricingTipoServicio());
		lsPricingTipoServicio = new ArrayList<GP_PricingTipoServicio>();
		pricingTipoServicioList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingTipoServicio pTipoServicio = (GP_PricingTipoServicio) pricingTipoServicioList.getSelected();
				verPricingTipoServicio(pTipoServicio);
			}
		});

		pricingFormapagoList.setItemRenderer(new RenderPricingFormaPago());
		lsPricingFormapago = new ArrayList<GP_PricingFormapago>();
		pricingFormapagoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				GP_PricingFormapago pFormapago = (GP_PricingFormapago) pricingFormapagoList.getSelected();
				verPricingFormapago(pFormapago);
			}
		});

		// Feature switch read from ApplicationProperties; when enabled it reverses the disabling
		// done right after composition.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.HABILITAR_PRICING_CATEGORIA.getDescricao())) {
		    pricingCategoriaList.setDisabled(Boolean.FALSE);
		    btnNovoCategoria.setDisabled(Boolean.FALSE);
		    btnApagarCategoria.setDisabled(Boolean.FALSE);
		    btnModificarCategoria.setDisabled(Boolean.FALSE);
		}
		
		// The passed pricing is only used for its id; reloading through the service provides the
		// child collections that the lists below are bound to.
		if (pricing.getPricingId() != null) {
			pricing = pricingService.obtenerID(pricing.getPricingId());

			lsPricingVigencia = pricing.getPricingVigenciaList();
			pricingVigenciaList.setData(lsPricingVigencia);
			// Selecting row 0 gives the Modificar buttons a target without a click; markets, runs,
			// days and seats are bound without a preselection.
			if (lsPricingVigencia.size()>0) {
				pricingVigenciaList.setSelectedIndex(0);
			}
			lsPricingImporte = pricing.getPricingImporteList();
			pricingImporteList.setData(lsPricingImporte);
			if (lsPricingImporte.size()>0) {
				pricingImporteList.setSelectedIndex(0);
			}
			lsPricingMarca = pricing.getPricingMarcaList();
			pricingMarcaList.setData(lsPricingMarca);
			if (lsPricingMarca.size()>0) {
				pricingMarcaList.setSelectedIndex(0);
			}
			lsPricingClase = pricing.getPricingClaseList();
			pricingClaseList.setData(lsPricingClase);
			if (lsPricingClase.size()>0) {
				pricingClaseList.setSelectedIndex(0);
			}
			lsPricingTipoServicio = pricing.getPricingTipoServicioList();
			pricingTipoServicioList.setData(lsPricingTipoServicio);
			if (lsPricingTipoServicio.size()>0) {
				pricingTipoServicioList.setSelectedIndex(0);
			}
			lsPricingFormapago = pricing.getPricingFormapagoList();
			pricingFormapagoList.setData(lsPricingFormapago);
			if (lsPricingFormapago.size()>0) {
				pricingFormapagoList.setSelectedIndex(0);
			}
			lsPricingPuntoVenta = pricing.getPricingPuntoventaList();
			pricingPuntoVentaList.setData(lsPricingPuntoVenta);
			if (lsPricingPuntoVenta.size()>0) {
				pricingPuntoVentaList.setSelectedIndex(0);
			}
			lsPricingCategoria = pricing.getPricingCategoriaList();
			pricingCategoriaList.setData(lsPricingCategoria);
			if (lsPricingCategoria.size()>0) {
				pricingCategoriaList.setSelectedIndex(0);
			}
			lsPricingRuta = pricing.getPricingRutaList();
			pricingRutaList.setData(lsPricingRuta);
			if (lsPricingRuta.size()>0) {
				pricingRutaList.setSelectedIndex(0);
			}
			lsPricingMercado = pricing.getPricingMercadoList();
			pricingMercadoList.setData(lsPricingMercado);
			lsPricingTipoPtoVta = pricing.getPricingTipoptovtaList();
			pricingTipoPtoVtaList.setData(lsPricingTipoPtoVta);
			if (lsPricingTipoPtoVta.size()>0) {
				pricingTipoPtoVtaList.setSelectedIndex(0);
			}
			
			lsPricingCorrida = pricing.getPricingCorridaList();
			pricingCorridaList.setData(lsPricingCorrida);

			lsPricingDia = pricing.getPricingDiaList();
			pricingDiaList.setData(lsPricingDia);

			lsPricingAsiento = pricing.getPricingAsientoList();
			pricingAsientoList.setData(lsPricingAsiento);
			
			lsPricingTipoServicio = pricing.getPricingTipoServicioList();
			pricingTipoServicioList.setData(lsPricingTipoServicio);
			
			lsPricingFormapago = pricing.getPricingFormapagoList();
			pricingFormapagoList.setData(lsPricingFormapago);
			
			// The comparison is by reference against Boolean.FALSE, and only an explicit false
			// switches the radio to No; null leaves the page's default choice untouched.
			if (pricing.getIndtransferible() == Boolean.FALSE) {
				rdTransNo.setChecked(true);
			}
			if (pricing.getIndcancelable() == Boolean.FALSE) {
				rdCanceNo.setChecked(true);
			}
			if (pricing.getIndreservable() == Boolean.FALSE) {
				rdReserNo.setChecked(true);
			}

			// When both a percentage and amount rows exist, the amount mode wins: radioImp is
			// checked afterwards and onClick$radioImp nulls both discount fields on the widgets
			// and on the pricing. For example, a pricing with a 10 percentage and two importe rows
			// opens in amount mode with its percentage cleared.
			if (pricing.getDescuentoporcentaje() != null) {
				radioPor.setChecked(true);
			}
			if (!lsPricingImporte.isEmpty()) {
				radioImp.setChecked(true);
				onClick$radioImp(null);
			}else{
				btnNovoImporte.setVisible(false);
				btnApagarImporte.setVisible(false);
				btnModificarImporte.setVisible(false);
			}
			// The company cannot be changed once the pricing exists.
			cmbEmpresa.setDisabled(true);
			
			// Null minimum-stay flags read as false, and the No radio is always set to the
			// opposite of Si so exactly one is checked.
			rdEstadiaMinimaSi.setChecked(pricing.getIndestadiaminima() != null ? pricing.getIndestadiaminima() : false);
			rdEstadiaMinimaNo.setChecked(rdEstadiaMinimaSi.isChecked() ? false : true);
			chkIndLunEstadiaminima.setChecked(pricing.getIndLunEstadiaminima() != null ? pricing.getIndLunEstadiaminima() : false);
			chkIndMarEstadiaminima.setChecked(pricing.getIndMarEstadiaminima() != null ? pricing.getIndMarEstadiaminima() : false);
			chkIndMieEstadiaminima.setChecked(pricing.getIndMieEstadiaminima() != null ? pricing.getIndMieEstadiaminima() : false);
			chkIndJueEstadiaminima.setChecked(pricing.getIndJueEstadiaminima() != null ? pricing.getIndJueEstadiaminima() : false);
			chkIndVieEstadiaminima.setChecked(pricing.getIndVieEstadiaminima() != null ? pricing.getIndVieEstadiaminima() : false);
			chkIndSabEstadiaminima.setChecked(pricing.getIndSabEstadiaminima() != null ? pricing.getIndSabEstadiaminima() : false);
			chkIndDomEstadiaminima.setChecked(pricing.getIndDomEstadiaminima() != null ? pricing.getIndDomEstadiaminima() : false);
			
			// Marking the pricing as saved keeps onClose$winEditarGP_Pricing from physically deleting
			// a record that already existed.
			salvo = true;
			// The minimum-stay widgets are enabled only when descuentoporcredondo has a value.
			// Because onClick$radioImp may already have nulled it above, a pricing with amount
			// rows always opens with these widgets disabled.
			ativarDesativarCamposEstadiaMinima(pricing.getDescuentoporcredondo() == null);
			// The snapshot is taken after the widget setup above, so any discount fields cleared
			// by onClick$radioImp are already absent from pricingOriginal.
			pricingOriginal = pricing.clonar();
		} else {

			// A new pricing starts in percentage mode: the amount buttons are hidden and the
			// rounded-discount field is editable.
			btnNovoImporte.setVisible(false);
			btnApagarImporte.setVisible(false);
			btnModificarImporte.setVisible(false);
			descuentoporcredondo.setDisabled(false);

			// The pricing is persisted immediately so the default children below can reference it;
			// that is also why closing the window without saving deletes it.
			pricingService.suscribir(pricing);

			
			// The same id -1 is looked up for each seeded child, and verificarContemTodasRuta
			// treats route -1 specially too. Each seeded entry is added only when the lookup
			// returns a record; otherwise that list stays empty and validarObligatorios later
			// demands a row.
			Short id = -1;

			// Automaticamente añade TODAS en MARCA
			GP_PricingMarca pm = new GP_PricingMarca();
			// Lookup key types differ by service: Short for brand and point-of-sale type, int for
			// class, point of sale, route and stop.
			Marca m = marcaService.obtenerID(id);
			if (m != null) {
				pm.setMarca(m);
				pm.setPricing(pricing);
				pm.setActivo(GP_Pricing.ATIVO);
				pm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pm.setFecmodif(Calendar.getInstance().getTime());
				// Each seeded row is added to the local list, the listbox is rebound and the row
				// is persisted right away through its own service, independently of the later
				// save.
				lsPricingMarca.add(pm);
				pricingMarcaList.setData(lsPricingMarca);
				pricingMarcaService.suscribir(pm);
			}

			// Automaticamente añade TODAS en CLASE
			GP_PricingClase pts = new GP_PricingClase();
			ClaseServicio cs = claseServicioService.obtenerID(id.intValue());
			if (cs != null) {
				pts.setClaseServicio(cs);
				pts.setPricing(pricing);
				pts.setActivo(GP_Pricing.ATIVO);
				pts.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pts.setFecmodif(Calendar.getInstance().getTime());
				lsPricingClase.add(pts);
				pricingClaseList.setData(lsPricingClase);
				pricingClaseService.suscribir(pts);
			}

			// Automaticamente añade TODOS en PUNTO DE VENTA
			GP_PricingPuntoVenta ppv = new GP_PricingPuntoVenta();
			PuntoVenta pv = puntoVentaService.obtenerID(-1);
			if (pv != null) {
				ppv.setPuntoVenta(pv);
				ppv.setPricing(pricing);
				ppv.setActivo(GP_Pricing.ATIVO);
				ppv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ppv.setFecmodif(Calendar.getInstance().getTime());
				lsPricingPuntoVenta.add(ppv);
				pricingPuntoVentaList.setData(lsPricingPuntoVenta);
				pricingPuntoVentaService.suscribir(ppv);
			}

			// Automaticamente añade TODOS en TIPO DE PUNTO DE VENTA
			GP_PricingTipoPtoVta ptpv = new GP_PricingTipoPtoVta();
			TipoPuntoVenta tpv = tipoPuntoVentaService.obtenerID(new Short("-1"));
			if (tpv != null) {
				ptpv.setTipoPtovta(tpv);
				ptpv.setPricing(pricing);
				ptpv.setActivo(GP_Pricing.ATIVO);
				ptpv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ptpv.setFecmodif(Calendar.getInstance().getTime());
				lsPricingTipoPtoVta.add(ptpv);
				pricingTipoPtoVtaList.setData(lsPricingTipoPtoVta);
				pricingTipoPtoVtaService.suscribir(ptpv);
			}

			// Automaticamente añade TODOS en RUTA
			GP_PricingRuta pr = new GP_PricingRuta();
			Ruta r = rutaService.obtenerID(-1);
			if (r != null) {
				pr.setRuta(r);
				pr.setPricing(pricing);
				pr.setActivo(GP_Pricing.ATIVO);
				pr.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pr.setFecmodif(Calendar.getInstance().getTime());
				lsPricingRuta.add(pr);
				pricingRutaList.setData(lsPricingRuta);
				pricingRutaService.suscribir(pr);
			}

			// Automaticamente añade TODOS em MERCADO
			GP_PricingMercado pme = new GP_PricingMercado();
			Parada p1 = paradaService.obtenerID(-1);
			if (p1 != null) {
				pme.setActivo(GP_Pricing.ATIVO);
				pme.setPricing(pricing);
				pme.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pme.setFecmodif(Calendar.getInstance().getTime());
				pme.setOrigen(p1);
				// The same stop is used as both origin and destination of the seeded market.
				pme.setDestino(p1);
				lsPricingMercado.add(pme);
				pricingMercadoList.setData(lsPricingMercado);
				pricingMercadoService.suscribir(pme);
			}

			// Añadir la categoria de id 1
			incluirCategoria(categoriaService.obtenerID(1));

			// Añadir las categorias padrones
			incluirCategoriasPadroes();

			// Delete, inactivate and activate make no sense for a record that is still a draft, so
			// they are hidden.
			btnApagar.setVisible(Boolean.FALSE);
			btnInativar.setVisible(Boolean.FALSE);
			btnAtivar.setVisible(Boolean.FALSE);
		}

	}
	
	/**
	 * Loads three views of the same data: the entity list used by save and delete, the view
	 * objects shown in the grid and the legend rows. It runs at composition and on every click of
	 * the occupation tab, so the grid picks up changes made in the modal windows.
	 */
	private void carregarTabOcupaAntecipa() {
		lsPricingOcupaAntecipa = pricingOcupaAntecipaService.carregarPricingOcupaAntecipa(pricing.getPricingId());
		lsPricingOcupacaoAntecipas = pricingOcupaAntecipaService.carregarPricingOcupaAntecipaVO(pricing.getPricingId());
		
		pricingOcupaAntecipaList.setItemRenderer(new RenderPricingOcupacao());
		pricingOcupaAntecipaList.setData(lsPricingOcupacaoAntecipas);
		// The onDoubleClick listener is added only on the first call, although the tab click
		// calls this method again.
		if (!ocupaAntecipaDoubleClickRegistrado) {
		ocupaAntecipaDoubleClickRegistrado = true;
		pricingOcupaAntecipaList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				// Only forwarded events are handled, because the clicked cell is reached through
				// getOrigin().getTarget(); any other event type is ignored.
				if (event instanceof ForwardEvent) {
					ForwardEvent forwardEvent = (ForwardEvent)event;
					// O id do componente clicado começa pelo id do registro, separado por "-"
					String [] vet = forwardEvent.getOrigin().getTarget().getId().split("-");
					// For example, a target id of "57-12" splits into "57" and "12", and 57 is the
					// record opened. A non-numeric first part would raise NumberFormatException
					// out of the listener.
					Integer pricingocupaantecipaId = Integer.valueOf(vet[0]);
					
					verPricingOcupaAntecipa(pricingocupaantecipaId);
				}
			}
		});
		}
		
		// Legends are reloaded on every call, independently of the listener guard above.
		lsPricingOcupaAntecipaLegendas = pricingOcupaAntecipaService.carregarPricingOcupaAntecipaLegenda(pricing.getPricingId());
		
		pricingOcupaAntecipaLegendaList.setItemRenderer(new RenderPricingOcupaAntecipaLegenda());
		pricingOcupaAntecipaLegendaList.setData(lsPricingOcupaAntecipaLegendas);
	}

	/**
	 * Builds a GP_PricingCategoria for the pricing, marks it active with the current user and
	 * time, adds it to the list (creating the list if needed), rebinds the listbox and persists it
	 * at once. Null categories and duplicates are silently skipped.
	 */
	private void incluirCategoria(Categoria categoria) {
		if (categoria != null && verificarCategoriaNaoAdicionada(categoria)) {
			GP_PricingCategoria pc = new GP_PricingCategoria();
			pc.setCategoria(categoria);
			pc.setPricing(pricing);
			pc.setActivo(GP_Pricing.ATIVO);
			pc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pc.setFecmodif(Calendar.getInstance().getTime());
			if(lsPricingCategoria == null) {
				lsPricingCategoria = new ArrayList<GP_PricingCategoria>();
			}
			lsPricingCategoria.add(pc);
			pricingCategoriaList.setData(lsPricingCategoria);
			pricingCategoriaService.suscribir(pc);
		}
	}
	
	/**
	 * Returns true when the list is null or empty, or when no entry's category equals the given
	 * one; entries whose category is null are ignored. Equality is whatever Categoria.equals
	 * defines.
	 */
	private boolean verificarCategoriaNaoAdicionada(Categoria categoria) {
		if (lsPricingCategoria != null && !lsPricingCategoria.isEmpty()) {
			for (GP_PricingCategoria pricingCategoria : lsPricingCategoria) {
				if (pricingCategoria.getCategoria() != null) {
					if (pricingCategoria.getCategoria().equals(categoria)) {
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}

	@Override
	protected void incluirCategoriaNormal(Categoria categoriaNormal) {
		incluirCategoria(categoriaNormal);
	}

	@Override
	protected void incluirCategoriaPet(Categoria categoriaPET) {
		incluirCategoria(categoriaPET);
	}

	/**
	 * Switches to amount mode. The constraints are cleared before the values are nulled so that
	 * setting null cannot be rejected by them, and the discounts are cleared on the pricing as
	 * well as on the widgets. doAfterCompose calls it with a null event.
	 */
	public void onClick$radioImp(Event ev) {
		btnNovoImporte.setVisible(true);
		btnApagarImporte.setVisible(true);
		btnModificarImporte.setVisible(true);
		descuentoporcsen.setConstraint("");
		descuentoporcsen.setDisabled(true);
		descuentoporcsen.setValue(null);
		pricing.setDescuentoporcentaje(null);
		descuentoporcredondo.setConstraint("");
		descuentoporcredondo.setValue(null);
		descuentoporcredondo.setDisabled(true);
		pricing.setDescuentoporcredondo(null);
	}

	/**
	 * Switches to percentage mode. Every amount row shown is flagged INATIVO and removed from the
	 * listbox but kept in lsPricingImporte; nothing is persisted here, and after a percentage-mode
	 * save those rows are deleted through pricingImporteService.
	 */
	public void onClick$radioPor(Event ev) {		
		btnNovoImporte.setVisible(false);
		btnApagarImporte.setVisible(false);
		btnModificarImporte.setVisible(false);
		descuentoporcsen.setDisabled(false);
		descuentoporcredondo.setDisabled(false);

		Object[] listPImporte = pricingImporteList.getData();
		if (listPImporte!=null) {
			for (Object o:listPImporte) {
				GP_PricingImporte pImporte = (GP_PricingImporte) o;
				// Removing and re-adding moves the flagged row to the end of the list. For
				// example, with three amount rows all three end up INATIVO at the tail of
				// lsPricingImporte while the listbox becomes empty.
				lsPricingImporte.remove(pImporte);
				pImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pImporte.setFecmodif(Calendar.getInstance().getTime());
				pImporte.setActivo(GP_Pricing.INATIVO);
				lsPricingImporte.add(pImporte);
				pricingImporteList.removeItem(pImporte);
			}
			pricingImporteList.clearSelection();
			pricing.setPricingImporteList(lsPricingImporte);
		}
	}

	/**
	 * Verificar nome pricing conter caracter 
	 * */
	private boolean validarNome() throws InterruptedException {
		try{
			nombrePricing.getValue();
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.nomPricingVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		return true;
	}

	/**
	 * Verificar Obrigatorios
	 */
	private boolean validarObligatorios() throws InterruptedException {
		
		try{
			nombrePricing.getValue();
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.nomPricingVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
								
		try{
			// This tests the pricing's company, which this method does not set; btnSalvar copies
			// the combobox selection into the pricing only after validation has passed.
			if (pricing.getEmpresa() == null) {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.empresaVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return false;
			} else {
				cmbEmpresa.getValue();
			}			
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.empresaVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
				
		try{
			itxCantboleto.getValue();
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.cantAsientosCorridasVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
				
		// Counts rows in the listbox model, so rows removed through removeItem by the Apagar
		// handlers do not count, even though they stay in the lsPricing* lists flagged EXCLUIDO.
		if (pricingVigenciaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.vigenciasVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		try{
			cantdiasanticipacion.getValue();
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.cantDiasAntecipacionVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		if (pricingMarcaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.marcaVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		if (pricingClaseList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.claseVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		if (pricingPuntoVentaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.puntoVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}	
		
		if(pricingRutaList.getModel().getSize() == 0){
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.rutaVazio"), 
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		// Rejects the combination of route -1 with any market whose origin or destination is
		// described as TODAS.
		if(verificarContemTodasRuta() && verificarContemTodas()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.noRutaTodasYTrechosTodos"), 
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		
		if (pricingTipoPtoVtaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.tipoPtoVtaVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		if (pricingCategoriaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		// A market row is required only when the route list contains route -1.
		if (pricingMercadoList.getModel().getSize() == 0 && verificarContemTodasRuta()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoVazio"), Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
		
		// The number of stay days is required only when the block is enabled and Si is checked.
		if(!rdEstadiaMinimaSi.isDisabled() && rdEstadiaMinimaSi.isChecked() && cantdiasEstadiaminima.getValue() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.cantestadiaminima"), 
					Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		return true;
	}

	/**
	 * Scans the listbox model rather than lsPricingRuta, so flagged rows that were removed from
	 * the listbox are not considered.
	 */
	private boolean verificarContemTodasRuta() {
		Integer rutaIdTodas =-1;
		for( int i = 0; i < pricingRutaList.getModel().getSize(); i++ ){
			GP_PricingRuta princingRuta = (GP_PricingRuta)pricingRutaList.getModel().getElementAt( i );
			if(princingRuta.getRuta().getRutaId() == rutaIdTodas){
				return true;
			}			
		}
		return false;
	}

	/**
	 * Matches the stop description exactly against "TODAS", case-sensitively, on either side of
	 * each market.
	 */
	private Boolean verificarContemTodas() {
		String TODAS = "TODAS";
		
		for( int i = 0; i < pricingMercadoList.getModel().getSize(); i++ ){
			GP_PricingMercado princingMercado = (GP_PricingMercado)pricingMercadoList.getModel().getElementAt( i );
			if(princingMercado.getOrigen().getDescparada().equals(TODAS) || 
					princingMercado.getDestino().getDescparada().equals(TODAS)){
				return true;
			}			
		}
		return false;
	}

	/**
	 * Validates, copies widget state into the pricing, then either creates or updates it and
	 * records history. Every failure after validation is caught, logged and shown as MSG.Error,
	 * leaving salvo unchanged.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
	    
		if (!validarObligatorios()) {
			return;
		}
		
		// An empty run grid leaves the pricing's current run list untouched instead of replacing
		// it with an empty one.
		if (!pricingCorridaList.getListData().isEmpty()) {
			pricing.setPricingCorridaList(pricingCorridaList.getListData());
		}
		
		BigDecimal vlrdescuentoporcsen = descuentoporcsen.getValueDecimal();
		BigDecimal vlrdescuentoporcredondo = descuentoporcredondo.getValueDecimal();
		
		if (cmbIndGeneraFeriadoFechaVenta.getSelectedItem() != null) {
			pricing.setIndGeneraFeriadoVenta((String) cmbIndGeneraFeriadoFechaVenta.getSelectedItem().getValue());
		}
		
		if (cmbIndGeneraFeriadoFechaViaje.getSelectedItem() != null) {
			pricing.setIndGeneraFeriadoViaje((String) cmbIndGeneraFeriadoFechaViaje.getSelectedItem().getValue());
		}
		
		if (chkAgruparDia.isChecked()) {
			pricing.setIndAgrupadoDia(Boolean.TRUE);
		} else {
			pricing.setIndAgrupadoDia(Boolean.FALSE);
		}
		
		if (chkAgruparServico.isChecked()) {
		    pricing.setIndAgrupadoServico(Boolean.TRUE);
		} else {
		    pricing.setIndAgrupadoServico(Boolean.FALSE);
		}
		
		try {
			try {
			    if (radioPor.isChecked()) { // Caso Desconto por %
			        // intValue() truncates toward zero before the range check, so the accepted
			        // range is -100 up to just below 1000. For example, 999.9 becomes 999 and
			        // passes, 1000 fails, and -100.5 becomes -100 and passes.
			        if (vlrdescuentoporcsen != null && (vlrdescuentoporcsen.intValue() < -100 || vlrdescuentoporcsen.intValue() >= 1000)) {
			                Messagebox.show(Labels.getLabel("editarPricingController.msgSencillo.title"), Labels.getLabel("editarPricingController.window.title"),
						            Messagebox.OK,  "z-msgbox z-msgbox-information");  
					    return;
					}
			        
			        if (vlrdescuentoporcredondo != null && (vlrdescuentoporcredondo.intValue() < -100 || vlrdescuentoporcredondo.intValue() >= 1000)) {
			                Messagebox.show(Labels.getLabel("editarPricingController.msgRedondo.title"), Labels.getLabel("editarPricingController.window.title"),
						            Messagebox.OK,  "z-msgbox z-msgbox-information");  
					    return;
					}
			    }
			} catch (Exception ex) {
				log.error("PrincigController - descuentoporcsen.getValue() // descuentoporcredondo.getValue() : " + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.window.title"),
						            Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
			pricing.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			if (colorChoose.getValue() != null) {
				pricing.setColor(colorChoose.getValue());
			}
			
			if (rdTransSi.isChecked()) {
				pricing.setIndtransferible(Boolean.TRUE);
			} else {
				pricing.setIndtransferible(Boolean.FALSE);
			}
			
			if (rdCanceSi.isChecked()) {
				pricing.setIndcancelable(Boolean.TRUE);
			} else {
				pricing.setIndcancelable(Boolean.FALSE);
			}
			
			if (rdReserSi.isChecked()) {
				pricing.setIndreservable(Boolean.TRUE);
			} else {
				pricing.setIndreservable(Boolean.FALSE);
			}
			
			if (rdExibirVendaSi.isChecked()) {
				pricing.setExibeVenda(Boolean.TRUE);
			} else {
				pricing.setExibeVenda(Boolean.FALSE);
			}

			// definirCamposEstadiaMinima decides from pricing.getDescuentoporcredondo(), not from
			// the widget value read above.
			definirCamposEstadiaMinima();
		
			if (gravarNovo) {   
				// Any pricing already returned for this name blocks the first save with
				// MSG.Registro.Existe; salvo stays false in that case.
				List<GP_Pricing> lsPricing = pricingService.buscarPorNombre(pricing.getNombPricing());
				if (lsPricing.size()==0) {					
					// The returned instance replaces the field so history and later edits work on
					// the persisted object.
					pricing = pricingService.actualizacion(pricing);
					pricingList.addItemNovo(pricing);

					// Histórico do Pricing Rápido
					compararAlteracoesESalvarHistorico();

					Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"), Labels.getLabel("editarPricingController.window.title"),
							Messagebox.OK,  "z-msgbox z-msgbox-information");
					salvo = true;
				} else {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.window.title"),
				            Messagebox.OK, "z-msgbox z-msgbox-exclamation");
				}
			} else {				
				// The entity occupation list is attached only when it has rows, so an empty list
				// never overwrites the pricing's collection.
				if (!lsPricingOcupaAntecipa.isEmpty()) {
					pricing.setPricingOcupaAntecipaList(lsPricingOcupaAntecipa);
				}
				
				pricing = pricingService.actualizacion(pricing);
				pricingList.updateItem(pricing);
				if (buscarPricingInativosAtivos.equals(GP_Pricing.INATIVO)) {
					pricingService.inativar(pricing);
				}

				// Histórico do Pricing Rápido
				compararAlteracoesESalvarHistorico();
				
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-information");
				salvo = true;
			}
			// In percentage mode the pricing is reloaded and each remaining amount row is deleted
			// through its own service; this happens after the success message has already been
			// shown.
			if (radioPor.isChecked()) {
				pricing = pricingService.obtenerID(pricing.getPricingId());
				for (GP_PricingImporte pi : pricing.getPricingImporteList()) {
					pricingImporteService.borrar(pi);
				}
			}
		} catch (Exception ex) {
			log.error("Error salvar pricing : " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.window.title"),
					            Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * Reloads every child collection from its service so the comparison sees exactly what is
	 * stored, passes the old snapshot and the reloaded pricing to pricingHistoricoService, then
	 * takes a new snapshot so the next save compares against this one. Failures are only logged,
	 * so the save still reports success.
	 */
	private void compararAlteracoesESalvarHistorico() {
		try {
		pricing.setPricingAsientoList(pricingAsientoService.obtenerTodoPorPricing(pricing));
		pricing.setPricingOcupaAntecipaList(pricingOcupaAntecipaService.obtenerTodoPorPricing(pricing));
		
		pricing.setPricingCategoriaList(pricingCategoriaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingClaseList(pricingClaseService.obtenerTodoPorPricing(pricing));
		pricing.setPricingCorridaList(pricingCorridaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingDiaList(pricingDiaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingFormapagoList(pricingFormapagoService.obtenerTodoPorPricing(pricing));
		pricing.setPricingImporteList(pricingImporteService.obtenerTodoPorPricing(pricing));
		pricing.setPricingMarcaList(pricingMarcaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingMercadoList(pricingMercadoService.obtenerTodoPorPricing(pricing));
		pricing.setPricingPuntoventaList(pricingPuntoVentaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingRutaList(pricingRutaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingTipoptovtaList(pricingTipoPtoVtaService.obtenerTodoPorPricing(pricing));
		pricing.setPricingTipoServicioList(pricingTipoServicioService.obtenerTodoPorPricing(pricing));
		pricing.setPricingVigenciaList(pricingVigenciaService.obtenerTodoPorPricing(pricing));

		pricingHistoricoService.compararESalvar(pricingOriginal, pricing);

		pricingOriginal = new GP_Pricing();
		pricingOriginal = pricing.clonar();
		} catch (Exception e) {
			log.error("Erro ao salvar historico do Pricing Rapido: ", e);
		}
	}
	
	/**
	 * The checkbox getValue results are discarded; cantdiasEstadiaminima.getValue() runs the
	 * Intbox constraint and can throw WrongValueException, which ends in btnSalvar's catch.
	 */
	private void definirCamposEstadiaMinima() {
		chkIndLunEstadiaminima.getValue();
		chkIndMarEstadiaminima.getValue();
		chkIndMieEstadiaminima.getValue();
		chkIndJueEstadiaminima.getValue();
		chkIndVieEstadiaminima.getValue();
		chkIndSabEstadiaminima.getValue();
		chkIndDomEstadiaminima.getValue();
		cantdiasEstadiaminima.getValue();
		
		
		// The values are copied only when a rounded discount exists and Si is checked. Otherwise
		// only the widgets are reset: with no rounded discount but Si checked, the form is cleared
		// while the pricing keeps whatever minimum-stay flags it already had.
		if(pricing.getDescuentoporcredondo() != null && rdEstadiaMinimaSi.isChecked()) {
			pricing.setIndestadiaminima(Boolean.TRUE);
			pricing.setCantdiasEstadiaminima(cantdiasEstadiaminima.getValue());
			pricing.setIndLunEstadiaminima(chkIndLunEstadiaminima.isChecked());
			pricing.setIndMarEstadiaminima(chkIndMarEstadiaminima.isChecked());
			pricing.setIndMieEstadiaminima(chkIndMieEstadiaminima.isChecked());
			pricing.setIndJueEstadiaminima(chkIndJueEstadiaminima.isChecked());
			pricing.setIndVieEstadiaminima(chkIndVieEstadiaminima.isChecked());
			pricing.setIndSabEstadiaminima(chkIndSabEstadiaminima.isChecked());
			pricing.setIndDomEstadiaminima(chkIndDomEstadiaminima.isChecked());
		} else {
			cantdiasEstadiaminima.setValue(null);
			rdEstadiaMinimaSi.setChecked(false);
			rdEstadiaMinimaNo.setChecked(true);
			chkIndLunEstadiaminima.setChecked(false);
			chkIndMarEstadiaminima.setChecked(false);
			chkIndMieEstadiaminima.setChecked(false);
			chkIndJueEstadiaminima.setChecked(false);
			chkIndVieEstadiaminima.setChecked(false);
			chkIndSabEstadiaminima.setChecked(false);
			chkIndDomEstadiaminima.setChecked(false);
		}
	}

	/**
	 * Opens the copy window modally with the current pricing instance.
	 */
	public void onClick$btnCopiar(Event ev) throws InterruptedException {
		Map args = new HashMap();
		args.put("pricing", pricing);
		openWindow("/gui/gestao_pricing/copiarGP_Pricing.zul", Labels.getLabel("copiarPricingController.window.title"), args, MODAL);
	}
	
	/**
	 * Grouping by day is refused, and the box unchecked, when there are no day rows or when any
	 * row has indfecviaje explicitly false; rows with a null flag are accepted. A message is shown
	 * for each false row, so two such rows give two messages.
	 */
	public void onCheck$chkAgruparDia(CheckEvent ev) throws InterruptedException {
		if(ev.isChecked()) {
			List<GP_PricingDia> list = pricingDiaList.getListData();
			
			Checkbox chk = (Checkbox) ev.getTarget();
			
			if(list.isEmpty()) {
				Messagebox.show("Adicione os registros para habilitar agrupação. ",
						Labels.getLabel("editarPricingController.window.title"),
				        Messagebox.OK, "z-msgbox z-msgbox-information");
				chk.setChecked(false);
				ev.stopPropagation();
			}
			
			for (GP_PricingDia gp_PricingDia : list) {
				if (gp_PricingDia.getIndfecviaje() != null) {
					if (!gp_PricingDia.getIndfecviaje()) {
						Messagebox.show("Para agrupar é necessário escolher somente Data da Viagem. ",
								Labels.getLabel("editarPricingController.window.title"),
						        Messagebox.OK, "z-msgbox z-msgbox-information");
						chk.setChecked(false);
						ev.stopPropagation();
					}
				}
			}
			
		}
	}

	/**
	 * Shares the close path so the unsaved-draft deletion also happens from the close button.
	 */
	public void onClick$btnFechar(Event ev) {
		onClose$winEditarGP_Pricing(null);
	}

	/**
	 * An unsaved record that already has an id is removed physically before the window closes; a
	 * record never persisted has no id and is left alone.
	 */
	public void onClose$winEditarGP_Pricing(Event ev) {
		if (!salvo && pricing.getPricingId() != null) {
			pricingService.borrarFisico(pricing);
		}
		closeWindow();
	}

	/**
	 * After confirmation the pricing is deleted through pricingService.borrar, its row removed
	 * from the caller's list and the window closed.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPergunta"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				pricingService.borrar(pricing);
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarOK"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
				pricingList.removeItem(pricing);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("Erro apagar pricing : " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.window.title"),
					            Messagebox.OK,  "z-msgbox z-msgbox-exclamation");  
		}
	}

	/**
	 * Opens the validity-period editor for the selected row, or shows a message when nothing is
	 * selected.
	 */
	public void onClick$btnModificarVigencia(Event ev) {
		GP_PricingVigencia pVigencia = (GP_PricingVigencia) pricingVigenciaList.getSelected();
		if (pVigencia != null) {
			verPricingVigencia(pVigencia);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowVigencia.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * A null selection shows a message, while an empty non-null selection asks for confirmation
	 * and then does nothing. Each selected row is removed from the freshly reloaded list by
	 * equals, because the selected object comes from the listbox, then flagged EXCLUIDO, re-added
	 * and saved.
	 */
	public void onClick$btnApagarVigencia(Event ev) throws Exception {
		List<Object> listPVigencia = pricingVigenciaList.getSelectedsItens();
		if (listPVigencia != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"), Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPVigencia) {
					pricing = pricingService.obtenerID(pricing.getPricingId());
					lsPricingVigencia = pricing.getPricingVigenciaList();
					GP_PricingVigencia pVigencia = (GP_PricingVigencia) o;
					lsPricingVigencia.remove(pVigencia);
					pVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pVigencia.setFecmodif(Calendar.getInstance().getTime());
					pVigencia.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingVigencia.add(pVigencia);
					pricingVigenciaList.removeItem(pVigencia);
					pricing.setPricingVigenciaList(lsPricingVigencia);
					pricingService.actualizacion(pricing);
					// The next iteration starts from a fresh reload.
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoVigencia(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingVigencia pVigencia = new GP_PricingVigencia();
		pVigencia.setPricing(pricing);
		verPricingVigencia(pVigencia);
	}

	/**
	 * Persists a still-new pricing first so the child can reference its id. Only this helper,
	 * verPricingCorrida and verPricingOcupaAntecipa also pass the pricing itself to the child
	 * window.
	 */
	private void verPricingVigencia(GP_PricingVigencia pVigencia) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingVigencia", pVigencia);
		args.put("pricing", pricing);
		args.put("pricingVigenciaList", pricingVigenciaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingVigencia.zul", Labels.getLabel("editarPricingController.vigencia.value"), args, MODAL);
	}

	/**
	 * Unlike the brand or class handlers, all selected rows are flagged first and the pricing is
	 * saved once after the loop.
	 */
	public void onClick$btnApagarImporte(Event ev) throws Exception {
		List<Object> listPImporte = pricingImporteList.getSelectedsItens();
		if (listPImporte != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaImporte"), Labels.getLabel("editarPricingController.windowImporte.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPImporte) {
					GP_PricingImporte pImporte = (GP_PricingImporte) o;
					lsPricingImporte.remove(pImporte);
					pImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pImporte.setFecmodif(Calendar.getInstance().getTime());
					pImporte.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingImporte.add(pImporte);
					pricingImporteList.removeItem(pImporte);
				}
				pricingImporteList.clearSelection();
				pricing.setPricingImporteList(lsPricingImporte);
				pricingService.actualizacion(pricing);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowImporte.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoImporte(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingImporte pImporte = new GP_PricingImporte();
		pImporte.setPricing(pricing);
		verPricingImporte(pImporte);
	}

	/**
	 * The child window receives the row and the listbox it should refresh; the pricing reaches it
	 * only through pImporte.getPricing().
	 */
	private void verPricingImporte(GP_PricingImporte pImporte) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingImporte", pImporte);
		args.put("pricingImporteList", pricingImporteList);
		openWindow("/gui/gestao_pricing/editarGP_PricingImporte.zul", Labels.getLabel("editarPricingController.windowImporte.title"), args, MODAL);
	}

	public void onClick$btnModificarImporte(Event ev) throws InterruptedException {
		GP_PricingImporte pImporte = (GP_PricingImporte) pricingImporteList.getSelected();
		if (pImporte != null) {
			verPricingImporte(pImporte);
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowImporte.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	/**
	 * Each selected row is flagged EXCLUIDO, moved to the end of lsPricingMarca and removed from
	 * the listbox, and the pricing is saved once per row inside the loop.
	 */
	public void onClick$btnApagarMarca(Event ev) throws Exception {
		List<Object> listPMarca = pricingMarcaList.getSelectedsItens();
		if (listPMarca != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMarca"), Labels.getLabel("editarPricingController.windowMarca.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPMarca) {
					GP_PricingMarca pMarca = (GP_PricingMarca) o;
					lsPricingMarca.remove(pMarca);
					pMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pMarca.setFecmodif(Calendar.getInstance().getTime());
					pMarca.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingMarca.add(pMarca);
					pricingMarcaList.removeItem(pMarca);
					pricingMarcaList.clearSelection();
					pricing.setPricingMarcaList(lsPricingMarca);
					pricingService.actualizacion(pricing);
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	/**
	 * The new row is linked to the pricing before the modal opens, even if the pricing is
	 * persisted only inside verPricingMarca.
	 */
	public void onClick$btnNovoMarca(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingMarca pMarca = new GP_PricingMarca();
		pMarca.setPricing(pricing);
		verPricingMarca(pMarca);
	}

	private void verPricingMarca(GP_PricingMarca pMarca) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingMarca", pMarca);
		args.put("pricingMarcaList", pricingMarcaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingMarca.zul", Labels.getLabel("editarPricingController.windowMarca.title"), args, MODAL);
	}

	public void onClick$btnModificarMarca(Event ev) {
		GP_PricingMarca pMarca = (GP_PricingMarca) pricingMarcaList.getSelected();
		if (pMarca != null) {
			verPricingMarca(pMarca);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Same per-row flag-and-save flow as the brand handler, applied to service classes.
	 */
	public void onClick$btnApagarClase(Event ev) throws Exception {
		List<Object> listPClase = pricingClaseList.getSelectedsItens();
		if (listPClase != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaClase"), Labels.getLabel("editarPricingController.windowClase.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPClase) {
					GP_PricingClase pClase = (GP_PricingClase) o;
					lsPricingClase.remove(pClase);
					pClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pClase.setFecmodif(Calendar.getInstance().getTime());
					pClase.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingClase.add(pClase);
					pricingClaseList.removeItem(pClase);
					pricingClaseList.clearSelection();
					pricing.setPricingClaseList(lsPricingClase);
					pricingService.actualizacion(pricing);
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoClase(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingClase pClase = new GP_PricingClase();
		pClase.setPricing(pricing);
		verPricingClase(pClase);
	}

	private void verPricingClase(GP_PricingClase pClase) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingClase", pClase);
		args.put("pricingClaseList", pricingClaseList);
		// The window title comes from the service-type label key, not the class one.
		openWindow("/gui/gestao_pricing/editarGP_PricingClase.zul", Labels.getLabel("editarPricingController.windowTipoServicio.title"), args, MODAL);
	}

	public void onClick$btnModificarClase(Event ev) {
		GP_PricingClase pClase = (GP_PricingClase) pricingClaseList.getSelected();
		if (pClase != null) {
			verPricingClase(pClase);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Same per-row flag-and-save flow, for points of sale.
	 */
	public void onClick$btnApagarPuntoVenta(Event ev) throws Exception {
		List<Object> listPuntoVenta = pricingPuntoVentaList.getSelectedsItens();
		if (listPuntoVenta != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaPuntoVenta"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPuntoVenta) {
					GP_PricingPuntoVenta pPuntoVenta = (GP_PricingPuntoVenta) o;
					lsPricingPuntoVenta.remove(pPuntoVenta);
					pPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
					pPuntoVenta.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingPuntoVenta.add(pPuntoVenta);
					pricingPuntoVentaList.removeItem(pPuntoVenta);
					pricingPuntoVentaList.clearSelection();
					pricing.setPricingPuntoventaList(lsPricingPuntoVenta);
					pricingService.actualizacion(pricing);
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoPuntoVenta(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingPuntoVenta pPuntoVenta = new GP_PricingPuntoVenta();
		pPuntoVenta.setPricing(pricing);
		verPricingPuntoVenta(pPuntoVenta);
	}

	private void verPricingPuntoVenta(GP_PricingPuntoVenta pPuntoVenta) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingPuntoVenta", pPuntoVenta);
		args.put("pricingPuntoVentaList", pricingPuntoVentaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingPuntoVenta.zul", Labels.getLabel("editarPricingController.windowPuntoVenta.title"), args, MODAL);
	}

	public void onClick$btnModificarPuntoVenta(Event ev) {
		GP_PricingPuntoVenta pPuntoVenta = (GP_PricingPuntoVenta) pricingPuntoVentaList.getSelected();
		if (pPuntoVenta != null) {
			verPricingPuntoVenta(pPuntoVenta);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Same per-row flag-and-save flow, for point-of-sale types.
	 */
	public void onClick$btnApagarTipoPtoVta(Event ev) throws Exception {
		List<Object> listTipoPtoVta = pricingTipoPtoVtaList.getSelectedsItens();
		if (listTipoPtoVta != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoPtoVta"), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object r : listTipoPtoVta) {
					GP_PricingTipoPtoVta pTipoPtoVta = (GP_PricingTipoPtoVta) r;
					lsPricingTipoPtoVta.remove(pTipoPtoVta);
					pTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
					pTipoPtoVta.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingTipoPtoVta.add(pTipoPtoVta);
					pricingTipoPtoVtaList.removeItem(pTipoPtoVta);
					pricingTipoPtoVtaList.clearSelection();
					pricing.setPricingTipoptovtaList(lsPricingTipoPtoVta);
					pricingService.actualizacion(pricing);
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoTipoPtoVta(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingTipoPtoVta pTipoPtoVta = new GP_PricingTipoPtoVta();
		pTipoPtoVta.setPricing(pricing);
		verPricingTipoPtoVta(pTipoPtoVta);
	}

	private void verPricingTipoPtoVta(GP_PricingTipoPtoVta pTipoPtoVta) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingTipoPtoVta", pTipoPtoVta);
		args.put("pricingTipoPtoVtaList", pricingTipoPtoVtaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingTipoPtoVta.zul", Labels.getLabel("editarPricingController.windowTipoPtoVta.title"), args, MODAL);
	}

	public void onClick$btnModificarTipoPtoVta(Event ev) {
		GP_PricingTipoPtoVta pTipoPtoVta = (GP_PricingTipoPtoVta) pricingTipoPtoVtaList.getSelected();
		if (pTipoPtoVta != null) {
			verPricingTipoPtoVta(pTipoPtoVta);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Same per-row flag-and-save flow, for categories.
	 */
	public void onClick$btnApagarCategoria(Event ev) throws Exception {
		List<Object> listPCategoria = pricingCategoriaList.getSelectedsItens();
		if (listPCategoria != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaCategoria"), Labels.getLabel("editarPricingController.windowCategoria.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object o : listPCategoria) {
					GP_PricingCategoria pCategoria = (GP_PricingCategoria) o;
					lsPricingCategoria.remove(pCategoria);
					pCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pCategoria.setFecmodif(Calendar.getInstance().getTime());
					pCategoria.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingCategoria.add(pCategoria);
					pricingCategoriaList.removeItem(pCategoria);
					pricingCategoriaList.clearSelection();
					pricing.setPricingCategoriaList(lsPricingCategoria);
					pricingService.actualizacion(pricing);
				}
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoCategoria(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingCategoria pCategoria = new GP_PricingCategoria();
		pCategoria.setPricing(pricing);
		verPricingCategoria(pCategoria);
	}

	private void verPricingCategoria(GP_PricingCategoria pCategoria) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingCategoria", pCategoria);
		args.put("pricingCategoriaList", pricingCategoriaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingCategoria.zul", Labels.getLabel("editarPricingController.windowCategoria.title"), args, MODAL);
	}

	public void onClick$btnModificarCategoria(Event ev) {
		GP_PricingCategoria pCategoria = (GP_PricingCategoria) pricingCategoriaList.getSelected();
		if (pCategoria != null) {
			verPricingCategoria(pCategoria);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Rows are flagged EXCLUIDO and the list is handed to the pricing, but no actualizacion
	 * happens here, so the change reaches the database only on the next save.
	 */
	public void onClick$btnApagarRuta(Event ev) throws Exception {
		List<Object> listRuta = pricingRutaList.getSelectedsItens();
		if (listRuta != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaRuta"), Labels.getLabel("editarPricingController.windowRuta.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				for (Object r : listRuta) {
					GP_PricingRuta pRuta = (GP_PricingRuta) r;
					lsPricingRuta.remove(pRuta);
					pRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pRuta.setFecmodif(Calendar.getInstance().getTime());
					pRuta.setActivo(GP_Pricing.EXCLUIDO);
					lsPricingRuta.add(pRuta);
					pricingRutaList.removeItem(pRuta);
				}
				pricingRutaList.clearSelection();
				pricing.setPricingRutaList(lsPricingRuta);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	/**
	 * Reapplies the same style doAfterCompose uses when the pricing has a color.
	 */
	public void onChange$colorChoose(Event ev) throws InterruptedException {
		colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
	}

	public void onClick$btnNovoRuta(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingRuta pRuta = new GP_PricingRuta();
		pRuta.setPricing(pricing);
		verPricingRuta(pRuta);
	}

	/**
	 * Route editing needs the pricing's company; without it only a message is shown, though a new
	 * pricing has already been persisted by the first step.
	 */
	private void verPricingRuta(GP_PricingRuta pRuta) throws InterruptedException {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		if (pricing.getEmpresa() != null) {
			Map args = new HashMap();
			args.put("pricingRuta", pRuta);
			args.put("pricingRutaList", pricingRutaList);
			openWindow("/gui/gestao_pricing/editarGP_PricingRuta.zul", Labels.getLabel("editarPricingController.windowRuta.title"), args, MODAL);
		} else {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresa"), Labels.getLabel("editarPricingController.windowRuta.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnModificarRuta(Event ev) throws InterruptedException {
		GP_PricingRuta pRuta = (GP_PricingRuta) pricingRutaList.getSelected();
		if (pRuta != null) {
			verPricingRuta(pRuta);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Works on a single selected market and saves immediately after flagging it.
	 */
	public void onClick$btnApagarMercado(Event ev) throws Exception {
		GP_PricingMercado pMercado = (GP_PricingMercado) pricingMercadoList.getSelected();
		if (pMercado != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMercado"), Labels.getLabel("editarPricingController.windowMercado.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingMercado.remove(pMercado);
				pMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pMercado.setFecmodif(Calendar.getInstance().getTime());
				pMercado.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingMercado.add(pMercado);
				pricingMercadoList.removeItem(pMercado);
				pricingMercadoList.clearSelection();
				pricing.setPricingMercadoList(lsPricingMercado);
				pricingService.actualizacion(pricing);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoMercado(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingMercado pMercado = new GP_PricingMercado();
		pMercado.setPricing(pricing);
		verPricingMercado(pMercado);
	}

	private void verPricingMercado(GP_PricingMercado pMercado) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingMercado", pMercado);
		args.put("pricingMercadoList", pricingMercadoList);

		// Same argument pattern as the other editors, but opened with openWindowPosi at the
		// "center,top" position.
		openWindowPosi("/gui/gestao_pricing/editarGP_PricingMercado.zul", Labels.getLabel("editarPricingController.windowMercado.title"), args, MODAL, "center,top");
	}

	public void onClick$btnModificarMercado(Event ev) {
		GP_PricingMercado pMercado = (GP_PricingMercado) pricingMercadoList.getSelected();
		if (pMercado != null) {
			verPricingMercado(pMercado);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * The row is flagged EXCLUIDO and saved while it is still in lsPricingCorrida, and only then
	 * removed locally; removing it first would keep the flag out of what actualizacion receives.
	 */
	public void onClick$btnApagarCorrida(Event ev) throws Exception {
		GP_PricingCorrida pCorrida = (GP_PricingCorrida) pricingCorridaList.getSelected();
		if (pCorrida != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaCorrida"), Labels.getLabel("editarPricingController.windowCorrida.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				pCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pCorrida.setFecmodif(Calendar.getInstance().getTime());
				pCorrida.setActivo(GP_Pricing.EXCLUIDO);
				pricing.setPricingCorridaList(lsPricingCorrida);
				pricingService.actualizacion(pricing);
				lsPricingCorrida.remove(pCorrida);
				pricingCorridaList.removeItem(pCorrida);
				pricingCorridaList.clearSelection();
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoCorrida(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		verPricingCorrida();
	}

	/**
	 * The run editor gets the whole current run list and the listbox rather than a single row.
	 */
	private void verPricingCorrida() {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}

		List<GP_PricingCorrida> lsCorridas = pricingCorridaList.getListData();

		Map args = new HashMap();
		args.put("pricing", pricing);
		args.put("lsCorridas", lsCorridas);
		args.put("pricingCorridaList", pricingCorridaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingCorrida.zul", Labels.getLabel("editarPricingController.windowCorrida.title"), args, MODAL);
	}

	/**
	 * The selected run is only required to exist; the editor opens on the whole list, exactly as
	 * for a new run.
	 */
	public void onClick$btnModificarCorrida(Event ev) {
		GP_PricingCorrida pCorrida = (GP_PricingCorrida) pricingCorridaList.getSelected();
		if (pCorrida != null) {
			verPricingCorrida();
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Single-row version of the flag-and-save flow, for days.
	 */
	public void onClick$btnApagarDia(Event ev) throws Exception {
		GP_PricingDia pDia = (GP_PricingDia) pricingDiaList.getSelected();
		if (pDia != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaDia"), Labels.getLabel("editarPricingController.windowDia.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingDia.remove(pDia);
				pDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pDia.setFecmodif(Calendar.getInstance().getTime());
				pDia.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingDia.add(pDia);
				pricingDiaList.removeItem(pDia);
				pricingDiaList.clearSelection();
				pricing.setPricingDiaList(lsPricingDia);
				pricingService.actualizacion(pricing);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoDia(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingDia pDia = new GP_PricingDia();
		pDia.setPricing(pricing);
		verPricingDia(pDia);
	}

	private void verPricingDia(GP_PricingDia pDia) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingDia", pDia);
		args.put("pricingDiaList", pricingDiaList);
		openWindow("/gui/gestao_pricing/editarGP_PricingDia.zul", Labels.getLabel("editarPricingController.windowDia.title"), args, MODAL);
	}

	public void onClick$btnModificarDia(Event ev) {
		GP_PricingDia pDia = (GP_PricingDia) pricingDiaList.getSelected();
		if (pDia != null) {
			verPricingDia(pDia);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * The grid holds view objects, so the entity is fetched by its id before being flagged. It is
	 * removed from lsPricingOcupaAntecipa by equals, re-added with EXCLUIDO, saved with the
	 * pricing, and the grid is reloaded from the service afterwards.
	 */
	public void onClick$btnApagarOcupaAntecipa(Event ev) throws Exception {
		
		GP_PricingOcupaAntecipaVO pOcupaAntecipaVO = (GP_PricingOcupaAntecipaVO)pricingOcupaAntecipaList.getSelected();
		GP_PricingOcupaAntecipa pOcupaAntecipa = pOcupaAntecipaVO != null
				? pricingOcupaAntecipaService.obtenerID(pOcupaAntecipaVO.getPricingocupaantecipaId()) : null;
		if (pOcupaAntecipa != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"), Labels.getLabel("editarPricingController.windowOcupacion.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingOcupaAntecipa.remove(pOcupaAntecipa);
				pOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
				pOcupaAntecipa.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingOcupaAntecipa.add(pOcupaAntecipa);
				pricing.setPricingOcupaAntecipaList(lsPricingOcupaAntecipa);
				pricingService.actualizacion(pricing);
				
				lsPricingOcupacaoAntecipas = pricingOcupaAntecipaService.carregarPricingOcupaAntecipaVO(pricing.getPricingId());
				pricingOcupaAntecipaList.setData(lsPricingOcupacaoAntecipas);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}
	
	public void onClick$btnNovoOcupaAntecipa(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		
		verPricingOcupaAntecipa(null);
	}
	
	/**
	 * A null id opens the editor on a new row linked to the pricing, otherwise on the stored row.
	 * Any exception while preparing is only logged, and the window still opens with whatever
	 * arguments were filled.
	 */
	private void verPricingOcupaAntecipa(Integer pricingocupaantecipaId) {
		Map args = new HashMap();
		try {
			if (pricing.getPricingId() == null) {
				pricingService.suscribir(pricing);
			}
			
			GP_PricingOcupaAntecipa pOcupaAntecipa = null;
			if (pricingocupaantecipaId != null) {
				pOcupaAntecipa = pricingOcupaAntecipaService.obtenerID(pricingocupaantecipaId);
			} else {
				pOcupaAntecipa = new GP_PricingOcupaAntecipa();
				pOcupaAntecipa.setPricing(pricing);
			}
			
			args.put("pricingOcupaAntecipa", pOcupaAntecipa);
			args.put("pricingOcupaAntecipaListVO", pricingOcupaAntecipaList);
			args.put("pricingOcupaAntecipaLegendaList", pricingOcupaAntecipaLegendaList);
			args.put("lsPricingOcupaAntecipa", lsPricingOcupaAntecipa);
			// The child window receives this controller and the inherited arg map so it can act on
			// the parent window.
			args.put("parentWindow", this);
			args.put("argParentWindow", arg);			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		openWindow("/gui/gestao_pricing/editarGP_PricingOcupaAntecipa.zul", Labels.getLabel("editarPricingController.windowOcupacion.title"), args, MODAL);
	}

    /**
     * Passes both the entity and legend lists and their listboxes, so the automatic editor can
     * refresh the grid and legend directly.
     */
    private void verPricingOcupaAntecipaAutomatico() {
        Map args = new HashMap();
        args.put("pricing", pricing);
        args.put("clasePricingOcupaAntecipaList", lsPricingOcupaAntecipa);
        args.put("pricingOcupaAntecipaList", pricingOcupaAntecipaList);
        args.put("clasePricingOcupaAntecipaLegendasList", lsPricingOcupaAntecipaLegendas);
        args.put("pricingOcupaAntecipaLegendasList", pricingOcupaAntecipaLegendaList);
        
        openWindow("/gui/gestao_pricing/editarGP_PricingOcupaAntecipaAutomatico.zul",
                    Labels.getLabel("editarPricingAutomaticoController.windowOcupacion.title"), args, MODAL);
    }

	/**
	 * The grid row is a view object, so only its id is passed and verPricingOcupaAntecipa fetches
	 * the entity.
	 */
	public void onClick$btnModificarOcupaAntecipa(Event ev) {
		GP_PricingOcupaAntecipaVO pOcupaAntecipa = (GP_PricingOcupaAntecipaVO) pricingOcupaAntecipaList.getSelected();
		if (pOcupaAntecipa != null) {
			verPricingOcupaAntecipa(pOcupaAntecipa.getPricingocupaantecipaId());
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}
        
        public void onClick$btnOcupaAntecipaAutomatico(Event ev) {
            verPricingOcupaAntecipaAutomatico();
        }

	/**
	 * Single-row flag-and-save flow, for seats.
	 */
	public void onClick$btnApagarAsiento(Event ev) throws Exception {
		GP_PricingAsiento pAsiento = (GP_PricingAsiento) pricingAsientoList.getSelected();
		if (pAsiento != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaAsiento"), Labels.getLabel("editarPricingController.windowAsiento.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingAsiento.remove(pAsiento);
				pAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pAsiento.setFecmodif(Calendar.getInstance().getTime());
				pAsiento.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingAsiento.add(pAsiento);
				pricingAsientoList.removeItem(pAsiento);
				pricingAsientoList.clearSelection();
				pricing.setPricingAsientoList(lsPricingAsiento);
				pricingService.actualizacion(pricing);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoAsiento(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingAsiento pAsiento = new GP_PricingAsiento();
		pAsiento.setPricing(pricing);
		verPricingAsiento(pAsiento);
	}

	private void verPricingAsiento(GP_PricingAsiento pAsiento) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingAsiento", pAsiento);
		args.put("pricingAsientoList", pricingAsientoList);
		openWindow("/gui/gestao_pricing/editarGP_PricingAsiento.zul", Labels.getLabel("editarPricingController.windowAsiento.title"), args, MODAL);
	}

	public void onClick$btnModificarAsiento(Event ev) {
		GP_PricingAsiento pAsiento = (GP_PricingAsiento) pricingAsientoList.getSelected();
		if (pAsiento != null) {
			verPricingAsiento(pAsiento);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	/**
	 * Single-row flag-and-save flow, for service types.
	 */
	public void onClick$btnApagarTipoServicio(Event ev) throws Exception {
		GP_PricingTipoServicio pTipoServicio = (GP_PricingTipoServicio) pricingTipoServicioList.getSelected();
		if (pTipoServicio != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoServicio"), Labels.getLabel("editarPricingController.windowTipoServicio.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingTipoServicio.remove(pTipoServicio);
				pTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pTipoServicio.setFecmodif(Calendar.getInstance().getTime());
				pTipoServicio.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingTipoServicio.add(pTipoServicio);
				pricingTipoServicioList.removeItem(pTipoServicio);
				pricingTipoServicioList.clearSelection();
				pricing.setPricingTipoServicioList(lsPricingTipoServicio);
				pricingService.actualizacion(pricing);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoTipoServicio(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingTipoServicio pTipoServicio = new GP_PricingTipoServicio();
		pTipoServicio.setPricing(pricing);
		verPricingTipoServicio(pTipoServicio);
	}

	private void verPricingTipoServicio(GP_PricingTipoServicio pTipoServicio) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingTipoServicio", pTipoServicio);
		args.put("pricingTipoServicioList", pricingTipoServicioList);
		openWindow("/gui/gestao_pricing/editarGP_PricingTipoServicio.zul", Labels.getLabel("editarPricingController.windowTipoServicio.title"), args, MODAL);
	}

	public void onClick$btnModificarTipoServicio(Event ev) {
		GP_PricingTipoServicio pTipoServicio = (GP_PricingTipoServicio) pricingTipoServicioList.getSelected();
		if (pTipoServicio != null) {
			verPricingTipoServicio(pTipoServicio);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				log.error(ex.getMessage());
			}
		}
	}

	/**
	 * After saving, the list is read back from the pricing and the listbox rebound, unlike the
	 * other single-row handlers.
	 */
	public void onClick$btnApagarFormaPago(Event ev) throws Exception {
		GP_PricingFormapago pFormapago = (GP_PricingFormapago) pricingFormapagoList.getSelected();
		if (pFormapago != null) {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaFormaPago"), Labels.getLabel("editarPricingController.windowFormaPago.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				lsPricingFormapago.remove(pFormapago);
				pFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pFormapago.setFecmodif(Calendar.getInstance().getTime());
				pFormapago.setActivo(GP_Pricing.EXCLUIDO);
				lsPricingFormapago.add(pFormapago);
				pricingFormapagoList.removeItem(pFormapago);
				pricingFormapagoList.clearSelection();
				pricing.setPricingFormapagoList(lsPricingFormapago);
				pricingService.actualizacion(pricing);
				
				lsPricingFormapago = pricing.getPricingFormapagoList();
		        pricingFormapagoList.setData(lsPricingFormapago);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnNovoFormaPago(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		GP_PricingFormapago pFormapago = new GP_PricingFormapago();
		pFormapago.setPricing(pricing);
		verPricingFormapago(pFormapago);
	}

	public void onClick$btnModificarFormaPago(Event ev) {
		GP_PricingFormapago pFormapago = (GP_PricingFormapago) pricingFormapagoList.getSelected();
		if (pFormapago != null) {
			verPricingFormapago(pFormapago);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				Logger.getLogger(EditarGP_PricingController.class).log(Level.FATAL, "", ex);
			}
		}
	}

	private void verPricingFormapago(GP_PricingFormapago pFormapago) {
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingFormapago", pFormapago);
		args.put("pricingFormapagoList", pricingFormapagoList);
		openWindow("/gui/gestao_pricing/editarGP_PricingFormapago.zul", Labels.getLabel("editarPricingController.windowFormaPago.title"), args, MODAL);
	}

	/**
	 * After confirmation the pricing is inactivated, removed from the caller's list and the window
	 * closed.
	 */
	public void onClick$btnInativar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.inativarPergunta"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				pricingService.inativar(pricing);
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.inativarOK"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-information");
				pricingList.removeItem(pricing);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("Erro inativar pricing : " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.window.title"),
					            Messagebox.OK,  "z-msgbox z-msgbox-exclamation");  
		}
	}

	/**
	 * Re-enables the edit components before closing, then removes the pricing from the caller's
	 * list, whose filter no longer matches it.
	 */
	public void onClick$btnAtivar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.ativarPergunta"), Labels.getLabel("editarPricingController.window.title"),
					Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				pricingService.ativar(pricing);
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.ativarOK"), Labels.getLabel("editarPricingController.window.title"),
						Messagebox.OK,  "z-msgbox z-msgbox-information");
				ativarInativarComponentes(Boolean.FALSE);
				pricingList.removeItem(pricing);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("Erro ativar pricing : " , ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPricingController.window.title"),
					            Messagebox.OK,  "z-msgbox z-msgbox-exclamation");  
		}
	}

	/**
	 * True disables and false enables every child listbox and its buttons plus copy and save; the
	 * category list and the grouping checkboxes are not part of this set.
	 */
	private void ativarInativarComponentes(Boolean desativar) {
		pricingVigenciaList.setDisabled(desativar);
		pricingImporteList.setDisabled(desativar);
		pricingMarcaList.setDisabled(desativar);
		pricingClaseList.setDisabled(desativar);
		pricingPuntoVentaList.setDisabled(desativar);
		pricingTipoPtoVtaList.setDisabled(desativar);
		pricingRutaList.setDisabled(desativar);
		pricingMercadoList.setDisabled(desativar);
		pricingDiaList.setDisabled(desativar);
		pricingCorridaList.setDisabled(desativar);
		pricingAsientoList.setDisabled(desativar);
		pricingOcupaAntecipaList.setDisabled(desativar);
		pricingTipoServicioList.setDisabled(desativar);
		pricingFormapagoList.setDisabled(desativar);
		btnNovoVigencia.setDisabled(desativar);
		btnApagarVigencia.setDisabled(desativar);
		btnModificarVigencia.setDisabled(desativar);
		btnNovoImporte.setDisabled(desativar);
		btnApagarImporte.setDisabled(desativar);
		btnModificarImporte.setDisabled(desativar);
		btnNovoMarca.setDisabled(desativar);
		btnApagarMarca.setDisabled(desativar);
		btnModificarMarca.setDisabled(desativar);
		btnNovoClase.setDisabled(desativar);
		btnApagarClase.setDisabled(desativar);
		btnModificarClase.setDisabled(desativar);
		btnNovoPuntoVenta.setDisabled(desativar);
		btnApagarPuntoVenta.setDisabled(desativar);
		btnModificarPuntoVenta.setDisabled(desativar);
		btnNovoRuta.setDisabled(desativar);
		btnApagarRuta.setDisabled(desativar);
		btnModificarRuta.setDisabled(desativar);
		btnNovoTipoPtoVta.setDisabled(desativar);
		btnApagarTipoPtoVta.setDisabled(desativar);
		btnModificarTipoPtoVta.setDisabled(desativar);
		btnNovoMercado.setDisabled(desativar);
		btnApagarMercado.setDisabled(desativar);
		btnModificarMercado.setDisabled(desativar);
		btnNovoDia.setDisabled(desativar);
		btnApagarDia.setDisabled(desativar);
		btnNovoCorrida.setDisabled(desativar);
		btnApagarCorrida.setDisabled(desativar);
		btnNovoAsiento.setDisabled(desativar);
		btnApagarAsiento.setDisabled(desativar);
		btnModificarAsiento.setDisabled(desativar);
		btnNovoTipoServicio.setDisabled(desativar);
		btnApagarTipoServicio.setDisabled(desativar);
		btnModificarTipoServicio.setDisabled(desativar);
		btnNovoFormaPago.setDisabled(desativar);
		btnApagarFormaPago.setDisabled(desativar);
		btnModificarFormaPago.setDisabled(desativar);
		btnCopiar.setDisabled(desativar);
		btnSalvar.setDisabled(desativar);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	public MyListbox getPricingList() {
		return pricingList;
	}

	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}

	public GP_PricingService getPricingService() {
		return pricingService;
	}

	public void setPricingService(GP_PricingService pricingService) {
		this.pricingService = pricingService;
	}

	public List<GP_PricingVigencia> getLsPricingVigencia() {
		return lsPricingVigencia;
	}

	public void setLsPricingVigencia(List<GP_PricingVigencia> lsPricingVigencia) {
		this.lsPricingVigencia = lsPricingVigencia;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<GP_PricingAsiento> getLsPricingAsiento() {
		return lsPricingAsiento;
	}

	public void setLsPricingAsiento(List<GP_PricingAsiento> lsPricingAsiento) {
		this.lsPricingAsiento = lsPricingAsiento;
	}

	public List<GP_PricingCategoria> getLsPricingCategoria() {
		return lsPricingCategoria;
	}

	public void setLsPricingCategoria(List<GP_PricingCategoria> lsPricingCategoria) {
		this.lsPricingCategoria = lsPricingCategoria;
	}

	public List<GP_PricingClase> getLsPricingClase() {
		return lsPricingClase;
	}

	public void setLsPricingClase(List<GP_PricingClase> lsPricingClase) {
		this.lsPricingClase = lsPricingClase;
	}

	public List<GP_PricingDia> getLsPricingDia() {
		return lsPricingDia;
	}

	public void setLsPricingDia(List<GP_PricingDia> lsPricingDia) {
		this.lsPricingDia = lsPricingDia;
	}

	public List<GP_PricingImporte> getLsPricingImporte() {
		return lsPricingImporte;
	}

	public void setLsPricingImporte(List<GP_PricingImporte> lsPricingImporte) {
		this.lsPricingImporte = lsPricingImporte;
	}

	public List<GP_PricingMarca> getLsPricingMarca() {
		return lsPricingMarca;
	}

	public void setLsPricingMarca(List<GP_PricingMarca> lsPricingMarca) {
		this.lsPricingMarca = lsPricingMarca;
	}

	public List<GP_PricingMercado> getLsPricingMercado() {
		return lsPricingMercado;
	}

	public void setLsPricingMercado(List<GP_PricingMercado> lsPricingMercado) {
		this.lsPricingMercado = lsPricingMercado;
	}

	public List<GP_PricingRuta> getLsPricingRuta() {
		return lsPricingRuta;
	}

	public void setLsPricingRuta(List<GP_PricingRuta> lsPricingRuta) {
		this.lsPricingRuta = lsPricingRuta;
	}

	public MyListbox getPricingImporteList() {
		return pricingImporteList;
	}

	public void setPricingImporteList(MyListbox pricingImporteList) {
		this.pricingImporteList = pricingImporteList;
	}

	public MyListbox getPricingVigenciaList() {
		return pricingVigenciaList;
	}

	public void setPricingVigenciaList(MyListbox pricingVigenciaList) {
		this.pricingVigenciaList = pricingVigenciaList;
	}

	public Radio getRdCanceNo() {
		return rdCanceNo;
	}

	public void setRdCanceNo(Radio rdCanceNo) {
		this.rdCanceNo = rdCanceNo;
	}

	public Radio getRdCanceSi() {
		return rdCanceSi;
	}

	public void setRdCanceSi(Radio rdCanceSi) {
		this.rdCanceSi = rdCanceSi;
	}

	public Radio getRdReserNo() {
		return rdReserNo;
	}

	public void setRdReserNo(Radio rdReserNo) {
		this.rdReserNo = rdReserNo;
	}

	public Radio getRdReserSi() {
		return rdReserSi;
	}

	public void setRdReserSi(Radio rdReserSi) {
		this.rdReserSi = rdReserSi;
	}

	public Radio getRdTransNo() {
		return rdTransNo;
	}

	public void setRdTransNo(Radio rdTransNo) {
		this.rdTransNo = rdTransNo;
	}

	public Radio getRdTransSi() {
		return rdTransSi;
	}

	public void setRdTransSi(Radio rdTransSi) {
		this.rdTransSi = rdTransSi;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Button getBtnApagarImporte() {
		return btnApagarImporte;
	}

	public void setBtnApagarImporte(Button btnApagarImporte) {
		this.btnApagarImporte = btnApagarImporte;
	}

	public Button getBtnModificarImporte() {
		return btnModificarImporte;
	}

	public void setBtnModificarImporte(Button btnModificarImporte) {
		this.btnModificarImporte = btnModificarImporte;
	}

	public Button getBtnNovoImporte() {
		return btnNovoImporte;
	}

	public void setBtnNovoImporte(Button btnNovoImporte) {
		this.btnNovoImporte = btnNovoImporte;
	}

	public Radio getRadioImp() {
		return radioImp;
	}

	public void setRadioImp(Radio radioImp) {
		this.radioImp = radioImp;
	}

	public Radio getRadioPor() {
		return radioPor;
	}

	public void setRadioPor(Radio radioPor) {
		this.radioPor = radioPor;
	}

	public Radio getRdExibirVendaSi() {
		return rdExibirVendaSi;
	}

	public void setRdExibirVendaSi(Radio rdExibirVendaSi) {
		this.rdExibirVendaSi = rdExibirVendaSi;
	}

	public Radio getRdExibirVendaNo() {
		return rdExibirVendaNo;
	}

	public void setRdExibirVendaNo(Radio rdExibirVendaNo) {
		this.rdExibirVendaNo = rdExibirVendaNo;
	}

	/**
	 * True only when the IS_FORMAPAGO_PRICING_INATIVO custom property is enabled with the value
	 * "1".
	 */
	public boolean isFormaPagoPricingInativo() {
		return ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_FORMAPAGO_PRICING_INATIVO.getDescricao(), "1");
	}
	
	public Checkbox getChkAgruparDia() {
		return chkAgruparDia;
	}

	public void setChkAgruparDia(Checkbox chkAgruparDia) {
		this.chkAgruparDia = chkAgruparDia;
	}
	
	public Checkbox getChkAgruparServico() {
        return chkAgruparServico;
    }

    public void setChkAgruparServico(Checkbox chkAgruparServico) {
        this.chkAgruparServico = chkAgruparServico;
    }

	/**
	 * Built on first access and reused afterwards.
	 */
	public List<String> getColumns() {
		if(columns == null) {
			carregarColunas();
		}
		return columns;
	}
	
	/**
	 * Produces "1" through MAXPOLTRONAS as strings; for instance, a maximum of 3 would yield "1",
	 * "2" and "3".
	 */
	private void carregarColunas() {
		columns = new ArrayList<String>();
		for(int i=1; i<=GP_PricingOcupaAntecipaPoltronasVO.MAXPOLTRONAS;i++) {
			columns.add(i+"");
		}
	}
	
	/**
	 * Reloads the occupation data each time the tab is clicked, so changes made in the modal
	 * editors appear.
	 */
	public void onClick$tabOcupaAntecipa(Event ev) {
		carregarTabOcupaAntecipa();
	}
	
	public void onClick$tabRevisaoValor(Event ev) {
		carregarListaRevisaoValoresPricing();
	}

	private void carregarListaRevisaoValoresPricing() {

		// Runs come from the listbox when it has rows, else an empty list. The other inputs are
		// the lsPricing* fields, which still contain rows flagged INATIVO or EXCLUIDO by the
		// delete handlers.
		List<GP_PricingCorrida> lsPricingCorrida = new ArrayList<GP_PricingCorrida>();
		if (pricingCorridaList.getListData() != null && !pricingCorridaList.getListData().isEmpty()) {
			lsPricingCorrida = pricingCorridaList.getListData();
		} 
		
		lsPricingRevisaoValores = pricingRevisaoValoresService.buscarPricingRevisaoValoresVO(lsPricingVigencia, lsPricingClase, lsPricingMarca, lsPricingMercado, lsPricingOcupaAntecipa, lsPricingCorrida, lsPricingRuta);
		pricingRevisaoValores.setItemRenderer(new RenderPricingRevisaoValores());
		pricingRevisaoValores.setData(lsPricingRevisaoValores);
	}

	/**
	 * getValue runs the field's constraint before the minimum-stay block is enabled or disabled
	 * according to whether a decimal value is present.
	 */
	public void onBlur$descuentoporcredondo(Event ev) {
		descuentoporcredondo.getValue();
		ativarDesativarCamposEstadiaMinima(descuentoporcredondo.getValueDecimal() == null);
	}
	
	/**
	 * True disables both radios, the day count and the seven day checkboxes; false enables them.
	 */
	private void ativarDesativarCamposEstadiaMinima(Boolean desativar) {
		rdEstadiaMinimaSi.setDisabled(desativar);
		rdEstadiaMinimaNo.setDisabled(desativar);
		cantdiasEstadiaminima.setDisabled(desativar);
		chkIndLunEstadiaminima.setDisabled(desativar);
		chkIndMarEstadiaminima.setDisabled(desativar);
		chkIndMieEstadiaminima.setDisabled(desativar);
		chkIndJueEstadiaminima.setDisabled(desativar);
		chkIndVieEstadiaminima.setDisabled(desativar);
		chkIndSabEstadiaminima.setDisabled(desativar);
		chkIndDomEstadiaminima.setDisabled(desativar);
	}

	/**
	 * Choosing No clears the day count and every day checkbox, matching what save does when the
	 * block is off.
	 */
	public void onClick$rdEstadiaMinimaNo(Event ev) {
		cantdiasEstadiaminima.setValue(null);
		chkIndLunEstadiaminima.setChecked(false);
		chkIndMarEstadiaminima.setChecked(false);
		chkIndMieEstadiaminima.setChecked(false);
		chkIndJueEstadiaminima.setChecked(false);
		chkIndVieEstadiaminima.setChecked(false);
		chkIndSabEstadiaminima.setChecked(false);
		chkIndDomEstadiaminima.setChecked(false);		
	}

	
}
