/*
 * Backs the ZK dialog that creates, edits, copies and deletes a Convenio together with its
 * discount rows (ConvenioDet), optional campaign data and its restriction lists: segments, users,
 * sale points, companies, routes, route exceptions, service classes, sale-point types, granting
 * bodies, route groups and validity periods. doAfterCompose reads the convenio and the caller's
 * listbox from the window arguments, binds each restriction listbox to a list taken from the
 * entity, and picks one of three modes from indGeral: general, per client or campaign. Add and
 * remove handlers change those lists in memory and hand each list back to the entity through its
 * setter; removed restriction rows are marked inactive and kept rather than dropped.
 * onClick$btnSalvar validates the form, copies it into the entity, stores it through
 * ConvenioService and refreshes the caller's listbox. A constant read from ConstanteService
 * chooses between bandbox multi-select inputs and the older search-and-click lists.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioCampanha;
import com.lanbemex.ventaboletos.entidad.ConvenioClase;
import com.lanbemex.ventaboletos.entidad.ConvenioDet;
import com.lanbemex.ventaboletos.entidad.ConvenioEmpresa;
import com.lanbemex.ventaboletos.entidad.ConvenioExcessaoRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioGrupoRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.ConvenioPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ConvenioRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioTipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ConvenioTramo;
import com.lanbemex.ventaboletos.entidad.ConvenioUsuario;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.ConvenioDetService;
import com.lanbemex.ventaboletos.service.ConvenioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.MyCustomTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListBoxSelecionavel;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.adapter.AdapterUtil;
import com.lanbemex.ventaboletos.web.utilerias.adapter.ClaseServicioSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.CriadorSelecionavel;
import com.lanbemex.ventaboletos.web.utilerias.adapter.PuntoVentaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.RutaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.TipoPuntoVentaSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.adapter.UsuarioSelecionavelAdapter;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClienteConvenio;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioClase;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioDet;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioExcessaoRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioGrupoRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioOrgaoConcedente;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioTipoPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioUsuario;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConvenioVigencia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSelecaoGenerico;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Longbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;

/**
 * Spring's prototype scope gives each request for this bean a new instance, so every field here
 * holds the state of one open dialog. Most Component fields are never assigned in this class; as
 * in ZK's forward composers, they are filled from the page by id, and each onClick$name or
 * onChange$name handler answers the component with that id. Renaming a field or handler therefore
 * also means renaming the component in the page.
 */
@SuppressWarnings("unchecked")
@Controller("editarConvenioController")
@Scope("prototype")
public class EditarConvenioController extends MyGenericForwardComposer
{

	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private ConvenioService convenioService;

	@Autowired
	private TramoService tramoService;
	
	@Autowired
	private EmpresaService empresaService;

	//Variaveis da tela
	private ConvenioDetService convenioDetService;

	/**
	 * The entity being edited. doAfterCompose replaces it with a fresh load when it already has an
	 * id, and every handler then changes it in place until it is saved or deleted.
	 */
	private Convenio convenio;
	/**
	 * Discount rows shown in convenioDetList. Unlike the restriction lists, a removed row is taken
	 * out of this list instead of being kept as inactive, and the whole list is handed to the
	 * convenio on every change and again on save.
	 */
	private List<ConvenioDet> lsConvenioDets;
	/**
	 * Listbox of the window that opened this dialog, passed in the arguments. Save and delete add,
	 * update or remove the convenio there, so the caller's view changes without a reload.
	 */
	private MyListbox convenioList;
	private MyListbox convenioDetList;
	private Textbox txtDescConvenio;
	private Textbox txtCveConvenio;
	/**
	 * Main discount value. It is made required when a row is added and capped at 100 while the
	 * percent or absolute-value radio is selected.
	 */
	private MyCustomTextboxDecimal txtTarifa;
	private MyCustomTextboxDecimal txtTarifaIdaEVolta;
	private MyCustomTextboxDecimal txtTxEmbarque;
	private MyCustomTextboxDecimal txtPedagio;
	private MyCustomTextboxDecimal txtSeguro;
	private MyCustomTextboxDecimal txtOutros;	 
	/**
	 * Visible only while the per-quantity discount type is chosen; enableChkValidaFolio clears it
	 * whenever another type is chosen.
	 */
	private Longbox txtQuantidade;
	/**
	 * Folio range of per-document rows. These boxes get the no-empty, no-negative, no-zero
	 * constraints only while chkValidaFolio is checked.
	 */
	private Longbox txtNumfolioinicio;
	private Longbox txtNumfoliofinal;
	private Button btnApagar;
	private Button btnAdicionarConvenioDet;
	private Radio rdPrecioTotal;
	private Radio rdPrecioDescuento;
	private Radio rdDescuento;	
	private Label lbQuantidade;
	private Label lbNumDoc;
	private Label lbFolioInicio;
	private Label lbFolioFinal;
	/**
	 * Paged query helper for the client search; executarPesquisa hands it the search object, the
	 * result listbox and the pager.
	 */
	@Autowired
	private transient PagedListWrapper<Cliente> plwCliente;
	private MyTextbox txtNomeCliente;
	private Bandbox bandBoxCliente;
	private MyListbox clienteList;
	private Paging pagingCliente;
	/**
	 * Client picked by double click in the client search. Save writes it to the convenio only
	 * outside the campaign mode; btnLimpar clears it.
	 */
	private Cliente clienteToSave;
	/**
	 * Mode radios. Save stores them in indGeral as 1 for general, 0 for per client and 2 for
	 * campaign.
	 */
	private Radio rdGeral;
	private Radio rdPorCliente;
	private Radio rdPorCamapanha;
	/**
	 * Discount type radios. getTipoDesconto stores them as indDescuentoNormal 1, 2 and 0
	 * respectively, and doAfterCompose locks them once the convenio is stored.
	 */
	private Radio rdPorNumDocumento;
	private Radio rdPorQuantidade;
	private Radio rdNaoInformar;
	/**
	 * When checked, each normal discount row carries a folio range that is tested for overlap;
	 * when unchecked, only one row without folios is allowed. It is locked as soon as a row
	 * exists, and unlocked again when the last row is removed.
	 */
	private Checkbox chkValidaFolio;
	private static Logger log = Logger.getLogger(EditarConvenioController.class);

	// Convenio Trechos
	private List<ConvenioTramo> lsConvenioTramo;
	/**
	 * Segment listbox. After an add it shows only the active segments, while lsConvenioTramo also
	 * keeps the inactive ones.
	 */
	private MyListbox convenioTramoList;
	/**
	 * Origin and destination stop combos for a new segment; the value of each selected item is
	 * read as a Parada.
	 */
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	
	
	// Convenio Resticao Usuario
	private List<ConvenioUsuario> lsConvenioUsuario;
	private MyListbox convenioUsuarioList;
	
	//Novo Convenio Usuario
	private Bandbox bandboxUsuario;
	/**
	 * Multi-select user list inside bandboxUsuario, used only when the new-fields constant is on;
	 * carregarListaDeUsarioSelecionaveis fills it.
	 */
	private MyListBoxSelecionavel listBoxUsuario = null;
	/**
	 * Users matching the bandbox text, rebuilt from lsUsuarioTodos on every keystroke. The old
	 * search button also writes this field with a service result, so the two inputs share it.
	 */
	private List<Usuario> lsUsuario = new ArrayList<Usuario>();
	/**
	 * Every user, loaded once in doAfterCompose so that typing in the bandbox filters in memory
	 * instead of querying again.
	 */
	private List<Usuario> lsUsuarioTodos = new ArrayList<Usuario>();		
	/**
	 * Adapters picked in the bandbox, read when btnAddUsuario is clicked.
	 */
	private List<UsuarioSelecionavelAdapter> listSelecionadosUsuario = new ArrayList<UsuarioSelecionavelAdapter>();
	/**
	 * Adapters wrapping lsUsuario, rebuilt in place before each reload of the listbox.
	 */
	private List<UsuarioSelecionavelAdapter> listaAdaptadaUsuario = new ArrayList<UsuarioSelecionavelAdapter>();
	private Button btnAddUsuario;
	
		
	

	// Convenio Resticao Ponto Venta
	private List<ConvenioPuntoVenta> lsConvenioPuntoVenta;
	/**
	 * Sale-point listbox; after an add it shows only active rows, and its multi-selection drives
	 * removal.
	 */
	private MyListbox convenioPuntoVentaList;
	
	//Novo Convenio Ponto Venta
	private Bandbox bandboxPuntoVenta;
	private MyListBoxSelecionavel listBoxPuntoVenta = null;
	private List<PuntoVenta> lsPuntoVenta = new ArrayList<PuntoVenta>();
	/**
	 * Every sale point, loaded once when the new-fields constant is on; carregarLsPuntoVenta
	 * filters it in memory.
	 */
	private List<PuntoVenta> lsPuntoVentaTodos = new ArrayList<PuntoVenta>();		
	private List<PuntoVentaSelecionavelAdapter> listSelecionadosPuntoVenta = new ArrayList<PuntoVentaSelecionavelAdapter>();
	private List<PuntoVentaSelecionavelAdapter> listaAdaptadaPuntoVenta = new ArrayList<PuntoVentaSelecionavelAdapter>();
	private Button btnAddPuntoVenta;
	
	
	/**
	 * Company listbox, fed by both the old search panel and the entity's company list.
	 */
	private MyListbox empresaList;
	private List<ConvenioEmpresa> lsConvenioEmpresa;

	/**
	 * Company choices for the old company search: the entry loaded with id -1 comes first,
	 * followed by the logged-in user's companies.
	 */
	private List<Empresa> lsEmpresa;	
	 		// Convenio Rutas
	private MyListbox rutaList;

	private List<ConvenioRuta> lsConvenioRuta;

	/**
	 * Route source for the old route search; it is loaded only when the new-fields constant is
	 * off.
	 */
	private List<Ruta> lsRutasCombo;

	@Autowired
	private RutaService rutaService;

	//Novo Convenio Ruta
	private Bandbox bandboxRuta;
	private MyListBoxSelecionavel listBoxRuta = null;
	private List<Ruta> lsRuta = new ArrayList<Ruta>();
	/**
	 * Every route, loaded once and shared by the route and route-exception bandbox filters.
	 */
	private List<Ruta> lsRutaTodos = new ArrayList<Ruta>();		
	private List<RutaSelecionavelAdapter> listSelecionadosRuta = new ArrayList<RutaSelecionavelAdapter>();
	private List<RutaSelecionavelAdapter> listaAdaptadaRuta = new ArrayList<RutaSelecionavelAdapter>();
	private Button btnAddRuta;
	
	
	// Convenio Classe 
	private MyListbox claseList;

	private List<ConvenioClase> lsConvenioClase;

	/**
	 * Service class source for the old class search; it is loaded only when the new-fields
	 * constant is off.
	 */
	private List<ClaseServicio> lsClaseCombo;
	
	//Novo Convenio Classe
	private Bandbox bandboxClaseServicio;
	private MyListBoxSelecionavel listBoxClaseServicio = null;
	private List<ClaseServicio> lsClaseServicio = new ArrayList<ClaseServicio>();
	private List<ClaseServicio> lsClaseServicioTodos = new ArrayList<ClaseServicio>();		
	private List<ClaseServicioSelecionavelAdapter> listSelecionadosClaseServicio = new ArrayList<ClaseServicioSelecionavelAdapter>();
	private List<ClaseServicioSelecionavelAdapter> listaAdaptadaClaseServicio = new ArrayList<ClaseServicioSelecionavelAdapter>();
	private Button btnAddClaseServicio;
	
	@Autowired
	private ClaseServicioService claseServicioService;	
	
	// Convenio Excessao Ruta
	private MyListbox excessaoRutaList;
	private List<ConvenioExcessaoRuta> lsConvenioExcessaoRuta;

	private List<Ruta> lsExcessaoRutaCombo;

	//Novo Convenio Excessao Ruta
	private Bandbox bandboxExcessaoRuta;
	private MyListBoxSelecionavel listBoxExcessaoRuta = null;
	private List<Ruta> lsExcessaoRuta = new ArrayList<Ruta>();
	private List<RutaSelecionavelAdapter> listSelecionadosExcessaoRuta = new ArrayList<RutaSelecionavelAdapter>();
	private List<RutaSelecionavelAdapter> listaAdaptadaExcessaoRuta = new ArrayList<RutaSelecionavelAdapter>();
	private Button btnAddExcessaoRuta;	
	
	
	
	// Campanha
	private Row rowlbTipoDesconto; // labels nao normal
	private Row rowGrTipoDesconto; // radiogroup nao normal
	private Row rowLbValidaFolio; // Valida folio
	private Row rowImpression; // Impressao
	private Row rowGrPrecoDesconto; // radiogroup da impressao
	private Row rowBandBoxCliente;
	private Grid gridFolio; // grid dos folios
	private Row rowTxtTermoCondicao;
	private Row rowTxtMensagemAoGanhador;
	private Row rowNumEmiteCupom;
	private Row rowGrCupomAleatorio;
	private Row rowQtdDigitoAleatorio;
	private Row rowTxtCupomFixo;
	private Row rowLbCliente;
	private Row rowNumeroAsientos;
	private Row rowIndRedondeo;
	private Row rowTiempoCompra;
	private Row rowQtdDiasExpiracao;
	private Row rowMaxCupom;
	private Row rowIndSomenteUmCupom;
	private Row rowSeparatorCampanha;
	private Textbox txtTermoCondicao;
	private Textbox txtMensagemAoGanhador;
	private Intbox intNumEmiteCupom;
	private Radio rdCupomAleatorioSim;
	private Radio rdCupomAleatorioNao;
	private Intbox intQtdDigitoAleatorio;
	private Textbox txtCupomFixo;
	private Checkbox chkIndRedondeo;
	private Checkbox chkIndSomenteUmCupom;
	private Spinner intNumeroAsientos;
	private Spinner intNumeroAsientosMax;
	/**
	 * Campaign object that inicializaConvenioCampanha creates for a new convenio and attaches to
	 * the entity. The save branch reads the campaign back from the convenio, not from this field.
	 */
	private ConvenioCampanha convenioCampanha;
	//valor absoluto
	private Radio radioImp;	
	/**
	 * Percent radio. Together with radioValorAbsoluto it turns on the 100 cap for the six discount
	 * boxes, and it sets indPorcentaje on new rows.
	 */
	private Radio radioPor;
	/**
	 * Absolute-value radio, visible only in the campaign layouts. It sets indValorAbsoluto on new
	 * rows and also turns on the 100 cap.
	 */
	private Radio radioValorAbsoluto;	
	/**
	 * Name of the constant that, when false, keeps the campaign radio hidden;
	 * layoutInicialSemCampanha also hides that radio for stored convenios.
	 */
	private final String CONSTANTE_INDCAMPANHA = "IND_CAMPANHA";
	/**
	 * Value of the campaign constant, read in doAfterCompose before the layout methods use it.
	 */
	private boolean indCampanha = false;
	
	/**
	 * Sale and travel start dates. They are locked for a stored campaign when DateUtil.compareDate
	 * of now against the sale start is positive.
	 */
	private Datebox fecVentaInicial;
	private Datebox fecViajeInicial;
	
	/**
	 * Print and e-mail layout choices. An empty selection stores null on save, and stored
	 * convenios preload them through setInitialValue.
	 */
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig;
	
	/** Permissao Usuario **/
	@Autowired
	private UsuarioService usuarioService;
 
	
	private Textbox txtPalavraPesquisaUsuario;
	private MyListbox usuarioSelecionadoList;

	/** Permissao Ponto Vento **/
	@Autowired
	private PuntoVentaService puntoVentaService;

	private Textbox txtPalavraPesquisaPuntoVenta;
	private MyListbox puntoVentaSelecionadoList;
	
	//Empresa
	private Textbox txtPalavraPesquisaEmpresa;
	private MyListbox empresaSelecionadoList;
		
	//Classe
	private Textbox txtPalavraPesquisaClasse;
	private MyListbox classeSelecionadoList;	

	//Exceçao Linha
	private Textbox txtPalavraPesquisaExcecaoLinha;
	private MyListbox excecaoLinhaSelecionadoList;
	
	//Linha
	private Textbox txtPalavraPesquisaLinha;
	private MyListbox linhaSelecionadoList;
	
	//Tipo Punto Venta
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	private Textbox txtPalavraPesquisaCanalVenda;
	private MyListbox canalVendaSelecionadoList;
	private List<ConvenioTipoPuntoVenta> lsConvenioTipoPuntoVenta;
	private MyListbox tipoCanalVentaList;
	
	//Novo Convenio Tipo Punto Venta
	private Bandbox bandboxTipoPuntoVenta;
	private MyListBoxSelecionavel listBoxTipoPuntoVenta = null;
	private List<TipoPuntoVenta> lsTipoPuntoVenta = new ArrayList<TipoPuntoVenta>();
	private List<TipoPuntoVenta> lsTipoPuntoVentaTodos = new ArrayList<TipoPuntoVenta>();		
	private List<TipoPuntoVentaSelecionavelAdapter> listSelecionadosTipoPuntoVenta = new ArrayList<TipoPuntoVentaSelecionavelAdapter>();
	private List<TipoPuntoVentaSelecionavelAdapter> listaAdaptadaTipoPuntoVenta = new ArrayList<TipoPuntoVentaSelecionavelAdapter>();
	private Button btnTipoPuntoVenta;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	private Textbox txtPalavraPesquisaOrgaoConcedente;
	private MyListbox orgaoConcedenteSelecionadoList;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<ConvenioOrgaoConcedente> lsConvenioOrgaoConcedente;
	private MyListbox orgaoConcedenteList;
	
	@Autowired
	private GrupoRutaService grupoRutaService;
	private Textbox txtPalavraPesquisaGrupoRuta;
	private MyListbox grupoRutaSelecionadoList;
	private List<GrupoRuta> lsGrupoRuta;
	private List<ConvenioGrupoRuta> lsConvenioGrupoRuta;
	private MyListbox grupoRutaList;
	
	
	/**
	 * Validity listbox; the validity window opened by verConvenioVigencia receives it, and
	 * btnApagarVigencia removes rows from it.
	 */
	private MyListbox convenioVigenciaList;
	private List<ConvenioVigencia> lsConvenioVigencia;	
	
	/**
	 * Constant that switches between the bandbox multi-select inputs and the old search lists, and
	 * that shows the weekday row in non-campaign layouts.
	 */
	private final String CONSTANTE_ATIVARNOVOSCAMPOS = "ATIVAR_NOVOSCAMPOS_DESCONTO";
	/**
	 * Label of the extra entry built by each bandbox's criarTodos; that entry carries id -1.
	 */
	public final String TODOSRESULTADOSDOFILTRO = "(Selecionar Todos os Resultados Retornado)";


	/**
	 * Minimum-days value stored as qtdDiasMinimo on normal discount rows; campaign rows leave it
	 * unset.
	 */
	private Intbox intQtdDiasMiminimo;
	
