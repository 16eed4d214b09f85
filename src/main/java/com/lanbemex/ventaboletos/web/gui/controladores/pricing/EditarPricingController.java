/*
 * ZK composer for the pricing edit window. It loads a Pricing and its child rule lists into
 * listboxes, lets the user add, change or delete rows through modal child windows, and validates
 * and persists the whole pricing on save. A new pricing is persisted as soon as the window
 * composes, together with default child rows, so child editors always work against a stored
 * parent. The salvo flag then decides whether closing the window physically deletes that record.
 * Most delete handlers flag a row EXCLUIDO, keep it in the list handed to the Pricing, take it off
 * the listbox and call actualizacion. Connections are held twice: PricingConexao entities for
 * persistence, and ParadaVOConexionRuta rows for display, deduplicated by origin and destination.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;
import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.entidad.PricingConexao;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.entidad.PricingFormapago;
import com.lanbemex.ventaboletos.entidad.PricingImporte;
import com.lanbemex.ventaboletos.entidad.PricingMarca;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PricingCategoriaService;
import com.lanbemex.ventaboletos.service.PricingClaseService;
import com.lanbemex.ventaboletos.service.PricingFormapagoService;
import com.lanbemex.ventaboletos.service.PricingImporteService;
import com.lanbemex.ventaboletos.service.PricingMarcaService;
import com.lanbemex.ventaboletos.service.PricingMercadoService;
import com.lanbemex.ventaboletos.service.PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.PricingRutaService;
import com.lanbemex.ventaboletos.service.PricingService;
import com.lanbemex.ventaboletos.service.PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexaoPricing;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingAsiento;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCategoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingClase;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCorrida;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingDia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingFormaPago;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingImporte;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingMarca;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingMercado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingOcupaAntecipa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingPuntoVenta;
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

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes each lookup of editarPricingController return a new instance, so the
 * pricing, flags and working lists below belong to one opened window. The unchecked suppression
 * covers the raw Map arguments and the casts of listbox data and models to typed lists used
 * throughout the class.
 */