	/**
	 * Weekday flags. atualizarDiasSemana copies them from a stored convenio, and save copies them
	 * back for every mode.
	 */
	private Checkbox chkDomingo;
	private Checkbox chkSegunda;
	private Checkbox chkTerca;
	private Checkbox chkQuarta;
	private Checkbox chkQuinta;
	private Checkbox chkSexta;
	private Checkbox chkSabado;
	
	/**
	 * Weekday row; layoutSemCampanha shows it only when the new-fields constant is on, and every
	 * campaign layout hides it.
	 */
	private Row rowDiasDaSemana;
	/**
	 * New-fields constant, read once at the start of doAfterCompose before the branches that
	 * depend on it.
	 */
	Boolean isAtivarNovosCamposDesconto = false;
	/**
	 * Builds the dialog state. It reads the window arguments, installs renderers, loads the
	 * selection sources for whichever input style the constant selects, and then either prepares a
	 * new convenio or reloads a stored one and mirrors its fields onto the form. The order
	 * matters: the campaign constant is read before the layout methods that use it, and the list
	 * fields are set before any add or remove handler can run.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		// Must run first so that the wired component fields exist before anything below touches
		// them.
		super.doAfterCompose(comp);

		isAtivarNovosCamposDesconto = this.isAtivarNovosCamposDesconto();
		lsEmpresa = this.obterEmpresasUsuarioLogadoComOpcaoTodas();
		// The caller passes the convenio under "convenio"; a convenio without an id means a new
		// one. It is dereferenced below without a null check, so the argument has to be present.
		convenio = (Convenio) Executions.getCurrent().getArg().get("convenio");
		convenioList = (MyListbox) Executions.getCurrent().getArg().get("convenioList");

		// Each restriction listbox gets its renderer and starts from an empty list; for a stored
		// convenio these lists are replaced below by the entity's own collections.
		convenioTramoList.setItemRenderer(new RenderConvenioTramo());
		lsConvenioTramo = new ArrayList<ConvenioTramo>();

		
		convenioUsuarioList.setItemRenderer(new RenderConvenioUsuario());
		lsConvenioUsuario = new ArrayList<ConvenioUsuario>();
		
		convenioPuntoVentaList.setItemRenderer(new RenderConvenioPuntoVenta());
		lsConvenioPuntoVenta = new ArrayList<ConvenioPuntoVenta>();

		claseList.setItemRenderer(new RenderConvenioClase());
		lsConvenioClase = new ArrayList<ConvenioClase>();

		// Novo campo Usuario
		if(this.isAtivarNovosCamposDesconto){
			// Loads every user once; the bandbox filter below works on this in-memory list.
			this.lsUsuarioTodos = usuarioService.obterTodosUsuariosRetornandoUsuarioIdAndNome();
			// An empty search keeps every user whose full name is not null, because every string
			// contains the empty string, so the bandbox opens with the full list.
			carregarLsUsuario("");
			carregarListaDeUsarioSelecionaveis();
			
			// onChanging fires while the user types, and its InputEvent carries the text typed so
			// far. Each event rebuilds the filtered list and reloads the selectable listbox,
			// without calling the service again.
			this.bandboxUsuario.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsUsuario(texto);
					carregarListaDeUsarioSelecionaveis();
				}
			});
			
			
			//Carrega novo campo Punto Venta
			this.lsPuntoVentaTodos = puntoVentaService.obterTodasRutasRetornandoRutaIdIdAndNome();
			// The same load, filter and reload cycle for sale points, filtered by sale point name.
			carregarLsPuntoVenta("");
			carregarListaDePuntoVentaSelecionaveis();

			this.bandboxPuntoVenta.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsPuntoVenta(texto);
					carregarListaDePuntoVentaSelecionaveis();
				}
			});
			

			// Novo campo Classe
			this.lsClaseServicioTodos = claseServicioService.obtenerTodos();
			// The same cycle for service classes, filtered by class description.
			carregarLsClaseServicio("");
			carregarListaDeClaseServicioSelecionaveis();

			this.bandboxClaseServicio.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsClaseServicio(texto);
					carregarListaDeClaseServicioSelecionaveis();
				}
			});

			// Novo campo Linha
			this.lsRutaTodos = rutaService.obterTodasRutasRetornandoRutaIdIdAndNome();
			
			// The same cycle for routes, filtered by route description.
			carregarLsRuta("");
			carregarListaDeRutaSelecionaveis();

			this.bandboxRuta.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsRuta(texto);
					carregarListaDeRutaSelecionaveis();
				}
			});


			// Novo campo Excecao Linha
			carregarLsExcessaoRuta("");
			carregarListaExcessaoRutaSelecionaveis();

			this.bandboxExcessaoRuta.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsExcessaoRuta(texto);
					carregarListaExcessaoRutaSelecionaveis();
				}
			});
			
			

			// The same cycle for sale-point types, filtered by type description.
			this.lsTipoPuntoVentaTodos = tipoPuntoVentaService.obtenerTodos();
			carregarLsTipoPuntoVenta("");
			carregarListaDeTipoPuntoVentaSelecionaveis();

			this.bandboxTipoPuntoVenta.addEventListener("onChanging", new EventListener() {

				@Override
				public void onEvent(Event event) throws Exception {
					String texto = ((InputEvent) event).getValue();
					carregarLsTipoPuntoVenta(texto);
					carregarListaDeTipoPuntoVentaSelecionaveis();
				}
			});
		}
		else {
			// Old input style: full route and class lists feed the search-and-click panels instead
			// of bandboxes.
			lsRutasCombo = rutaService.obtenerTodos();
			lsClaseCombo = claseServicioService.obtenerTodos();
		}

		empresaList.setItemRenderer(new RenderConvenioEmpresa());
		lsConvenioEmpresa = new ArrayList<ConvenioEmpresa>();
		
		rutaList.setItemRenderer(new RenderConvenioRuta());
		lsConvenioRuta = new ArrayList<ConvenioRuta>();

		
		tipoCanalVentaList.setItemRenderer(new RenderConvenioTipoPuntoVenta());
		lsConvenioTipoPuntoVenta = new ArrayList<ConvenioTipoPuntoVenta>();

		orgaoConcedenteList.setItemRenderer(new RenderConvenioOrgaoConcedente());
		lsConvenioOrgaoConcedente = new ArrayList<ConvenioOrgaoConcedente>();
		
		grupoRutaList.setItemRenderer(new RenderConvenioGrupoRuta());
		lsConvenioGrupoRuta = new ArrayList<ConvenioGrupoRuta>();
		
		convenioVigenciaList.setItemRenderer(new RenderConvenioVigencia());
		lsConvenioVigencia = new ArrayList<ConvenioVigencia>();
		// Bound at once, so the validity listbox has a list even for a new convenio that has no
		// validity yet.
		convenioVigenciaList.setData(lsConvenioVigencia);
		
		
		excessaoRutaList.setItemRenderer(new RenderConvenioExcessaoRuta());
		lsConvenioExcessaoRuta = new ArrayList<ConvenioExcessaoRuta>();
		
		
		clienteList.setItemRenderer(new RenderClienteConvenio());

		// Read before the new/stored branch, because layoutInicialSemCampanha uses it to decide
		// whether the campaign radio stays visible.
		this.indCampanha = this.constanteService.buscarValorConstantePorNomeConstanteBoolean(this.CONSTANTE_INDCAMPANHA);
		
		if(convenio.getConvenioId() == null)
		{
			// A convenio that has not been stored has nothing to delete, so the delete button is
			// hidden.
			btnApagar.setVisible(Boolean.FALSE);
			// A new convenio starts with no discount rows; save refuses to store it until at least
			// one row is added.
			lsConvenioDets = new ArrayList<ConvenioDet>();
			//Campanha
			this.inicializaConvenioCampanha();
			//Layout
			this.layoutInicialSemCampanha();
		}
		else
		{
			// Reloads by id, so the edit works on the stored state with its collections rather
			// than on the row object taken from the caller's list.
			convenio = convenioService.obtenerID(convenio.getConvenioId());
			lsConvenioDets = convenio.getConvenioDetList();
			lsConvenioTramo = convenio.getConvenioTramoList();
			convenioTramoList.setData(lsConvenioTramo);
			lsConvenioUsuario = convenio.getConvenioUsuarioList();
			convenioUsuarioList.setData(lsConvenioUsuario);
			lsConvenioPuntoVenta = convenio.getConvenioPuntoVentaList();
			convenioPuntoVentaList.setData(lsConvenioPuntoVenta);
			lsConvenioEmpresa = convenio.getConvenioEmpresaList();
			empresaList.setData(lsConvenioEmpresa);
			lsConvenioRuta = convenio.getConvenioRutaList();
			rutaList.setData(lsConvenioRuta);
			lsConvenioTipoPuntoVenta = convenio.getConvenioTipoPuntoVentaList();
			tipoCanalVentaList.setData(lsConvenioTipoPuntoVenta);
			lsConvenioOrgaoConcedente = convenio.getConvenioOrgaoConcedenteList();
			orgaoConcedenteList.setData(lsConvenioOrgaoConcedente);
			lsConvenioGrupoRuta = convenio.getConvenioGrupoRutaList();
			grupoRutaList.setData(lsConvenioGrupoRuta);
			lsConvenioVigencia = convenio.getConvenioVigenciaList();
			convenioVigenciaList.setData(lsConvenioVigencia);
			lsConvenioExcessaoRuta = convenio.getConvenioExcessaoRutaList();
			excessaoRutaList.setData(lsConvenioExcessaoRuta);

			
			lsConvenioClase = convenio.getConvenioClaseList();
			claseList.setData(lsConvenioClase);
			
			// Checks the print radio that matches the stored imprimeprecio; with a null or
			// unmatched value no print radio is checked, and save then refuses until one is
			// chosen.
			if (convenio.getImprimeprecio() != null) {
				if (convenio.getImprimeprecio().equals(Convenio.IMPRIME_DESCONTO)) {
					rdDescuento.setChecked(Boolean.TRUE);
				} else if (convenio.getImprimeprecio()
						.equals(Convenio.IMPRIME_PRECO_MENOS_DESCONTO)) {
					rdPrecioDescuento.setChecked(Boolean.TRUE);
				} else if (convenio.getImprimeprecio().equals(
						Convenio.IMPRIME_PRECO_TOTAL)) {
					rdPrecioTotal.setChecked(Boolean.TRUE);
				}
			}
			// indGeral 1 selects the general mode and 0 the per-client mode; any other value,
			// which save writes as 2, selects the campaign mode.
			if (convenio.getIndGeral().equals((short) 1)) {
				rdGeral.setSelected(true);
				this.layoutInicialSemCampanha();
			} else if (convenio.getIndGeral().equals((short) 0)) {
				this.layoutInicialSemCampanha();
				rdPorCliente.setSelected(true);
				// Per-client convenios take their description and code from the chosen client, so
				// those boxes stay locked.
				txtDescConvenio.setDisabled(true);
				txtCveConvenio.setDisabled(true);
				// Makes the client bandbox required for as long as the per-client mode stays
				// selected; rdGeral and rdPorCamapanha remove the constraint again.
				bandBoxCliente.setConstraint("no empty");

			} else {
				rdPorCamapanha.setSelected(true);
				// Campaign layout: it also hides the general and per-client radios, so a stored
				// campaign cannot be switched to another mode.
				this.layoutInicialComCampanha();
				this.layoutInicialDoCupomAleatorio();
				// Once the sale start date compares as earlier than now, both start dates are
				// locked.
				if ((convenio.getFecVentaInicial() != null) 
						&& (DateUtil.compareDate(new Date(), convenio.getFecVentaInicial()) > 0)){
					this.fecVentaInicial.setDisabled(true);
					this.fecViajeInicial.setDisabled(true);
				}
				// Copies the rounding and single-coupon flags; BooleanUtils.toBoolean turns a null
				// flag into false.
				if(convenio != null && convenio.getConvenioCampanha() != null){
					chkIndRedondeo.setChecked(BooleanUtils.toBoolean((convenio.getConvenioCampanha().getIndRedondeo())));
					chkIndSomenteUmCupom.setChecked(BooleanUtils.toBoolean((convenio.getConvenioCampanha().getIndSomenteUmCupom())));
				}
				// Shows or hides the seat and rounding rows from the stored coupon emission value.
				disableSorteo();

			}
			// For per-client convenios this preloads the client to save and shows its name; for
			// others the bandbox gets null.
			setClienteToSave(convenio.getCliente());
			bandBoxCliente.setValue(convenio.getCliente() != null ? convenio
					.getCliente().getNombcliente() : null);
			// The discount type radios show the stored type and are then locked.
			// enableChkValidaFolio runs before chkValidaFolio is set, so the folio or quantity
			// fields match the loaded type, and the checkbox is locked right after.
			this.setSelectedTipoDesconto(convenio);	
			this.disableTipoDesconto();
			this.enableChkValidaFolio();
			chkValidaFolio.setChecked(convenio.getValidafolio());
			chkValidaFolio.setDisabled(Boolean.TRUE);
			
			// Preselects the stored print and e-mail layouts in their combos.
			this.cmbImpresionLayoutConfig.setInitialValue(convenio.getImpresionLayoutConfig());
			this.cmbImpresionLayoutEmailConfig.setInitialValue(convenio.getImpresionLayoutEmailConfig());
			
			atualizarDiasSemana();
			
		}
		// Set for both branches: an empty list for a new convenio, the stored rows for an existing
		// one.
		convenioDetList.setItemRenderer(new RenderConvenioDet());
		convenioDetList.setData(lsConvenioDets);

		txtDescConvenio.focus();
	}

	/**
	 * Locks the three discount-type radios. doAfterCompose calls it for stored convenios, which
	 * also makes tipoDescontoDesativado return false, so the radio click handlers then do nothing.
	 */
	private void disableTipoDesconto() {
		this.rdPorNumDocumento.setDisabled(Boolean.TRUE);
		this.rdPorQuantidade.setDisabled(Boolean.TRUE);
		this.rdNaoInformar.setDisabled(Boolean.TRUE);
	}

	/**
	 * Maps indDescuentoNormal to a radio: null or 1 checks per document, 2 checks per quantity,
	 * and any other value, such as 0, checks "do not inform". It is the inverse of
	 * getTipoDesconto.
	 */
	private void setSelectedTipoDesconto(Convenio convenioToLoad) {
		if(convenioToLoad.getIndDescuentoNormal() != null && 
				!convenioToLoad.getIndDescuentoNormal().equals(1)) {
			if(convenioToLoad.getIndDescuentoNormal().equals(2)) {
				rdPorQuantidade.setChecked(Boolean.TRUE);
			}else {
				rdNaoInformar.setChecked(Boolean.TRUE);
			}
		}
		else {
			rdPorNumDocumento.setChecked(Boolean.TRUE);
		}
	}
	
	/**
	 * Returns true only when none of the three radios is disabled, which is the case while the
	 * type can still be chosen; the click handlers below refresh the folio fields only then.
	 */
	private boolean tipoDescontoDesativado() {
		return (!this.rdPorNumDocumento.isDisabled() && !this.rdPorQuantidade.isDisabled()) && !this.rdNaoInformar.isDisabled();
	}
	
	/**
	 * Radio click handlers: while the type is editable, they show and hide the folio, quantity and
	 * checkbox inputs to match the newly chosen type.
	 */
	public void onClick$rdPorNumDocumento(Event ev){
		if(tipoDescontoDesativado())
			enableChkValidaFolio();
	}
	
	public void onClick$rdPorQuantidade(Event ev){
		if(tipoDescontoDesativado())
			enableChkValidaFolio();
	}
	
	public void onClick$rdNaoInformar(Event ev){
		if(tipoDescontoDesativado())
			enableChkValidaFolio();
	}
	
	/**
	 * Shows the inputs that the checked discount type uses and clears the ones it hides. Per
	 * document shows the folio range and unlocks the checkbox; per quantity shows the quantity;
	 * "do not inform" hides both. Outside per-document mode the checkbox is also forced off and
	 * locked.
	 */
	private void enableChkValidaFolio() {
		if(rdPorNumDocumento.isChecked()){
			chkValidaFolio.setDisabled(Boolean.FALSE);
			txtNumfolioinicio.setVisible(Boolean.TRUE);
			txtNumfoliofinal.setVisible(Boolean.TRUE);
			lbNumDoc.setVisible(Boolean.TRUE);
			lbFolioInicio.setVisible(Boolean.TRUE);
			lbFolioFinal.setVisible(Boolean.TRUE);
			// The quantity is cleared as well as hidden, so a value typed before switching to per
			// document does not reach a new row.
			txtQuantidade.setVisible(Boolean.FALSE);
			lbQuantidade.setVisible(Boolean.FALSE);
			txtQuantidade.setValue(null);
		}
		else{
			if(rdPorQuantidade.isChecked()){
				// The folio values are cleared, not only hidden, so that the folio checks in the
				// add handler do not see stale numbers.
				txtNumfolioinicio.setVisible(Boolean.FALSE);
				txtNumfolioinicio.setValue(null);
				txtNumfoliofinal.setVisible(Boolean.FALSE);
				txtNumfoliofinal.setValue(null);
				lbNumDoc.setVisible(Boolean.FALSE);
				lbFolioInicio.setVisible(Boolean.FALSE);
				lbFolioFinal.setVisible(Boolean.FALSE);
				txtQuantidade.setVisible(Boolean.TRUE);
				lbQuantidade.setVisible(Boolean.TRUE);
				
			}
			else{
				txtNumfolioinicio.setVisible(Boolean.FALSE);
				txtNumfolioinicio.setValue(null);
				txtNumfoliofinal.setVisible(Boolean.FALSE);
				txtNumfoliofinal.setValue(null);
				lbNumDoc.setVisible(Boolean.FALSE);
				lbFolioInicio.setVisible(Boolean.FALSE);
				lbFolioFinal.setVisible(Boolean.FALSE);
				txtQuantidade.setVisible(Boolean.FALSE);
				lbQuantidade.setVisible(Boolean.FALSE);
				txtQuantidade.setValue(null);
			}
			// Folios are only used in per-document mode, so the checkbox is unchecked and locked
			// for the other two types.
			chkValidaFolio.setDisabled(Boolean.TRUE);
			chkValidaFolio.setChecked(Boolean.FALSE);
		}
			
	}