@SuppressWarnings("unchecked")
@Scope("prototype")
@Controller("editarPricingController")
public class EditarPricingController extends PricingController {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarPricingController.class);

	/**
	 * Services for the pricing and its child tables. pricingService carries most writes through
	 * actualizacion on the whole Pricing; the child services are called directly when default rows
	 * are created for a new pricing and when importe rows are deleted after a percentage-discount
	 * save.
	 */
	@Autowired
	private PricingService pricingService;
	@Autowired
	private PricingMarcaService pricingMarcaService;
	
	@Autowired
	private PricingClaseService pricingClaseService;
	@Autowired
	private PricingPuntoVentaService pricingPuntoVentaService;
	@Autowired
	private PricingTipoPtoVtaService pricingTipoPtoVtaService;
	@Autowired
	private PricingRutaService pricingRutaService;
	@Autowired
	private PricingCategoriaService pricingCategoriaService;
	@Autowired
	private PricingMercadoService pricingMercadoService;
	@Autowired
	private PricingImporteService pricingImporteService;
	@Autowired
	private PricingFormapagoService pricingFormapagoService;
	
	/**
	 * Lookup services resolve the reference rows attached to a new pricing (id -1, and categoria
	 * 1) and the paradas at both ends of each connection control.
	 */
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
	
	/**
	 * Supplies the connection controls for the combobox, the display rows for a chosen or saved
	 * connection, and a cleanup call made after connections are attached on save.
	 */
	@Autowired
	private ConexionCtrlService conexionCtrlService;
	
	/**
	 * Listbox of the window that opened this editor, passed in as a window argument; a create adds
	 * the pricing to it, an update refreshes its item, and delete, inactivate and activate remove
	 * the pricing from it.
	 */
	private MyListbox pricingList;
	/**
	 * Each listbox shows one child collection of the pricing and is bound to the matching ls* list
	 * below. For the lists that get a double-click listener in doAfterCompose, a double-click
	 * opens the same modal editor as the list's Modificar button.
	 */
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
	private MyListbox pricingOcupaAntecipaList;
	private MyListbox pricingFormapagoList;
	/**
	 * Shows conexoesPricingListApresentacao, one row per distinct origin-destination description
	 * pair, drawn by RenderConexaoPricing; its renderer is set each time the data is replaced.
	 */
	private MyListbox conexaoCtrlList;
	
	/**
	 * Companies of the logged-in user, read at compose time and exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	/**
	 * Working copies of the child collections. In edit mode each is the very list object returned
	 * by the reloaded Pricing; in create mode each starts as an empty ArrayList that gathers
	 * default rows. Delete handlers hand them back to the Pricing with the matching
	 * setPricing*List call before updating.
	 */
	private List<PricingVigencia> lsPricingVigencia;
	private List<PricingImporte> lsPricingImporte;
	
	private List<PricingClase> lsPricingClase;
	private List<PricingTipoPtoVta> lsPricingTipoPtoVta;
	private List<PricingPuntoVenta> lsPricingPuntoVenta;
	private List<PricingMarca> lsPricingMarca;
	private List<PricingMercado> lsPricingMercado;
	private List<PricingDia> lsPricingDia;
	private List<PricingCorrida> lsPricingCorrida;
	private List<PricingCategoria> lsPricingCategoria;
	
	private List<PricingAsiento> lsPricingAsiento;
	private List<PricingOcupaAntecipa> lsPricingOcupaAntecipa;
	private List<PricingRuta> lsPricingRuta;
	private List<PricingTipoServicio> lsPricingTipoServicio;
	private List<PricingFormapago> lsPricingFormapago;
	
	/**
	 * Connection controls returned by buscarTodasConexionesCtrlPricing; replaced each time the
	 * connection combobox is built.
	 */
	private List<ConexionCtrl> lsConexoesCtrlList;
	
	/**
	 * Every display row for the connections on this pricing, possibly several per
	 * origin-destination pair. Created lazily by the add and load paths, and filtered by the
	 * connection delete handler.
	 */
	private List<ParadaVOConexionRuta> conexoesPricingList;
	/**
	 * Subset of conexoesPricingList keeping one row per origin-destination description pair; this
	 * is what conexaoCtrlList shows.
	 */
	private List<ParadaVOConexionRuta> conexoesPricingListApresentacao;
	
	/**
	 * Distinct paradas found at either end of the connection controls while the combobox is built.
	 */
	private List<Parada> paradasConexao;
	
	/**
	 * PricingConexao entities to persist with the pricing. New ones are ATIVO, deleted persisted
	 * ones remain in the list flagged EXCLUIDO, and save copies the list onto the Pricing only
	 * when it is not empty.
	 */
	private List<PricingConexao> lsPricingConexao;
	
	/**
	 * Yes/no radio pairs for the pricing flags; on save each flag becomes true exactly when its Si
	 * radio is checked, and at load only an explicit FALSE checks the No radio.
	 */
	private Radio rdTransSi;
	private Radio rdTransNo;
	
	private Radio rdExibirVendaSi;
	private Radio rdExibirVendaNo;
	
	private Radio rdCanceSi;
	private Radio rdCanceNo;
	private Radio rdReserSi;
	private Radio rdReserNo;
	/**
	 * radioImp selects fixed-amount importe rows, radioPor selects the two percentage boxes below;
	 * their click handlers show or hide the importe buttons and enable or clear the boxes to
	 * match.
	 */
	private Radio radioImp;
	private Radio radioPor;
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
	 * The name box's constraint is what validarNome and validarObligatorios rely on: they only
	 * call getValue and treat WrongValueException as an empty or invalid name.
	 */
	private Textbox nombrePricing;
	private Intbox itxCantboleto;
	private Intbox cantdiasanticipacion;
	private Image imgPricingDividirIdaEVolta;
	/**
	 * Checkbox states are copied onto the pricing in onClick$btnSalvar; at load they are filled
	 * from the reloaded pricing.
	 */
	private Checkbox chkIndSomenteAssentoSugerido;
	private Checkbox chkIndPricingDividirIdaEVolta;
	private Checkbox chkIndSafer;
	private Checkbox chkExibePopupPricingPol;
	
	/**
	 * Items carry a ConexionCtrl as value, one item per distinct origin-destination id pair.
	 */
	private Combobox cmbConexaoCtrl;
	
	/**
	 * Both combos list the EsquemaCorrida.GerarFeriado constants; save stores the selected item's
	 * valor() string on the pricing, the first for the sale date and the second for the travel
	 * date.
	 */
	private Combobox cmbIndGeneraFeriadoFechaVenta;
	private Combobox cmbIndGeneraFeriadoFechaViaje;
	
	/**
	 * Company chooser; it is disabled once an existing pricing is loaded, and save reads the
	 * pricing's company from its selected item.
	 */
	private Combobox cmbEmpresa;
	
	private Radio rdOcupacaoTrechoSim;
	private Radio rdOcupacaoTrechoNao;
	
	
	/**
	 * The pricing being edited. It is replaced by a fresh service read at load, in every pass of
	 * the vigencia delete loop and after a percentage-discount save, so code must not keep an
	 * older reference across those calls.
	 */
	private Pricing pricing;
	/**
	 * True once the pricing counts as saved: set at load for an existing pricing and after each
	 * successful save, never reset to false. While false, closing the window physically deletes a
	 * pricing that has an id.
	 */
	private boolean salvo = false;

	/**
	 * Chooses the create path in save (name uniqueness check, addItemNovo) instead of the update
	 * path. Overwritten by the window argument at compose, and set false after a successful create
	 * and after any child delete that already called actualizacion, so the next save updates.
	 */
	private Boolean gravarNovo = Boolean.TRUE;
	/**
	 * Window argument compared with Pricing.INATIVO on the update path; when equal, the saved
	 * pricing is also passed to inativar.
	 */
	private Integer buscarPricingInativosAtivos;

	/**
	 * Removes items from the last index down, so every removeItemAt hits an index that still
	 * exists; walking upward would skip items as the rest shift left. Example: with 3 items it
	 * removes at 2, then 1, then 0.
	 */
	private void clearCombobox(Combobox combobox) {
		int size = combobox.getItemCount();
		for(int i = size -1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}	


	/**
	 * Rebuilds a combobox with one item per GerarFeriado constant in declaration order, label from
	 * descricao() and value from valor(), then selects the first item so the combo never starts
	 * without a choice.
	 */
	private void popularCombobox(Combobox cmb) throws Exception {
		clearCombobox(cmb);

		for (EsquemaCorrida.GerarFeriado p : EsquemaCorrida.GerarFeriado.values()) {
			Comboitem comboItem = new Comboitem(p.descricao());	
			comboItem.setValue(p.valor());	
			comboItem.setParent(cmb);		    		
		}
		cmb.setSelectedIndex(0);
	}
	
	/**
	 * Reads the window arguments, sets up renderers, lists and double-click editors, and then
	 * follows one of two paths: an existing pricing (with id) is reloaded and copied into the
	 * controls, while a new pricing is persisted at once and seeded with default child rows.
	 * Arguments are read before super.doAfterCompose, and component fields are touched only after
	 * it returns.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// pricing is required: both branches below dereference it. A new pricing arrives without
		// an id, which is what selects the create path.
		pricing = (Pricing)Executions.getCurrent().getArg().get("pricing");
		pricingList = (MyListbox) Executions.getCurrent().getArg().get("pricingList");
		buscarPricingInativosAtivos = (Integer) Executions.getCurrent().getArg().get("buscarPricingInativosAtivos");
		gravarNovo = (Boolean)Executions.getCurrent().getArg().get("gravarNovo");
		super.doAfterCompose(comp);
		// Supplies "\n" as the label argument, so the help tooltip text can break into lines.
		imgPricingDividirIdaEVolta.setTooltiptext(Labels.getLabel("editarPricingController.indPricingDividirIdaEVolta.ajuda",new Object[]{"\n"}));
		// Categoria controls start disabled and are re-enabled further down only when the
		// HABILITAR_PRICING_CATEGORIA custom property is on.
		pricingCategoriaList.setDisabled(Boolean.TRUE);
		btnNovoCategoria.setDisabled(Boolean.TRUE);
		btnApagarCategoria.setDisabled(Boolean.TRUE);
		btnModificarCategoria.setDisabled(Boolean.TRUE);
		
		// Both combos are filled before the stored codes are applied, because selection is done by
		// index into the freshly built items.
		popularCombobox(cmbIndGeneraFeriadoFechaVenta);
		popularCombobox(cmbIndGeneraFeriadoFechaViaje);
		
		// Maps the stored code onto the combo: S to index 0, F to 1, N to 2; null or any other
		// code keeps index 0 from popularCombobox. Save reads back the item's valor(), so these
		// indices must line up with the GerarFeriado declaration order or a load-then-save would
		// change the stored code.
		if(pricing.getIndGeneraFeriadoVenta() != null) 
		{		
	      if (pricing.getIndGeneraFeriadoVenta().equals("S"))
			cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(0);
		  else if(pricing.getIndGeneraFeriadoVenta().equals("F"))
			cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(1);
	      else if (pricing.getIndGeneraFeriadoVenta().equals("N"))
			cmbIndGeneraFeriadoFechaVenta.setSelectedIndex(2);
		} 
		
		// Same index mapping for the travel-date combo.
		if(pricing.getIndGeneraFeriadoViaje() != null) {
	      if (pricing.getIndGeneraFeriadoViaje().equals("S"))
			cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(0);
		   else if(pricing.getIndGeneraFeriadoViaje().equals("F"))
			cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(1);
	      else if (pricing.getIndGeneraFeriadoViaje().equals("N"))
			cmbIndGeneraFeriadoFechaViaje.setSelectedIndex(2);
		}
		
		// Vigencia and importe listboxes are bound to empty lists now, so they have a model even
		// for a new pricing; validarObligatorios reads the vigencia model's size.
		pricingVigenciaList.setItemRenderer(new RenderPricingVigencia());
		lsPricingVigencia = new ArrayList<PricingVigencia>();
		pricingVigenciaList.setData(lsPricingVigencia);

		pricingImporteList.setItemRenderer(new RenderPricingImporte());
		lsPricingImporte = new ArrayList<PricingImporte>();
		pricingImporteList.setData(lsPricingImporte);

		// The remaining lists get a renderer and a fresh empty list but no data yet: edit mode
		// binds them below, and create mode binds those that receive a default row.
		pricingMarcaList.setItemRenderer(new RenderPricingMarca());
		lsPricingMarca = new ArrayList<PricingMarca>();
		// A double-click reuses the path of btnModificarMarca with the currently selected
		// PricingMarca; the same wiring is repeated for the other editable lists below.
		pricingMarcaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingMarca pMarca = (PricingMarca)pricingMarcaList.getSelected();
				verPricingMarca(pMarca);
			}
		});

		pricingClaseList.setItemRenderer(new RenderPricingClase());
		lsPricingClase = new ArrayList<PricingClase>();
		pricingClaseList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingClase pClase = (PricingClase)pricingClaseList.getSelected();
				verPricingClase(pClase);
			}
		});

		pricingPuntoVentaList.setItemRenderer(new RenderPricingPuntoVenta());
		lsPricingPuntoVenta = new ArrayList<PricingPuntoVenta>();
		pricingPuntoVentaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingPuntoVenta pPuntoVenta = (PricingPuntoVenta)pricingPuntoVentaList.getSelected();
				verPricingPuntoVenta(pPuntoVenta);
			}
		});

		pricingTipoPtoVtaList.setItemRenderer(new RenderPricingTipoPtoVta());
		lsPricingTipoPtoVta = new ArrayList<PricingTipoPtoVta>();
		pricingTipoPtoVtaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingTipoPtoVta pTipoPtoVta = (PricingTipoPtoVta)pricingTipoPtoVtaList.getSelected();
				verPricingTipoPtoVta(pTipoPtoVta);
			}
		});

		pricingRutaList.setItemRenderer(new RenderPricingRuta());
		lsPricingRuta = new ArrayList<PricingRuta>();
		pricingRutaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingRuta pRuta = (PricingRuta)pricingRutaList.getSelected();
				verPricingRuta(pRuta);
			}
		});

		// Categoria and corrida lists get no double-click editor; they are edited only through
		// their buttons.
		pricingCategoriaList.setItemRenderer(new RenderPricingCategoria());
		lsPricingCategoria = new ArrayList<PricingCategoria>();
		
		pricingMercadoList.setItemRenderer(new RenderPricingMercado());
		lsPricingMercado = new ArrayList<PricingMercado>();
		pricingMercadoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingMercado pMercado = (PricingMercado)pricingMercadoList.getSelected();
				verPricingMercado(pMercado);
			}
		});

		pricingDiaList.setItemRenderer(new RenderPricingDia());
		lsPricingDia = new ArrayList<PricingDia>();
		pricingDiaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingDia pDia = (PricingDia)pricingDiaList.getSelected();
				verPricingDia(pDia);
			}
		});

		pricingCorridaList.setItemRenderer(new RenderPricingCorrida());
		lsPricingCorrida = new ArrayList<PricingCorrida>();

		pricingAsientoList.setItemRenderer(new RenderPricingAsiento());
		lsPricingAsiento = new ArrayList<PricingAsiento>();
		pricingAsientoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingAsiento pAsiento = (PricingAsiento)pricingAsientoList.getSelected();
				verPricingAsiento(pAsiento);
			}
		});

		pricingOcupaAntecipaList.setItemRenderer(new RenderPricingOcupaAntecipa());
		lsPricingOcupaAntecipa = new ArrayList<PricingOcupaAntecipa>();
		pricingOcupaAntecipaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingOcupaAntecipa pOcupaAntecipa = (PricingOcupaAntecipa)pricingOcupaAntecipaList.getSelected();
				verPricingOcupaAntecipa(pOcupaAntecipa);
			}
		});

		pricingTipoServicioList.setItemRenderer(new RenderPricingTipoServicio());
		lsPricingTipoServicio = new ArrayList<PricingTipoServicio>();
		pricingTipoServicioList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingTipoServicio pTipoServicio = (PricingTipoServicio)pricingTipoServicioList.getSelected();
				verPricingTipoServicio(pTipoServicio);
			}
		});

		pricingFormapagoList.setItemRenderer(new RenderPricingFormaPago());
		lsPricingFormapago = new ArrayList<PricingFormapago>();
		pricingFormapagoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {

				PricingFormapago pFormapago = (PricingFormapago)pricingFormapagoList.getSelected();
				verPricingFormapago(pFormapago);
			}
		});
		
		// The custom property lifts the categoria lock set at the start of this method.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.HABILITAR_PRICING_CATEGORIA.getDescricao()))
		{
			pricingCategoriaList.setDisabled(Boolean.FALSE);
			btnNovoCategoria.setDisabled(Boolean.FALSE);
			btnApagarCategoria.setDisabled(Boolean.FALSE);
			btnModificarCategoria.setDisabled(Boolean.FALSE);			
			
		}
		
		// Starts empty for a new pricing; edit mode replaces it with the pricing's own connection
		// list before carregarConexoesCadastradas reads it.
		lsPricingConexao = new ArrayList<PricingConexao>();
		// The connection combobox is filled in both modes, before the branch, so a connection can
		// be added to new and existing pricings alike.
		popularComboConexoesCtrl();
		
		// Edit path: reload the full pricing from the service so every child collection is
		// present, then bind each listbox to the pricing's own list and select the first row when
		// the list has one.
		if(pricing.getPricingId()!=null){
			pricing = pricingService.obtenerID(pricing.getPricingId());

			lsPricingVigencia=pricing.getPricingVigenciaList();		
			pricingVigenciaList.setData(lsPricingVigencia);
			if(lsPricingVigencia.size() > 0){
				pricingVigenciaList.setSelectedIndex(0);
			}
			// lsPricingImporte must be loaded before isDescPorcentagem runs further down, because
			// that test depends on whether importe rows exist.
			this.lsPricingImporte = pricing.getPricingImporteList();
			this.pricingImporteList.setData(this.lsPricingImporte);
			if (this.lsPricingImporte.size() > 0){
				this.pricingImporteList.setSelectedIndex(0);
			}
			lsPricingMarca=pricing.getPricingMarcaList();
			this.pricingMarcaList.setData(this.lsPricingMarca);
			if (this.lsPricingMarca .size() > 0) {
				this.pricingMarcaList.setSelectedIndex(0);
			}
			this.lsPricingClase =pricing.getPricingClaseList();
			this.pricingClaseList.setData(this.lsPricingClase);
			if (this.lsPricingClase .size() > 0) {
				this.pricingClaseList.setSelectedIndex(0);
			}		
			this.lsPricingOcupaAntecipa =pricing.getPricingOcupaAntecipaList();
			this.pricingOcupaAntecipaList.setData(this.lsPricingOcupaAntecipa);
			if (this.lsPricingOcupaAntecipa.size()> 0) {
				this.pricingOcupaAntecipaList.setSelectedIndex(0);
			}
			this.lsPricingTipoServicio =pricing.getPricingTipoServicioList();
			this.pricingTipoServicioList.setData(this.lsPricingTipoServicio);
			if (this.lsPricingTipoServicio.size() > 0) {
				this.pricingTipoServicioList.setSelectedIndex(0);
			}
			this.lsPricingFormapago =pricing.getPricingFormapagoList();
			this.pricingFormapagoList.setData(this.lsPricingFormapago);
			if (this.lsPricingFormapago.size() > 0) {
				this.pricingFormapagoList.setSelectedIndex(0);
			}
			
			lsPricingPuntoVenta=pricing.getPricingPuntoventaList();
			this.pricingPuntoVentaList.setData(this.lsPricingPuntoVenta);
			if (lsPricingPuntoVenta.size() > 0) {
				pricingPuntoVentaList.setSelectedIndex(0);
			}
			
			lsPricingCategoria=pricing.getPricingCategoriaList();
			this.pricingCategoriaList.setData(this.lsPricingCategoria);
			if (lsPricingCategoria.size() > 0) {
				pricingCategoriaList.setSelectedIndex(0);
			}
			lsPricingRuta=pricing.getPricingRutaList();
			this.pricingRutaList.setData(this.lsPricingRuta);
			if (lsPricingRuta.size() > 0) {
				pricingRutaList.setSelectedIndex(0);
			}
			// Mercado, corrida, dia and asiento lists are bound without preselecting a row.
			lsPricingMercado=pricing.getPricingMercadoList();
			this.pricingMercadoList.setData(this.lsPricingMercado);	
			
			lsPricingTipoPtoVta=pricing.getPricingTipoptovtaList();
			this.pricingTipoPtoVtaList.setData(this.lsPricingTipoPtoVta);
			if (lsPricingTipoPtoVta.size() > 0) {
				pricingTipoPtoVtaList.setSelectedIndex(0);
			}
			
			lsPricingCorrida=pricing.getPricingCorridaList();
			this.pricingCorridaList.setData(this.lsPricingCorrida);
			lsPricingDia=pricing.getPricingDiaList();
			this.pricingDiaList.setData(this.lsPricingDia);
			lsPricingAsiento=pricing.getPricingAsientoList();
			this.pricingAsientoList.setData(this.lsPricingAsiento);
			lsPricingOcupaAntecipa=pricing.getPricingOcupaAntecipaList();
			this.pricingOcupaAntecipaList.setData(this.lsPricingOcupaAntecipa);
			lsPricingTipoServicio=pricing.getPricingTipoServicioList();
			this.pricingTipoServicioList.setData(this.lsPricingTipoServicio);


			lsPricingFormapago =pricing.getPricingFormapagoList(); 
			this.pricingFormapagoList.setData(this.lsPricingFormapago);
			
			
			// Saved connections replace the empty list; carregarConexoesCadastradas then builds
			// their display rows.
			lsPricingConexao = pricing.getPricingConexaoList();
			
			carregarConexoesCadastradas();
			
			// Only an explicit FALSE checks the No radio; TRUE or null leaves the radios
			// untouched.
			if(pricing.getIndtransferible() == Boolean.FALSE){
				this.rdTransNo.setChecked(true);
			}

			if(pricing.getIndcancelable() == Boolean.FALSE){
				this.rdCanceNo.setChecked(true);
			}

			if(pricing.getIndreservable() == Boolean.FALSE){
				this.rdReserNo.setChecked(true);
			}

			// Example: descuentoporcentaje 10 with no importe rows gives true, so radioPor is
			// checked and the importe buttons are hidden; with two importe rows it gives false,
			// radioImp is checked and onClick$radioImp clears both percentage values on the
			// pricing.
			boolean isDescPorcentagem = isDescPorcentagem();
			
			if(isDescPorcentagem){
				this.radioPor.setChecked(true);
			}

			rdOcupacaoTrechoSim.setChecked(pricing.getIndOcupacaoPorTrecho());
			rdOcupacaoTrechoNao.setChecked(!pricing.getIndOcupacaoPorTrecho());
			chkIndSomenteAssentoSugerido.setChecked(pricing.getIndSomenteAssentoSugerido());
			chkIndPricingDividirIdaEVolta.setChecked(pricing.getIndPricingDividirIdaEVolta());
			// indSafer is applied only when set; for null the checkbox keeps its current state.
			if(pricing.getIndSafer() != null){
				chkIndSafer.setChecked(pricing.getIndSafer());
			}
		
			// Passing null runs the same clearing as a user click on the amount radio, which also
			// nulls both percentage fields on the loaded pricing.
			if(!isDescPorcentagem){
				this.radioImp.setChecked(true);
				onClick$radioImp(null);
			}else{
				btnNovoImporte.setVisible(false);
				btnApagarImporte.setVisible(false);
				btnModificarImporte.setVisible(false);				    
			}
			
			// The company cannot be changed once the pricing exists.
			cmbEmpresa.setDisabled(true);
		
           
           // salvo is true for a loaded pricing, so closing the window without saving never
           // deletes it.
           salvo = true;	
			
		}
		else{
			// Create path: amount buttons hidden and the rounded-percentage box enabled, then the
			// pricing is persisted at once so default child rows can reference it. salvo stays
			// false, so closing before a successful save physically deletes this record.
			btnNovoImporte.setVisible(false);
			btnApagarImporte.setVisible(false);
			btnModificarImporte.setVisible(false);
			descuentoporcredondo.setDisabled(false);
			pricingService.suscribir(pricing);
			
			
			//AO CRIAR UM NOVO PRICING  JÁ VAI ADICIONAR OS ITENS PADROES ( TODOS)
			//pricingMarca = TODAS
													
			Short id = (short) -1;

			// Each default row is built only when its service finds the reference record with id
			// -1. It is stamped ATIVO with the current user and time, added to the working list,
			// bound to the listbox and persisted immediately through its own child service; when
			// the lookup returns null the list stays empty.
			PricingMarca pm = new PricingMarca();
			Marca m = marcaService.obtenerID(id);
			if (m != null){
				pm.setMarca(m);
				pm.setPricing(pricing);
				pm.setActivo(Pricing.ATIVO);
				pm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pm.setFecmodif(Calendar.getInstance().getTime());
				this.lsPricingMarca.add(pm);
				this.pricingMarcaList.setData(lsPricingMarca);
				pricingMarcaService.suscribir(pm);

			}
			//pricingClase = TODOS
			
			PricingClase pts = new PricingClase();
			// (int) id widens the same -1 for the Integer-keyed lookup.
			ClaseServicio cs = claseServicioService.obtenerID((int) id);
			if (cs !=null){
				pts.setClaseServicio(cs);
				pts.setPricing(pricing);
				pts.setActivo(Pricing.ATIVO);
				pts.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pts.setFecmodif(Calendar.getInstance().getTime());
				this.lsPricingClase.add(pts);
				this.pricingClaseList.setData(lsPricingClase);
				pricingClaseService.suscribir(pts);

			}
				
			//Adiciona PontoVenta "TODAS"
			PricingPuntoVenta ppv = new PricingPuntoVenta(); 
			PuntoVenta pv = puntoVentaService.obtenerID(-1);
			if(pv != null){
				ppv.setPuntoVenta(pv);
				ppv.setPricing(pricing);
				ppv.setActivo(Pricing.ATIVO);
				ppv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ppv.setFecmodif(Calendar.getInstance().getTime());
				this.lsPricingPuntoVenta.add(ppv);
				this.pricingPuntoVentaList.setData(lsPricingPuntoVenta);
				pricingPuntoVentaService.suscribir(ppv);
			}

			//Adiciona TipoPtoVta "TODAS"
			PricingTipoPtoVta ptpv = new PricingTipoPtoVta();
			// Tipo punto venta uses a short id, so the -1 is cast again here.
			TipoPuntoVenta tpv = tipoPuntoVentaService.obtenerID((short) -1);
			if (tpv != null) {
				ptpv.setTipoPtovta(tpv);
				ptpv.setPricing(pricing);
				ptpv.setActivo(Pricing.ATIVO);
				ptpv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				ptpv.setFecmodif(Calendar.getInstance().getTime());
				this.lsPricingTipoPtoVta.add(ptpv);
				this.pricingTipoPtoVtaList.setData(lsPricingTipoPtoVta);
				pricingTipoPtoVtaService.suscribir(ptpv);
			}
			
			//Adiciona Ruta "TODAS"
			PricingRuta pr = new PricingRuta();
			
			Ruta r = rutaService.obtenerID(-1);
			if(r != null){
				pr.setRuta(r);
				pr.setPricing(pricing);
				pr.setActivo(Pricing.ATIVO);
				pr.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pr.setFecmodif(Calendar.getInstance().getTime());
				this.lsPricingRuta.add(pr);
				this.pricingRutaList.setData(lsPricingRuta);
				pricingRutaService.suscribir(pr);
			}

			//Adiciona PricingMercado "TODAS"
			PricingMercado pme = new PricingMercado();
			// The mercado default uses the same -1 parada as both origin and destination.
			Parada p1 = paradaService.obtenerID(-1);
			if (p1!=null){
				pme.setActivo(Pricing.ATIVO);
				pme.setPricing(pricing);
				pme.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pme.setFecmodif(Calendar.getInstance().getTime());
				pme.setOrigen(p1);
				pme.setDestino(p1);
				lsPricingMercado.add(pme);
				this.pricingMercadoList.setData(lsPricingMercado);	
				pricingMercadoService.suscribir(pme);
			}

			//Adiciona as categorias padroes
			incluirCategoria(categoriaService.obtenerID(1));
			// The overrides incluirCategoriaNormal and incluirCategoriaPet below route into
			// incluirCategoria, so a categoria already present, such as categoria 1 added just
			// before, is not added twice.
			incluirCategoriasPadroes();
			
			
			
			// A brand-new pricing has nothing to delete, inactivate or activate, so those buttons
			// are hidden.
			btnApagar.setVisible(Boolean.FALSE);
			btnInativar.setVisible(Boolean.FALSE);
			btnAtivar.setVisible(Boolean.FALSE);
		}
	}
		
	/**
	 * True when at least one percentage field is set and the importe list is null or empty; any
	 * importe row makes it false, whatever the percentages hold.
	 */
	private boolean isDescPorcentagem() {
		return (pricing.getDescuentoporcentaje() != null
           		|| pricing.getDescuentoporcredondo() != null)
           		&& (lsPricingImporte == null || lsPricingImporte.isEmpty() || lsPricingImporte.size() < 0);
	}

	/**
	 * Adds one ATIVO PricingCategoria for the categoria unless it is null or already listed,
	 * creating the list on first use, rebinding the listbox and persisting the row at once.
	 * Example: calling it twice with the same categoria adds one row.
	 */
	private void incluirCategoria(Categoria categoria) {
		if (categoria != null && verificarCategoriaNaoAdicionada(categoria)) {
			PricingCategoria pc = new PricingCategoria();

			pc.setCategoria(categoria);
			pc.setPricing(pricing);
			pc.setActivo(Pricing.ATIVO);
			pc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pc.setFecmodif(Calendar.getInstance().getTime());
			
			if (lsPricingCategoria == null) {
				lsPricingCategoria = new ArrayList<PricingCategoria>();
			}
			lsPricingCategoria.add(pc);
			pricingCategoriaList.setData(lsPricingCategoria);
			pricingCategoriaService.suscribir(pc);
		}
	}
	
	/**
	 * Returns false at the first existing row whose categoria equals the argument by equals();
	 * rows with a null categoria are skipped, and a null or empty list returns true.
	 */
	private boolean verificarCategoriaNaoAdicionada(Categoria categoria) {
		if (lsPricingCategoria == null || lsPricingCategoria.isEmpty())
			return true;
		
		for (PricingCategoria pricingCategoria : lsPricingCategoria)
		{
			if (pricingCategoria.getCategoria() != null && pricingCategoria.getCategoria().equals(categoria))
				return false;
		}
		return true;
	}

	/**
	 * Hook from PricingController; routing through incluirCategoria applies its null and duplicate
	 * checks.
	 */
	@Override
	protected void incluirCategoriaNormal(Categoria categoriaNormal)
	{
		incluirCategoria(categoriaNormal);
	}
	
	@Override
	protected void incluirCategoriaPet(Categoria categoriaPET)
	{
		incluirCategoria(categoriaPET);
	}
	
	/**
	 * Switches to fixed amounts: shows the importe buttons, drops each decimal box's constraint
	 * before clearing it so the null value cannot fail a constraint check, disables both boxes and
	 * nulls both percentage fields on the pricing itself.
	 */
	public void onClick$radioImp(Event ev){
		btnNovoImporte.setVisible(true);
		btnApagarImporte.setVisible(true);
		btnModificarImporte.setVisible(true);
		this.descuentoporcsen.setConstraint("");
        this.descuentoporcsen.setDisabled(true);
    	this.descuentoporcsen.setValue(null);
    	this.pricing.setDescuentoporcentaje(null);
    	this.descuentoporcredondo.setConstraint("");
    	this.descuentoporcredondo.setValue(null);
		this.descuentoporcredondo.setDisabled(true);		
    	this.pricing.setDescuentoporcredondo(null);
    	
    	

	}


	/**
	 * Switches to percentage discount: hides the importe buttons, enables both boxes and retires
	 * every importe row shown. Nothing is persisted here; save later deletes the pricing's importe
	 * rows while radioPor is checked.
	 */
	public void onClick$radioPor(Event ev){
		btnNovoImporte.setVisible(false);
		btnApagarImporte.setVisible(false);
		btnModificarImporte.setVisible(false);
		this.descuentoporcsen.setDisabled(false);
		this.descuentoporcredondo.setDisabled(false);
		
		Object[] listPImporte = this.pricingImporteList.getData();
		if (listPImporte != null){
			for (Object o : listPImporte) {
				PricingImporte pImporte = (PricingImporte)o;
				// Each row is flagged INATIVO (not EXCLUIDO), moved to the end of lsPricingImporte
				// by the remove and add, and taken off the listbox.
				this.lsPricingImporte.remove(pImporte);

				pImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pImporte.setFecmodif(Calendar.getInstance().getTime());
				pImporte.setActivo(Pricing.INATIVO);
				this.lsPricingImporte.add(pImporte);
				
				this.pricingImporteList.removeItem(pImporte);
			}
			this.pricingImporteList.clearSelection();
			// The list, now holding the flagged rows, goes back to the pricing so the next
			// actualizacion carries them.
			this.pricing.setPricingImporteList(lsPricingImporte);
		}
	}


	/**
	 * getValue on the name box throws WrongValueException when its constraint fails; that becomes
	 * an information message and false. Every Novo handler calls this first, so no child row can
	 * be started without a valid name.
	 */
	private boolean validarNome() throws InterruptedException{
		try {
			nombrePricing.getValue();
			return true;
		} catch (WrongValueException e) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.nomPricingVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			return false;
		}
	}

	/**
	 * Runs the save checks in a fixed order and stops at the first failure with one message: name,
	 * company, split-ida-volta rule, ticket count, at least one vigencia, anticipation days, then
	 * non-empty marca, clase, punto venta and ruta lists, the connection rule, tipo punto venta,
	 * categoria and the mercado rule.
	 */
	private boolean validarObligatorios() throws InterruptedException {

		try {
			nombrePricing.getValue();
		} catch (WrongValueException e) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.nomPricingVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		try {
			// The company must already be set on the pricing; getValue on the combo then lets the
			// combo's own constraint throw, which gives the same message.
			if (pricing.getEmpresa() == null) 
			{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.empresaVazio"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
				return false;
			}
			cmbEmpresa.getValue();
		} catch (WrongValueException e) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.empresaVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		
		// Dividing ida and volta requires descuentoporcentaje to be present and equal to zero per
		// MoneyHelper.isIgual. Example: checked with 0.00 passes, checked with null or 5 is
		// rejected; unchecked skips the rule.
		if (chkIndPricingDividirIdaEVolta.isChecked() && (pricing.getDescuentoporcentaje() == null || !MoneyHelper.isIgual(BigDecimal.ZERO, pricing.getDescuentoporcentaje()))) {
			Messagebox.show(Labels.getLabel("editarPricingController.indPricingDividirIdaEVolta.msg.erro"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		try {
			// Ticket count and anticipation days are only checked through their box constraints;
			// their values are not copied to the pricing here.
			itxCantboleto.getValue();
		} catch (WrongValueException e) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.cantAsientosCorridasVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}

		// At least one vigencia row must be in the listbox model.
		if (pricingVigenciaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.vigenciasVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}

		try {
			cantdiasanticipacion.getValue();
		} catch (WrongValueException e) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.cantDiasAntecipacionVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}

		if (pricingMarcaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.marcaVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}

		if (pricingClaseList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.claseVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}

		if (pricingPuntoVentaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.puntoVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}

		if (pricingRutaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.rutaVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		// With no connections, a pricing whose ruta list holds the -1 ruta and whose mercado list
		// has a TODAS end is rejected; any connection entry lifts this rule.
		if ((lsPricingConexao == null || lsPricingConexao.isEmpty()) && verificarContemTodasRuta() && verificarContemTodas()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.noRutaTodasYTrechosTodos"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		if (pricingTipoPtoVtaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.tipoPtoVtaVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}
		
		if (pricingCategoriaList.getModel().getSize() == 0) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION );
			return false;
		}
		
		// An empty mercado list is rejected only when the -1 ruta is present; with specific rutas
		// it may stay empty.
		if (pricingMercadoList.getModel().getSize() == 0 && verificarContemTodasRuta()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.mercadoVazio"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		return true;
	}

	/**
	 * Scans the ruta listbox model for a row whose ruta id equals -1, the id used for the default
	 * ruta that doAfterCompose adds under the TODAS comment.
	 */
	private boolean verificarContemTodasRuta()
	{
		Integer rutaIdTodas = -1;
		for (int i = 0; i < pricingRutaList.getModel().getSize(); i++)
		{
			PricingRuta princingRuta = (PricingRuta) pricingRutaList.getModel().getElementAt(i);
			if(princingRuta.getRuta().getRutaId() == rutaIdTodas)
				return true;
		}
		return false;
	}
	
	/**
	 * True when any mercado row has "TODAS" as the description of its origin or destination
	 * parada; the match is on the description text, not on an id.
	 */
	private Boolean verificarContemTodas()
	{
		final String TODAS = "TODAS";
		for (int i = 0; i < pricingMercadoList.getModel().getSize(); i++) {
			PricingMercado princingMercado = (PricingMercado) pricingMercadoList.getModel().getElementAt(i);
			if (princingMercado.getOrigen().getDescparada().equals(TODAS)
					|| princingMercado.getDestino().getDescparada().equals(TODAS)) {
					return true;
					}
		}
		return false;
	}
	/**
	 * Validates, copies every form control onto the pricing, applies the connection-occupancy rule
	 * and then creates (gravarNovo) or updates, refreshing the parent list and setting salvo.
	 * Validation failures return before the pricing is written; other exceptions are logged and
	 * shown as MSG.Error.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
    	BigDecimal vlrdescuentoporcsen;
    	BigDecimal vlrdescuentoporcredondo;
		if (!validarObligatorios()) {
			return;
		}
		
		// Corridas are copied from the listbox only when it has rows, so an empty listbox leaves
		// the pricing's own list untouched.
		if(!pricingCorridaList.getListData().isEmpty()){
			pricing.setPricingCorridaList(pricingCorridaList.getListData());
		}
		
		// Both percentages are read from the boxes only for the range check below; this method
		// does not store them on the pricing.
		vlrdescuentoporcsen = this.descuentoporcsen.getValueDecimal();
    	vlrdescuentoporcredondo = this.descuentoporcredondo.getValueDecimal();
		
		
		// Each feriado combo stores its selected item's valor() string; with no selection the
		// pricing keeps its previous code.
		if(cmbIndGeneraFeriadoFechaVenta.getSelectedItem() != null){			
			pricing.setIndGeneraFeriadoVenta((String)cmbIndGeneraFeriadoFechaVenta.getSelectedItem().getValue());
		}
		
		if(cmbIndGeneraFeriadoFechaViaje.getSelectedItem() != null){
			pricing.setIndGeneraFeriadoViaje((String)cmbIndGeneraFeriadoFechaViaje.getSelectedItem().getValue());
		}
		
		chkExibePopupPricingPol.getValue();
		
		pricing.setIndExibePopupPricingPol(chkExibePopupPricingPol.isChecked());
		
		try {
			try {
       													
				if (radioPor.isChecked())
				{
			    	// Only with radioPor checked. intValue truncates toward zero, so values
			    	// strictly between -101 and 1000 pass: -100.5 becomes -100 and passes, 999.99
			    	// becomes 999 and passes, 1000 and -101 are rejected. The simple percentage is
			    	// checked first and the rounded one only when the first passes.
			    	if (vlrdescuentoporcsen != null && (vlrdescuentoporcsen.intValue() < -100 || vlrdescuentoporcsen.intValue() >= 1000))
			    	{
					 Messagebox.show(Labels.getLabel("editarPricingController.msgSencillo.title"), 
								Labels.getLabel("editarPricingController.window.title"), 
								Messagebox.OK, Messagebox.INFORMATION);	
				     return;
			    	} else {
			    		
			    		if (vlrdescuentoporcredondo != null && (vlrdescuentoporcredondo.intValue() < -100 || vlrdescuentoporcredondo.intValue() >= 1000))
			    		{
			  				Messagebox.show(Labels.getLabel("editarPricingController.msgRedondo.title"), 
								Labels.getLabel("editarPricingController.window.title"), 
								Messagebox.OK, Messagebox.INFORMATION);	
			    			return;
			    		}
			    		
			    	}		    						    		
				}     
				
			} catch (final Exception ex) {
	      	  // A failure while checking the percentages is logged and shown, but the method does
	      	  // not return, so the save goes on below.
	      	  log.error("PrincigController - descuentoporcsen.getValue() // descuentoporcredondo.getValue() : " + ex);
	    	  Messagebox.show(Labels.getLabel("MSG.Error"), 
	      			Labels.getLabel("editarPricingController.window.title"), 
	      			Messagebox.OK, Messagebox.EXCLAMATION);
	    	  
			}		
		
			// From here the pricing takes its company and flags from the controls; each flag is
			// true exactly when its Si or Sim radio, or its checkbox, is checked.
			this.pricing.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			this.pricing.setIndtransferible(this.rdTransSi.isChecked());
			this.pricing.setIndcancelable(this.rdCanceSi.isChecked());
			this.pricing.setIndreservable(this.rdReserSi.isChecked());
			this.pricing.setExibeVenda(this.rdExibirVendaSi.isChecked());
			this.pricing.setIndOcupacaoPorTrecho(rdOcupacaoTrechoSim.isChecked());
			this.pricing.setIndSomenteAssentoSugerido(chkIndSomenteAssentoSugerido.isChecked());
			this.pricing.setIndSafer(chkIndSafer.isChecked());
			this.pricing.setIndPricingDividirIdaEVolta(chkIndPricingDividirIdaEVolta.isChecked());
			// Connections are checked and attached only when the list is not empty. If any of them
			// is ATIVO, at least one occupancy row is required and none may carry a positive
			// porcentaje: a row with 5 is rejected, rows with 0 or null pass.
			if(lsPricingConexao!=null && !lsPricingConexao.isEmpty()){
				
				Boolean existePricingAtivo = isExistePricingAtivo(lsPricingConexao);
				// The occupancy listbox model is read directly as a List of PricingOcupaAntecipa.
				List<PricingOcupaAntecipa> listOcupaAntecipa = (List<PricingOcupaAntecipa>) pricingOcupaAntecipaList.getModel();
				if(existePricingAtivo) {
					if(listOcupaAntecipa != null && !listOcupaAntecipa.isEmpty()) {
						for (PricingOcupaAntecipa poa : listOcupaAntecipa) {
							if(poa.getPorcentaje() != null && (BigDecimal.ZERO.compareTo(poa.getPorcentaje()) < 0))
								{
								Messagebox.show(Labels.getLabel("editarConexionController.msgConexaoOcupacaoPorcentagem.value"), Labels.getLabel("editarPricingController.window.title"), 
										Messagebox.OK, Messagebox.EXCLAMATION );
								return;
								}
						}
					}else {
						Messagebox.show(Labels.getLabel("editarConexionController.msgConexaoPreencherOcupacao.value"), Labels.getLabel("editarPricingController.window.title"), 
								Messagebox.OK, Messagebox.EXCLAMATION );
						return;
					}
				}
				// After the list is attached, limparPesquisaPricingConexao is called with the
				// pricing id; its failures are only logged, so they never stop the save.
				this.pricing.setPricingConexaoList(lsPricingConexao);
				limparPesquisaPricingConexao(pricing.getPricingId());
			}
			
			
			
			
			// Create path: the save goes ahead only when buscarPorNombre returns no pricing with
			// this name, otherwise MSG.Registro.Existe is shown and salvo is left as it is. On
			// success the pricing is written with actualizacion, gravarNovo turns false so later
			// saves update, and the pricing is added to the parent list.
			if (gravarNovo) 
			{
				//verificar se pode salvar um novo pricing
				//não pode salvar um pricing com o nome repetido
				List<Pricing> lsPricing = pricingService.buscarPorNombre(pricing.getNombPricing());
				if (lsPricing.size() == 0) 
				{
				  pricingService.actualizacion(pricing);
				  gravarNovo = false;

				  pricingList.addItemNovo(pricing);			
				  Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
				  salvo = true;
				}
				else
				{
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.window.title"), 
							Messagebox.OK, Messagebox.EXCLAMATION);
				}
			} else {
				// Update path: when occupancy rows exist, the pricing receives a new ArrayList
				// copied from the listbox model before the update, so the pricing and the listbox
				// no longer share that list object.
				if(!this.lsPricingOcupaAntecipa.isEmpty()) {
					this.pricing.setPricingOcupaAntecipaList(new ArrayList<>((List<PricingOcupaAntecipa>) this.pricingOcupaAntecipaList.getModel()));
				}
				pricingService.actualizacion(pricing);
				pricingList.updateItem(pricing);
				// When the caller was listing inactive pricings, the saved pricing is also passed
				// to inativar after the update.
				if (buscarPricingInativosAtivos.equals(Pricing.INATIVO)) {
					pricingService.inativar(pricing);
				}
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				salvo = true;
			}		
			
			// com desconto por porcentagem, remove os pricing importe
			if (radioPor.isChecked())
			{
				pricing = pricingService.obtenerID(pricing.getPricingId());
				for (PricingImporte pi : pricing.getPricingImporteList()) {
					pricingImporteService.borrar(pi);								
				}				
			}
			
		} catch (final Exception ex) {
      	  log.error("Error salvar pricing : " + ex); 
    	  Messagebox.show(Labels.getLabel("MSG.Error"), 
      			Labels.getLabel("editarPricingController.window.title"), 
      			Messagebox.OK, Messagebox.EXCLAMATION);
		}

	}
	
	/**
	 * Does nothing for a null id; any exception is logged at info level and swallowed.
	 */
	private void limparPesquisaPricingConexao(Integer pricingId) {
		try {
			if(pricingId != null) {
				conexionCtrlService.limparPesquisaPricingConexao(pricingId);
			}
		}catch (Exception e) {
			log.info("Erro ao remover pesquisa do pricing de conexao, erro: ",e);
		}
		
	}


	/**
	 * True at the first connection whose activo equals Pricing.ATIVO, false for an empty list.
	 */
	private Boolean isExistePricingAtivo(List<PricingConexao> lsPricingConexao2) {
		for (PricingConexao p : lsPricingConexao2) {
			if(p.getActivo().equals(Pricing.ATIVO)) return true;
		}
		return false;
	}


	/**
	 * Opens the copy window modally with the current pricing as its only argument.
	 */
	public void onClick$btnCopiar(Event ev) throws InterruptedException{		
		Map args = new HashMap();
		args.put("pricing", this.pricing);
		openWindow("/gui/pricing/copiarPricing.zul", Labels.getLabel("copiarPricingController.window.title"), args, MODAL);
	}	

	/**
	 * The close button reuses the window-close handler, so the unsaved-pricing cleanup runs on
	 * both paths.
	 */
	public void onClick$btnFechar(Event ev){
		onClose$winEditarPricing(null);
	}

	/**
	 * Physically deletes the pricing when it has an id and salvo is still false, which is the case
	 * for a new pricing closed before a successful save, then closes the window. Example: open a
	 * new pricing, add a marca, close: the pricing persisted at compose time is passed to
	 * borrarFisico.
	 */
	public void onClose$winEditarPricing(Event ev){
		if (!salvo && this.pricing.getPricingId() != null) {
			pricingService.borrarFisico(this.pricing);
		}

		closeWindow();
	}

	/**
	 * After a YES confirmation the pricing goes to pricingService.borrar, is removed from the
	 * parent list and the window closes; NO does nothing. Errors are logged and shown as
	 * MSG.Error.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException{
		try {
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPergunta"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {	
				this.pricingService.borrar(this.pricing);							
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarOK"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);

				this.pricingList.removeItem(pricing);
				closeWindow();
			}
		} catch (final Exception ex) {
      	  log.error("Erro apagar pricing : " + ex); 
    	  Messagebox.show(Labels.getLabel("MSG.Error"), 
      			Labels.getLabel("editarPricingController.window.title"), 
      			Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}	

	//VIGENCIA
	public void onClick$btnModificarVigencia(Event ev){
		// Opens the vigencia editor for the selected row, or shows selectItem when nothing is
		// selected. The message's InterruptedException is logged here because this handler
		// declares no exceptions.
		PricingVigencia pVigencia = (PricingVigencia)pricingVigenciaList.getSelected();
		if (pVigencia!=null){
			verPricingVigencia(pVigencia);

		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), 
						Labels.getLabel("editarPricingController.windowVigencia.title"), 
				Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	public void onClick$btnApagarVigencia(Event ev)throws Exception{
		// A null selection shows selectItem; the YES or NO answer comes back as an Integer from
		// Messagebox.show.
		List<Object> listPVigencia = pricingVigenciaList.getSelectedsItens();
		if (listPVigencia != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"), Labels.getLabel("editarPricingController.windowVigencia.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				// Unlike the other list deletes, every selected vigencia causes a fresh reload of
				// the pricing, is flagged EXCLUIDO inside the reloaded list and is saved with its
				// own actualizacion, so three selected rows mean three reloads and three updates.
				// remove relies on equals to find the matching entry in the reloaded list.
				for (Object o : listPVigencia) {
					this.pricing = pricingService.obtenerID(pricing.getPricingId());
					this.lsPricingVigencia=pricing.getPricingVigenciaList();
					PricingVigencia pVigencia = (PricingVigencia)o;

					this.lsPricingVigencia.remove(pVigencia);

					pVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pVigencia.setFecmodif(Calendar.getInstance().getTime());
					pVigencia.setActivo(Pricing.EXCLUIDO);
					this.lsPricingVigencia.add(pVigencia);
					this.pricingVigenciaList.removeItem(pVigencia);
					this.pricing.setPricingVigenciaList(lsPricingVigencia);
					
					this.pricingService.actualizacion(pricing);
					gravarNovo = false;
				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), 
					Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoVigencia(Event ev) throws InterruptedException{
	
		// A new vigencia is tied to this pricing before the editor opens; verPricingVigencia also
		// passes the pricing and the listbox to the editor window.
		if (!validarNome()) {
			return;
		}
	
		PricingVigencia pVigencia = new PricingVigencia();
		pVigencia.setPricing(pricing);
		verPricingVigencia(pVigencia);
	}

	/**
	 * Persists the pricing first when it still has no id, so the child editor always works against
	 * a stored parent, then opens the vigencia window modally with the row, the pricing and the
	 * listbox as arguments. Every other ver* method except verPricingOcupaAntecipaAutomatico
	 * repeats this guard.
	 */
	private void verPricingVigencia(PricingVigencia pVigencia) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		Map args = new HashMap();
		args.put("pricingVigencia", pVigencia);
		args.put("pricing", pricing);
		args.put("pricingVigenciaList", pricingVigenciaList);
		openWindow("/gui/pricing/editarPricingVigencia.zul", Labels.getLabel("editarPricingController.vigencia.value"), args, MODAL);
	}
	//IMPORTE
	public void onClick$btnApagarImporte(Event ev)throws Exception{
		// Flags each selected importe EXCLUIDO with the current user and time, keeps it at the end
		// of lsPricingImporte while removing it from the listbox, then hands the list to the
		// pricing and updates once after the loop. gravarNovo turns false so a later save takes
		// the update path.
		List<Object> listPImporte = this.pricingImporteList.getSelectedsItens();
		if (listPImporte != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaImporte"), 
					Labels.getLabel("editarPricingController.windowImporte.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				for (Object o : listPImporte) {
					PricingImporte pImporte = (PricingImporte)o;

					this.lsPricingImporte.remove(pImporte);

					pImporte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pImporte.setFecmodif(Calendar.getInstance().getTime());
					pImporte.setActivo(Pricing.EXCLUIDO);
					this.lsPricingImporte.add(pImporte);
					
					this.pricingImporteList.removeItem(pImporte);
				}
				this.pricingImporteList.clearSelection();
				this.pricing.setPricingImporteList(lsPricingImporte);
				this.pricingService.actualizacion(this.pricing);	
				gravarNovo = false;
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowImporte.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoImporte(Event ev) throws InterruptedException{
	
		if (!validarNome()) {
			return;
		}
		// New importe rows start attached to this pricing; the importe editor receives the row and
		// the listbox but not the pricing.
		PricingImporte pImporte = new PricingImporte();
		pImporte.setPricing(pricing);
		verPricingImporte(pImporte);
	}

	private void verPricingImporte(PricingImporte pImporte) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		Map args = new HashMap();
		args.put("pricingImporte", pImporte);
		args.put("pricingImporteList", pricingImporteList);
		openWindow("/gui/pricing/editarPricingImporte.zul", Labels.getLabel("editarPricingController.windowImporte.title"), args, MODAL);
	}

	public void onClick$btnModificarImporte(Event ev) throws InterruptedException{
		PricingImporte pImporte = (PricingImporte)pricingImporteList.getSelected();
		if (pImporte != null){
			verPricingImporte(pImporte);
		}
		else{
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowImporte.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	//MARCA
	public void onClick$btnApagarMarca(Event ev)throws Exception{
		// Same flag-and-keep pattern as importe, but the selection is cleared and actualizacion
		// runs inside the loop, once per selected marca.
		List<Object> listPMarca = pricingMarcaList.getSelectedsItens();
		if (listPMarca != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMarca"), Labels.getLabel("editarPricingController.windowMarca.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				for (Object o :  listPMarca) {
					PricingMarca pMarca = (PricingMarca)o;
					this.lsPricingMarca.remove(pMarca);

					pMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pMarca.setFecmodif(Calendar.getInstance().getTime());
					pMarca.setActivo(Pricing.EXCLUIDO);
					this.lsPricingMarca.add(pMarca);

					this.pricingMarcaList.removeItem(pMarca);
					this.pricingMarcaList.clearSelection();
					this.pricing.setPricingMarcaList(lsPricingMarca);
					this.pricingService.actualizacion(this.pricing);
					gravarNovo = false;
				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoMarca(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		// Every Novo handler below follows this shape: validate the name, create an empty child
		// bound to the pricing, open the matching editor.
		PricingMarca pMarca = new PricingMarca();
		pMarca.setPricing(pricing);
		verPricingMarca(pMarca);
	}

	private void verPricingMarca(PricingMarca pMarca) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
	
		Map args = new HashMap();
		args.put("pricingMarca", pMarca);
		args.put("pricingMarcaList", pricingMarcaList);
		openWindow("/gui/pricing/editarPricingMarca.zul", Labels.getLabel("editarPricingController.windowMarca.title"), args, MODAL);
	}

	public void onClick$btnModificarMarca(Event ev){
		PricingMarca pMarca = (PricingMarca)pricingMarcaList.getSelected();
		if (pMarca!=null){
			verPricingMarca(pMarca);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	//CLASE SERVIÇO
	public void onClick$btnApagarClase(Event ev)throws Exception{
		// Per-row update as in marca deletion: each selected clase is flagged, kept in the list,
		// removed from the listbox and saved with its own actualizacion.
		List<Object> listPClase = pricingClaseList.getSelectedsItens();
		if (listPClase != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaClase"), Labels.getLabel("editarPricingController.windowClase.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				for (Object o : listPClase) {
					PricingClase pClase = (PricingClase)o;
					this.lsPricingClase.remove(pClase);

					pClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pClase.setFecmodif(Calendar.getInstance().getTime());
					pClase.setActivo(Pricing.EXCLUIDO);
					this.lsPricingClase.add(pClase);

					this.pricingClaseList.removeItem(pClase);
					this.pricingClaseList.clearSelection();

					this.pricing.setPricingClaseList(lsPricingClase);
					this.pricingService.actualizacion(this.pricing);
					gravarNovo = false;
				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoClase(Event ev) throws InterruptedException{
	
		if (!validarNome()) {
			return;
		}
		PricingClase pClase = new PricingClase();
		pClase.setPricing(pricing);
		verPricingClase(pClase);
	}

	private void verPricingClase(PricingClase pClase) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		Map args = new HashMap();
		args.put("pricingClase", pClase);
		args.put("pricingClaseList", pricingClaseList);
		// The clase editor is opened with the service-type window title label.
		openWindow("/gui/pricing/editarPricingClase.zul", Labels.getLabel("editarPricingController.windowTipoServicio.title"), args, MODAL);
		
	}

	public void onClick$btnModificarClase(Event ev){
		PricingClase pClase = (PricingClase)pricingClaseList.getSelected();
		if (pClase!=null){
			verPricingClase(pClase);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	//PUNTO VENDA
	public void onClick$btnApagarPuntoVenta(Event ev)throws Exception{
		// Per-row update as for clase, applied to the selected puntos de venta.
		List<Object> listPuntoVenta = pricingPuntoVentaList.getSelectedsItens();
		if (listPuntoVenta != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaPuntoVenta"), Labels.getLabel("editarPricingController.windowPuntoVenta.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				for (Object o : listPuntoVenta) {
					PricingPuntoVenta pPuntoVenta = (PricingPuntoVenta) o;
					this.lsPricingPuntoVenta.remove(pPuntoVenta);

					pPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
					pPuntoVenta.setActivo(Pricing.EXCLUIDO);
					this.lsPricingPuntoVenta.add(pPuntoVenta);

					this.pricingPuntoVentaList.removeItem(pPuntoVenta);
					this.pricingPuntoVentaList.clearSelection();

					this.pricing.setPricingPuntoventaList(lsPricingPuntoVenta);
					this.pricingService.actualizacion(this.pricing);
					gravarNovo = false;

				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoPuntoVenta(Event ev) throws InterruptedException{
		
		if (!validarNome()) {
			return;
		}
		PricingPuntoVenta pPuntoVenta = new PricingPuntoVenta();
		pPuntoVenta.setPricing(pricing);
		verPricingPuntoVenta(pPuntoVenta);
	}

	private void verPricingPuntoVenta(PricingPuntoVenta pPuntoVenta) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		Map args = new HashMap();
		args.put("pricingPuntoVenta", pPuntoVenta);
		args.put("pricingPuntoVentaList", pricingPuntoVentaList);
		openWindow("/gui/pricing/editarPricingPuntoVenta.zul", Labels.getLabel("editarPricingController.windowPuntoVenta.title"), args, MODAL);
	}

	public void onClick$btnModificarPuntoVenta(Event ev){
		PricingPuntoVenta pPuntoVenta = (PricingPuntoVenta)pricingPuntoVentaList.getSelected();
		if (pPuntoVenta !=null){
			verPricingPuntoVenta(pPuntoVenta);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);

			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	//TIPO PONTO VENTA
	public void onClick$btnApagarTipoPtoVta(Event ev)throws Exception {
		// Per-row update for the selected tipos de punto de venta; the flagged rows stay in the
		// list handed to the pricing.
		List<Object> listTipoPtoVta = pricingTipoPtoVtaList.getSelectedsItens();
		if (listTipoPtoVta != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoPtoVta"), Labels.getLabel("editarPricingController.windowTipoPtoVta.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				for (Object o: listTipoPtoVta ) {
					PricingTipoPtoVta pTipoPtoVta = (PricingTipoPtoVta)o;

					this.lsPricingTipoPtoVta.remove(pTipoPtoVta);
					pTipoPtoVta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pTipoPtoVta.setFecmodif(Calendar.getInstance().getTime());
					pTipoPtoVta.setActivo(Pricing.EXCLUIDO);
					lsPricingTipoPtoVta.add(pTipoPtoVta);
					this.pricingTipoPtoVtaList.removeItem(pTipoPtoVta);
					this.pricingTipoPtoVtaList.clearSelection();
					this.pricing.setPricingTipoptovtaList(lsPricingTipoPtoVta);
					this.pricingService.actualizacion(this.pricing);
					gravarNovo = false;
				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}

	}

	public void onClick$btnNovoTipoPtoVta(Event ev)throws InterruptedException {

		if (!validarNome()) {
			return;
		}
		PricingTipoPtoVta pTipoPtoVta = new PricingTipoPtoVta();
		pTipoPtoVta.setPricing(pricing);
		verPricingTipoPtoVta(pTipoPtoVta);
	}

	private void verPricingTipoPtoVta(PricingTipoPtoVta pTipoPtoVta) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		Map args = new HashMap();
		args.put("pricingTipoPtoVta", pTipoPtoVta);
		args.put("pricingTipoPtoVtaList", pricingTipoPtoVtaList);
		openWindow("/gui/pricing/editarPricingTipoPtoVta.zul", Labels.getLabel("editarPricingController.windowTipoPtoVta.title"), args, MODAL);
	}

	public void onClick$btnModificarTipoPtoVta(Event ev) {
		
		PricingTipoPtoVta pTipoPtoVta = (PricingTipoPtoVta)pricingTipoPtoVtaList.getSelected();
		if (pTipoPtoVta!=null){
			verPricingTipoPtoVta(pTipoPtoVta);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}
	
	public void onClick$btnApagarCategoria(Event ev)throws Exception{
		// Per-row update for the selected categorias, using the same flag-and-keep pattern.
		List<Object> listPCategoria = pricingCategoriaList.getSelectedsItens();
		if (listPCategoria != null)	{
			int resp = (Integer) Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaCategoria"),
					Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES)
			{
				for (Object o : listPCategoria) {
					PricingCategoria pCategoria = (PricingCategoria)o;
					this.lsPricingCategoria.remove(pCategoria);

					pCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pCategoria.setFecmodif(Calendar.getInstance().getTime());
					pCategoria.setActivo(Pricing.EXCLUIDO);
					this.lsPricingCategoria.add(pCategoria);


					this.pricingCategoriaList.removeItem(pCategoria);
					this.pricingCategoriaList.clearSelection();
					this.pricing.setPricingCategoriaList(lsPricingCategoria);
					this.pricingService.actualizacion(this.pricing);
					gravarNovo = false;
				}
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
		
	public void onClick$btnNovoCategoria(Event ev) throws InterruptedException{
			if (!validarNome()) {
				return;
			}
			PricingCategoria pCategoria = new PricingCategoria();
			pCategoria.setPricing(pricing);
			verPricingCategoria(pCategoria);
		}
		
	private void verPricingCategoria(PricingCategoria pCategoria) {
			//salvo pricing se for novo
			if (pricing.getPricingId() == null) {
				pricingService.suscribir(pricing);
			}
			Map args = new HashMap();
			args.put("pricingCategoria", pCategoria);
			args.put("pricingCategoriaList", pricingCategoriaList);
			openWindow("/gui/pricing/editarPricingCategoria.zul", Labels.getLabel("editarPricingController.windowCategoria.title"), args, MODAL);
		}

	public void onClick$btnModificarCategoria(Event ev){

		PricingCategoria pCategoria = (PricingCategoria)pricingCategoriaList.getSelected();
		if (pCategoria!=null) {
			verPricingCategoria(pCategoria);
		}
		else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	        	  log.error("pricing : ", ex);
			}
		}
	}
	
	//PRICING RUTA
	public void onClick$btnApagarRuta(Event ev)throws Exception {
		// Flags the selected rutas EXCLUIDO and hands the list to the pricing, but calls no
		// actualizacion and leaves gravarNovo unchanged; the change reaches storage through the
		// next save.
		List<Object> listRuta = pricingRutaList.getSelectedsItens();
		if (listRuta != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaRuta"), Labels.getLabel("editarPricingController.windowRuta.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					for (Object o : listRuta) {
						PricingRuta pRuta = (PricingRuta)o;

						this.lsPricingRuta.remove(pRuta);
						pRuta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						pRuta.setFecmodif(Calendar.getInstance().getTime());
						pRuta.setActivo(Pricing.EXCLUIDO);
						this.lsPricingRuta.add(pRuta);
						this.pricingRutaList.removeItem(pRuta);
					}
					this.pricingRutaList.clearSelection();
					this.pricing.setPricingRutaList(lsPricingRuta);
				}
			}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	public void onClick$btnNovoRuta(Event ev) throws InterruptedException {
		if (!validarNome()) {
			return;
		}
		PricingRuta pRuta = new PricingRuta();
		pRuta.setPricing(pricing);
		verPricingRuta(pRuta);
	}

	/**
	 * Requires a company on the pricing before the ruta editor opens and shows a company message
	 * otherwise; the pricing is still persisted first when it had no id.
	 */
	private void verPricingRuta(PricingRuta pRuta) throws InterruptedException{
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		
		if(pricing.getEmpresa()!=null){
			Map args = new HashMap();
			args.put("pricingRuta", pRuta);
			args.put("pricingRutaList", pricingRutaList);
			openWindow("/gui/pricing/editarPricingRuta.zul", Labels.getLabel("editarPricingController.windowRuta.title"), args, MODAL);
		} else {
			Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.empresa"), Labels.getLabel("editarPricingController.windowRuta.title"), 
					Messagebox.OK,Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnModificarRuta(Event ev) throws InterruptedException {
		PricingRuta pRuta = (PricingRuta)pricingRutaList.getSelected();
		if (pRuta != null) {
			verPricingRuta(pRuta);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}
	
	//PRICING MERCADO
	public void onClick$btnApagarMercado(Event ev)throws Exception {
		// Uses getItensSelecionados and requires a non-empty selection. All selected rows leave
		// lsPricingMercado in one removeAll, then each is flagged EXCLUIDO and appended back; one
		// actualizacion follows the loop.
		List<Object> pMercadoList = pricingMercadoList.getItensSelecionados();
		if (pMercadoList != null && !pMercadoList.isEmpty()){
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaMercado"), Labels.getLabel("editarPricingController.windowMercado.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				this.lsPricingMercado.removeAll(pMercadoList);
				for (int i = 0; i < pMercadoList.size(); i++){
					PricingMercado pMercado = (PricingMercado) pMercadoList.get(i);
					pMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pMercado.setFecmodif(Calendar.getInstance().getTime());
					pMercado.setActivo(Pricing.EXCLUIDO);
					this.lsPricingMercado.add(pMercado);
					this.pricingMercadoList.removeItem(pMercado);
					this.pricingMercadoList.clearSelection();
				}

			this.pricing.setPricingMercadoList(lsPricingMercado);
			this.pricingService.actualizacion(this.pricing);
				gravarNovo = false;
			}								
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoMercado(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingMercado pMercado = new PricingMercado();
		pMercado.setPricing(pricing);
		verPricingMercado(pMercado);
	}

	/**
	 * Besides the row and the listbox, the mercado editor receives this controller's own
	 * connection list object (not a copy) and the ruta listbox, and opens at center,top through
	 * openWindowPosi.
	 */
	private void verPricingMercado(PricingMercado pMercado) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingMercado", pMercado);
		args.put("pricingMercadoList", pricingMercadoList);
		args.put("lsPricingConexao", lsPricingConexao);
		args.put("pricingRutaList", pricingRutaList);
		openWindowPosi("/gui/pricing/editarPricingMercado.zul", Labels.getLabel("editarPricingController.windowMercado.title"), args, MODAL, "center,top");		
	}

	public void onClick$btnModificarMercado(Event ev){
		PricingMercado pMercado = (PricingMercado)pricingMercadoList.getSelected();
		if (pMercado!=null){
			verPricingMercado(pMercado);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	//PRICING CORRIDA
	public void onClick$btnApagarCorrida(Event ev)throws Exception {
		// Single selection only. The row is flagged and the pricing updated while the row is still
		// in lsPricingCorrida, so the flagged row goes out with the update; only afterwards is it
		// removed from the list and the listbox. Removing it first would send the update without
		// it.
		PricingCorrida pCorrida = (PricingCorrida)pricingCorridaList.getSelected();
		if (pCorrida != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaCorrida"), Labels.getLabel("editarPricingController.windowCorrida.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	
				pCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pCorrida.setFecmodif(Calendar.getInstance().getTime());
				pCorrida.setActivo(Pricing.EXCLUIDO);
				this.pricing.setPricingCorridaList(lsPricingCorrida); 
				pricingService.actualizacion(this.pricing);				
				gravarNovo = false;
				this.lsPricingCorrida.remove(pCorrida);
				this.pricingCorridaList.removeItem(pCorrida);
				this.pricingCorridaList.clearSelection();
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoCorrida(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		verPricingCorrida();
	}

	/**
	 * Corridas have no single-row editor: the window gets the pricing, the listbox's current rows
	 * and the listbox itself, so btnModificarCorrida only checks that some row is selected before
	 * calling this.
	 */
	private void verPricingCorrida() {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		List<PricingCorrida> lsCorridas = this.pricingCorridaList.getListData();
		Map args = new HashMap();
		args.put("pricing", pricing);
		args.put("lsCorridas", lsCorridas);
		args.put("pricingCorridaList", pricingCorridaList);
		openWindow("/gui/pricing/editarPricingCorrida.zul", Labels.getLabel("editarPricingController.windowCorrida.title"), args, MODAL);
	}

	public void onClick$btnModificarCorrida(Event ev){
		PricingCorrida pCorrida = (PricingCorrida)pricingCorridaList.getSelected();
		if (pCorrida!=null)	{
			verPricingCorrida();
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}

	// PRICING DIA
	public void onClick$btnApagarDia(Event ev)throws Exception{
		// Single-selection delete with the flag-and-keep pattern and one update.
		PricingDia pDia = (PricingDia)pricingDiaList.getSelected();
		if (pDia != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaDia"), Labels.getLabel("editarPricingController.windowDia.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	
				this.lsPricingDia.remove(pDia);
				pDia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pDia.setFecmodif(Calendar.getInstance().getTime());
				pDia.setActivo(Pricing.EXCLUIDO);
				this.lsPricingDia.add(pDia);
				this.pricingDiaList.removeItem(pDia);
				this.pricingDiaList.clearSelection();

				this.pricing.setPricingDiaList(lsPricingDia);
				pricingService.actualizacion(this.pricing);
				gravarNovo = false;
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoDia(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingDia pDia = new PricingDia();
		pDia.setPricing(pricing);
		verPricingDia(pDia);
	}

	private void verPricingDia(PricingDia pDia) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingDia", pDia);
		args.put("pricingDiaList", pricingDiaList);
		openWindow("/gui/pricing/editarPricingDia.zul", Labels.getLabel("editarPricingController.windowDia.title"), args, MODAL);
	}

	public void onClick$btnModificarDia(Event ev) {
		PricingDia pDia = (PricingDia)pricingDiaList.getSelected();
		if (pDia!=null){
			verPricingDia(pDia);
		}else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}

		}
	}

	//OCUPA ANTECIPA	
	public void onClick$btnApagarOcupaAntecipa(Event ev)throws Exception{
		// Single-selection delete of an occupancy row with the flag-and-keep pattern and one
		// update.
		PricingOcupaAntecipa pOcupaAntecipa = (PricingOcupaAntecipa)pricingOcupaAntecipaList.getSelected();
		if (pOcupaAntecipa != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"), Labels.getLabel("editarPricingController.windowOcupacion.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	

				this.lsPricingOcupaAntecipa.remove(pOcupaAntecipa);
				pOcupaAntecipa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pOcupaAntecipa.setFecmodif(Calendar.getInstance().getTime());
				pOcupaAntecipa.setActivo(Pricing.EXCLUIDO);
				this.lsPricingOcupaAntecipa.add(pOcupaAntecipa);
				this.pricingOcupaAntecipaList.removeItem(pOcupaAntecipa);				
				this.pricingOcupaAntecipaList.clearSelection();

				this.pricing.setPricingOcupaAntecipaList(lsPricingOcupaAntecipa);
				pricingService.actualizacion(this.pricing);
				gravarNovo = false;
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoOcupaAntecipa(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingOcupaAntecipa pOcupaAntecipa = new PricingOcupaAntecipa();
		pOcupaAntecipa.setPricing(pricing);
		verPricingOcupaAntecipa(pOcupaAntecipa);
	}

	private void verPricingOcupaAntecipa(PricingOcupaAntecipa pOcupaAntecipa) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingOcupaAntecipa", pOcupaAntecipa);
		args.put("pricingOcupaAntecipaList", pricingOcupaAntecipaList);
		openWindow("/gui/pricing/editarPricingOcupaAntecipa.zul", Labels.getLabel("editarPricingController.windowOcupacion.title"), args, MODAL);

	}
	
	/**
	 * Opens the automatic occupancy window with the pricing, the listbox's current rows and the
	 * listbox; unlike the other editors it does not first persist a pricing that lacks an id.
	 */
	private void verPricingOcupaAntecipaAutomatico() {
		Map args = new HashMap();
		args.put("pricing", pricing);
		args.put("clasePricingOcupaAntecipaList", pricingOcupaAntecipaList.getListData());
		args.put("pricingOcupaAntecipaList", pricingOcupaAntecipaList);
		openWindow("/gui/pricing/editarPricingOcupaAntecipaAutomatico.zul", Labels.getLabel("editarPricingAutomaticoController.windowOcupacion.title"), args, MODAL);

	}

	public void onClick$btnModificarOcupaAntecipa(Event ev) {
		PricingOcupaAntecipa pOcupaAntecipa = (PricingOcupaAntecipa)pricingOcupaAntecipaList.getSelected();
		if (pOcupaAntecipa!=null){
			verPricingOcupaAntecipa(pOcupaAntecipa);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	          	  log.error("pricing : ", ex);
			}
		}
	}
	
	public void onClick$btnOcupaAntecipaAutomatico(Event ev) {
		verPricingOcupaAntecipaAutomatico();
	}

	//ASIENTO
	public void onClick$btnApagarAsiento(Event ev) throws Exception {
		// Single-selection delete of a seat rule with the flag-and-keep pattern and one update.
		PricingAsiento pAsiento = (PricingAsiento)pricingAsientoList.getSelected();
		if (pAsiento != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaAsiento"), 
					Labels.getLabel("editarPricingController.windowAsiento.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	

				this.lsPricingAsiento.remove(pAsiento);
				pAsiento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pAsiento.setFecmodif(Calendar.getInstance().getTime());
				pAsiento.setActivo(Pricing.EXCLUIDO);
				this.lsPricingAsiento.add(pAsiento);
				this.pricingAsientoList.removeItem(pAsiento);
				this.pricingAsientoList.clearSelection();

				this.pricing.setPricingAsientoList(lsPricingAsiento);
				this.pricingService.actualizacion(this.pricing);
				gravarNovo = false;
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoAsiento(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingAsiento pAsiento = new PricingAsiento();
		pAsiento.setPricing(pricing);
		verPricingAsiento(pAsiento);
	}

	private void verPricingAsiento(PricingAsiento pAsiento) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingAsiento", pAsiento);
		args.put("pricingAsientoList", pricingAsientoList);
		openWindow("/gui/pricing/editarPricingAsiento.zul", Labels.getLabel("editarPricingController.windowAsiento.title"), args, MODAL);
	}

	public void onClick$btnModificarAsiento(Event ev){
		PricingAsiento pAsiento = (PricingAsiento)pricingAsientoList.getSelected();
		if (pAsiento !=null){
			verPricingAsiento(pAsiento);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	        	  log.error("pricing : ", ex);
			}
		}
	}

	//TIPO DE SERVICIO
	public void onClick$btnApagarTipoServicio(Event ev) throws Exception{
		// Single-selection delete of a service type with the flag-and-keep pattern and one update.
		PricingTipoServicio pTipoServicio = (PricingTipoServicio)pricingTipoServicioList.getSelected();
		if (pTipoServicio != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaTipoServicio"), 
					Labels.getLabel("editarPricingController.windowTipoServicio.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	

				this.lsPricingTipoServicio.remove(pTipoServicio);
				pTipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pTipoServicio.setFecmodif(Calendar.getInstance().getTime());
				pTipoServicio.setActivo(Pricing.EXCLUIDO);
				this.lsPricingTipoServicio.add(pTipoServicio);
				this.pricingTipoServicioList.removeItem(pTipoServicio);
				this.pricingTipoServicioList.clearSelection();

				this.pricing.setPricingTipoServicioList(lsPricingTipoServicio);
				this.pricingService.actualizacion(this.pricing);
				gravarNovo = false;
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoTipoServicio(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingTipoServicio pTipoServicio = new PricingTipoServicio();
		pTipoServicio.setPricing(pricing);
		verPricingTipoServicio(pTipoServicio);
	}

	private void verPricingTipoServicio(PricingTipoServicio pTipoServicio) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingTipoServicio", pTipoServicio);
		args.put("pricingTipoServicioList", pricingTipoServicioList);
		openWindow("/gui/pricing/editarPricingTipoServicio.zul", Labels.getLabel("editarPricingController.windowTipoServicio.title"), args, MODAL);
	}

	public void onClick$btnModificarTipoServicio(Event ev) {
		PricingTipoServicio pTipoServicio = (PricingTipoServicio)pricingTipoServicioList.getSelected();
		if (pTipoServicio !=null){
			verPricingTipoServicio(pTipoServicio);
		}
		else{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	        	  log.error(ex.getMessage());
			}
		}
	}

	//FORMA PAGO
	public void onClick$btnApagarFormaPago(Event ev) throws Exception{
		// Single-selection delete; after the update the listbox is rebound to whatever payment
		// list the pricing now returns.
		PricingFormapago pFormapago = (PricingFormapago)pricingFormapagoList.getSelected();
		if (pFormapago != null)	{
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaFormaPago"), 
					Labels.getLabel("editarPricingController.windowFormaPago.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){	

				this.lsPricingFormapago.remove(pFormapago);
				pFormapago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pFormapago.setFecmodif(Calendar.getInstance().getTime());
				pFormapago.setActivo(Pricing.EXCLUIDO);
				this.lsPricingFormapago.add(pFormapago);
				this.pricingFormapagoList.removeItem(pFormapago);
				this.pricingFormapagoList.clearSelection();

				this.pricing.setPricingFormapagoList(lsPricingFormapago);
				pricingService.actualizacion(pricing);
				gravarNovo = false;
				
				lsPricingFormapago = pricing.getPricingFormapagoList();
				
				this.pricingFormapagoList.setData(lsPricingFormapago);	
			}
		}
		else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	public void onClick$btnNovoFormaPago(Event ev) throws InterruptedException{
		if (!validarNome()) {
			return;
		}
		PricingFormapago pFormapago = new PricingFormapago();
		pFormapago.setPricing(pricing);
		verPricingFormapago(pFormapago);
	}
	public void onClick$btnModificarFormaPago(Event ev){
		PricingFormapago pFormapago = (PricingFormapago)pricingFormapagoList.getSelected();
		if (pFormapago!=null)
		{
			verPricingFormapago(pFormapago);
		}
		else
		{
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (final InterruptedException ex) {
	        	  log.error("pricing : ", ex);
			}
		}
	}

	private void verPricingFormapago(PricingFormapago pFormapago) {
		//salvo pricing se for novo
		if (pricing.getPricingId() == null) {
			pricingService.suscribir(pricing);
		}
		Map args = new HashMap();
		args.put("pricingFormapago", pFormapago);
		args.put("pricingFormapagoList", pricingFormapagoList);
		openWindow("/gui/pricing/editarPricingFormapago.zul", Labels.getLabel("editarPricingController.windowFormaPago.title"), 
				args, MODAL);
		
		
	}

	/**
	 * After YES, inactivates the pricing, removes it from the parent list and closes the window;
	 * errors are logged and shown.
	 */
	public void onClick$btnInativar(Event ev) throws InterruptedException{
		try {
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.inativarPergunta"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				this.pricingService.inativar(this.pricing);							
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.inativarOK"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				this.pricingList.removeItem(this.pricing);
				closeWindow();
			}
		} catch (final Exception ex) {
        	  log.error("Erro inativar pricing : " + ex); 
        	  Messagebox.show(Labels.getLabel("MSG.Error"), 
        			Labels.getLabel("editarPricingController.window.title"), 
        			Messagebox.OK, Messagebox.EXCLAMATION);
  		}
	}

	/**
	 * After YES, activates the pricing, re-enables the edit controls with
	 * ativarInativarComponentes(FALSE), removes the pricing from the parent list and closes the
	 * window.
	 */
	public void onClick$btnAtivar(Event ev) throws InterruptedException{
		try {
			int resp = (Integer)Messagebox.show(Labels.getLabel("editarPricingController.MSG.ativarPergunta"), Labels.getLabel("editarPricingController.window.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				this.pricingService.ativar(this.pricing);							
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.ativarOK"), Labels.getLabel("editarPricingController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				ativarInativarComponentes(Boolean.FALSE);
				this.pricingList.removeItem(this.pricing);
				closeWindow();
			}
		} catch (final Exception ex) {
        	  log.error("Erro ativar pricing : " + ex); 
        	  Messagebox.show(Labels.getLabel("MSG.Error"), 
        			Labels.getLabel("editarPricingController.window.title"), 
        			Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * Sets disabled to the given value on the child listboxes, their Novo, Apagar and Modificar
	 * buttons, and the copy and save buttons; TRUE locks editing and FALSE unlocks it. Categoria
	 * and connection controls keep their current state.
	 */
	private void ativarInativarComponentes(Boolean desativar)
	{
		this.pricingVigenciaList.setDisabled(desativar);
		this.pricingImporteList.setDisabled(desativar);
		this.pricingMarcaList.setDisabled(desativar);
		this.pricingClaseList.setDisabled(desativar);
		this.pricingPuntoVentaList.setDisabled(desativar);
		this.pricingTipoPtoVtaList.setDisabled(desativar);
		this.pricingRutaList.setDisabled(desativar);
		this.pricingMercadoList.setDisabled(desativar);
		this.pricingDiaList.setDisabled(desativar);
		this.pricingCorridaList.setDisabled(desativar);
		this.pricingAsientoList.setDisabled(desativar);
		this.pricingOcupaAntecipaList.setDisabled(desativar);
		this.pricingTipoServicioList.setDisabled(desativar);
		this.pricingFormapagoList.setDisabled(desativar);
		
		this.btnNovoVigencia.setDisabled(desativar);
	    this.btnApagarVigencia.setDisabled(desativar);
	    this.btnModificarVigencia.setDisabled(desativar);
	    this.btnNovoImporte.setDisabled(desativar);
	    this.btnApagarImporte.setDisabled(desativar);
	    this.btnModificarImporte.setDisabled(desativar);
	    this.btnNovoMarca.setDisabled(desativar);
	    this.btnApagarMarca.setDisabled(desativar);
	    this.btnModificarMarca.setDisabled(desativar);
	    this.btnNovoClase.setDisabled(desativar);
	    this.btnApagarClase.setDisabled(desativar);
	    this.btnModificarClase.setDisabled(desativar);
	    this.btnNovoPuntoVenta.setDisabled(desativar);
	    this.btnApagarPuntoVenta.setDisabled(desativar);
	    this.btnModificarPuntoVenta.setDisabled(desativar);
	    this.btnNovoRuta.setDisabled(desativar);
	    this.btnApagarRuta.setDisabled(desativar);
	    this.btnModificarRuta.setDisabled(desativar);
	    this.btnNovoTipoPtoVta.setDisabled(desativar);
	    this.btnApagarTipoPtoVta.setDisabled(desativar);
	    this.btnModificarTipoPtoVta.setDisabled(desativar);
	    this.btnNovoMercado.setDisabled(desativar);
	    this.btnApagarMercado.setDisabled(desativar);
	    this.btnModificarMercado.setDisabled(desativar);
	    this.btnNovoDia.setDisabled(desativar);
	    this.btnApagarDia.setDisabled(desativar);
	    this.btnNovoCorrida.setDisabled(desativar);
	    this.btnApagarCorrida.setDisabled(desativar);
	    this.btnNovoAsiento.setDisabled(desativar);
	    this.btnApagarAsiento.setDisabled(desativar);
	    this.btnModificarAsiento.setDisabled(desativar);
	    this.btnNovoOcupaAntecipa.setDisabled(desativar);
	    this.btnApagarOcupaAntecipa.setDisabled(desativar);
	    this.btnModificarOcupaAntecipa.setDisabled(desativar);
	    this.btnNovoTipoServicio.setDisabled(desativar);
	    this.btnApagarTipoServicio.setDisabled(desativar);
	    this.btnModificarTipoServicio.setDisabled(desativar);
	    this.btnNovoFormaPago.setDisabled(desativar);
	    this.btnApagarFormaPago.setDisabled(desativar);
	    this.btnModificarFormaPago.setDisabled(desativar);
	    this.btnCopiar.setDisabled(desativar);
	    this.btnSalvar.setDisabled(desativar);
	}


	/**
	 * Getters and setters expose the window state, controls and pricing service as bean
	 * properties.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}


	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}


	public Pricing getPricing() {
		return pricing;
	}


	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}



	public MyListbox getPricingList() {
		return pricingList;
	}



	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}



	public PricingService getPricingService() {
		return pricingService;
	}



	public void setPricingService(PricingService pricingService) {
		this.pricingService = pricingService;
	}


	public List<PricingVigencia> getLsPricingVigencia() {
		return lsPricingVigencia;
	}


	public void setLsPricingVigencia(List<PricingVigencia> lsPricingVigencia) {
		this.lsPricingVigencia = lsPricingVigencia;
	}


	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}


	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}


	public List<PricingAsiento> getLsPricingAsiento() {
		return lsPricingAsiento;
	}


	public void setLsPricingAsiento(List<PricingAsiento> lsPricingAsiento) {
		this.lsPricingAsiento = lsPricingAsiento;
	}


	public List<PricingCategoria> getLsPricingCategoria() {
		return lsPricingCategoria;
	}


	public void setLsPricingCategoria(List<PricingCategoria> lsPricingCategoria) {
		this.lsPricingCategoria = lsPricingCategoria;
	}


	public List<PricingClase> getLsPricingClase() {
		return lsPricingClase;
	}


	public void setLsPricingClase(List<PricingClase> lsPricingClase) {
		this.lsPricingClase = lsPricingClase;
	}


	public List<PricingDia> getLsPricingDia() {
		return lsPricingDia;
	}


	public void setLsPricingDia(List<PricingDia> lsPricingDia) {
		this.lsPricingDia = lsPricingDia;
	}


	public List<PricingImporte> getLsPricingImporte() {
		return lsPricingImporte;
	}


	public void setLsPricingImporte(List<PricingImporte> lsPricingImporte) {
		this.lsPricingImporte = lsPricingImporte;
	}


	public List<PricingMarca> getLsPricingMarca() {
		return lsPricingMarca;
	}


	public void setLsPricingMarca(List<PricingMarca> lsPricingMarca) {
		this.lsPricingMarca = lsPricingMarca;
	}


	public List<PricingMercado> getLsPricingMercado() {
		return lsPricingMercado;
	}


	public void setLsPricingMercado(List<PricingMercado> lsPricingMercado) {
		this.lsPricingMercado = lsPricingMercado;
	}


	public List<PricingRuta> getLsPricingRuta() {
		return lsPricingRuta;
	}


	public void setLsPricingRuta(List<PricingRuta> lsPricingRuta) {
		this.lsPricingRuta = lsPricingRuta;
	}


	public List<PricingOcupaAntecipa> getLsPricingOcupaAntecipa() {
		return lsPricingOcupaAntecipa;
	}


	public void setLsPricingOcupaAntecipa(List<PricingOcupaAntecipa> lsPricingOcupaAntecipa) {
		this.lsPricingOcupaAntecipa = lsPricingOcupaAntecipa;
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
	 * Reports whether the IS_FORMAPAGO_PRICING_INATIVO custom setting is enabled with the value
	 * "1".
	 */
	public boolean isFormaPagoPricingInativo() {
		return ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_FORMAPAGO_PRICING_INATIVO.getDescricao(), "1");
	}


	public Radio getRdOcupacaoTrechoSim() {
		return rdOcupacaoTrechoSim;
	}


	public void setRdOcupacaoTrechoSim(Radio rdOcupacaoTrechoSim) {
		this.rdOcupacaoTrechoSim = rdOcupacaoTrechoSim;
	}


	public Radio getRdOcupacaoTrechoNao() {
		return rdOcupacaoTrechoNao;
	}


	public void setRdOcupacaoTrechoNao(Radio rdOcupacaoTrechoNao) {
		this.rdOcupacaoTrechoNao = rdOcupacaoTrechoNao;
	}
	
	/**
	 * Fetches the connection controls for pricing, resolves both end paradas of each, records
	 * every distinct parada in paradasConexao and adds one combo item per distinct
	 * origin-destination id pair, labelled "origin -> destination". Example: controls 1-2, 1-2 and
	 * 2-3 give two items, the first carrying the first 1-2 control.
	 */
	private void popularComboConexoesCtrl() {
		lsConexoesCtrlList = new ArrayList<ConexionCtrl>();
		
		lsConexoesCtrlList = conexionCtrlService.buscarTodasConexionesCtrlPricing();
		
		paradasConexao = new ArrayList<Parada>();
		
		List<String> combinacaoParadas = new ArrayList<>();

		clearCombobox(cmbConexaoCtrl);
		
		for (ConexionCtrl p : lsConexoesCtrlList) {
			Parada paradaOrigem = paradaService.obtenerID(p.getOrigenId());
			Parada paradaDestino = paradaService.obtenerID(p.getDestinoId());
			
			// contains uses Parada.equals, so duplicates are judged by that method.
			if(!paradasConexao.contains(paradaOrigem)) paradasConexao.add(paradaOrigem);
			if(!paradasConexao.contains(paradaDestino)) paradasConexao.add(paradaDestino);
			
			// Não deve adicionar combinação de paradas que já existe
			String combinacao = p.getOrigenId() + "-" + p.getDestinoId();
			// The key is built from ids, for example "10-20", so two controls with the same ends
			// share one item, the first one keeping it.
			if(combinacaoParadas.contains(combinacao)) continue;
			combinacaoParadas.add(combinacao);
			
			Comboitem comboItem = new Comboitem(paradaOrigem.getDescparada() + " -> " + paradaDestino.getDescparada());	
			comboItem.setValue(p);	
			comboItem.setParent(cmbConexaoCtrl);	 
		}
		
		// Index -1 leaves no selection, so the user must pick a connection; btnNovaConexaoCtrl
		// rejects an empty choice.
		cmbConexaoCtrl.setSelectedIndex(-1);
	}
	
	/**
	 * Adds the connection chosen in the combo: loads the display rows for its origin and
	 * destination, refuses them when a row with the same ends is already present, creates
	 * PricingConexao entities for them, appends the rows and rebuilds the deduplicated view.
	 * Errors are logged, not shown.
	 */
	public void onClick$btnNovaConexaoCtrl(Event ev) throws Exception
	{
		try {
			if (!validarNome()) {
				return;
			}
			if (conexoesPricingList == null) {
				conexoesPricingList = new ArrayList<ParadaVOConexionRuta>();
			}
			ConexionCtrl coCtrl = (cmbConexaoCtrl.getSelectedItem() != null ? (ConexionCtrl) cmbConexaoCtrl.getSelectedItem().getValue() : null);
			if (coCtrl == null) {
				Messagebox.show(Labels.getLabel("editarConexionController.msgConexaoErro.value"),
						Labels.getLabel("editarPricingController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return;
			}
			
			// Here the control id argument is null, whereas carregarConexoesCadastradas passes a
			// saved control's id.
			List<ParadaVOConexionRuta> novasConexoes = conexionCtrlService.carregarConexoesCadastradas(coCtrl.getOrigenId(), coCtrl.getDestinoId(),null);
			if(isConexaoJaAdicionada(novasConexoes)){
				Messagebox.show(Labels.getLabel("editarConexionController.msgConexaoJaAdicionada.value"),
						Labels.getLabel("editarPricingController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				return;
			}
			
			// Entities are created before the rows are appended, so every row already carries its
			// PricingConexao when shown and when later deleted.
			criarPricingConexao(novasConexoes);
			
			conexoesPricingList.addAll(novasConexoes);
			conexoesPricingListApresentacao = buscarDadosApresentacao(conexoesPricingList);
			conexaoCtrlList.setData(conexoesPricingListApresentacao);
			conexaoCtrlList.setItemRenderer(new RenderConexaoPricing());
		
		} catch (Exception e) {
			log.error("Erro ao adicionar nova conexao, erro: ",e);
		}
	}
	
	/**
	 * Keeps the first row for each "origin-destination" description pair, in input order. Example:
	 * rows A-B, A-B, B-C give A-B and B-C. On any exception it logs and returns null, which
	 * callers then pass to setData.
	 */
	private List<ParadaVOConexionRuta> buscarDadosApresentacao(List<ParadaVOConexionRuta> conexoesPricingList2) {
		try {
			List<ParadaVOConexionRuta> listaApresentacao = new ArrayList<>();
			
			List<String> origemDestino = new ArrayList<>();
			for (ParadaVOConexionRuta p : conexoesPricingList2) {
				String parada = p.getParadaOrigem().getDescparada() + "-" + p.getParadaDestino().getDescparada();
				if(!origemDestino.contains(parada)) {
					origemDestino.add(parada);
					listaApresentacao.add(p);
				}
				
			}
			return listaApresentacao;
		}catch (Exception e) {
			log.error("Erro ao buscar dados de Apresentacao: ",e);
		}
		return null;
	}


	/**
	 * For each row builds an ATIVO PricingConexao pointing to a new ConexionCtrl that holds only
	 * the row's control id, stamped with the user and time. It joins lsPricingConexao only when
	 * conexaoJaAdicionada finds no entry with that id; in every case the row keeps a reference to
	 * the new entity.
	 */
	private void criarPricingConexao(List<ParadaVOConexionRuta> novasConexoes) {
		for (ParadaVOConexionRuta nConex : novasConexoes) {
			PricingConexao prConexao = new PricingConexao();
			prConexao.setActivo(Pricing.ATIVO);
			ConexionCtrl coCtrl = new ConexionCtrl();
			coCtrl.setConexionctrlId(nConex.getConexionCtrl().getConexionctrlId());
			
			prConexao.setConexionCtrl(coCtrl);
			prConexao.setFecmodif(Calendar.getInstance().getTime());
			prConexao.setPricing(pricing);
			prConexao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			if (!conexaoJaAdicionada(prConexao))
				lsPricingConexao.add(prConexao);
			nConex.setPricingConexao(prConexao);
		}
	}
	
	/**
	 * Matches by control id. A match flagged EXCLUIDO is reactivated in place with the new user
	 * and time, so re-adding a deleted persisted connection reuses its entry instead of
	 * duplicating it. Any match returns true; a null id never matches.
	 */
	private boolean conexaoJaAdicionada(PricingConexao prCon)
	{
		for (PricingConexao conex : lsPricingConexao) {
			if (prCon.getConexionCtrl().getConexionctrlId() != null && prCon.getConexionCtrl().getConexionctrlId().equals(conex.getConexionCtrl().getConexionctrlId())) {
				if (conex.getActivo() != null && conex.getActivo().equals(Pricing.EXCLUIDO)) {
					conex.setActivo(Pricing.ATIVO);
					conex.setUsuarioId(prCon.getUsuarioId());
					conex.setFecmodif(prCon.getFecmodif());
				}
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * For each saved PricingConexao loads the display rows for its control's origin, destination
	 * and id, links each row back to that PricingConexao and shows the deduplicated view. Does
	 * nothing when the pricing has no connections.
	 */
	private void carregarConexoesCadastradas() {
		if(lsPricingConexao.size() > 0) {
	        //Carregando conexões cadastradas
			if (conexoesPricingList == null) {
				conexoesPricingList = new ArrayList<ParadaVOConexionRuta>();
			}
	        List<ParadaVOConexionRuta> novasConexoes = new ArrayList<ParadaVOConexionRuta>();
	        
	        for (PricingConexao p : lsPricingConexao) {
	        	List<ParadaVOConexionRuta> aux = conexionCtrlService.carregarConexoesCadastradas(p.getConexionCtrl().getOrigenId(), p.getConexionCtrl().getDestinoId(), p.getConexionCtrl().getConexionctrlId());
	        	for (ParadaVOConexionRuta nConex : aux) {
	        		nConex.setPricingConexao(p);
	        	}
	        	novasConexoes.addAll(aux);
			}
	        
			conexoesPricingList.addAll(novasConexoes);
			conexoesPricingListApresentacao = buscarDadosApresentacao(conexoesPricingList);
			conexaoCtrlList.setData(conexoesPricingListApresentacao);
			conexaoCtrlList.setItemRenderer(new RenderConexaoPricing());
		}
	}

	/**
	 * Removes every connection with the same origin and destination as the selected row, without
	 * confirmation. lsPricingConexao is rebuilt: matching persisted entries (with an id) stay,
	 * flagged EXCLUIDO, so the next save sends them; matching unsaved entries are dropped; the
	 * rest are kept unchanged.
	 */
	public void onClick$btnApagarConexaoCtrl(Event ev) throws Exception {
		ParadaVOConexionRuta conexao = (ParadaVOConexionRuta)conexaoCtrlList.getSelected();
		if (conexao != null)	{
			PricingConexao prConexaoSelecionado = conexao.getPricingConexao();
			
			List<PricingConexao> prConexaoARemover = new ArrayList<>();
			
			// Iterating over a copy lets lsPricingConexao be cleared and refilled in the same
			// pass.
			List<PricingConexao> todos = new ArrayList<PricingConexao>();
			todos.addAll(lsPricingConexao);
	        lsPricingConexao.clear();
			for (PricingConexao prConexao : todos) {
				if(isMesmaOrigemDestino(prConexao, prConexaoSelecionado)) {
					if(prConexao.getPricingConexaoId() != null) {
						
						prConexao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						prConexao.setFecmodif(Calendar.getInstance().getTime());
						prConexao.setActivo(Pricing.EXCLUIDO);
						
						lsPricingConexao.add(prConexao);
					} else {
						
						prConexaoARemover.add(prConexao);
						
					}
				} else {
					lsPricingConexao.add(prConexao);
				}
			}
			
			// Display rows whose origin and destination parada ids equal the selected row's are
			// discarded; the others are put back and the view is rebuilt.
			List<ParadaVOConexionRuta> listaAAdicionar = new ArrayList<>();
			for (ParadaVOConexionRuta pAdiciona : conexoesPricingList) {
				if(pAdiciona.getParadaOrigem().getParadaId().equals(conexao.getParadaOrigem().getParadaId()) &&
						pAdiciona.getParadaDestino().getParadaId().equals(conexao.getParadaDestino().getParadaId())) {
					continue;
				}
				listaAAdicionar.add(pAdiciona);
			}

			conexoesPricingList.clear();
			conexoesPricingList.addAll(listaAAdicionar);
			conexaoCtrlList.clear();
			conexoesPricingListApresentacao = buscarDadosApresentacao(conexoesPricingList);
			conexaoCtrlList.setData(conexoesPricingListApresentacao);
		}
	}

	/**
	 * Compares ends through ConexionCtrl.isOrigemDestinoIgual with the selected entity's origin
	 * and destination ids; entries without a control never match.
	 */
	private boolean isMesmaOrigemDestino(PricingConexao prConexao, PricingConexao prConexaoSelecionado) {
		return prConexao.getConexionCtrl() != null && prConexao.getConexionCtrl().isOrigemDestinoIgual(prConexaoSelecionado.getConexionCtrl().getOrigenId(),
                prConexaoSelecionado.getConexionCtrl().getDestinoId());
	}

	/**
	 * True as soon as any new row shares origin and destination ids, taken from their controls,
	 * with a row already in conexoesPricingList; the comparison uses ids, not the description
	 * pairs used for display.
	 */
	private boolean isConexaoJaAdicionada(List<ParadaVOConexionRuta> novasConexoes) {
		
		for (ParadaVOConexionRuta p : novasConexoes) {
			for (ParadaVOConexionRuta pAdd : conexoesPricingList) {
				if(pAdd.getConexionCtrl().getOrigenId().equals(p.getConexionCtrl().getOrigenId())
						&& pAdd.getConexionCtrl().getDestinoId().equals(p.getConexionCtrl().getDestinoId())) {
					return true;
				}
			}
		}
		
		return false;
	}
}