	/**
	 * Validates and stores the convenio. It checks field constraints, that at least one discount
	 * row exists, the single-row rule of the non-normal discount types and the cross-list rules in
	 * validarCampos. It then copies the mode-specific fields, layouts and weekdays into the
	 * entity, refuses a description and code already used by another convenio, and creates or
	 * updates through ConvenioService. Any exception after the constraint checks is logged, and
	 * the dialog stays open.
	 */
	public void onClick$btnSalvar(Event ev)
	{
		// Reading the value makes ZK apply the box's constraint; an invalid value throws
		// WrongValueException, which ends the handler here, outside the try block, before anything
		// is saved.
		txtDescConvenio.getValue();
		// Per-client mode without a client name returns without saving or showing a message box.
		if(rdPorCliente.isSelected() && bandBoxCliente.getValue() == null)
			return;
		
		if((this.rdPorCamapanha.isSelected()))
		{
			// The constraints have to be set before validarContraintDaCampanha reads the values,
			// because each read is what applies the constraint.
			this.setContraintCampanha();
			this.validarContraintDaCampanha();
			if(intNumEmiteCupom.getValue() == null)
			{
				Clients.wrongValue(intNumEmiteCupom, Labels.getLabel("MSG.CONSTRAINT.DECIMALBOXISNOTANUMBER"));
			}

			
		}
		else
		{
			// Outside the campaign mode the hidden campaign fields must not block the save, so
			// their constraints are removed.
			this.retirarConstraintDaCampanha();
		}
		
		try
		{
			// A convenio needs at least one discount row; with none, a message is shown and
			// nothing is saved.
			if (lsConvenioDets.isEmpty())
			{
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.necessaitaPorcentaje.value"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			
			// With salvando true only the row-count rule of isDescontoNaoNormalValido applies; the
			// empty-quantity check runs only when a row is added.
			if (!isDescontoNaoNormalValido(Boolean.TRUE)) return;

			if(!validarCampos()) return;

			
			// Stamps the convenio as active with the current time and the logged-in user before it
			// is stored.
			convenio.setActivo(Boolean.TRUE);
			convenio.setFecmodif(Calendar.getInstance().getTime());
			convenio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			convenio.setConvenioDetList(lsConvenioDets);
			
			// The campaign mode clears the non-campaign fields (folio check, discount type,
			// client) and fixes indGeral to 2 and imprimeprecio to 1.
			if(this.rdPorCamapanha.isSelected())
			{
				convenio.setValidafolio(false);
				convenio.setIndDescuentoNormal(null);
				convenio.setIndGeral((short) 2);
				convenio.setCliente(null);
				convenio.setImprimeprecio((short) 1);
				// The campaign comes from the entity: a new convenio got one in
				// inicializaConvenioCampanha, and a stored campaign convenio carries its own.
				ConvenioCampanha convenioCampanha = convenio.getConvenioCampanha();
				convenioCampanha.setTermoECondicao(txtTermoCondicao.getValue());
				convenioCampanha.setMensagemGanhador(txtMensagemAoGanhador.getValue());
				convenioCampanha.setVlrEmitirCupom(intNumEmiteCupom.getValue());
				convenioCampanha.setIsCupomAleatorio(rdCupomAleatorioSim.isSelected());
				// Random and fixed coupons exclude each other: a random coupon stores only the
				// digit count, a fixed one only the coupon code, and the other field is set to
				// null.
				if(rdCupomAleatorioSim.isSelected())
				{
					convenioCampanha.setQtdDigitosCupom(intQtdDigitoAleatorio.getValue());
					convenioCampanha.setCodigoCupom(null);
				}
				else
				{
					convenioCampanha.setQtdDigitosCupom(null);
					convenioCampanha.setCodigoCupom(txtCupomFixo.getValue());
				}
				convenioCampanha.setIndRedondeo(chkIndRedondeo.isChecked());
				convenioCampanha.setIndSomenteUmCupom(chkIndSomenteUmCupom.isChecked());
				convenio.setConvenioCampanha(convenioCampanha);
			}
			else	
			{
				// Outside the campaign mode the campaign is detached, and the folio flag, discount
				// type, client and mode come from the form.
				convenio.setConvenioCampanha(null);
				convenio.setValidafolio(chkValidaFolio.isChecked());
				convenio.setIndDescuentoNormal(this.getTipoDesconto());
				
				convenio.setCliente(this.getClienteToSave());
				if (rdGeral.isSelected())
					convenio.setIndGeral((short) 1);
				else
					convenio.setIndGeral((short) 0);
				// One print radio must be checked; otherwise a message is shown and the save stops
				// before anything is stored.
				if(rdDescuento.isChecked())
				{
					convenio.setImprimeprecio(Convenio.IMPRIME_DESCONTO);
				}
				else if(rdPrecioDescuento.isChecked())
				{
					convenio.setImprimeprecio(Convenio.IMPRIME_PRECO_MENOS_DESCONTO);
				}
				else if(rdPrecioTotal.isChecked())
				{
					convenio.setImprimeprecio(Convenio.IMPRIME_PRECO_TOTAL);
				}
				else
				{
					Messagebox.show(
							Labels.getLabel("editarConvenioController.ImpressionSeleccione.value"),
							Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
			}
			
			// The layout is reset to null first, so clearing the combo removes a previously stored
			// layout.
			Comboitem cbImpresionLayoutConfig = this.cmbImpresionLayoutConfig.getSelectedItem();
			convenio.setImpresionLayoutConfig(null);
			if(cbImpresionLayoutConfig != null) {
				convenio.setImpresionLayoutConfig((ImpresionLayoutConfig) cbImpresionLayoutConfig.getValue());
			}
			
			Comboitem cbImpresionLayoutEmailConfig = this.cmbImpresionLayoutEmailConfig.getSelectedItem();
			convenio.setImpresionLayoutEmailConfig(null);
			if(cbImpresionLayoutEmailConfig != null) {
				convenio.setImpresionLayoutEmailConfig((ImpresionLayoutConfig) cbImpresionLayoutEmailConfig.getValue());
			}
			
			// The weekday flags are copied in every mode, including the campaign mode, where their
			// row is hidden.
			convenio.setDomingo(chkDomingo.isChecked());
			convenio.setSegunda(chkSegunda.isChecked());
			convenio.setTerca(chkTerca.isChecked());
			convenio.setQuarta(chkQuarta.isChecked());
			convenio.setQuinta(chkQuinta.isChecked());
			convenio.setSexta(chkSexta.isChecked());
			convenio.setSabado(chkSabado.isChecked());
			
			// Verifica se existe um convenio com a mesma descricao
			List<Convenio> lsConvenioDet = convenioService.buscar(convenio.getDescconvenio(), convenio.getCveconvenio());
			
			// A description and code are accepted when the search finds nothing, or when the
			// convenio being edited is among the matches. Example: editing convenio 7 while the
			// search returns 7 and 9 passes; a new convenio, which has no id, is refused whenever
			// the search returns anything.
			boolean podeSalvar = false;
			if (lsConvenioDet.isEmpty())
			{
				podeSalvar = true;
			}
			else if (convenio.getConvenioId() != null) {
				for (Convenio c : lsConvenioDet) {
					if (c.getConvenioId().equals(convenio.getConvenioId())) {
						podeSalvar = true;
					}
				}
			}

			if (podeSalvar)
			{
				// Without an id the convenio is created and added to the caller's listbox;
				// otherwise it is updated and its row refreshed there.
				if (convenio.getConvenioId() == null)
				{
					convenioService.suscribir(convenio);
					convenioList.addItem(convenio);
				}
				else
				{
					convenioService.actualizacion(convenio);
					convenioList.updateItem(convenio);
				}
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.suscribirOK"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				// Closes the dialog only after the success message; every refusal path above
				// leaves it open so the user can correct the form.
				closeWindow();
			}
			else
			{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			// Errors from the services or message boxes are only logged, and the dialog stays open
			// with its in-memory changes.
			log.error(ex);
		}
	}

	/**
	 * Runs the cross-list rules in a fixed order: segment stops form a known segment, segments lie
	 * on the chosen routes, routes belong to the chosen companies, and routes and route exceptions
	 * are not both active. The first failure shows its own message and returns false.
	 */
	private boolean validarCampos() throws InterruptedException {
		//valida se os campos origem e destino estao preenchidos corretamente
		if (!verificarOrigemDestinoTrechos()) {
			return false;
		}
		
		//valida se os Trechos preenchidos pertencem as linhas
		if (!verificarTrechosPertenceLinhas()) {
			Messagebox.show(
					Labels.getLabel("editarConvenioController.MSG.erro.trechosPertenceLinhas"),
					Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return false;
		}

		//valida se as linhas pertencem empresas
		if (!verificarLinhasPertenceEmpresas()) {
			Messagebox.show(
					Labels.getLabel("editarConvenioController.MSG.erro.linhasPertenceEmpresa"),
					Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return false;
		}
		
		//nao permite linhas e excecoes de linha ativas ao mesmo tempo
		if (validaIsExcessaoRutaAtivaAndIsRutaAtiva()) {
			Messagebox.show(
					Labels.getLabel("editarConvenioController.MSG.erro.linhasEClasseAtivas"),
					Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return false;
		}
		
		
		return true;
	}
	
	/**
	 * Checks that each segment with two concrete stops matches a Tramo known to TramoService. On
	 * the first miss it shows a message naming both stops and returns false; no segments at all
	 * counts as valid.
	 */
	private boolean verificarOrigemDestinoTrechos() throws InterruptedException {
		if (convenio.getConvenioTramoList() == null
				|| convenio.getConvenioTramoList().isEmpty()) {
			return true;
		}
		for (ConvenioTramo convenioTramo : convenio.getConvenioTramoList()) {
			Parada origem = convenioTramo.getParadaOrigem();
			Parada destino = convenioTramo.getParadaDestino();
			// A stop with id -1 works as a wildcard here, so a segment with either side -1 is not
			// looked up.
			if (origem.getParadaId() == -1 || destino.getParadaId() == -1) {
				continue;
			}
			// A null result, or a result without an id, means no such segment exists for these two
			// stops.
			Tramo tramo = tramoService.obtenerPorOrigemDestino(origem, destino);
			if (tramo == null || tramo.getTramoId() == null) {
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.erro.origemDestinoTrechos",
								new String[] { origem.getDescparada(), destino.getDescparada() }),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks that each segment's origin and destination appear somewhere in the sequences of the
	 * chosen routes. Either list being empty counts as valid. Example: a segment from A to C and a
	 * route whose sequence holds the segments A to B and B to C: the first segment matches the
	 * origin A, the second matches the destination C, and the search stops.
	 */
	private boolean verificarTrechosPertenceLinhas() {
		if (convenio.getConvenioTramoList() == null
				|| convenio.getConvenioTramoList().isEmpty()) {
			return true;
		}
		if (convenio.getConvenioRutaList() == null
				|| convenio.getConvenioRutaList().isEmpty()) {
			return true;
		}

		
		for (ConvenioTramo convenioTramo : convenio.getConvenioTramoList()) {
			boolean origemEncontrado = false;
			boolean destinoEncontrado = false;
			Parada origem = convenioTramo.getParadaOrigem();
			Parada destino = convenioTramo.getParadaDestino();
			// A segment whose two stops are both -1 matches any route and is skipped.
			if (origem.getParadaId() == -1 && destino.getParadaId() == -1) {
				continue;
			}
			// The label lets the inner loop leave every route at once as soon as both ends are
			// found.
			rutas:
			for (ConvenioRuta convenioRuta : convenio.getConvenioRutaList()) {
				// Reloads each route by id so that its sequence list is available.
				Ruta ruta = rutaService.obtenerID(convenioRuta.getRuta()
						.getRutaId());
				// A route with id -1 stands for any route, so it satisfies both ends of the
				// segment.
				if (ruta.getRutaId() == -1) {
					origemEncontrado = true;
					destinoEncontrado = true;
					continue;
				}
				for (RutaSecuencia rutaSecuencia : ruta.getRutaSecuenciaList()) {
					Parada origemRuta = rutaSecuencia.getTramo().getOrigem();
					Parada destinoRuta = rutaSecuencia.getTramo().getDestino();
					// The two flags are not reset between routes, so the origin may be found on
					// one route and the destination on another; a -1 stop counts as found on any
					// sequence entry.
					if (origem.getParadaId() == -1 || origem.equals(origemRuta)) {
						origemEncontrado = true;
					}
					if (destino.getParadaId() == -1
							|| destino.equals(destinoRuta)) {
						destinoEncontrado = true;
					}
					if (origemEncontrado && destinoEncontrado) {
						break rutas;
					}
				}
			}
			// Returns false at the first segment with an end that was not found; every segment has
			// to pass for the method to return true.
			if (!origemEncontrado || !destinoEncontrado) {
				return origemEncontrado && destinoEncontrado;
			}
		}
		return true;
	}

	/**
	 * Returns true when either list is empty, or when at least one company matches at least one
	 * route. A route with id -1 matches any company, and a company with id -1 matches any route
	 * that lists companies. Example: companies X and Y, with one route that lists only X: X
	 * matches, so the result is true even though Y matches nothing.
	 */
	private boolean verificarLinhasPertenceEmpresas() {
		if (convenio.getConvenioEmpresaList() == null
				|| convenio.getConvenioEmpresaList().isEmpty()) {
			return true;
		}

		if (convenio.getConvenioRutaList() == null
				|| convenio.getConvenioRutaList().isEmpty()) {
			return true;
		}

		// Set by any match and never cleared, so one matching pair is enough for a true result.
		boolean conteem = false;
		empresas:
		for (ConvenioEmpresa convenioEmpresa : convenio.getConvenioEmpresaList()) {
			Empresa empresa = convenioEmpresa.getEmpresa();
			for (ConvenioRuta convenioRuta : convenio.getConvenioRutaList()) {
				Ruta ruta = rutaService.obtenerID(convenioRuta.getRuta()
						.getRutaId());
				// A route with id -1 matches this company; the break leaves the route loop and
				// goes on with the next company.
				if (ruta.getRutaId() == -1) {
					conteem = true;
					break;
				}
				for (RutaEmpresa rutaEmpresa : ruta.getLsRutaEmpresa()) {
					// On a match the labeled continue skips the remaining routes of this company
					// and goes on with the next company.
					if (empresa.getEmpresaId() == -1 ||empresa.equals(rutaEmpresa.getEmpresa())) {
						conteem = true;
						continue empresas;
					}
				}
			}
		}
		return conteem;
	}
	
	/**
	 * Encodes the checked discount-type radio for indDescuentoNormal: 0 for "do not inform", 1 for
	 * per document, and 2 in every other case, including when no radio is checked.
	 */
	private Integer getTipoDesconto() {
		if(rdNaoInformar.isChecked())
			return 0;
		if(rdPorNumDocumento.isChecked())
			return 1;
		
		return 2;
	}
	/**
	 * Asks for confirmation, deletes the convenio through ConvenioService, removes it from the
	 * caller's listbox and closes the dialog. Errors are logged and the dialog stays open.
	 */
	public void onClick$btnApagar(Event ev)
	{
		try
		{
			int resp = Messagebox.show(
					Labels.getLabel("editarConvenioController.MSG.borrarPergunta"),
					Labels.getLabel("editarConvenioController.window.title"), Messagebox.YES
					| Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES)
			{
				convenioService.borrar(convenio);
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.borrarOK"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				convenioList.removeItem(convenio);
				closeWindow();
			}
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
	}

	/**
	 * Returns 2 when the folio range folioIni to folioFin intersects the range of any active row,
	 * according to TraslaparUtil.intersectNum, and 0 otherwise. It never returns 1, so the
	 * caller's 1 branch for an existing record is not reached from here.
	 */
	private int registroDuplicado(Long folioIni, Long folioFin) throws InterruptedException {
		// Sorts lsConvenioDets in place with the comparator below, so the order of the rows in the
		// list changes before the scan.
		Collections.sort(lsConvenioDets, new Comparator<ConvenioDet>() {

			public int compare(ConvenioDet o1, ConvenioDet o2) {
				return o1.getNumfolioinicial().compareTo(o2.getNumfoliofinal());
			}
		});

		for (ConvenioDet pv : lsConvenioDets) {
			// Inactive rows are skipped, so their folio ranges can be reused.
			if (!pv.getActivo())
				continue;
			if (TraslaparUtil.intersectNum(Long.valueOf(pv.getNumfolioinicial().longValue()), Long.valueOf(pv.getNumfoliofinal().longValue()), folioIni, folioFin)) {
				return 2;
			}

		}
		return 0;
	}

	/**
	 * Adds a discount row from the six value boxes. It first caps every value at 100 while percent
	 * or absolute mode is selected. The campaign mode then adds one row without folios or quantity
	 * and locks the add button. The other modes check the folio range, exact duplicates, overlaps
	 * or the single-row rule before adding. The input boxes are cleared after a successful add.
	 */
	public void onClick$btnAdicionarConvenioDet(Event ev) throws InterruptedException
	{
		// The constraint makes the discount value required, and reading the value applies it: an
		// empty box throws and stops the handler.
		txtTarifa.setConstraint("no empty");
		txtTarifa.getValue();
		txtTarifaIdaEVolta.getValue();
		
		// Example: 120 in txtTarifa with radioPor selected is flagged on the box and nothing is
		// added; the same 120 passes this check when neither radioPor nor radioValorAbsoluto is
		// selected.
		if (txtTarifa.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtTarifa, Labels.getLabel("MSG.Porcentaje"));
			return;
		}

		
		if (txtTarifaIdaEVolta.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtTarifaIdaEVolta, Labels.getLabel("MSG.Porcentaje"));
			return;
		}
		
		if (txtTxEmbarque.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtTxEmbarque, Labels.getLabel("MSG.Porcentaje"));
			return;
		}
		
		if (txtSeguro.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtSeguro, Labels.getLabel("MSG.Porcentaje"));
			return;
		}
		
		if (txtPedagio.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtPedagio, Labels.getLabel("MSG.Porcentaje"));
			return;
		}

		if (txtOutros.getValueBigDecimal().compareTo(new BigDecimal("100")) > 0 && (radioPor.isSelected() || radioValorAbsoluto.isSelected()))
		{
			Clients.wrongValue(txtOutros, Labels.getLabel("MSG.Porcentaje"));
			return;
		}
		
		// Campaign rows carry only the six discount values and the percent and absolute flags;
		// folios and quantity stay null.
		if (rdPorCamapanha.isSelected())
		{
			txtTarifa.setConstraint("no empty");
			txtTarifa.getValue();
			txtTarifaIdaEVolta.getValue();
			
			BigDecimal porcdescuento = txtTarifa.getValueBigDecimal();
			BigDecimal porcdescuentoIdaEVolta = txtTarifaIdaEVolta.getValueBigDecimal();
			BigDecimal porcdescuentoTaxaEmbarque = txtTxEmbarque.getValueBigDecimal();
			BigDecimal porcdescuentoSeguro = txtSeguro.getValueBigDecimal();
			BigDecimal porcdescuentoPedagio = txtPedagio.getValueBigDecimal();
			BigDecimal porcOutros = txtOutros.getValueBigDecimal();
			
			// In this branch only rows with both folios set are compared, by discount value.
			boolean achou = false;
			for (ConvenioDet cds : convenio.getConvenioDetList())
			{
				if (cds.getNumfoliofinal() != null && cds.getNumfolioinicial() != null)
				{
					if (cds.getPorcdescuento().equals(porcdescuento))
					{
						achou = Boolean.TRUE;
					}
				}
			}
			if (achou)
			{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
			// The new row is attached to the convenio and appended to lsConvenioDets, which is
			// also handed to the entity.
			ConvenioDet cd = new ConvenioDet();
			cd.setActivo(Boolean.TRUE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			cd.setPorcdescuento(porcdescuento);
			cd.setPorcdescuentoIdaEVolta(porcdescuentoIdaEVolta);
			cd.setNumfolioinicial(null);
			cd.setNumfoliofinal(null);
			cd.setPorcDescuentoTaxaEmbarque(porcdescuentoTaxaEmbarque);
			cd.setPorcDescuentoSeguro(porcdescuentoSeguro);
			cd.setPorcDescuentoPedagio(porcdescuentoPedagio);
			cd.setPorcOutros(porcOutros);
			cd.setQuantidade(null);
			if (radioPor.isSelected())
				cd.setIndPorcentaje(Boolean.TRUE);
			else
				cd.setIndPorcentaje(Boolean.FALSE);
			
			if (radioValorAbsoluto.isSelected()) 
				cd.setIndValorAbsoluto(Boolean.TRUE);
			else
				cd.setIndValorAbsoluto(Boolean.FALSE);
			
			cd.setConvenio(convenio);
			lsConvenioDets.add(cd);
			convenioDetList.setData(lsConvenioDets);

			convenio.setConvenioDetList(lsConvenioDets);
			// Locks the add button so a campaign keeps one discount row; removing that row unlocks
			// it again.
			btnAdicionarConvenioDet.setDisabled(true);
			
			this.limparDadosDocumentos();
		}
		else
		{
			// In folio mode both bounds become required, positive and non-zero, and reading them
			// applies those constraints before any comparison.
			if (chkValidaFolio.isChecked())
			{
				txtNumfolioinicio.setConstraint("no empty, no negative, no zero");
				txtNumfoliofinal.setConstraint("no empty, no negative, no zero");
				
				txtNumfolioinicio.getValue();
				txtNumfoliofinal.getValue();
			}
			
			// Called with false, so it also rejects an empty quantity in per-quantity mode; on
			// failure it has already shown a message and cleared the inputs.
			Boolean isDescontoNaoNormalValido = isDescontoNaoNormalValido(false);
			if(!isDescontoNaoNormalValido) return;
			
			BigDecimal porcdescuento = txtTarifa.getValueBigDecimal();
			BigDecimal porcdescuentoIdaEVolta = txtTarifaIdaEVolta.getValueBigDecimal();
			BigDecimal porcdescuentoTaxaEmbarque = txtTxEmbarque.getValueBigDecimal();
			BigDecimal porcdescuentoSeguro = txtSeguro.getValueBigDecimal();
			BigDecimal porcdescuentoPedagio = txtPedagio.getValueBigDecimal();
			BigDecimal porcOutros = txtOutros.getValueBigDecimal();
			
			Integer qtdDiasMiminimo = this.intQtdDiasMiminimo.getValue();
			
			Long numfolioinicio = txtNumfolioinicio.getValue();
			Long numfoliofinal = txtNumfoliofinal.getValue();
			Long quantidade = txtQuantidade.getValue();

			// Example: start 500 and end 400 is refused with a message; start 400 and end 500 goes
			// on to the duplicate checks.
			if (chkValidaFolio.isChecked() && numfolioinicio > numfoliofinal)
			{
				Messagebox.show(Labels.getLabel("MSG.Folios"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			Boolean achou = Boolean.FALSE;
			for (ConvenioDet cds : convenio.getConvenioDetList())
			{
				if (cds.getNumfoliofinal() != null && cds.getNumfolioinicial() != null)
				{
					// A row counts as the same record only when its start, its end and its main
					// discount value all match.
					if (cds.getNumfoliofinal().equals(numfoliofinal) && cds.getNumfolioinicial().equals(numfolioinicio) && cds.getPorcdescuento().equals(porcdescuento))
					{
						achou = Boolean.TRUE;
					}
				}
			}
			if (!achou)
			{
				ConvenioDet cd = new ConvenioDet();
				cd.setActivo(Boolean.TRUE);
				cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cd.setFecmodif(Calendar.getInstance().getTime());
				cd.setPorcdescuento(porcdescuento);
				cd.setPorcdescuentoIdaEVolta(porcdescuentoIdaEVolta);
				cd.setNumfolioinicial(numfolioinicio);
				cd.setNumfoliofinal(numfoliofinal);
				cd.setPorcDescuentoTaxaEmbarque(porcdescuentoTaxaEmbarque);
				cd.setPorcDescuentoSeguro(porcdescuentoSeguro);
				cd.setPorcDescuentoPedagio(porcdescuentoPedagio);
				cd.setPorcOutros(porcOutros);
				cd.setQuantidade(quantidade);
				cd.setQtdDiasMinimo(qtdDiasMiminimo);
				if (radioPor.isSelected())
					cd.setIndPorcentaje(Boolean.TRUE);
				else
					cd.setIndPorcentaje(Boolean.FALSE);
				
				if (radioValorAbsoluto.isSelected()) 
					cd.setIndValorAbsoluto(Boolean.TRUE);
				else
					cd.setIndValorAbsoluto(Boolean.FALSE);
				
				cd.setConvenio(convenio);
				// Folio mode refuses ranges that overlap an active row; without folios only one
				// row may exist, so a second add is refused.
				if (chkValidaFolio.isChecked())
				{

					int resp = registroDuplicado(numfolioinicio, numfoliofinal);
					if (resp != 0)
					{
						Messagebox.show(resp == 1 ? Labels.getLabel("MSG.Registro.Existe") : Labels
								.getLabel("editarConvenioController.MSG.registroTraslapado"), Labels
								.getLabel("editarConvenioController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}
				}
				else
				{
					if (lsConvenioDets.size() >= 1)
					{
						Messagebox.show(
								Labels.getLabel("editarConvenioController.MSG.pocentaje"),
								Labels.getLabel("editarConvenioController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}
				}
				lsConvenioDets.add(cd);
				convenioDetList.setData(lsConvenioDets);

				convenio.setConvenioDetList(lsConvenioDets);

				// Locks the checkbox once a row exists, so all rows share the same folio rule;
				// removing the last row unlocks it.
				chkValidaFolio.setDisabled(Boolean.TRUE);
				this.limparDadosDocumentos();
			}
			else
			{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}

	}

	/**
	 * Clears the input boxes after an add or a refused non-normal row. Each constraint is removed
	 * before the text is reset, because ZK checks the constraint when the value is set and an
	 * empty value would trip "no empty".
	 */
	private void limparDadosDocumentos() {
		txtTarifa.setConstraint("");
		txtTarifaIdaEVolta.setConstraint("");
		txtNumfolioinicio.setConstraint("");
		txtNumfoliofinal.setConstraint("");
			
		
		txtTarifa.setText("");
		txtTarifaIdaEVolta.setText("");
		txtNumfolioinicio.setValue(null);
		txtNumfoliofinal.setValue(null);
		
		txtPedagio.setConstraint("");
		txtPedagio.setText("");
		
		txtSeguro.setConstraint("");
		txtSeguro.setText("");

		txtTxEmbarque.setConstraint("");
		txtTxEmbarque.setText("");

		txtOutros.setConstraint("");
		txtOutros.setText("");
		
		this.intQtdDiasMiminimo.setValue(null);
		this.txtQuantidade.setValue(null);
	}

	/**
	 * Applies the rules of the per-quantity and "do not inform" types; the per-document type
	 * always passes. Two or more rows are refused, and when adding (salvando false) per quantity
	 * also needs a quantity. Each refusal shows a message, moves the focus to txtTarifa and clears
	 * the inputs.
	 */
	private Boolean isDescontoNaoNormalValido(Boolean salvando) throws InterruptedException {
		if(rdPorQuantidade.isChecked() || rdNaoInformar.isChecked()){
			// Counts the rows shown in convenioDetList, which is bound to lsConvenioDets. Example:
			// with one row present, adding a second passes here because this check runs before the
			// add; the single-row rule in the add handler then refuses it, since these types force
			// chkValidaFolio off.
			if(convenioDetList.getData().length > 1){
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.erroDescontoNaoNormal"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				txtTarifa.focus();
				limparDadosDocumentos();
				return Boolean.FALSE;
			}
			else if(!salvando && rdPorQuantidade.isChecked() && txtQuantidade.getValue() == null){
				Messagebox.show(
						Labels.getLabel("editarConvenioController.MSG.infoQuantidade"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				txtTarifa.focus();
				limparDadosDocumentos();
				return Boolean.FALSE;
			}else 
					return Boolean.TRUE;
		}
		return Boolean.TRUE;
	}
	
	
	/**
	 * Removes the selected discount row. The row is stamped inactive with the user and time,
	 * deleted through ConvenioDetService if it was already stored, and taken out of the list.
	 */
	public void onClick$btnRemoverConvenioDet(Event ev)
	{
		ConvenioDet cd = (ConvenioDet) convenioDetList.getSelected();
		if (cd != null)
		{
			cd.setActivo(Boolean.FALSE);
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			
			// A row without an id exists only in memory, so dropping it from the list is enough.
			if(cd.getConveniodetId() != null){
				convenioDetService.borrar(cd);
			}
			lsConvenioDets.remove(cd);
			// With no rows left, the folio rule may be chosen again and adding is allowed again.
			if (lsConvenioDets.isEmpty())
			{
				btnAdicionarConvenioDet.setDisabled(Boolean.FALSE);
				chkValidaFolio.setDisabled(Boolean.FALSE);
			}
			convenioDetList.setData(lsConvenioDets);
			convenio.setConvenioDetList(lsConvenioDets);
			// The campaign mode unlocks adding after any removal, because its add handler locks
			// the button after each add.
			if(rdPorCamapanha.isSelected())
				btnAdicionarConvenioDet.setDisabled(false);
		}
	}
	
	
	/**
	 * Builds the company choices: the company loaded with id -1 first, then the logged-in user's
	 * companies.
	 */
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		List<Empresa> listaEmpresas = new ArrayList<Empresa>();
		listaEmpresas.add(empresaService.obtenerID(-1));
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		return listaEmpresas;
	}

	public MyListbox getConvenioTramoList() {
		return convenioTramoList;
	}

	public void setConvenioTramoList(MyListbox convenioTramoList) {
		this.convenioTramoList = convenioTramoList;
	}

	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public Combobox getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public MyListbox getConvenioUsuarioList() {
		return convenioUsuarioList;
	}

	public void setConvenioUsuarioList(MyListbox convenioUsuarioList) {
		this.convenioUsuarioList = convenioUsuarioList;
	}
	
	public MyListbox getConvenioPuntoVentaList() {
		return convenioPuntoVentaList;
	}
	
	public void setConvenioPuntoVentaList(MyListbox convenioPuntoVentaList) {
		this.convenioPuntoVentaList = convenioPuntoVentaList;
	}

	public Radio getRdPorNumDocumento() {
		return rdPorNumDocumento;
	}

	public void setRdPorNumDocumento(Radio rdPorNumDocumento) {
		this.rdPorNumDocumento = rdPorNumDocumento;
	}

	public Radio getRdPorQuantidade() {
		return rdPorQuantidade;
	}

	public void setRdPorQuantidade(Radio rdPorQuantidade) {
		this.rdPorQuantidade = rdPorQuantidade;
	}

	public Radio getRdNaoInformar() {
		return rdNaoInformar;
	}

	public PagedListWrapper<Cliente> getPlwCliente() {
		return plwCliente;
	}

	public void setPlwCliente(PagedListWrapper<Cliente> plwCliente) {
		this.plwCliente = plwCliente;
	}

	public MyTextbox getTxtNomeCliente() {
		return txtNomeCliente;
	}

	public void setTxtNomeCliente(MyTextbox txtNomeCliente) {
		this.txtNomeCliente = txtNomeCliente;
	}

	public Bandbox getBandBoxCliente() {
		return bandBoxCliente;
	}

	public void setBandBoxCliente(Bandbox bandBoxCliente) {
		this.bandBoxCliente = bandBoxCliente;
	}

	public MyListbox getClienteList() {
		return clienteList;
	}

	public void setClienteList(MyListbox clienteList) {
		this.clienteList = clienteList;
	}

	public Paging getPagingCliente() {
		return pagingCliente;
	}

	public void setPagingCliente(Paging pagingCliente) {
		this.pagingCliente = pagingCliente;
	}

	public Cliente getClienteToSave() {
		return clienteToSave;
	}

	public void setClienteToSave(Cliente clienteToSave) {
		this.clienteToSave = clienteToSave;
	}

	public void setRdNaoInformar(Radio rdNaoInformar) {
		this.rdNaoInformar = rdNaoInformar;
	}

	/**
	 * Adds a segment from the two stop combos. It requires both stops or neither; with neither it
	 * does nothing. Equal stops are refused unless either is -1. An active duplicate is not added
	 * again. The listbox is then reloaded with only the active segments and both combos are reset.
	 */
	public void onClick$btnAdicionarTrecho(Event ev) throws InterruptedException
	{
		// Exactly one selected stop is refused with a message; choosing neither simply falls
		// through and adds nothing.
		if((cmbParadaOrigem.getSelectedItem() != null && cmbParadaDestino.getSelectedItem() == null) || (cmbParadaOrigem.getSelectedItem() == null && cmbParadaDestino.getSelectedItem() != null))
		{
			Messagebox.show(
					Labels.getLabel("editarConvenioController.tabTrecho.MSG.erroDestinoOrigem"),
					Labels.getLabel("editarConvenioController.tab.label.trechos"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		if(cmbParadaOrigem.getSelectedItem() != null && cmbParadaDestino.getSelectedItem() != null)
		{
			Parada origem = (Parada) cmbParadaOrigem.getSelectedItem().getValue();
			Parada destino = (Parada) cmbParadaDestino.getSelectedItem().getValue();
			try
			{
				// Equal origin and destination are allowed only when a side is -1, which the
				// validations treat as a wildcard.
				if (!origem.equals(destino) || origem.getParadaId() == -1 || destino.getParadaId() == -1)
				{
					ConvenioTramo convenioTramoToAdd = new ConvenioTramo();
					convenioTramoToAdd.setActivo(Boolean.TRUE);
					convenioTramoToAdd.setConvenio(convenio);
					convenioTramoToAdd.setFecmodif(Calendar.getInstance().getTime());
					convenioTramoToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					convenioTramoToAdd.setParadaDestino(destino);
					convenioTramoToAdd.setParadaOrigem(origem);
					
					boolean achou = Boolean.FALSE;
					// Only active segments count as duplicates, so a segment removed earlier can
					// be added again as a new row.
					for(ConvenioTramo convenioTramoInTheList : lsConvenioTramo)
					{
						if(convenioTramoInTheList.getParadaOrigem().equals(convenioTramoToAdd.getParadaOrigem()) && convenioTramoInTheList.getParadaDestino().equals(convenioTramoToAdd.getParadaDestino()) && convenioTramoInTheList.getActivo())
						{
							achou = Boolean.TRUE;
						}
					}
					if(!achou)
					{
						lsConvenioTramo.add(convenioTramoToAdd);
						convenio.setConvenioTramoList(lsConvenioTramo);
					}
					// The listbox receives a separate list of only the active rows, while
					// lsConvenioTramo also keeps the inactive ones to be saved.
					List<ConvenioTramo> tempList = new ArrayList<ConvenioTramo>();
					if(lsConvenioTramo != null)
					{
						for(ConvenioTramo convenioTramoTemp : lsConvenioTramo)
						{
							if(convenioTramoTemp.getActivo())
							{
								tempList.add(convenioTramoTemp);
							}
						}
					}
					convenioTramoList.setData(tempList);
					// Resets both combos so the next segment starts from a blank choice.
					cmbParadaOrigem.setSelectedItem(null);
					cmbParadaDestino.setSelectedItem(null);
				}
				else
				{
					Messagebox.show(
							Labels.getLabel("editarConvenioController.tabTrecho.MSG.selecioneItemDiferente"),
							Labels.getLabel("editarConvenioController.tab.label.trechos"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
			}
			catch (Exception ex)
			{
				log.error(ex);
				Clients.alert(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarConvenioController.tab.label.trechos"), Messagebox.EXCLAMATION);
				return;
			}
		}
	}

	/**
	 * Soft-deletes the selected segment: the row is stamped inactive with the user and time, moved
	 * to the end of lsConvenioTramo, removed from the listbox, and the list is handed back to the
	 * convenio.
	 */
	public void onClick$btnRemoverTrecho(Event ev)
	{
		try
		{
			ConvenioTramo convenioTramoToRemove = (ConvenioTramo) convenioTramoList.getSelected();
			if(convenioTramoToRemove != null)
			{
				// The remove and add pair moves the row to the end of the list; the row stays in
				// the list, so save stores it as inactive instead of dropping it.
				lsConvenioTramo.remove(convenioTramoToRemove);
				convenioTramoToRemove.setFecmodif(Calendar.getInstance().getTime());
				convenioTramoToRemove.setActivo(Boolean.FALSE);
				convenioTramoToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				lsConvenioTramo.add(convenioTramoToRemove);
				convenioTramoList.updateItem(convenioTramoToRemove);
				convenioTramoList.removeItem(convenioTramoToRemove);
				convenio.setConvenioTramoList(lsConvenioTramo);
				
				
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
			
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
	
	}
	
	/**
	 * Soft-deletes every selected user row through removerUsuario; with no selection it shows a
	 * message. Errors are only logged.
	 */
	public void onClick$btnRemoverUsuario(Event ev)
	{
		try
		{
			List<Object> convenioUsuarioToRemoveList = convenioUsuarioList.getItensSelecionados();
			if(convenioUsuarioToRemoveList != null && !convenioUsuarioToRemoveList.isEmpty())
			{
				for(int i = 0; i < convenioUsuarioToRemoveList.size(); i++)
				{
					ConvenioUsuario convenioUsuarioToRemove = (ConvenioUsuario) convenioUsuarioToRemoveList.get(i);
					removerUsuario(convenioUsuarioToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
			
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
	
	}
	
	/**
	 * Soft-delete shared by the restriction lists: the row is taken out of the list, stamped
	 * inactive with the user and time, added back at the end, removed from the listbox, and the
	 * list is handed back to the convenio.
	 */
	private void removerUsuario(ConvenioUsuario convenioUsuarioToRemove)
	{
		lsConvenioUsuario.remove(convenioUsuarioToRemove);
		convenioUsuarioToRemove.setFecmodif(Calendar.getInstance().getTime());
		convenioUsuarioToRemove.setActivo(Boolean.FALSE);
		convenioUsuarioToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		lsConvenioUsuario.add(convenioUsuarioToRemove);
		convenioUsuarioList.updateItem(convenioUsuarioToRemove);
		convenioUsuarioList.removeItem(convenioUsuarioToRemove);
		convenio.setConvenioUsuarioList(lsConvenioUsuario);
	}

	
	/**
	 * Adds a sale point restriction unless an active row already holds the same sale point, then
	 * reloads the listbox with only the active rows.
	 */
	private void adiconarPuntoVenta(PuntoVenta puntoVenta)
	{
		ConvenioPuntoVenta convenioPuntoVentaToAdd = new ConvenioPuntoVenta();
		convenioPuntoVentaToAdd.setActivo(Boolean.TRUE);
		convenioPuntoVentaToAdd.setConvenio(convenio);
		convenioPuntoVentaToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioPuntoVentaToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioPuntoVentaToAdd.setPuntoVenta(puntoVenta);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioPuntoVenta convenioPuntoVentaInTheList : lsConvenioPuntoVenta)
		{
			// Only active rows count, so a sale point removed in this session can be added again
			// as a new row.
			if(convenioPuntoVentaInTheList.getPuntoVenta().equals(convenioPuntoVentaToAdd.getPuntoVenta()) && convenioPuntoVentaInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioPuntoVenta.add(convenioPuntoVentaToAdd);
			convenio.setConvenioPuntoVentaList(lsConvenioPuntoVenta);
		}
		List<ConvenioPuntoVenta> tempList = new ArrayList<ConvenioPuntoVenta>();
		if(lsConvenioPuntoVenta != null)
		{
			for(ConvenioPuntoVenta convenioPuntoVenta : lsConvenioPuntoVenta)
			{
				if(convenioPuntoVenta.getActivo())
				{
					tempList.add(convenioPuntoVenta);
				}
			}
		}
		convenioPuntoVentaList.setData(tempList);
	}

	
	/**
	 * Soft-deletes every selected sale point row through removerPuntoVenta; with no selection it
	 * shows a message.
	 */
	public void onClick$btnRemoverPuntoVenta(Event ev)
	{
		try
		{
			List<Object> convenioPuntoVentaToRemoveList = convenioPuntoVentaList.getItensSelecionados();
			if(convenioPuntoVentaToRemoveList != null && !convenioPuntoVentaToRemoveList.isEmpty())
			{
				for(int i = 0; i < convenioPuntoVentaToRemoveList.size(); i++)
				{
					ConvenioPuntoVenta convenioPuntoVentaToRemove = (ConvenioPuntoVenta) convenioPuntoVentaToRemoveList.get(i);
					removerPuntoVenta(convenioPuntoVentaToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao remover punto venta, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete as removerUsuario, applied to the sale point list; a null row is
	 * ignored.
	 */
	private void removerPuntoVenta(ConvenioPuntoVenta convenioPuntoVentaToRemove)
	{
		if(convenioPuntoVentaToRemove != null)
		{
			lsConvenioPuntoVenta.remove(convenioPuntoVentaToRemove);
			convenioPuntoVentaToRemove.setFecmodif(Calendar.getInstance().getTime());
			convenioPuntoVentaToRemove.setActivo(Boolean.FALSE);
			convenioPuntoVentaToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioPuntoVenta.add(convenioPuntoVentaToRemove);
			convenioPuntoVentaList.updateItem(convenioPuntoVentaToRemove);
			convenioPuntoVentaList.removeItem(convenioPuntoVentaToRemove);
			convenio.setConvenioPuntoVentaList(lsConvenioPuntoVenta);
		}
	}
	
	/**
	 * Soft-deletes every selected company row through removerEmpresa; with no selection it shows a
	 * message.
	 */
	public void onClick$btnRemoverEmpresa(Event ev)
	{
		try
		{
			List<Object> empresaToRemoveList = empresaList.getItensSelecionados();
			if(empresaToRemoveList != null && !empresaToRemoveList.isEmpty())
			{
				for(int i = 0; i < empresaToRemoveList.size(); i++)
				{
					ConvenioEmpresa convenioEmpresaToRemove = (ConvenioEmpresa) empresaToRemoveList.get(i);
					removerEmpresa(convenioEmpresaToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao remover empresa: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the company list; a null row is ignored.
	 */
	private void removerEmpresa(ConvenioEmpresa convenioEmpresaToRemove)
	{
		if(convenioEmpresaToRemove != null)
		{
			lsConvenioEmpresa.remove(convenioEmpresaToRemove);
			convenioEmpresaToRemove.setFecmodif(Calendar.getInstance().getTime());
			convenioEmpresaToRemove.setActivo(Boolean.FALSE);
			convenioEmpresaToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioEmpresa.add(convenioEmpresaToRemove);
			empresaList.updateItem(convenioEmpresaToRemove);
			empresaList.removeItem(convenioEmpresaToRemove);
			convenio.setConvenioEmpresaList(lsConvenioEmpresa);
		}
	}
	
	/**
	 * Soft-deletes every selected route row through removerLinha; with no selection it shows a
	 * message.
	 */
	public void onClick$btnRemoverRuta(Event ev)
	{
		try
		{
			List<Object> linhaRemoveList = rutaList.getItensSelecionados();
			if(linhaRemoveList != null && !linhaRemoveList.isEmpty())
			{
				for(int i = 0; i < linhaRemoveList.size(); i++)
				{
					ConvenioRuta convenioRutaToRemove = (ConvenioRuta) linhaRemoveList.get(i);
					removerLinha(convenioRutaToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao excluir linha, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the route list; a null row is ignored.
	 */
	private void removerLinha(ConvenioRuta convenioRutaToRemove)
	{
		if(convenioRutaToRemove != null)
		{
			lsConvenioRuta.remove(convenioRutaToRemove);
			convenioRutaToRemove.setFecmodif(Calendar.getInstance().getTime());
			convenioRutaToRemove.setActivo(Boolean.FALSE);
			convenioRutaToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioRuta.add(convenioRutaToRemove);
			rutaList.updateItem(convenioRutaToRemove);
			rutaList.removeItem(convenioRutaToRemove);
			convenio.setConvenioRutaList(lsConvenioRuta);
		}
	}
	
	/**
	 * Soft-deletes every selected route-exception row through removerExcecaoRuta; with no
	 * selection it shows a message.
	 */
	public void onClick$btnExcessaoRemoverRuta(Event ev)
	{
		try
		{			
			List<Object> excecaoRutaToRemoveList = excessaoRutaList.getItensSelecionados();
			if(excecaoRutaToRemoveList != null && !excecaoRutaToRemoveList.isEmpty())
			{
				for(int i = 0; i < excecaoRutaToRemoveList.size(); i++)
				{
					ConvenioExcessaoRuta convenioExcessaoRutaToRemove = (ConvenioExcessaoRuta) excecaoRutaToRemoveList.get(i);
					removerExcecaoRuta(convenioExcessaoRutaToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao remover excecao ruta, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the route-exception list; a null row is ignored.
	 */
	private void removerExcecaoRuta(ConvenioExcessaoRuta convenioExcessaoRutaToRemove)
	{
		if(convenioExcessaoRutaToRemove != null)
		{
			lsConvenioExcessaoRuta.remove(convenioExcessaoRutaToRemove);
			convenioExcessaoRutaToRemove.setFecmodif(Calendar.getInstance().getTime());
			convenioExcessaoRutaToRemove.setActivo(Boolean.FALSE);
			convenioExcessaoRutaToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioExcessaoRuta.add(convenioExcessaoRutaToRemove);
			excessaoRutaList.updateItem(convenioExcessaoRutaToRemove);
			excessaoRutaList.removeItem(convenioExcessaoRutaToRemove);
			convenio.setConvenioExcessaoRutaList(lsConvenioExcessaoRuta);
		}
	}
	
	/**
	 * Soft-deletes every selected class row through removerClasse; with no selection it shows a
	 * message.
	 */
	public void onClick$btnRemoverClase(Event ev)
	{
		try
		{
			List<Object> classeToRemoveList = claseList.getItensSelecionados();
			if(classeToRemoveList != null && !classeToRemoveList.isEmpty())
			{
				for(int i = 0; i < classeToRemoveList.size(); i++)
				{
					ConvenioClase convenioClaseToRemove = (ConvenioClase) classeToRemoveList.get(i);
					removerClasse(convenioClaseToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao remover classe, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the service class list; a null row is ignored.
	 */
	private void removerClasse(ConvenioClase convenioClaseToRemove)
	{
		if(convenioClaseToRemove != null)
		{
			lsConvenioClase.remove(convenioClaseToRemove);
			convenioClaseToRemove.setFecmodif(Calendar.getInstance().getTime());
			convenioClaseToRemove.setActivo(Boolean.FALSE);
			convenioClaseToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioClase.add(convenioClaseToRemove);
			claseList.updateItem(convenioClaseToRemove);
			claseList.removeItem(convenioClaseToRemove);
			convenio.setConvenioClaseList(lsConvenioClase);
		}
	}
	
	
	/******** Usuario ********/
	private void adicionarUsuario(Usuario usuario)
	{
		// Builds a user restriction stamped with the current user and time; it is added only when
		// no active row holds the same user, and the listbox is then reloaded with the active
		// rows.
		ConvenioUsuario convenioUsuarioToAdd = new ConvenioUsuario();
		convenioUsuarioToAdd.setActivo(Boolean.TRUE);
		convenioUsuarioToAdd.setConvenio(convenio);
		convenioUsuarioToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioUsuarioToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioUsuarioToAdd.setUsuario(usuario);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioUsuario convenioUsuarioInTheList : lsConvenioUsuario)
		{
			if(convenioUsuarioInTheList.getUsuario().equals(convenioUsuarioToAdd.getUsuario()) && convenioUsuarioInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioUsuario.add(convenioUsuarioToAdd);
			convenio.setConvenioUsuarioList(lsConvenioUsuario);
		}
		List<ConvenioUsuario> tempList = new ArrayList<ConvenioUsuario>();
		if(lsConvenioUsuario != null)
		{
			for(ConvenioUsuario convenioUsuario : lsConvenioUsuario)
			{
				if(convenioUsuario.getActivo())
				{
					tempList.add(convenioUsuario);
				}
			}
		}
		convenioUsuarioList.setData(tempList);
	}
	
	
	/******** Empresa ********/
	private void adicionarEmpresa(Empresa empresa)
	{
		// Company counterpart of adicionarUsuario: duplicates are checked against active rows
		// only, and the listbox shows only active rows.
		ConvenioEmpresa convenioEmpresaToAdd = new ConvenioEmpresa();
		convenioEmpresaToAdd.setActivo(Boolean.TRUE);
		convenioEmpresaToAdd.setConvenio(convenio);
		convenioEmpresaToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioEmpresaToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioEmpresaToAdd.setEmpresa(empresa);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioEmpresa convenioEmpresaInTheList : lsConvenioEmpresa)
		{
			if(convenioEmpresaInTheList.getEmpresa().equals(convenioEmpresaToAdd.getEmpresa()) && convenioEmpresaInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioEmpresa.add(convenioEmpresaToAdd);
			convenio.setConvenioEmpresaList(lsConvenioEmpresa);
		}
		List<ConvenioEmpresa> tempList = new ArrayList<ConvenioEmpresa>();
		if(lsConvenioEmpresa != null)
		{
			for(ConvenioEmpresa convenioEmpresa : lsConvenioEmpresa)
			{
				if(convenioEmpresa.getActivo())
				{
					tempList.add(convenioEmpresa);
				}
			}
		}
		empresaList.setData(tempList);
	}

	
	/******** Linha ********/
	private void adicionarLinha(Ruta ruta)
	{
		// Route counterpart of adicionarUsuario; it is used by both the old search and the bandbox
		// add button.
		ConvenioRuta convenioRutaToAdd = new ConvenioRuta();
		convenioRutaToAdd.setActivo(Boolean.TRUE);
		convenioRutaToAdd.setConvenio(convenio);
		convenioRutaToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioRutaToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioRutaToAdd.setRuta(ruta);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioRuta convenioRutaInTheList : lsConvenioRuta)
		{
			if(convenioRutaInTheList.getRuta().equals(convenioRutaToAdd.getRuta()) && convenioRutaInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioRuta.add(convenioRutaToAdd);
			convenio.setConvenioRutaList(lsConvenioRuta);
		}
		List<ConvenioRuta> tempList = new ArrayList<ConvenioRuta>();
		if(lsConvenioRuta != null)
		{
			for(ConvenioRuta convenioRuta : lsConvenioRuta)
			{
				if(convenioRuta.getActivo())
				{
					tempList.add(convenioRuta);
				}
			}
		}
		rutaList.setData(tempList);
	}
	
	
	/******** Classe ********/
	private void adicionarClasse(ClaseServicio claseServicio)
	{
		// Service class counterpart of adicionarUsuario; it is used by both the old search and the
		// bandbox add button.
		ConvenioClase convenioClaseToAdd = new ConvenioClase();
		convenioClaseToAdd.setActivo(Boolean.TRUE);
		convenioClaseToAdd.setConvenio(convenio);
		convenioClaseToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioClaseToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioClaseToAdd.setClaseServicio(claseServicio);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioClase convenioClaseInTheList : lsConvenioClase)
		{
			if(convenioClaseInTheList.getClaseServicio().equals(convenioClaseToAdd.getClaseServicio()) && convenioClaseInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioClase.add(convenioClaseToAdd);
			convenio.setConvenioClaseList(lsConvenioClase);
		}
		List<ConvenioClase> tempList = new ArrayList<ConvenioClase>();
		if(lsConvenioClase != null)
		{
			for(ConvenioClase convenioClase : lsConvenioClase)
			{
				if(convenioClase.getActivo())
				{
					tempList.add(convenioClase);
				}
			}
		}
		claseList.setData(tempList);
	}
	
	
	/******** Excecao Linha ********/
	private void adicionarExcecaoLinha(Ruta ruta)
	{
		// Route-exception counterpart of adicionarUsuario. It is kept apart from the route list,
		// and validarCampos refuses a save in which both lists have active rows.
		ConvenioExcessaoRuta convenioExcessaoRutaToAdd = new ConvenioExcessaoRuta();
		convenioExcessaoRutaToAdd.setActivo(Boolean.TRUE);
		convenioExcessaoRutaToAdd.setConvenio(convenio);
		convenioExcessaoRutaToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioExcessaoRutaToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioExcessaoRutaToAdd.setRuta(ruta);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioExcessaoRuta convenioExcessaoRutaInTheList : lsConvenioExcessaoRuta)
		{
			if(convenioExcessaoRutaInTheList.getRuta().equals(convenioExcessaoRutaToAdd.getRuta()) && convenioExcessaoRutaInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioExcessaoRuta.add(convenioExcessaoRutaToAdd);
			convenio.setConvenioExcessaoRutaList(lsConvenioExcessaoRuta);
		}
		List<ConvenioExcessaoRuta> tempList = new ArrayList<ConvenioExcessaoRuta>();
		if(lsConvenioExcessaoRuta != null)
		{
			for(ConvenioExcessaoRuta convenioExcessaoRuta : lsConvenioExcessaoRuta)
			{
				if(convenioExcessaoRuta.getActivo())
				{
					tempList.add(convenioExcessaoRuta);
				}
			}
		}
		excessaoRutaList.setData(tempList);
	}	

	/**
	 * Runs the client search with the current name text.
	 */
	public void onClick$btnPesquisa(Event ev)
	{
		executarPesquisa();
	}

	/**
	 * Resets the client search: it empties the result list, the bandbox text, the selected client
	 * and the name box.
	 */
	public void onClick$btnLimpar(Event ev)
	{
		clienteList.setData(new ArrayList<Cliente>());
		bandBoxCliente.setText("");
		setClienteToSave(null);
		txtNomeCliente.setValue(null);
	}

	/**
	 * Searches active clients whose name contains the typed text, sorted by name and then by
	 * rowId, and loads the first page into clienteList through the paged wrapper. A message is
	 * shown when nothing is found.
	 */
	private void executarPesquisa()
	{
		HibernateSearchObject<Cliente> findCliente = new HibernateSearchObject<Cliente>(
				Cliente.class, this.pagingCliente.getPageSize());
		// An ILike filter with % on both sides, so the typed text may appear anywhere in the
		// client name.
		findCliente.addFilterILike("nombcliente", "%" + txtNomeCliente.getValue() + "%");
		findCliente.addFilterEqual("activo", Boolean.TRUE);
		findCliente.addSortAsc("nombcliente");
		findCliente.addSortAsc("rowId");
		// The paged wrapper runs the query and fills the listbox and the pager; the empty check
		// below reads what it loaded.
		this.plwCliente.init(findCliente, this.clienteList, this.pagingCliente);

		if (this.clienteList.getData().length == 0)
		{
			try
			{
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarConvenioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 * Picks the double-clicked client: it shows the name in the bandbox, remembers the client for
	 * save, closes the popup and copies the name and first identifier into the description, the
	 * code and the entity.
	 */
	public void onDoubleClick$clienteList(Event ev)
	{
		Cliente cliente = (Cliente) clienteList.getSelected();
		if (cliente != null)
		{
			bandBoxCliente.setValue(cliente.getNombcliente());
			setClienteToSave(cliente);
			bandBoxCliente.close();
			txtDescConvenio.setValue(cliente.getNombcliente());
			txtCveConvenio.setValue(cliente.getNumIdentificaUno());
			convenio.setDescconvenio(cliente.getNombcliente());
			convenio.setCveconvenio(cliente.getNumIdentificaUno());
		}
	}

	/**
	 * Switches to the general mode: the client is no longer required, the description and code can
	 * be typed, and the non-campaign layout is shown.
	 */
	public void onClick$rdGeral(Event ev)
	{
		bandBoxCliente.setConstraint("");
		txtDescConvenio.setDisabled(false);
		txtCveConvenio.setDisabled(false);
		layoutSemCampanha();

	}

	/**
	 * Switches to the per-client mode: the bandbox is cleared and required, the description and
	 * code are locked and emptied, and the client search opens with the focus in its name box.
	 */
	public void onClick$rdPorCliente(Event ev)
	{
		if (rdPorCliente.isChecked())
		{
			bandBoxCliente.setValue("");
			bandBoxCliente.setConstraint("no empty");
			txtDescConvenio.setDisabled(true);
			txtCveConvenio.setDisabled(true);
			// Each constraint is saved, removed while the box is emptied, and put back, so
			// clearing the value does not trip a "no empty" rule.
			Constraint c = txtDescConvenio.getConstraint();
			txtDescConvenio.setConstraint("");
			txtDescConvenio.setValue("");
			txtDescConvenio.setConstraint(c);

			Constraint c2 = txtCveConvenio.getConstraint();
			txtCveConvenio.setConstraint("");
			txtCveConvenio.setValue("");
			txtCveConvenio.setConstraint(c2);
			bandBoxCliente.open();
			txtNomeCliente.focus();
			layoutSemCampanha();
		}
	}
	
	
	/**
	 * Company choices built in doAfterCompose, with the id -1 entry first.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	/**
	 * Switches to the campaign mode: the client is no longer required, the description and code
	 * can be typed, and the campaign layout and coupon inputs are shown.
	 */
	public void onClick$rdPorCamapanha(Event ev)
	{
		if (rdPorCamapanha.isChecked())
		{
			
			bandBoxCliente.setConstraint("");
			txtDescConvenio.setDisabled(false);
			txtCveConvenio.setDisabled(false);
			layoutComCampanha();
			this.layoutInicialDoCupomAleatorio();
			

		}
	}
	
	/**
	 * Campaign layout for a mode change: hides the discount-type, folio, print, client and weekday
	 * rows, and shows every campaign row together with the absolute-value radio.
	 */
	private void layoutComCampanha()
	{
		this.rowlbTipoDesconto.setVisible(false);
		this.rowGrTipoDesconto.setVisible(false);
		this.rowLbValidaFolio.setVisible(false);
		this.rowImpression.setVisible(false);
		this.rowGrPrecoDesconto.setVisible(false);
		this.rowBandBoxCliente.setVisible(false);
		this.rowLbCliente.setVisible(false);
		this.gridFolio.setVisible(false);
		this.radioValorAbsoluto.setVisible(true);
		this.rowDiasDaSemana.setVisible(false);

		this.rowTxtTermoCondicao.setVisible(true);
		this.rowTxtMensagemAoGanhador.setVisible(true);
		this.rowNumEmiteCupom.setVisible(true);
		this.rowGrCupomAleatorio.setVisible(true);
		this.rowQtdDigitoAleatorio.setVisible(true);
		this.rowTxtCupomFixo.setVisible(true);
		this.rowNumeroAsientos.setVisible(true);
		this.rowIndRedondeo.setVisible(true);
		this.rowTiempoCompra.setVisible(true);
		this.rowQtdDiasExpiracao.setVisible(true);
		this.rowMaxCupom.setVisible(true);
		this.rowIndSomenteUmCupom.setVisible(true);
		this.rowSeparatorCampanha.setVisible(true);
	}

	/**
	 * Non-campaign layout for a mode change: shows the discount-type, folio, print and client
	 * rows, hides every campaign row and the absolute-value radio, and shows the weekday row only
	 * when the new-fields constant is on.
	 */
	private void layoutSemCampanha()
	{
		this.rowlbTipoDesconto.setVisible(true);
		this.rowGrTipoDesconto.setVisible(true);
		this.rowLbValidaFolio.setVisible(true);
		this.rowImpression.setVisible(true);
		this.rowGrPrecoDesconto.setVisible(true);
		this.rowBandBoxCliente.setVisible(true);
		this.rowLbCliente.setVisible(true);
		this.gridFolio.setVisible(true);
		// Calls the constant check again rather than the field cached in doAfterCompose, so this
		// is one service lookup per mode change.
		this.rowDiasDaSemana.setVisible(this.isAtivarNovosCamposDesconto());
		this.radioValorAbsoluto.setVisible(false);
		
		this.rowTxtTermoCondicao.setVisible(false);
		this.rowTxtMensagemAoGanhador.setVisible(false);
		this.rowNumEmiteCupom.setVisible(false);
		this.rowGrCupomAleatorio.setVisible(false);
		this.rowQtdDigitoAleatorio.setVisible(false);
		this.rowTxtCupomFixo.setVisible(false);
		this.rowNumeroAsientos.setVisible(false);
		this.rowIndRedondeo.setVisible(false);
		this.rowTiempoCompra.setVisible(false);
		this.rowQtdDiasExpiracao.setVisible(false);
		this.rowMaxCupom.setVisible(false);
		this.rowIndSomenteUmCupom.setVisible(false);
		this.rowSeparatorCampanha.setVisible(false);
	}
	
	/**
	 * Campaign layout used when a stored campaign is loaded. It also hides the general and
	 * per-client radios, so the mode cannot be changed, and unlike layoutComCampanha it does not
	 * touch the coupon text, message, emission, random and fixed coupon rows.
	 */
	private void layoutInicialComCampanha()
	{
		this.rowlbTipoDesconto.setVisible(false);
		this.rowGrTipoDesconto.setVisible(false);
		this.rowLbValidaFolio.setVisible(false);
		this.rowImpression.setVisible(false);
		this.rowGrPrecoDesconto.setVisible(false);
		this.rowBandBoxCliente.setVisible(false);
		this.rowLbCliente.setVisible(false);
		this.gridFolio.setVisible(false);
		this.rdGeral.setVisible(false);
		this.rdPorCliente.setVisible(false);
		this.rowDiasDaSemana.setVisible(false);
		
		this.rowNumeroAsientos.setVisible(true);
		this.rowIndRedondeo.setVisible(true);
		this.rowTiempoCompra.setVisible(true);
		this.rowQtdDiasExpiracao.setVisible(true);
		this.rowIndSomenteUmCupom.setVisible(true);
		this.rowMaxCupom.setVisible(true);
		this.rowSeparatorCampanha.setVisible(true);
		this.radioValorAbsoluto.setVisible(true);
	}
	
	
	/**
	 * Hides every campaign row and the absolute-value radio when the dialog opens outside the
	 * campaign mode.
	 */
	private void layoutInicialSemCampanha()
	{
		this.rowTxtTermoCondicao.setVisible(false);
		this.rowTxtMensagemAoGanhador.setVisible(false);
		this.rowNumEmiteCupom.setVisible(false);
		this.rowGrCupomAleatorio.setVisible(false);
		this.rowQtdDigitoAleatorio.setVisible(false);
		this.rowTxtCupomFixo.setVisible(false);
		// The campaign radio stays visible only when the campaign constant is on and the convenio
		// is new; stored convenios cannot switch into the campaign mode.
		if(!indCampanha || convenio.getConvenioId() != null)
			this.rdPorCamapanha.setVisible(false);
		this.rowNumeroAsientos.setVisible(false);
		this.rowIndRedondeo.setVisible(false);
		this.rowTiempoCompra.setVisible(false);
		this.rowQtdDiasExpiracao.setVisible(false);
		this.rowMaxCupom.setVisible(false);
		this.rowIndSomenteUmCupom.setVisible(false);
		this.rowSeparatorCampanha.setVisible(false);
		this.radioValorAbsoluto.setVisible(false);
	}
	
	/**
	 * Random coupon chosen: the fixed code is cleared and locked and the digit count is unlocked;
	 * the else branch does the opposite if the radio is not selected.
	 */
	public void onClick$rdCupomAleatorioSim(Event ev)
	{
		if(rdCupomAleatorioSim.isSelected())
		{
			txtCupomFixo.setText("");
			txtCupomFixo.setValue(null);
			intQtdDigitoAleatorio.setDisabled(false);
			txtCupomFixo.setDisabled(true);
		}
		else
		{
			intQtdDigitoAleatorio.setValue(null);
			intQtdDigitoAleatorio.setDisabled(true);
			txtCupomFixo.setDisabled(false);
		}
				
	}
	
	/**
	 * Fixed coupon chosen: the digit count is cleared and locked and the fixed code is unlocked;
	 * the else branch does the opposite.
	 */
	public void onClick$rdCupomAleatorioNao(Event ev)
	{
		if(rdCupomAleatorioNao.isSelected())
		{
			intQtdDigitoAleatorio.setValue(null);
			intQtdDigitoAleatorio.setDisabled(true);
			txtCupomFixo.setDisabled(false);
		}
		else
		{
			
			txtCupomFixo.setText("");
			txtCupomFixo.setDisabled(true);
			intQtdDigitoAleatorio.setDisabled(false);
		}
	}

	
	/**
	 * Removes the campaign constraints, so the hidden campaign boxes cannot block a save in the
	 * other modes.
	 */
	private void retirarConstraintDaCampanha()
	{
		this.txtTermoCondicao.setConstraint("");
		this.txtMensagemAoGanhador.setConstraint("");
		this.intNumEmiteCupom.setConstraint("");
		this.intQtdDigitoAleatorio.setConstraint("");
		this.txtCupomFixo.setConstraint("");
	}
	
	/**
	 * Reads each campaign box only so that ZK applies its constraint; the first invalid box throws
	 * and stops the save.
	 */
	private void validarContraintDaCampanha()
	{
		this.txtTermoCondicao.getValue();
		this.txtMensagemAoGanhador.getValue();
		this.intNumEmiteCupom.getValue();
		this.intQtdDigitoAleatorio.getValue();
		this.txtCupomFixo.getValue();
	}
	
	/**
	 * Makes the campaign text, message and emission value required, and requires either the digit
	 * count or the fixed code depending on the checked random-coupon radio.
	 */
	private void setContraintCampanha()
	{
		this.txtTermoCondicao.setConstraint("no empty");
		this.txtMensagemAoGanhador.setConstraint("no empty");
		this.intNumEmiteCupom.setConstraint("no empty");
		if(rdCupomAleatorioSim.isChecked())
		{
			this.intQtdDigitoAleatorio.setConstraint("no empty");
			this.txtCupomFixo.setConstraint("");
		}
		else
		{
			this.intQtdDigitoAleatorio.setConstraint("");
			this.txtCupomFixo.setConstraint("no empty");
		}
	}
	
	/**
	 * Sets the coupon radios and boxes from the stored campaign: a random coupon unlocks the digit
	 * count, a fixed one unlocks the code. Without a campaign nothing changes.
	 */
	private void layoutInicialDoCupomAleatorio()
	{
		if(convenio.getConvenioCampanha() != null && convenio.getConvenioCampanha().getIsCupomAleatorio())
		{
			this.rdCupomAleatorioNao.setChecked(false);
			this.intQtdDigitoAleatorio.setDisabled(false);
			this.txtCupomFixo.setDisabled(true);
		}
		else if(convenio.getConvenioCampanha() != null && !convenio.getConvenioCampanha().getIsCupomAleatorio())
		{
			this.rdCupomAleatorioNao.setChecked(true);
			this.intQtdDigitoAleatorio.setDisabled(true);
			this.txtCupomFixo.setDisabled(false);
		}
	}
	
	/**
	 * Gives a new convenio an empty campaign, so that the save path can read the campaign from the
	 * entity without a null check.
	 */
	private void inicializaConvenioCampanha()
	{
		convenioCampanha = new ConvenioCampanha();
		convenio.setConvenioCampanha(convenioCampanha);
		
	}
	
	/**
	 * Reapplies the seat and rounding visibility each time the coupon emission value changes.
	 */
	public void onChange$intNumEmiteCupom(Event ev) throws InterruptedException {
		
		disableSorteo();
		
	}

	/**
	 * The emission value decides the seat and rounding rows. When the box or the stored campaign
	 * holds 0, both rows are shown; otherwise, when either holds a value above 0, they are hidden,
	 * the stored seat limits are cleared and rounding is unchecked. The first branch is tested
	 * first, so a 0 from either source wins.
	 */
	private void disableSorteo() {
		if((intNumEmiteCupom.getValue() != null && intNumEmiteCupom.getValue().intValue() == 0) 
			|| (convenio != null && convenio.getConvenioCampanha() != null && 
				convenio.getConvenioCampanha().getVlrEmitirCupom() != null && 
				convenio.getConvenioCampanha().getVlrEmitirCupom().intValue() == 0)){
			rowNumeroAsientos.setVisible(true);
			rowIndRedondeo.setVisible(true);
		} else if ((intNumEmiteCupom.getValue() != null && intNumEmiteCupom.getValue().intValue() > 0) 
				|| (convenio != null && convenio.getConvenioCampanha() != null && 
					convenio.getConvenioCampanha().getVlrEmitirCupom() != null && 
					convenio.getConvenioCampanha().getVlrEmitirCupom().intValue() > 0)){
			rowNumeroAsientos.setVisible(false);
			rowIndRedondeo.setVisible(false);
			// Clearing the seat limits here means a convenio saved with emission above 0 stores no
			// seat limits.
			convenio.getConvenioCampanha().setQtdSillas(null);
			convenio.getConvenioCampanha().setQtdSillasMax(null);
			chkIndRedondeo.setChecked(false);
		}
	}
	
	
	
	/**
	 * True when the convenio has at least one active route row; inactive rows kept from soft
	 * deletes do not count.
	 */
	private boolean validaIsRutaAtiva() {
		if (convenio.getConvenioRutaList() == null || convenio.getConvenioRutaList().isEmpty()) {
			return false;
		}
		for(ConvenioRuta convenioRuta : convenio.getConvenioRutaList()) {
			if (convenioRuta.getActivo()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when the convenio has at least one active route-exception row.
	 */
	private boolean validaIsExcessaoRutaAtiva() {
		if (convenio.getConvenioExcessaoRutaList() == null || convenio.getConvenioExcessaoRutaList().isEmpty()) {
			return false;
		}
		for(ConvenioExcessaoRuta convenioExcessaoRuta : convenio.getConvenioExcessaoRutaList()) {
			if (convenioExcessaoRuta.getActivo()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True only when both active routes and active route exceptions exist; validarCampos then
	 * refuses the save.
	 */
	private boolean validaIsExcessaoRutaAtivaAndIsRutaAtiva() {
		if (validaIsExcessaoRutaAtiva() && validaIsRutaAtiva()) {
			return true;
		}
		return false;
	}
	
	
	// Acessores das variaveis da tela
	public Button getBtnApagar()
	{
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar)
	{
		this.btnApagar = btnApagar;
	}

	public Convenio getConvenio()
	{
		return convenio;
	}

	public void setConvenio(Convenio convenio)
	{
		this.convenio = convenio;
	}

	public MyListbox getConvenioDetList()
	{
		return convenioDetList;
	}

	public void setConvenioDetList(MyListbox convenioDetList)
	{
		this.convenioDetList = convenioDetList;
	}

	public MyListbox getConvenioList()
	{
		return convenioList;
	}

	public void setConvenioList(MyListbox convenioList)
	{
		this.convenioList = convenioList;
	}

	public List<ConvenioDet> getLsConvenioDets()
	{
		return lsConvenioDets;
	}

	public void setLsConvenioDets(List<ConvenioDet> lsConvenioDets)
	{
		this.lsConvenioDets = lsConvenioDets;
	}

	public Textbox getTxtDescConvenio()
	{
		return txtDescConvenio;
	}

	public void setTxtDescConvenio(Textbox txtDescConvenio)
	{
		this.txtDescConvenio = txtDescConvenio;
	}

	public Longbox getTxtNumfoliofinal()
	{
		return txtNumfoliofinal;
	}

	public void setTxtNumfoliofinal(Longbox txtNumfoliofinal)
	{
		this.txtNumfoliofinal = txtNumfoliofinal;
	}

	public Longbox getTxtNumfolioinicio()
	{
		return txtNumfolioinicio;
	}

	public void setTxtNumfolioinicio(Longbox txtNumfolioinicio)
	{
		this.txtNumfolioinicio = txtNumfolioinicio;
	}

	public Longbox getTxtQuantidade()
	{
		return txtQuantidade;
	}

	public void setTxtQuantidade(Longbox txtQuantidade)
	{
		this.txtQuantidade = txtQuantidade;
	}

	public Label getLbQuantidade()
	{
		return lbQuantidade;
	}

	public void setLbQuantidade(Label lbQuantidade)
	{
		this.lbQuantidade = lbQuantidade;
	}

	public Label getLbNumDoc()
	{
		return lbNumDoc;
	}

	public void setLbNumDoc(Label lbNumDoc)
	{
		this.lbNumDoc = lbNumDoc;
	}

	public Label getLbFolioInicio()
	{
		return lbFolioInicio;
	}

	public void setLbFolioInicio(Label lbFolioInicio)
	{
		this.lbFolioInicio = lbFolioInicio;
	}

	public Label getLbFolioFinal()
	{
		return lbFolioFinal;
	}

	public void setLbFolioFinal(Label lbFolioFinal)
	{
		this.lbFolioFinal = lbFolioFinal;
	}

	public MyCustomTextboxDecimal getTxtTarifa()
	{
		return txtTarifa;
	}

	public void setTxtTarifa(MyCustomTextboxDecimal txtTarifa)
	{
		this.txtTarifa = txtTarifa;
	}
	
	public MyCustomTextboxDecimal getTxtTarifaIdaEVolta()
	{
		return txtTarifaIdaEVolta;
	}
	
	public void setTxtTarifaIdaEVolta(MyCustomTextboxDecimal txtTarifaIdaEVolta)
	{
		this.txtTarifaIdaEVolta = txtTarifaIdaEVolta;
	}
	
	public MyCustomTextboxDecimal getTxtTxEmbarque() {
		return txtTxEmbarque;
	}
	public void setTxtTxEmbarque(MyCustomTextboxDecimal txtTxEmbarque) {
		this.txtTxEmbarque = txtTxEmbarque;
	}

	public MyCustomTextboxDecimal getTxtPedagio() {
		return txtPedagio;
	}
	public void setTxtPedagio(MyCustomTextboxDecimal txtPedagio) {
		this.txtPedagio = txtPedagio;
	}

	public MyCustomTextboxDecimal getTxtSeguro() {
		return txtSeguro;
	}
	public void setTxtSeguro(MyCustomTextboxDecimal txtSeguro) {
		this.txtSeguro = txtSeguro;
	}

	public Radio getRdDescuento() {
		return rdDescuento;
	}

	public void setRdDescuento(Radio rdDescuento) {
		this.rdDescuento = rdDescuento;
	}

	public Radio getRdPrecioDescuento() {
		return rdPrecioDescuento;
	}

	public void setRdPrecioDescuento(Radio rdPrecioDescuento) {
		this.rdPrecioDescuento = rdPrecioDescuento;
	}

	public Radio getRdPrecioTotal() {
		return rdPrecioTotal;
	}

	public void setRdPrecioTotal(Radio rdPrecioTotal) {
		this.rdPrecioTotal = rdPrecioTotal;
	}

	public Checkbox getChkValidaFolio()
	{
		return chkValidaFolio;
	}

	public void setChkValidaFolio(Checkbox chkValidaFolio)
	{
		this.chkValidaFolio = chkValidaFolio;
	}

	public Button getBtnAdicionarConvenioDet()
	{
		return btnAdicionarConvenioDet;
	}

	public void setBtnAdicionarConvenioDet(Button btnAdicionarConvenioDet)
	{
		this.btnAdicionarConvenioDet = btnAdicionarConvenioDet;
	}

	public MyListbox getEmpresaList() {
		return this.empresaList;
	}
	
	public void setEmpresaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}
	
	public MyListbox getRutaList() {
		return this.rutaList;
	}
	
	public void setRutaList(MyListbox rutaList) {
		this.rutaList = rutaList;
	}

	public List<Ruta> getLsRutasCombo()
	{
		return this.lsRutasCombo;
	}

	public void setLsRutasCombo(List<Ruta> lsRutasCombo)
	{
		this.lsRutasCombo = lsRutasCombo;
	}
	
	public ConvenioCampanha getConvenioCampanha() {
		return convenioCampanha;
	}

	public void setConvenioCampanha(ConvenioCampanha convenioCampanha) {
		this.convenioCampanha = convenioCampanha;
	}
	
	public MyListbox getClaseList() {
		return this.claseList;
	}

	public void setClaseList(MyListbox claseList) {
		this.claseList = claseList;
	}

	public List<ConvenioClase> getLsConvenioClase() {
		return lsConvenioClase;
	}

	public void setLsConvenioClase(List<ConvenioClase> lsConvenioClase) {
		this.lsConvenioClase = lsConvenioClase;
	}

	public List<ClaseServicio> getLsClaseCombo()
	{
		return this.lsClaseCombo;
	}

	public void setLsClaseCombo(List<ClaseServicio> lsClaseCombo)
	{
		this.lsClaseCombo = lsClaseCombo;
	}

	public Checkbox getChkIndRedondeo() {
		return chkIndRedondeo;
	}

	public void setChkIndRedondeo(Checkbox chkIndRedondeo) {
		this.chkIndRedondeo = chkIndRedondeo;
	}

	public Checkbox getChkIndSomenteUmCupom() {
		return chkIndSomenteUmCupom;
	}

	public void setChkIndSomenteUmCupom(Checkbox chkIndSomenteUmCupom) {
		this.chkIndSomenteUmCupom = chkIndSomenteUmCupom;
	}

	public List<Ruta> getLsExcessaoRutaCombo()
	{
		return this.lsExcessaoRutaCombo;
	}

	public void setLsExcessaoRutaCombo(List<Ruta> lsExcessaoRutaCombo)
	{
		this.lsExcessaoRutaCombo = lsExcessaoRutaCombo;
	}
	
	/******** Pesquisa Usuario ********/
	public void onClick$btnPesquisaUsuario(Event ev)
	{
		// Old user search: the service filters by name with the uppercased text, and each result
		// row carries an add button handled by the listener below.
		lsUsuario = usuarioService.buscarPeloNomeLike(txtPalavraPesquisaUsuario.getText().toUpperCase());
		// The clicked component carries the entity under "data" and its role under "tipo"; for the
		// add role the user is added to the convenio and its row is removed from the results, so
		// it cannot be added twice from this list.
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				Usuario item = (Usuario) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarUsuario(item);
					usuarioSelecionadoList.removeItem(item);
				}  
			}
		};
		// A null search word skips the local filter, because the service has already filtered the
		// results.
		executaPesquisaGenerica(lsUsuario,null,usuarioSelecionadoList,evento);
	}
	
	/**
	 * Empties the user search box and its result list.
	 */
	public void onClick$btnLimparPesquisaUsuario(Event ev) {
		txtPalavraPesquisaUsuario.setText("");
		usuarioSelecionadoList.setData(new ArrayList<Usuario>());
	}
	
	
	/******** Pesquisa Ponto Venta ********/
	public void onClick$btnPesquisaPuntoVenta(Event ev)
	{
		// Old sale point search: the service matches the start of the name with the uppercased
		// text, and the click listener adds the chosen sale point and drops it from the results.
		lsPuntoVenta = puntoVentaService.buscaPorInicioNome(txtPalavraPesquisaPuntoVenta.getText().toUpperCase());
		EventListener eventoPuntoVenta = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				PuntoVenta item = (PuntoVenta) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adiconarPuntoVenta(item);
					puntoVentaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsPuntoVenta,null,puntoVentaSelecionadoList,eventoPuntoVenta);
	}
	
	/**
	 * Empties the sale point search box and its result list.
	 */
	public void onClick$btnLimparPesquisaPuntoVenta(Event ev) {
		txtPalavraPesquisaPuntoVenta.setText("");
		puntoVentaSelecionadoList.setData(new ArrayList<PuntoVenta>());
	}
	
	 /**
	  * True when the name is not blank and does not contain the search word, ignoring case. Blank
	  * names return false, so the filter keeps those items.
	  */
	 private boolean isPesquisaNaoContemNome( String palavraPesquisa, String nome) {
		 return StringUtils.isNotBlank(nome) && !nome.toUpperCase().contains(palavraPesquisa.toUpperCase());
	 }
	 
	 /**
	  * Shows a source list in a search result listbox with a renderer that forwards clicks to the
	  * given listener. A non-blank word keeps only items whose name contains it, ignoring case.
	  * Example: the word "nor" with names "NORTE", "Sul" and "" keeps "NORTE" and "", and removes
	  * "Sul". An empty result shows a message.
	  */
	 private <T> void executaPesquisaGenerica(List<T> listaEntidade, String palavraPesquisa,
				MyListbox listaSelecionada,EventListener eventListener
			) {
		 
		 listaSelecionada.setItemRenderer(new RenderSelecaoGenerico(eventListener));
		 // Filters a copy, so the source list, which other searches reuse, keeps all its items.
		 List<T> todosItens = new ArrayList<T>(listaEntidade);
		 if(StringUtils.isNotBlank(palavraPesquisa)) {
			 for (Iterator<T> it = todosItens.iterator(); it.hasNext();){
					T item = it.next();
					if(isPesquisaNaoContemNome(palavraPesquisa, getItemNome(item))) {
						it.remove();
					}
			 }
		 }
			 
		 listaSelecionada.setData(todosItens);	
		 
		 // The message is shown when nothing is left after filtering; an InterruptedException from
		 // the dialog is ignored.
		 if (listaSelecionada.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioLinhasHorarioController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				
			}
		}
	 }
	 
	 /**
	  * Returns the display name that the search filter tests for each supported entity type; for
	  * any other type it returns "", which the filter always keeps.
	  */
	 private <T> String getItemNome(T item) {
		 
		 if(item instanceof Empresa ) {
			 return ((Empresa) item).getNombempresa();
		 }
		 
		 if(item instanceof Usuario ) {
			 return ((Usuario) item).getNombusuario();
		 }
		 

		 if(item instanceof PuntoVenta ) {
			 return ((PuntoVenta) item).getNombpuntoventa();
		 }
		 
		 if(item instanceof ClaseServicio ) {
			 return ((ClaseServicio) item).getDescclase();
		 }
		 
		 if(item instanceof Ruta ) {
			 return ((Ruta) item).getDescruta();
		 }
		 
		 
		 if(item instanceof OrgaoConcedente  ) {
			 return ((OrgaoConcedente) item).getDescOrgao();
		 }
		 
		 if(item instanceof GrupoRuta  ) {
			 return ((GrupoRuta) item).getDescGrupo();
		 }
		 

		 
		 if(item instanceof TipoPuntoVenta  ) {
			 return ((TipoPuntoVenta) item).getDesctipo();
		 }
		 
		 
		 return "";
	 }
	
	/******** Pesquisa Empresa ********/
	public void onClick$btnPesquisaEmpresa(Event ev)
	{
		// Old company search over the preloaded company list, filtered locally by the typed word;
		// a click adds the company and drops it from the results.
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				Empresa item = (Empresa) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarEmpresa(item);
					empresaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsEmpresa,txtPalavraPesquisaEmpresa.getText(),empresaSelecionadoList,evento);
	}
	
	/**
	 * Empties the company search box and its result list.
	 */
	public void onClick$btnLimparPesquisaEmpresa(Event ev) {
		txtPalavraPesquisaEmpresa.setText("");
		empresaSelecionadoList.setData(new ArrayList<Empresa>());
	}
	
	
	/******** Pesquisa Classe ********/
	public void onClick$btnPesquisaClasse(Event ev)
	{
		// Old class search over lsClaseCombo, filtered locally by the typed word; a click adds the
		// class and drops it from the results.
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				ClaseServicio item = (ClaseServicio) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarClasse(item);
					classeSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsClaseCombo,txtPalavraPesquisaClasse.getText(),classeSelecionadoList,evento);
	}
	
	/**
	 * Empties the class search box and its result list.
	 */
	public void onClick$btnLimparPesquisaClasse(Event ev) {
		txtPalavraPesquisaClasse.setText("");
		classeSelecionadoList.setData(new ArrayList<ClaseServicio>());
	}
	
	
	/******** Pesquisa Excecao linha ********/
	public void onClick$btnPesquisaExcecaoLinha(Event ev)
	{
		// Old route-exception search over lsExcessaoRutaCombo, filtered locally; a click adds the
		// route as an exception and drops it from the results.
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				Ruta item = (Ruta) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarExcecaoLinha(item);
					excecaoLinhaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsExcessaoRutaCombo,txtPalavraPesquisaExcecaoLinha.getText(),excecaoLinhaSelecionadoList,evento);
	}
	
	/**
	 * Empties the route-exception search box and its result list.
	 */
	public void onClick$btnLimparPesquisaExcecaoLinha(Event ev) {
		txtPalavraPesquisaExcecaoLinha.setText("");
		excecaoLinhaSelecionadoList.setData(new ArrayList<Ruta>());
	}
	
	
	/******** Pesquisa Linha ********/
	public void onClick$btnPesquisaLinha(Event ev)
	{
		// Old route search over lsRutasCombo, filtered locally; a click adds the route and drops
		// it from the results.
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				Ruta item = (Ruta) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarLinha(item);
					linhaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsRutasCombo,txtPalavraPesquisaLinha.getText(),linhaSelecionadoList,evento);
		
	}
	
	/**
	 * Empties the route search box and its result list.
	 */
	public void onClick$btnLimparPesquisaLinha(Event ev) {
		txtPalavraPesquisaLinha.setText("");
		linhaSelecionadoList.setData(new ArrayList<Ruta>());
	}
	
	
	
	/******** Pesquisa Canal de vendas ********/
	public void onClick$btnPesquisaCanalVenda(Event ev)
	{
		// Loads every sale-point type when the list is null or empty. The same field holds the
		// bandbox filter result when the new-fields constant is on, so in that case the search
		// works on the currently filtered types.
		if(lsTipoPuntoVenta == null || lsTipoPuntoVenta.isEmpty()) {
			lsTipoPuntoVenta = tipoPuntoVentaService.obtenerTodos();
		}
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				TipoPuntoVenta item = (TipoPuntoVenta) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarTipoPuntoVenta(item);
					canalVendaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsTipoPuntoVenta,txtPalavraPesquisaCanalVenda.getText(),canalVendaSelecionadoList,evento);
	}
	
	/**
	 * Empties the sale-point type search box and its result list.
	 */
	public void onClick$btnLimparPesquisaCanalVenda(Event ev) {
		txtPalavraPesquisaCanalVenda.setText("");
		canalVendaSelecionadoList.setData(new ArrayList<TipoPuntoVenta>());
	}
	
	/**
	 * Adds a sale-point type restriction unless an active row already holds that type, then
	 * reloads the listbox with only the active rows.
	 */
	private void adicionarTipoPuntoVenta(TipoPuntoVenta tipoPtVenta)
	{
		ConvenioTipoPuntoVenta convenioTipoPtVentaToAdd = new ConvenioTipoPuntoVenta();
		convenioTipoPtVentaToAdd.setActivo(Boolean.TRUE);
		convenioTipoPtVentaToAdd.setConvenio(convenio);
		convenioTipoPtVentaToAdd.setFecmodif(Calendar.getInstance().getTime());
		convenioTipoPtVentaToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		convenioTipoPtVentaToAdd.setTipoPuntoVenta(tipoPtVenta);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioTipoPuntoVenta convenioRutaInTheList : lsConvenioTipoPuntoVenta)
		{
			if(convenioRutaInTheList.getTipoPuntoVenta().equals(convenioTipoPtVentaToAdd.getTipoPuntoVenta()) && convenioRutaInTheList.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioTipoPuntoVenta.add(convenioTipoPtVentaToAdd);
			convenio.setConvenioTipoPuntoVentaList(lsConvenioTipoPuntoVenta);
		}
		
		List<ConvenioTipoPuntoVenta> tempList = new ArrayList<ConvenioTipoPuntoVenta>();
		if(lsConvenioTipoPuntoVenta != null)
		{
			for(ConvenioTipoPuntoVenta convenioRuta : lsConvenioTipoPuntoVenta)
			{
				if(convenioRuta.getActivo())
				{
					tempList.add(convenioRuta);
				}
			}
		}
		tipoCanalVentaList.setData(tempList);
	}
	
	/**
	 * Soft-deletes every selected sale-point type row through removerTipoPuntoVenta; with no
	 * selection it shows a message.
	 */
	public void onClick$btnRemoverTipoPuntoVenta(Event ev)
	{
		try
		{
			List<Object> itemRemoveList = tipoCanalVentaList.getItensSelecionados();
			if(itemRemoveList != null && !itemRemoveList.isEmpty())
			{
				for(int i = 0; i < itemRemoveList.size(); i++)
				{
					ConvenioTipoPuntoVenta itemToRemove = (ConvenioTipoPuntoVenta) itemRemoveList.get(i);
					removerTipoPuntoVenta(itemToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao excluir linha, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the sale-point type list; a null row is ignored.
	 */
	private void removerTipoPuntoVenta(ConvenioTipoPuntoVenta itemToRemove)
	{
		if(itemToRemove != null)
		{
			lsConvenioTipoPuntoVenta.remove(itemToRemove);
			itemToRemove.setFecmodif(Calendar.getInstance().getTime());
			itemToRemove.setActivo(Boolean.FALSE);
			itemToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioTipoPuntoVenta.add(itemToRemove);
			tipoCanalVentaList.updateItem(itemToRemove);
			tipoCanalVentaList.removeItem(itemToRemove);
			convenio.setConvenioTipoPuntoVentaList(lsConvenioTipoPuntoVenta);
		}
	}

	/**
	 * Empties the granting-body search box and its result list.
	 */
	public void onClick$btnLimparPesquisaOrgaoConcedente(Event ev) {
		txtPalavraPesquisaOrgaoConcedente.setText("");
		orgaoConcedenteSelecionadoList.setData(new ArrayList<OrgaoConcedente>());
	}
	
	public void onClick$btnPesquisaOrgaoConcedente(Event ev)
	{
		// Loads the granting bodies on the first search only and reuses them afterwards.
		if(lsOrgaoConcedente == null) {
			lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		}
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				OrgaoConcedente item = (OrgaoConcedente) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarOrgaoConcedente(item);
					orgaoConcedenteSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsOrgaoConcedente,txtPalavraPesquisaOrgaoConcedente.getText(),orgaoConcedenteSelecionadoList,evento);
	}
	
	/**
	 * Adds a granting-body restriction unless an active row already holds the same body, then
	 * reloads the listbox with only the active rows.
	 */
	private void adicionarOrgaoConcedente(OrgaoConcedente item)
	{
		ConvenioOrgaoConcedente itemToAdd = new ConvenioOrgaoConcedente();
		itemToAdd.setActivo(Boolean.TRUE);
		itemToAdd.setConvenio(convenio);
		itemToAdd.setFecmodif(Calendar.getInstance().getTime());
		itemToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		itemToAdd.setOrgaoConcedente(item);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioOrgaoConcedente itemNaLista : lsConvenioOrgaoConcedente)
		{
			if(itemNaLista.getOrgaoConcedente().equals(itemToAdd.getOrgaoConcedente()) && itemNaLista.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioOrgaoConcedente.add(itemToAdd);
			convenio.setConvenioOrgaoConcedenteList(lsConvenioOrgaoConcedente);
		}
		List<ConvenioOrgaoConcedente> tempList = new ArrayList<ConvenioOrgaoConcedente>();
		if(lsConvenioOrgaoConcedente != null)
		{
			for(ConvenioOrgaoConcedente convenioRuta : lsConvenioOrgaoConcedente)
			{
				if(convenioRuta.getActivo())
				{
					tempList.add(convenioRuta);
				}
			}
		}
		orgaoConcedenteList.setData(tempList);
	}
	
	/**
	 * Soft-deletes every selected granting-body row through removerOrgaoConcedente; with no
	 * selection it shows a message.
	 */
	public void onClick$btnRemoverOrgaoConcedente(Event ev)
	{
		try
		{
			List<Object> itemRemoveList = orgaoConcedenteList.getItensSelecionados();
			if(itemRemoveList != null && !itemRemoveList.isEmpty())
			{
				for(int i = 0; i < itemRemoveList.size(); i++)
				{
					ConvenioOrgaoConcedente itemToRemove = (ConvenioOrgaoConcedente) itemRemoveList.get(i);
					removerOrgaoConcedente(itemToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao excluir linha, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the granting-body list; a null row is ignored.
	 */
	private void removerOrgaoConcedente(ConvenioOrgaoConcedente itemToRemove)
	{
		if(itemToRemove != null)
		{
			lsConvenioOrgaoConcedente.remove(itemToRemove);
			itemToRemove.setFecmodif(Calendar.getInstance().getTime());
			itemToRemove.setActivo(Boolean.FALSE);
			itemToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioOrgaoConcedente.add(itemToRemove);
			orgaoConcedenteList.updateItem(itemToRemove);
			orgaoConcedenteList.removeItem(itemToRemove);
			convenio.setConvenioOrgaoConcedenteList(lsConvenioOrgaoConcedente);
		}
	}
	

	/**
	 * Empties the route-group search box and its result list.
	 */
	public void onClick$btnLimparPesquisaGrupoRuta(Event ev) {
		txtPalavraPesquisaGrupoRuta.setText("");
		grupoRutaSelecionadoList.setData(new ArrayList<GrupoRuta>());
	}

	public void onClick$btnPesquisaGrupoRuta(Event ev)
	{
		// Loads the route groups on the first search only and reuses them afterwards.
		if(lsGrupoRuta == null) {
			lsGrupoRuta = grupoRutaService.obtenerTodos();
		}
		EventListener evento = new EventListener()
		{
			@Override
			public void onEvent(Event arg0) throws Exception
			{
				GrupoRuta item = (GrupoRuta) arg0.getTarget().getAttribute("data");
				
				if (arg0.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")){
					adicionarGrupoRuta(item);
					grupoRutaSelecionadoList.removeItem(item);
				}  
			}
		};
		executaPesquisaGenerica(lsGrupoRuta,txtPalavraPesquisaGrupoRuta.getText(),grupoRutaSelecionadoList,evento);
	}
	
	/**
	 * Adds a route-group restriction unless an active row already holds the same group, then
	 * reloads the listbox with only the active rows.
	 */
	private void adicionarGrupoRuta(GrupoRuta item)
	{
		ConvenioGrupoRuta itemToAdd = new ConvenioGrupoRuta();
		itemToAdd.setActivo(Boolean.TRUE);
		itemToAdd.setConvenio(convenio);
		itemToAdd.setFecmodif(Calendar.getInstance().getTime());
		itemToAdd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		itemToAdd.setGrupoRuta(item);
		
		boolean achou = Boolean.FALSE;
		for(ConvenioGrupoRuta itemNaLista : lsConvenioGrupoRuta)
		{
			if(itemNaLista.getGrupoRuta().equals(itemToAdd.getGrupoRuta()) && itemNaLista.getActivo())
			{
				achou = Boolean.TRUE;
			}
		}
		if(!achou)
		{
			lsConvenioGrupoRuta.add(itemToAdd);
			convenio.setConvenioGrupoRutaList(lsConvenioGrupoRuta);
		}
		List<ConvenioGrupoRuta> tempList = new ArrayList<ConvenioGrupoRuta>();
		if(lsConvenioGrupoRuta != null)
		{
			// Inside this loop the name convenio refers to the loop variable, not to the field;
			// the field is not used here.
			for(ConvenioGrupoRuta convenio : lsConvenioGrupoRuta)
			{
				if(convenio.getActivo())
				{
					tempList.add(convenio);
				}
			}
		}
		grupoRutaList.setData(tempList);
	}
	
	/**
	 * Soft-deletes every selected route-group row through removerGrupoRuta; with no selection it
	 * shows a message.
	 */
	public void onClick$btnRemoverGrupoRuta(Event ev)
	{
		try
		{
			List<Object> itemRemoveList = grupoRutaList.getItensSelecionados();
			if(itemRemoveList != null && !itemRemoveList.isEmpty())
			{
				for(int i = 0; i < itemRemoveList.size(); i++)
				{
					ConvenioGrupoRuta itemToRemove = (ConvenioGrupoRuta) itemRemoveList.get(i);
					removerGrupoRuta(itemToRemove);
				}
			}
			else{
				Messagebox.show(
						Labels.getLabel("editarConfiguracionReservacionController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionReservacionController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		}
		catch (Exception ex)
		{
			log.error("Erro ao excluir linha, erro: ", ex);
		}
	}
	
	/**
	 * The same soft-delete applied to the route-group list; a null row is ignored.
	 */
	private void removerGrupoRuta(ConvenioGrupoRuta itemToRemove)
	{
		if(itemToRemove != null)
		{
			lsConvenioGrupoRuta.remove(itemToRemove);
			itemToRemove.setFecmodif(Calendar.getInstance().getTime());
			itemToRemove.setActivo(Boolean.FALSE);
			itemToRemove.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			lsConvenioGrupoRuta.add(itemToRemove);
			grupoRutaList.updateItem(itemToRemove);
			grupoRutaList.removeItem(itemToRemove);
			convenio.setConvenioGrupoRutaList(lsConvenioGrupoRuta);
		}
	}
	
	/**
	 * Opens the selected validity period for editing; without a selection it shows a message.
	 */
	public void onClick$btnModificarVigencia(Event ev) {
		ConvenioVigencia pVigencia = (ConvenioVigencia) convenioVigenciaList.getSelected();

		if (pVigencia != null) {
			verConvenioVigencia(pVigencia);

		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels
						.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException ex) {
				log.error("pricing : ", ex);
			}
		}
	}

	/**
	 * Opens the validity window with a new period linked to this convenio.
	 */
	public void onClick$btnNovoVigencia(Event ev) throws InterruptedException {

		ConvenioVigencia convenioVigencia = new ConvenioVigencia();
		convenioVigencia.setConvenio(convenio);
		this.verConvenioVigencia(convenioVigencia);
	}

	/**
	 * Stores a convenio that has no id through suscribir before opening the validity window, so
	 * the window receives a stored convenio. This store happens even if the main dialog is never
	 * saved afterwards.
	 */
	private void verConvenioVigencia(ConvenioVigencia convenioVigencia) {
		if (convenio.getConvenioId() == null) {
			convenioService.suscribir(convenio);
		}

		Map args = new HashMap();
		args.put("convenioVigencia", convenioVigencia);
		args.put("convenio", convenio);
		args.put("convenioVigenciaList", convenioVigenciaList);
		// The validity window opens as a modal and receives the period, the convenio and the
		// listbox to refresh.
		this.openWindow("/gui/configuraciones_comerciales/editarConvenioVigencia.zul", Labels.getLabel("editarPricingController.vigencia.value"),
				args, MODAL);
	}
	
	/**
	 * Asks for confirmation and then soft-deletes each selected validity period in the stored
	 * convenio, removing its row from the listbox and saving after each one.
	 */
	public void onClick$btnApagarVigencia(Event ev) throws Exception {

		List<Object> listPVigencia = convenioVigenciaList.getSelectedsItens();
		// Only a null selection reaches the message; an empty selection goes on to the
		// confirmation and then removes nothing.
		if (listPVigencia != null) {

			int resp = Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"),
					Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				for (Object o : listPVigencia) {
					// Reloaded for each selected item, so each removal is applied to the current
					// stored convenio and saved separately; the convenio being edited is kept as it is.
					Convenio convenioGravado = convenioService.obtenerID(convenio.getConvenioId());
					lsConvenioVigencia = convenioGravado.getConvenioVigenciaList();
					ConvenioVigencia pVigencia = (ConvenioVigencia) o;
					lsConvenioVigencia.remove(pVigencia);
					pVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pVigencia.setFecmodif(Calendar.getInstance().getTime());
					pVigencia.setActivo(false);

					lsConvenioVigencia.add(pVigencia);
					// The listbox row goes away at once, while lsConvenioVigencia now points at
					// the list of the reloaded convenio.
					convenioVigenciaList.removeItem(pVigencia);
					convenioGravado.setConvenioVigenciaList(lsConvenioVigencia);
					convenioService.actualizacion(convenioGravado);
				}
			}

		} else {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels
					.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}
	
	/**
	 * Opens the copy window as a modal and passes it the current convenio.
	 */
	public void onClick$btnCopiar(Event ev) throws InterruptedException
	{
		Map args = new HashMap();
		args.put("convenio", convenio);

		this.openWindow("/gui/configuraciones_comerciales/copiarConvenio.zul", "Copiar Convênio",
				args, MODAL);

	}

	/**
	 * Looks up the new-fields constant on every call; doAfterCompose caches its value in a field.
	 */
	public boolean isAtivarNovosCamposDesconto(){
		return constanteService.buscarValorConstantePorNomeConstanteBoolean(this.CONSTANTE_ATIVARNOVOSCAMPOS);
	}
	
	/**
	 * Opposite of isAtivarNovosCamposDesconto, and also one service lookup per call.
	 */
	public boolean isCampoAntigoAtivo(){
		return !constanteService.buscarValorConstantePorNomeConstanteBoolean(this.CONSTANTE_ATIVARNOVOSCAMPOS);
	}
	
	/**
	 * Copies the seven weekday flags of the stored convenio into the checkboxes; save copies them
	 * back.
	 */
	private void atualizarDiasSemana() {
		this.chkDomingo.setChecked(convenio.getDomingo());
		this.chkSegunda.setChecked(convenio.getSegunda());
		this.chkTerca.setChecked(convenio.getTerca());
		this.chkQuarta.setChecked(convenio.getQuarta());
		this.chkQuinta.setChecked(convenio.getQuinta());
		this.chkSexta.setChecked(convenio.getSexta());
		this.chkSabado.setChecked(convenio.getSabado());
	}
	
	/*********** NOVOS MODAL USUARIO, PUNTO VENTA, CLASE, LINHA E EXCECAO LINHA **********************/
	
	private void carregarLsUsuario(String pesquisa) {
		// Rebuilds lsUsuario in place with the users whose full name, lowercased, contains the
		// search text lowercased and passed through StringHelper.replaceAcento. Users with a null
		// full name are skipped, and an empty search keeps all the others.
		lsUsuario.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsUsuarioTodos != null && !this.lsUsuarioTodos.isEmpty()) {
			for (Usuario u : this.lsUsuarioTodos) {
				if (u.getNombUsuarioCompleto() != null
						&& u.getNombUsuarioCompleto().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsUsuario.add(u);
				}
			}
		}
	}
	
	private void carregarListaDeUsarioSelecionaveis() {
		this.listaAdaptadaUsuario.clear();
		for (Usuario u : this.lsUsuario) {
			listaAdaptadaUsuario.add(new UsuarioSelecionavelAdapter(u));
		}
		
		this.listBoxUsuario.carregar(this.listaAdaptadaUsuario, new CriadorSelecionavel<UsuarioSelecionavelAdapter>() {
			@Override
			public UsuarioSelecionavelAdapter criarTodos() {
				Usuario usuarioTodos = new Usuario();
				usuarioTodos.setUsuarioId(-1);
				usuarioTodos.setNombusuario(TODOSRESULTADOSDOFILTRO);
				return new UsuarioSelecionavelAdapter(usuarioTodos);
			}
		});
	}
	
	/**
	 * Adds each user picked in the bandbox through adicionarUsuario, which skips users that
	 * already have an active row.
	 */
	public void onClick$btnAddUsuario(Event ev){
		listSelecionadosUsuario = listBoxUsuario.getSelecionados();
		if(listSelecionadosUsuario != null && !listSelecionadosUsuario.isEmpty()) {
			List<Usuario> lsUsuarios = AdapterUtil.extrairOriginais(listSelecionadosUsuario);
			for(Usuario u : lsUsuarios) {
				this.adicionarUsuario(u);
			}
			
		}
	}
	
	private void carregarListaDePuntoVentaSelecionaveis() {
		this.listaAdaptadaPuntoVenta.clear();
		for (PuntoVenta p : this.lsPuntoVenta) {
			listaAdaptadaPuntoVenta.add(new PuntoVentaSelecionavelAdapter(p));
		}
		
		this.listBoxPuntoVenta.carregar(this.listaAdaptadaPuntoVenta, new CriadorSelecionavel<PuntoVentaSelecionavelAdapter>() {
			@Override
			public PuntoVentaSelecionavelAdapter criarTodos() {
				PuntoVenta puntoVentaTodos = new PuntoVenta();
				puntoVentaTodos.setPuntoventaId(-1);
				puntoVentaTodos.setNombpuntoventa(TODOSRESULTADOSDOFILTRO);
				return new PuntoVentaSelecionavelAdapter(puntoVentaTodos);
			}
		});
	}
	/**
	 * Rebuilds lsPuntoVenta from lsPuntoVentaTodos with the sale points whose name contains the
	 * normalized search text, ignoring case; null names are skipped.
	 */
	private void carregarLsPuntoVenta(String pesquisa) {
		lsPuntoVenta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsPuntoVentaTodos != null && !this.lsPuntoVentaTodos.isEmpty()) {
			for (PuntoVenta p : this.lsPuntoVentaTodos) {
				if (p.getNombpuntoventa() != null
						&& p.getNombpuntoventa().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsPuntoVenta.add(p);
				}
			}
		}
	}
	
	/**
	 * Adds each sale point picked in the bandbox through adiconarPuntoVenta; the local list
	 * declared here hides the field of the same name.
	 */
	public void onClick$btnAddPuntoVenta(Event ev){
		listSelecionadosPuntoVenta = listBoxPuntoVenta.getSelecionados();
		if(listSelecionadosPuntoVenta != null && !listSelecionadosPuntoVenta.isEmpty()) {
			List<PuntoVenta> lsPuntoVenta = AdapterUtil.extrairOriginais(listSelecionadosPuntoVenta);
			for(PuntoVenta u : lsPuntoVenta) {
				this.adiconarPuntoVenta(u);
			}
			
		}
	}
	
	/**
	 * Rebuilds lsClaseServicio from lsClaseServicioTodos with the classes whose description
	 * contains the normalized search text, ignoring case.
	 */
	private void carregarLsClaseServicio(String pesquisa) {
		lsClaseServicio.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsClaseServicioTodos != null && !this.lsClaseServicioTodos.isEmpty()) {
			for (ClaseServicio c : this.lsClaseServicioTodos) {
				if (c.getDescclase() != null
						&& c.getDescclase().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsClaseServicio.add(c);
				}
			}
		}
	}
	
	private void carregarListaDeClaseServicioSelecionaveis() {
		this.listaAdaptadaClaseServicio.clear();
		for (ClaseServicio cs : this.lsClaseServicio) {
			listaAdaptadaClaseServicio.add(new ClaseServicioSelecionavelAdapter(cs));
		}
		
		this.listBoxClaseServicio.carregar(this.listaAdaptadaClaseServicio, new CriadorSelecionavel<ClaseServicioSelecionavelAdapter>() {
			@Override
			public ClaseServicioSelecionavelAdapter criarTodos() {
				ClaseServicio claseServicioTodos = new ClaseServicio();
				claseServicioTodos.setClaseservicioId(-1);
				claseServicioTodos.setDescclase(TODOSRESULTADOSDOFILTRO);
				return new ClaseServicioSelecionavelAdapter(claseServicioTodos);
			}
		});
	}
	
	/**
	 * Adds each class picked in the bandbox through adicionarClasse, which skips classes that
	 * already have an active row.
	 */
	public void onClick$btnAddClaseServicio(Event ev){
		listSelecionadosClaseServicio = listBoxClaseServicio.getSelecionados();
		if(listSelecionadosClaseServicio != null && !listSelecionadosClaseServicio.isEmpty()) {
			List<ClaseServicio> lsClaseServicio = AdapterUtil.extrairOriginais(listSelecionadosClaseServicio);
			for(ClaseServicio u : lsClaseServicio) {
				this.adicionarClasse(u);
			}
			
		}
	}
	
	
	/**
	 * Rebuilds lsRuta from lsRutaTodos with the routes whose description contains the normalized
	 * search text, ignoring case.
	 */
	private void carregarLsRuta(String pesquisa) {
		lsRuta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsRutaTodos != null && !this.lsRutaTodos.isEmpty()) {
			for (Ruta r : this.lsRutaTodos) {
				if (r.getDescruta() != null
						&& r.getDescruta().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsRuta.add(r);
				}
			}
		}
	}
	
	private void carregarListaDeRutaSelecionaveis() {
		this.listaAdaptadaRuta.clear();
		for (Ruta r : this.lsRuta) {
			listaAdaptadaRuta.add(new RutaSelecionavelAdapter(r));
		}
		
		this.listBoxRuta.carregar(this.listaAdaptadaRuta, new CriadorSelecionavel<RutaSelecionavelAdapter>() {
			@Override
			public RutaSelecionavelAdapter criarTodos() {
				Ruta rutaTodos = new Ruta();
				rutaTodos.setRutaId(-1);
				rutaTodos.setDescruta(TODOSRESULTADOSDOFILTRO);
				return new RutaSelecionavelAdapter(rutaTodos);
			}
		});
	}
	
	/**
	 * Adds each route picked in the bandbox through adicionarLinha, which skips routes that
	 * already have an active row.
	 */
	public void onClick$btnAddRuta(Event ev){
		listSelecionadosRuta = listBoxRuta.getSelecionados();
		if(listSelecionadosRuta != null && !listSelecionadosRuta.isEmpty()) {
			List<Ruta> lsRuta = AdapterUtil.extrairOriginais(listSelecionadosRuta);
			for(Ruta u : lsRuta) {
				this.adicionarLinha(u);
			}
			
		}
	}
	
	/**
	 * Rebuilds lsTipoPuntoVenta from lsTipoPuntoVentaTodos with the types whose description
	 * contains the normalized search text, ignoring case.
	 */
	private void carregarLsTipoPuntoVenta(String pesquisa) {
		lsTipoPuntoVenta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsTipoPuntoVentaTodos != null && !this.lsTipoPuntoVentaTodos.isEmpty()) {
			for (TipoPuntoVenta p : this.lsTipoPuntoVentaTodos) {
				if (p.getDesctipo() != null
						&& p.getDesctipo().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsTipoPuntoVenta.add(p);
				}
			}
		}
	}
	
	/**
	 * Wraps each filtered sale-point type in an adapter and loads the bandbox list.
	 */
	private void carregarListaDeTipoPuntoVentaSelecionaveis() {
		this.listaAdaptadaTipoPuntoVenta.clear();
		for (TipoPuntoVenta t : this.lsTipoPuntoVenta) {
			listaAdaptadaTipoPuntoVenta.add(new TipoPuntoVentaSelecionavelAdapter(t));
		}
		
		// No CriadorSelecionavel is given here, unlike the other bandboxes, so this class builds
		// no id -1 entry for sale-point types.
		this.listBoxTipoPuntoVenta.carregar(this.listaAdaptadaTipoPuntoVenta, null);
	}
	
	/**
	 * Adds each sale-point type picked in the bandbox through adicionarTipoPuntoVenta.
	 */
	public void onClick$btnTipoPuntoVenta(Event ev){
		listSelecionadosTipoPuntoVenta = listBoxTipoPuntoVenta.getSelecionados();
		if(listSelecionadosTipoPuntoVenta != null && !listSelecionadosTipoPuntoVenta.isEmpty()) {
			List<TipoPuntoVenta> lsTipoPuntoVenta = AdapterUtil.extrairOriginais(listSelecionadosTipoPuntoVenta);
			for(TipoPuntoVenta u : lsTipoPuntoVenta) {
				this.adicionarTipoPuntoVenta(u);
			}
			
		}
	}
	
	/**
	 * Filters the same lsRutaTodos as the route bandbox, but into its own list, so the two
	 * bandboxes can hold different search texts.
	 */
	private void carregarLsExcessaoRuta(String pesquisa) {
		lsExcessaoRuta.clear();
		String persquisaValor = StringHelper.replaceAcento(pesquisa.toLowerCase());
		if (this.lsRutaTodos != null && !this.lsRutaTodos.isEmpty()) {
			for (Ruta r : this.lsRutaTodos) {
				if (r.getDescruta() != null
						&& r.getDescruta().toLowerCase().contains(persquisaValor.toLowerCase())) {
					this.lsExcessaoRuta.add(r);
				}
			}
		}
	}
	
	private void carregarListaExcessaoRutaSelecionaveis() {
		this.listaAdaptadaExcessaoRuta.clear();
		for (Ruta r : this.lsExcessaoRuta) {
			listaAdaptadaExcessaoRuta.add(new RutaSelecionavelAdapter(r));
		}
		
		this.listBoxExcessaoRuta.carregar(this.listaAdaptadaExcessaoRuta, new CriadorSelecionavel<RutaSelecionavelAdapter>() {
			@Override
			public RutaSelecionavelAdapter criarTodos() {
				Ruta rutaTodos = new Ruta();
				rutaTodos.setRutaId(-1);
				rutaTodos.setDescruta(TODOSRESULTADOSDOFILTRO);
				return new RutaSelecionavelAdapter(rutaTodos);
			}
		});
	}
	
	/**
	 * Adds each route picked in the route-exception bandbox through adicionarExcecaoLinha.
	 */
	public void onClick$btnAddExcessaoRuta(Event ev){
		listSelecionadosExcessaoRuta = listBoxExcessaoRuta.getSelecionados();
		if(listSelecionadosExcessaoRuta != null && !listSelecionadosExcessaoRuta.isEmpty()) {
			List<Ruta> lsExcessaoRuta = AdapterUtil.extrairOriginais(listSelecionadosExcessaoRuta);
			for(Ruta u : lsExcessaoRuta) {
				this.adicionarExcecaoLinha(u);
			}
			
		}
	}
}
