/*
 * Drives the ZK window that creates and edits a route: its ordered stops, linked companies, sale
 * combinations, boarding/alighting places, ICMS exceptions and customs QR image. doAfterCompose
 * reads the route and the mode from the window arguments, loads lookup lists and fills the
 * widgets. The event handlers then edit in-memory lists (lsParadasSequencia, lsRutaEmpresa,
 * lsRutaEmbarqueDesembarque, lsRutaIcmsExcepcions) that all calls share. Saving copies the widget
 * state into ruta and either stores it through RutaService or, when stops or class changed, goes
 * through combination generation. Per-row combination edits, km changes and some deletions are
 * written at once rather than on save.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.entidad.Modulo;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.ParadaSecuenciaCombinacaoLinha;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaIcmsExcepcion;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.enums.StatusAutorizacaoRuta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.GrupoRutaService;
import com.lanbemex.ventaboletos.service.ModuloService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaEmbarqueDesembarqueService;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.service.RutaIcmsExcepcionService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeRutasSecuencia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaIcmsExcepcion;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.image.AImage;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Image;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Toolbar;
import org.zkoss.zul.Window;

/**
 * A Spring prototype bean, so every lookup yields a new controller and the fields below belong to
 * one open edit window. Besides handling the window's events, the class renders each row of the
 * combination grid through render(), which builds editable cells whose listeners write straight
 * back to RutaCombinacion records.
 */
@SuppressWarnings("unchecked")
@Controller("editarCatalogoDeRutaController")
@Scope("prototype")
public class EditarCatalogoDeRutaController extends MyGenericForwardComposer implements ListitemRenderer{

    /**
     * Label key rather than text; each message box resolves it with Labels.getLabel to get the
     * window title.
     */
    private final static String TITULO = "editarCatalogoDeRutaController.window.title";
    /**
     * SIM and NAO are resolved from the labels once, when the class loads. They are the two
     * options of every yes/no combo in the combination grid and also the strings that vendeSiNo,
     * defineUsoDoPricing and defineExibeTabela compare against, so a row value maps to true only
     * when it equals SIM.
     */
    private final static String NAO = Labels.getLabel("MSG.NO");
    private final static String SIM = Labels.getLabel("MSG.SI");
    private static final long serialVersionUID = 1L;
    /**
     * Company type value compared with Empresa.getIndTipo(). A company of this type may only be
     * linked alone, needs an authorizing company, and puts the route's authorization status into
     * analysis.
     */
    private final static Short EMPRESA_OPERADORA = 4;
    
    @Autowired
    private RutaService rutaService;	
    
    @Autowired
    private EsquemaCorridaService esquemaCorridaService;	
    
    @Autowired
    private ClaseServicioService claseService;	
    
    @Autowired
    private TramoService tramoService;
    
    @Autowired
    private RutaCombinacionService rutaCombinacionService;
    
	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;
    
	@Autowired
	private ViaService viaService;
	
    @Autowired
    private RutaEmpresaService rutaEmpresaService;
    
    @Autowired
    private OrgaoConcedenteService orgaoConcedenteService;
    
    @Autowired
    private GrupoRutaService grupoRutaService;

    /**
     * Pages the active combinations of the route into rutaCombinacionList; set up by
     * paginarCombinacao on the first click of the combination tab. Marked transient, so Java
     * serialization of the composer skips it.
     */
    @Autowired
	private transient PagedListWrapper<RutaCombinacion> plwRutaCombinacion;
	
    @Autowired
    private CorridaService corridaService;
    
     @Autowired
    private RutaEmbarqueDesembarqueService rutaEmbarqueDesembarqueService;
     
     @Autowired
     private RutaIcmsExcepcionService rutaIcmsExcepcionService;
     
     @Autowired
     private EmpresaService empresaService;
	
	@Autowired
	private ModuloService moduloService;

    /**
     * The route being edited. It is replaced several times during the window's life: reloaded from
     * the database on open, swapped for a copy by onClick$btnCopiar, and reassigned from the
     * service result after each save, release or block.
     */
    private Ruta ruta;
    /**
     * Database copy of the route, loaded by houveAlteracaoParaAnalise and compared field by field
     * with the edited ruta.
     */
    private Ruta rutaComparacao;
    /**
     * Listbox of the window that opened this one, received in the arguments. Save, delete, release
     * and block update its items so the caller shows the result without a new search.
     */
    private MyListbox rutaList;
    private MyListbox rutaSecuenciaList;    
    private MyListbox rutaCombinacionList;   
    private MyListbox rutaEmbarqueDesembarqueListbox;
    private Paging pagingRutaCombinacion;
    private List<GrupoRuta> lsGrupoRuta;
    /**
     * Segments of the route in order, as returned by rutaSecuenciaService; lsParadasSequencia is
     * derived from it. alteraKmEntradaSaida reads it with the same index as the selected row of
     * rutaSecuenciaList.
     */
    private List<RutaSecuencia> lsRutaSecuencia;
    private List<RutaCombinacion> lsRutaCombinacion;
    private List<ClaseServicio> lsClase;
    private List<Via> lsVia;
    /**
     * The stops shown in rutaSecuenciaList, each with a sequence number. It is the list the user
     * edits (add, insert, remove) and the one passed to the service on save and to combination
     * generation, so it, not lsRutaSecuencia, decides the stored order.
     */
    private List<ParadaSecuencia> lsParadasSequencia;
    private List<Empresa> lsEmpresa;
    private List<Empresa> lsEmpresaAutorizadora;
    private List<Modulo> lsModulo;
    private List<OrgaoConcedente> lsOrgaoConcedente;
    private Tramo tramoBandBox;
    private Textbox txtNome;
    private Textbox txtPrefixo;
    private Textbox txtPrefixoAuxiliar;
    private Spinner numSecuencia;
    private Combobox cmbClase;
    private Combobox cmbVia;
    private Combobox cmbEmpresa;
    private Combobox cmbModulo;
    private MyComboboxEmpresa cmbEmpresaAutorizadora;
    private MyComboboxParada cmbParada;
    private Radio rdNo;
    private Radio rdSi;
    private Radio rdEmbarcadaSi;
    private Radio rdEmbarcadaNo;
    private Radio rdTelSi;
    private Radio rdTelNo;
    private Radio radIda;
    private Radio radVolta;
    private Radio rdNumFidelidadSi;
    private Radio rdNumFidelidadNo;
    private Button btnApagar;
    /**
     * Spinner value at the moment btModificar was pressed; an insert puts it back so the spinner
     * returns to the append position.
     */
    private Integer ultimaSecuencia;
    /**
     * Set when a stop is inserted or removed. On saving an existing route it triggers a
     * confirmation and sends the save through gerarCombinacaoTramoRuta instead of a plain update.
     */
    private Boolean secuenciaFoiAlterada = false;
    /**
     * Becomes true once btModificar is pressed; from then on onClick$btnAdicionarSecuencia inserts
     * at the spinner position and shifts later stops instead of appending.
     */
    private Boolean modificado = false;
    private static Logger log = Logger.getLogger(EditarCatalogoDeRutaController.class);
    /**
     * Guards onClick$tabCombinacion so the paged combination query runs only on the first visit of
     * the tab.
     */
    private boolean carregouCombinacao;
    private MyTextbox txtNumRuta;
    private Intbox txtCantEixos;
    private Intbox txtCantAsientos;
    private Checkbox chkIndVentaRioCard;
    private MyTextbox txtNumRioCard;
    private Window winEditarRuta;
    private List<ParadaSecuencia> sequenciasInformadas;
    private Button btnCancelarRetomar;
    /**
     * Set by onChange$cmbClase. Like secuenciaFoiAlterada, it makes saving go through combination
     * generation, and it is reset after that call.
     */
    private Boolean claseAlterada = false;
    /**
     * Flags copied into each new RutaEmbarqueDesembarque by
     * onClick$btnAdicionarEmbarqueDesembarque; within this class they change only through their
     * setters.
     */
    private Boolean embarque = false;
    private Boolean desembarque = false;
    
    private Combobox cmbParadaOrigenExcecao;
    private Combobox cmbParadaDestinoExcecao;
	private Checkbox chkIndTribTarifaExcecao;
	private Checkbox chkIndTribTaxaEmbarqueExcecao;
	private Checkbox chkIndTribPedagioExcecao;
	private Checkbox chkIndCST41;
    /**
     * Distinct origin and destination stops of the route's combinations, built once by
     * carregarParadasRuta when the window opens and exposed by its getter.
     */
    private List<Parada> lsParadasExcecao;
    private List<RutaIcmsExcepcion> lsRutaIcmsExcepcions;
    private MyListbox rutaIcmsExcepcionsList;
    /**
     * Combinations of the route as loaded at open, left null for a new route. alteraKmEntradaSaida
     * walks it to adjust the tramos touched by a km change.
     */
    private List<RutaCombinacion> lsRutacComb;
    /**
     * Boarding/alighting entries of the route. Entries removed in the UI move to
     * lsRutaEmbarqueDesembarqueBorrar, and those with an id are deleted from the database only
     * when the route is saved.
     */
    private List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque = new ArrayList<RutaEmbarqueDesembarque>();
    private List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarqueBorrar = new ArrayList<RutaEmbarqueDesembarque>();
    private String nuevaParada;
    private Combobox cmbEmbarqueDesembarque;
    /**
     * Stop that a new boarding/alighting entry is attached to;
     * onClick$btnAdicionarEmbarqueDesembarque does nothing while it is null, and in this class it
     * is set only through setParadaSecuencia.
     */
    private ParadaSecuencia paradaSecuencia;
    /**
     * Copy of lsParadasSequencia rebuilt by each carregarParadaSecuencia call; later inserts and
     * removals in lsParadasSequencia are not reflected in it.
     */
    private List<ParadaSecuencia> lsEmbarqueDesembarque;
	private Row linhaEmpresaAutorizadora;
	private Row linhaStatus;
	private Row rowIncluirSequencia;
	private Row rowAdicionarRuta; 
	private Row rowAddEmbarqueDesembarque;
	private Row rowAddICMS;
	private MyTextbox txtStatus;
	private Toolbar barraDeAprovacaoDeLinha;
	private Toolbar barraDeCadastro;
	private Button btModificar;
	/**
	 * Set to true when the window opens in approval mode.
	 */
	private Boolean isBloqueadoParaAlteracao = false;
	private Button btnLiberarRuta;
	private Button btnBloquearRuta;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;
	private MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig;
	/**
	 * True after onClick$btnCopiar has run once; a second click then does nothing.
	 */
	private boolean clone = false;
	
    /**
     * All routes of the user's companies, fetched when the first combination row is rendered and
     * shared by the alias combo of every later row.
     */
    private List<Ruta> lsTodasAsLinhas = new ArrayList<Ruta>();

	private MyListbox rutaEmpresaList;

	private List<RutaEmpresa> lsRutaEmpresa;
	/**
	 * Every RutaEmpresa that has been added or removed, the removed ones marked inactive.
	 * salvarRuta(String) hands this list, not lsRutaEmpresa, to the route, so the save also sees
	 * the deactivated links.
	 */
	private List<RutaEmpresa> lsRutaEmpresaBanco = new ArrayList<RutaEmpresa>();
	/**
	 * True when the window is used to approve routes: the registration toolbar and the add rows
	 * are hidden and the release/block toolbar is shown.
	 */
	private Boolean isAprovacaoLinhas;
	private Checkbox chkIndRutaInternacional;
	private Checkbox chkIndEmiteQrCodeAduana;
	private Row rowIndEmiteQrCodeAduana;
	private Row rowQrCodeInternacional;
	private Image img;
	/**
	 * Largest accepted QR image size in pixels, width then height; validarOTamanhoDoQrCodeArduana
	 * rejects an image larger on either side.
	 */
	private static final Integer larguraMaximaQrCodeArduana = 150; 
	private static final Integer alturaMaximaQrCodeArduana= 232;  
	private Button btnSalvar;
    
    /**
     * @see org.zkoss.zk.ui.util.GenericForwardComposer#doAfterCompose(org.zkoss.zk.ui.Component)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void doAfterCompose(Component comp) throws Exception {
	// Lookup data is loaded first. Wired widget fields stay null until super.doAfterCompose runs,
	// so nothing before that call may touch a component.
	lsClase = claseService.buscarTodosExceto(new Integer[] { -1 });
	lsVia = viaService.obtenerTodos();
	lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
	lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
	lsGrupoRuta = grupoRutaService.obtenerTodos();
	lsEmpresaAutorizadora = buscarEmpresaOperadora();
	lsModulo = moduloService.obtenerTodos();

	// The opener passes the route; a null rutaId means a new route is being created. A missing
	// isAprovacaoLinhas argument is treated as false.
	ruta = (Ruta) Executions.getCurrent().getArg().get("ruta");
	isAprovacaoLinhas = (Boolean) Executions.getCurrent().getArg().get("isAprovacaoLinhas");
	isAprovacaoLinhas = (isAprovacaoLinhas == null) ? false : isAprovacaoLinhas;

	// An existing route is reloaded so all its collections come from the database. The class it
	// had on load is kept as ClaseServicioRutaOrigem and later passed to combination generation
	// next to the possibly changed class.
	if (ruta.getRutaId() != null) {
	    ruta = rutaService.obtenerID(ruta.getRutaId());
	    ruta.setClaseServicioRutaOrigem(ruta.getClaseServicio());
	    lsRutacComb = ruta.getRutaCombinacionList();
	}
	rutaList = (MyListbox) Executions.getCurrent().getArg().get("rutaList");

	super.doAfterCompose(comp);

	// From here on the wired components are available. The two toolbars are mutually exclusive:
	// registration in normal mode, release/block in approval mode.
	barraDeCadastro.setVisible(!isAprovacaoLinhas);
	barraDeAprovacaoDeLinha.setVisible(isAprovacaoLinhas);
	if (isAprovacaoLinhas) {
	    isBloqueadoParaAlteracao = true;
	    desabilitarCadastro();
	}

	// Rows of the stop list are drawn by RenderCatalogoDeRutasSecuencia.
	rutaSecuenciaList.setItemRenderer(new RenderCatalogoDeRutasSecuencia());
	lsRutaSecuencia = new ArrayList<RutaSecuencia>();
	sequenciasInformadas = new ArrayList<ParadaSecuencia>();
	// One listener serves three event shapes. A ForwardEvent from a cell makes that cell's stop
	// textbox editable and registers this same listener for its onOK; that onOK then offers to
	// replace the stop across the route; any other event (a row double-click) opens the segment
	// editor for the selected stop and the next one. Stops of an unsaved route cannot be edited
	// this way.
	rutaSecuenciaList.addEventListener("onDoubleClick", new EventListener() {

	    public void onEvent(Event event) throws Exception {
		if (EditarCatalogoDeRutaController.this.ruta.getRutaId() == null) {
		    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.salvarRutaPrimeiro"), Labels.getLabel(TITULO),
			    Messagebox.OK, Messagebox.EXCLAMATION);
		    return;
		}
		Parada parada = null;
		// Only an onOK from the stop textbox is a KeyEvent; for other events the cast fails,
		// nuevaParada keeps its last value and parada stays null.
		try {
		    MyTextbox txtParada = (MyTextbox) ((KeyEvent) event).getTarget();
		    EditarCatalogoDeRutaController.this.nuevaParada = txtParada.getValue();
		    parada = (Parada) txtParada.getAttribute("parada");
		} catch (Exception e) {
		}

		if (event instanceof ForwardEvent) {
		    Listcell lc = (Listcell) ((ForwardEvent) event).getOrigin().getTarget();
		    MyTextbox txtParada = (MyTextbox) lc.getFirstChild();
		    txtParada.setReadonly(false);
		    txtParada.addEventListener("onOK", this);
		} else if (event.getName().equals("onOK")) {
		    try {
			int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.actionCanbiarParada.tooltiptext"),
				Labels.getLabel("editarEmpresaController.window.title"), Messagebox.YES | Messagebox.NO,
				Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
			    boolean executaCambioRutaParada = true;
			    // A non-null result from validaParada requires a second confirmation before the
			    // change runs; with null the first answer is enough.
			    Parada paradaValida = rutaService.validaParada(nuevaParada, parada);
			    if (paradaValida != null) {
				executaCambioRutaParada = false;
				int validaParada = Messagebox.show(
					Labels.getLabel("editarCatalogoDeRutaController.actionCanbiarParada.validaParada"),
					Labels.getLabel("editarEmpresaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
				if (validaParada == Messagebox.YES) {
				    executaCambioRutaParada = true;
				}
			    }
			    // After a successful change the route is reloaded and the stop list rebuilt so it
			    // shows the replaced stop.
			    if (executaCambioRutaParada
				    && rutaService.cambiarParadaRuta(ruta, parada, paradaValida, nuevaParada)) {
				ruta = rutaService.obtenerID(ruta.getRutaId());
				try {
				    carregarParadaSecuencia(ruta.getRutaSecuenciaList());
				} catch (Exception e) {
				}
				Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.actionCanbiarParada.sucesso"),
					Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			    }
			}

		    } catch (Exception e) {
			// Every failure is shown to the user with its own message; only a BusinessException is
			// also logged.
			if (e instanceof BusinessException) {
			    log.error("", e);
			}
			Messagebox.show(e.getMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
		    }

		} else {

		    // The segment runs from the selected stop to the one after it. Selecting the last stop
		    // has no successor: with stops 1 to 4 and stop 4 selected, index 3 makes get(4) throw
		    // and the end-of-route message is shown instead.
		    ParadaSecuencia psOrigen = (ParadaSecuencia) rutaSecuenciaList.getSelected();
		    int indexSelecto = rutaSecuenciaList.getSelectedIndex();
		    ParadaSecuencia psDestino = new ParadaSecuencia();
		    try {
			psDestino = EditarCatalogoDeRutaController.this.lsParadasSequencia.get(indexSelecto + 1);
		    } catch (IndexOutOfBoundsException e) {
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.finRuta"),
				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		    }
		    // With nothing selected the index is -1, so get(0) succeeds and this null check is
		    // what keeps the editor closed.
		    if (psOrigen == null) {
			return;
		    }
		    // The editor gets references to this controller's lists and listbox, not copies.
		    Map<String, Object> args = new HashMap<String, Object>();
		    args.put("paradaSecuenciaOrigen", psOrigen);
		    args.put("paradaSecuenciaDestino", psDestino);
		    args.put("lsRutaSecuencia", EditarCatalogoDeRutaController.this.lsRutaSecuencia);
		    args.put("lsParadasSequencia", EditarCatalogoDeRutaController.this.lsParadasSequencia);
		    args.put("rutaSecuenciaList", EditarCatalogoDeRutaController.this.rutaSecuenciaList);
		    // The stop's RutaCaseta links are unwrapped into plain toll booths for the editor.
		    args.put("casetasList", getCasetasPeage(psOrigen.getCasetas()));
		    openWindow("/gui/esquema_operacional/editarSecuencia.zul", Labels.getLabel("editarSecuenciaController.window.title"),
			    args, MyGenericForwardComposer.MODAL);
		}
	    }

	});
	
	// The RioCard number field starts enabled only when the route already sells RioCard; a null
	// flag counts as not selling.
	txtNumRioCard.setDisabled(ruta.getIndVentaRioCard() == null || !ruta.getIndVentaRioCard());
	chkIndVentaRioCard.addEventListener("onClick", new EventListener() {
	
	    @Override
	    public void onEvent(Event event) throws Exception {
		disableEnableNumRioCard();
	    }
	});
	// Combination rows are rendered by this controller's own render().
	rutaCombinacionList.setItemRenderer(this);
	lsRutaCombinacion = new ArrayList<RutaCombinacion>();
	
	rutaEmpresaList.setItemRenderer(new RenderRutaEmpresa());
	lsRutaEmpresa = new ArrayList<RutaEmpresa>();
	rutaEmbarqueDesembarqueListbox.setItemRenderer(new RenderRutaEmbarqueDesembarque());
	lsParadasSequencia = new ArrayList<ParadaSecuencia>();
	// For a saved route the radios, company list, boarding entries, stops, print layouts and QR
	// rows are filled from a fresh database copy.
	if (ruta.getRutaId() != null) {
	    ruta = rutaService.obtenerID(ruta.getRutaId());
	    // A null name-required flag selects No.
	    if (ruta.getIndNombreObligatorio() != null && ruta.getIndNombreObligatorio()) {
		rdSi.setChecked(true);
	    } else {
		rdNo.setChecked(true);
	    }
	    if (ruta.getIndVendaEmbarcada()) {
		rdEmbarcadaSi.setChecked(true);
	    } else {
		rdEmbarcadaNo.setChecked(true);
	    }
	    // BooleanUtils.isTrue maps null to false, so the No radio is checked for a missing phone
	    // flag.
	    rdTelSi.setChecked(BooleanUtils.isTrue(ruta.getIndTelefoneObrigatorio()));
	    rdTelNo.setChecked(!rdTelSi.isChecked());
	    if (ruta.getIndNumFidelidadObligatorio()) {
		rdNumFidelidadSi.setChecked(true);
	    } else {
		rdNumFidelidadNo.setChecked(true);
	    }
	    // A null direction leaves both radios unchecked; salvarRuta(String) then keeps whatever
	    // direction the route already has.
	    if (ruta.getIndSentidoIda() != null) {
		if (ruta.getIndSentidoIda()) {
		    radIda.setChecked(true);
		    radVolta.setChecked(false);
		} else {
		    radIda.setChecked(false);
		    radVolta.setChecked(true);
		}
	    }
	    
	    // lsRutaEmpresa is the route's own list; lsRutaEmpresaBanco starts as a copy of it and
	    // later also collects removals.
	    lsRutaEmpresa = ruta.getLsRutaEmpresa();
	    lsRutaEmpresaBanco.addAll(lsRutaEmpresa);
	    rutaEmpresaList.setData(lsRutaEmpresa);
	    
	    lsRutaEmbarqueDesembarque = rutaEmbarqueDesembarqueService.obtenerPorRuta(ruta);
	    rutaEmbarqueDesembarqueListbox.setData(lsRutaEmbarqueDesembarque);
	    
	    // Builds lsParadasSequencia from the ordered segments and hands the same segment list back
	    // to the route. The spinner is set to the next free number: three segments give stops 1 to
	    // 4, so it shows 5.
	    carregarParadaSecuencia(rutaSecuenciaService.buscarSecuenciaOrdenado(ruta));
	    ruta.setRutaSecuenciaList(lsRutaSecuencia);
	    numSecuencia.setValue(lsRutaSecuencia.size() + 2);
	    txtNumRioCard.setValue(ruta.getNumRioCard());
	    cmbImpresionLayoutConfig.setInitialValue(ruta.getImpresionLayoutConfig());
	    cmbImpresionLayoutEmailConfig.setInitialValue(ruta.getImpresionLayoutEmailConfig());
	    // The customs-QR flag row is shown only for an international route, and the image row only
	    // when the route also emits the QR.
	    if(ruta.getIndRutaInternacional()) {
		rowIndEmiteQrCodeAduana.setVisible(true);
		if(ruta.getIndEmiteQrCodeAduana()) {
		    rowQrCodeInternacional.setVisible(true);
		}
	    }
	    // A stored QR image is loaded into the Image component; onClick$btnSalvar later checks
	    // img.getContent() to decide whether an image is present.
	    if(ruta.getQrCodeArduanaImagem() != null && ruta.getQrCodeArduanaImagem().getImagem() != null) {
		img.setContent(new AImage("QrCode", ruta.getQrCodeArduanaImagem().getImagem()));
	    }
	    	    
	} else {
	    // A new route starts with an empty combination list and the spinner at 1, so the first
	    // stop added gets sequence 1.
	    List<RutaCombinacion> combinacion = new ArrayList<RutaCombinacion>();
	    ruta.setRutaCombinacionList(combinacion);
	    numSecuencia.setValue(1);
	}

	txtNome.focus();
	// Deleting makes no sense before the route exists, so the button is hidden for a new route.
	if (ruta.getRutaId() == null) {
	    btnApagar.setVisible(Boolean.FALSE);
	}

	// Defaults to an empty list so the ICMS listbox and onClick$btnAdicionarIcmsExcecao always
	// have a list to work on.
	lsRutaIcmsExcepcions = new ArrayList<RutaIcmsExcepcion>();
	if (ruta.getLsRutaIcmsExcepcions() != null) {
	    lsRutaIcmsExcepcions = ruta.getLsRutaIcmsExcepcions();
	}
	rutaIcmsExcepcionsList.setItemRenderer(new RenderRutaIcmsExcepcion());
	rutaIcmsExcepcionsList.setData(lsRutaIcmsExcepcions);
	
	// Final setup: the combination tab loads on its first click, the cancel/resume button reflects
	// the current state, the stop set for ICMS exceptions is built, and the status row is shown
	// only if an operating company with an authorizing company is linked.
	carregouCombinacao = false;
	
	alterarBotaoRetomarCancelar();
	
	carregarParadasRuta();
	
	linhaEmpresaAutorizadora.setVisible(false);
	
	validaApresentaLinhaStatus();
    }

    /**
     * Hides every row and button that adds or reorders data; used in approval mode.
     */
    private void desabilitarCadastro() {
	rowIncluirSequencia.setVisible(false);
	btModificar.setVisible(false);
	rowAdicionarRuta.setVisible(false); 
	rowAddEmbarqueDesembarque.setVisible(false);
	rowAddICMS.setVisible(false);
    }

	/**
	 * Returns every company whose type differs from EMPRESA_OPERADORA; the result fills
	 * lsEmpresaAutorizadora.
	 */
	private List<Empresa> buscarEmpresaOperadora() {
		List<Empresa> todasAsEmpresas = empresaService.obtenerTodos();
		List<Empresa> empOperadoras = new ArrayList<Empresa>();
		for (Empresa emp : todasAsEmpresas) {
			if (emp.getIndTipo() != EMPRESA_OPERADORA) {
				empOperadoras.add(emp);
			}
		}
		return empOperadoras;
	}

    /**
     * Switches tooltip and icon of the cancel/resume button: a cancelled route shows the resume
     * action, an active one the cancel action.
     */
    private void alterarBotaoRetomarCancelar() {
	if(ruta.getIndRutaCancelada()) {
	    btnCancelarRetomar.setTooltiptext(
		Labels.getLabel("editarCatalogoDeRutaController.btnRetomarCancelar.tooltipRetomar"));
	    btnCancelarRetomar.setImage("/gui/img/back.png");
	}
	else {
	    btnCancelarRetomar.setTooltiptext(
		Labels.getLabel("editarCatalogoDeRutaController.btnRetomarCancelar.tooltipCancelar"));
	    btnCancelarRetomar.setImage("/gui/img/forbidden.png");
	}
    }

    /**
     * Unwraps the toll booths of a stop's RutaCaseta links for the segment editor. A null or empty
     * list gives an empty list rather than null.
     */
    private List<CasetaPeaje> getCasetasPeage(List<RutaCaseta> casetas){
    	List<CasetaPeaje> casetasPeage = new ArrayList<CasetaPeaje>();
    	if(casetas == null || casetas.isEmpty()){
    		return casetasPeage;
    	}
	    	for (RutaCaseta rutaCaseta : casetas) {
				casetasPeage.add(rutaCaseta.getCasetaPeaje());
			}
	    	return casetasPeage;
    }
    
    /**
     * Toggles the route between cancelled and active. Cancelling is allowed only when no current
     * run schedule and no future generated run exist. Both directions save through
     * salvarRuta(String) directly, so they skip the cancelled-route, granting-body and QR checks
     * that onClick$btnSalvar applies.
     */
    public void onClick$btnCancelarRetomar(Event ev) throws Exception {
	if(!ruta.getIndRutaCancelada()) {
		// existeEsquemaCorridaVigente runs first; because of &&, a schedule found means the
		// future-run lookup and its message are skipped.
		if(!existeEsquemaCorridaVigente() && !existeCorridaVenda()) {
			ruta.setIndRutaCancelada(true);
			salvarRuta(Labels.getLabel("editarCatalogoDeRutaController.msg.rutaCancelada"));
		}
	}
	else {
	    ruta.setIndRutaCancelada(false);
	    alterarBotaoRetomarCancelar();
	    salvarRuta(Labels.getLabel("editarCatalogoDeRutaController.msg.rutaReativada"));
	}
    }

    /**
     * Looks up a generated run of this route dated after now. When one exists, its id and its date
     * formatted with DateUtil.ddMMaaaa are shown and true is returned.
     */
    private boolean existeCorridaVenda() throws InterruptedException {
	Corrida corrida = corridaService.buscaCorrridaFutura(ruta, new Date());
	if(corrida != null) {
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.corridaGeradaVigente") + 
		    		" " + corrida.getId().getCorridaId() + 
		    		" " + Labels.getLabel("editarCatalogoDeRutaController.msg.corridaGeradaVigentePt2") + 
		    		" " + DateUtil.getStringDate(corrida.getId().getFeccorrida(), DateUtil.ddMMaaaa));
	    return true;
	}
	return false;
    }

    /**
     * A non-null schedule number from the service means the route is still used by a current run
     * schedule; that number is shown.
     */
    private Boolean existeEsquemaCorridaVigente() throws InterruptedException {
	String numCorrida = esquemaCorridaService.obterNumCorridaPorRutaId(ruta.getRutaId());
	if(numCorrida != null) {
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.existeEsquemaCorridaVigente") + 
		    		" " + numCorrida);
	    return true;
	}
	return false;
    }

    /**
     * Checking RioCard sale makes the number required through a "no empty" constraint; unchecking
     * disables and clears the field and drops the constraint, so the empty value does not fail
     * later reads of the field.
     */
    protected void disableEnableNumRioCard() {
	if(chkIndVentaRioCard.isChecked()) {
	    txtNumRioCard.setDisabled(false);
	    txtNumRioCard.setConstraint("no empty");
	}
	else {    
	    txtNumRioCard.setDisabled(true);
	    txtNumRioCard.setValue("");
	    txtNumRioCard.setConstraint((String)null);
	}
    }

    /**
     * Muestra los Combinacao paginas
     */
    private void paginarCombinacao() {
    	// Only a saved route has combinations to page. The search keeps the active combinations of
    	// this route, with the page size taken from the paging component, and plwRutaCombinacion
    	// then drives rutaCombinacionList and pagingRutaCombinacion.
    	if (ruta.getRutaId() != null) {
    	    final HibernateSearchObject<RutaCombinacion> rutaCombinacionBusqueda = 
    	    		new HibernateSearchObject<RutaCombinacion>(RutaCombinacion.class, pagingRutaCombinacion.getPageSize());
    	    rutaCombinacionBusqueda.addFilterEqual("activo", Boolean.TRUE);    	    
    	    rutaCombinacionBusqueda.addFilterEqual("ruta", ruta);
    	    plwRutaCombinacion.init(rutaCombinacionBusqueda, rutaCombinacionList, pagingRutaCombinacion);
    	} 
    }
    
    /**
     * Adds a bare stop without km, time or tolls. Used for the final stop of a loaded route and
     * for stops added by hand.
     */
    private void addTramoPardaSecuencia(Parada parada, Via via, Short numsecuencia){
	ParadaSecuencia paradaSecuencia = new ParadaSecuencia();
	paradaSecuencia.setParada(parada);
	paradaSecuencia.setSecuencia(numsecuencia);
	paradaSecuencia.setVia(via);
	lsParadasSequencia.add(paradaSecuencia);

    }
    /**
     * Adds a stop with the data of the segment that starts at it: tolls, travel time, and the km
     * values as text.
     */
    private void addTramoPardaSecuencia(Parada parada, Via via, Short numsecuencia, List<RutaCaseta> lCas, String tempo, String km, String kmEntradaSaida){
	ParadaSecuencia paradaSecuencia = new ParadaSecuencia();
	paradaSecuencia.setParada(parada);
	paradaSecuencia.setSecuencia(numsecuencia);
	paradaSecuencia.setVia(via);
	paradaSecuencia.setCasetas(lCas);
	paradaSecuencia.setKmReal(km);
	paradaSecuencia.setKmEntradaSaida(kmEntradaSaida);
	paradaSecuencia.setTempoReal(tempo);
	lsParadasSequencia.add(paradaSecuencia);

    }

    /**
     * Rebuilds the stop list from ordered segments. Each segment contributes its origin stop,
     * numbered from 1; the last segment also contributes its destination with the next number and
     * the same via. Two segments A->B and B->C therefore give A=1, B=2, C=3. The list is cleared
     * first and rutaSecuenciaList is refreshed at the end.
     */
    private void carregarParadaSecuencia(List<RutaSecuencia> lista){
	lsParadasSequencia.clear();
	lsRutaSecuencia = lista;
	short numSecuencia = 0;
	lsEmbarqueDesembarque = new ArrayList<ParadaSecuencia>();
	for(int i = 0; i < lsRutaSecuencia.size(); i++) {
	    RutaSecuencia rs = lsRutaSecuencia.get(i);
	    Tramo tramo = rs.getTramo();
	    Via via = tramo.getVia();
	    List<RutaCaseta> lcas = rs.getLsRutaCase();
	    numSecuencia = (short) (numSecuencia + 1);
	    Short numsecuencia = (numSecuencia );
	    Parada paradaOrigem = tramo.getOrigem();
	    // A per-segment entry/exit km overrides the one stored on the segment's tramo; missing km
	    // values become empty strings for display.
	    BigDecimal kmEntradaSaida = rs.getCantKmEntradaSaida() == null ? tramo.getKmEntradaSaida() : rs.getCantKmEntradaSaida();
	    BigDecimal km = rs.getKmOriginal();
	    addTramoPardaSecuencia(
		    paradaOrigem, 
		    via, 
		    numsecuencia,
		    lcas, 
		    getTempo(tramo.getTramoServicioList(), ruta), 
		    km != null ? km.toString() : "",
		    kmEntradaSaida != null ? kmEntradaSaida.toString() : "");
	    if(i == lsRutaSecuencia.size() - 1) {
		Parada paradaDestino = tramo.getDestino();
		numsecuencia = (short) (numsecuencia + 1);
		addTramoPardaSecuencia(
			paradaDestino, 
			via, 
			numsecuencia);
	    }
	}	
	lsEmbarqueDesembarque.addAll(lsParadasSequencia);
	rutaSecuenciaList.setData(lsParadasSequencia);
    }

    /**
     * Travel time of a segment for the route's service class as h:mm, taken from the first
     * TramoServicio whose class equals the route's; no match gives an empty string.
     */
    private String getTempo(List<TramoServicio> lsTramoServicio, Ruta rutaTempo) {
	for( TramoServicio tramoServicio : lsTramoServicio){
	    if(tramoServicio.getClaseServicio().equals(rutaTempo.getClaseServicio())){
		Calendar c = Calendar.getInstance();
		c.setTime(tramoServicio.getTiemporecorrido());     
		// tiemporecorrido is measured in minutes from DateUtil.getFecInicio(); 125 minutes gives
		// horas 2 and minutos 5, and the minutes are zero-padded to "2:05".
		Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(),c.getTime());
		long minutos = tempo%60; 
		int horas = tempo.intValue()/60 ;
		String sMinutos = String.valueOf(minutos);
		return horas + ":" + (sMinutos.length() < 2 ? "0" + sMinutos : sMinutos);
	    }
	}
	return "";
    }
    /**
     * Habilita a alteracao da sequencia
     * @param ev Evento
     */
    public void onClick$btModificar(Event ev) {
    	// Lets the user pick an insert position: the spinner is unlocked, its current append value
    	// is remembered, and modificado switches adding into insert mode.
    	numSecuencia.setDisabled(Boolean.FALSE);
    	ultimaSecuencia = numSecuencia.getValue();
    	modificado = Boolean.TRUE;
    }

    /**
     * Adds the stop chosen in cmbParada with the via in cmbVia at the spinner's sequence number. A
     * stop already in the list is refused. Without insert mode the stop is appended and the
     * spinner advances; in insert mode later stops are renumbered to make room.
     */
    public void onClick$btnAdicionarSecuencia(Event ev) throws InterruptedException {
	try {
	    // While a copy is unsaved (null id, clone flag set) its stop sequence cannot be changed.
	    if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.IncluirSequenciaRutaCloneError"), Labels.getLabel(TITULO),
	    		Messagebox.OK, Messagebox.EXCLAMATION);
		return;
	    }
	    // Unless the custom HABILITAR_EXCLUIR_SEQUENCIA_LINHA is enabled, a saved route refuses a
	    // new first stop or a number past the current count. With four stops, numbers 1 and 5 or
	    // more are refused and 2 to 4 are accepted.
	    if(
	    		!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.HABILITAR_EXCLUIR_SEQUENCIA_LINHA.getDescricao()) && 
	    		ruta.getRutaId() != null && 
	    		(numSecuencia.getValue() == 1 || (numSecuencia.getValue() > lsParadasSequencia.size()))) {
    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.cambioSecuencia"), Labels.getLabel(TITULO),
    	    		Messagebox.OK, Messagebox.EXCLAMATION);
    		return;    	
	    }
	    // Throws when nothing is selected; the catch at the end of the method reports that as the
	    // select-an-item message.
	    cmbParada.getSelectedItem();
	    Parada parada = (Parada)cmbParada.getSelectedItem().getValue();
	    ParadaSecuencia prdSecuencia = new ParadaSecuencia();
	    prdSecuencia.setParada(parada);
	    prdSecuencia.setSecuencia(numSecuencia.getValue().shortValue());
	    prdSecuencia.setVia((Via)cmbVia.getSelectedItem().getValue());
	    sequenciasInformadas.add(prdSecuencia);
	    Via via = (Via)cmbVia.getSelectedItem().getValue();
	    boolean existe = false;
	    // Stops are compared with equals, so a stop can appear only once on the route.
	    for(ParadaSecuencia ps : lsParadasSequencia){
		if(ps.getParada().equals(parada)){
		    existe = true;
		}
	    }
	    if(!existe){
		if(!modificado){            													
		    addTramoPardaSecuencia(parada, via, Short.valueOf(numSecuencia.getValue().shortValue()));
		    rutaSecuenciaList.setData(lsParadasSequencia);
		    numSecuencia.setValue(numSecuencia.getValue() + 1);
		    cmbParada.focus();
		    cmbParada.setText("");
		}else{
		    boolean incrementar = Boolean.FALSE;
		    Integer novaSecuencia = 0;
		    // Renumbering for an insert at position p: the stop numbered p moves to p+1 and sets
		    // incrementar, and every later stop also moves up by one. Inserting at 2 into 1,2,3,4
		    // gives 1,3,4,5, the new stop takes 2, and the sort restores order. If no stop has
		    // number p, nothing shifts.
		    for(int i = 0 ; i < lsParadasSequencia.size(); i++){                    							
			if(lsParadasSequencia.get(i).getSecuencia() >= numSecuencia.getValue()){
			    if(lsParadasSequencia.get(i).getSecuencia().intValue() == numSecuencia.getValue().intValue()){
				novaSecuencia = lsParadasSequencia.get(i).getSecuencia() + 1;
				lsParadasSequencia.get(i).setSecuencia(new Short(novaSecuencia.toString()));
				incrementar = Boolean.TRUE;
			    }else{
				if(incrementar){
				    novaSecuencia = lsParadasSequencia.get(i).getSecuencia() + 1;
				    lsParadasSequencia.get(i).setSecuencia(new Short(novaSecuencia.toString()));                                        
				}
			    }

			}                            
		    }
		    addTramoPardaSecuencia(parada, via, Short.valueOf(numSecuencia.getValue().shortValue()));
		    // Sorted by sequence number so the list and the listbox follow the new numbering.
		    Collections.sort(lsParadasSequencia, new Comparator() {
			public int compare(Object o1, Object o2) {
			    ParadaSecuencia p1 = (ParadaSecuencia) o1;
			    ParadaSecuencia p2 = (ParadaSecuencia) o2;
			    return p1.getSecuencia() < p2.getSecuencia() ? -1 : (p1.getSecuencia() > p2.getSecuencia() ? 1 : 0);
			}
		    });
		    rutaSecuenciaList.setData(lsParadasSequencia);
		    secuenciaFoiAlterada = Boolean.TRUE;
		    // The spinner returns to the remembered append value and is locked again; modificado
		    // is not cleared here, so the next add is again an insert.
		    numSecuencia.setValue(ultimaSecuencia);
		    numSecuencia.setDisabled(Boolean.TRUE);
		    cmbParada.focus();
		    cmbParada.setText("");
		}
	    }else{
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.validacion.yaExisteParada"), Labels.getLabel(TITULO),
			Messagebox.OK, Messagebox.INFORMATION);
	    }
	} catch (Exception e) {
	    // Any failure, including a missing combo selection, is logged and shown as the
	    // select-an-item message.
	    log.error(e);
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.selectItem"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.EXCLAMATION);
	}
    }

    /**
     * Removes the selected stop from the in-memory list. A saved route refuses if run schedules
     * use the stop, listing their ids; the first and last stops can be removed only when the
     * custom HABILITAR_EXCLUIR_SEQUENCIA_LINHA is enabled. The remaining stops keep their numbers.
     */
    public void onClick$btnRemoverSecuencia(Event ev) {
	try {
	    ParadaSecuencia paradaSecuencia = (ParadaSecuencia) rutaSecuenciaList.getSelected();
	    if (paradaSecuencia != null) {
		if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
		    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.ExcluirSequenciaRutaCloneError"), Labels.getLabel(TITULO),
			    Messagebox.OK, Messagebox.EXCLAMATION);
		    return;    	    	    
		}
		if(ruta.getRutaId() != null) {
		    List<Integer> lsEsquemas = esquemaCorridaService.existe(ruta, paradaSecuencia.getParada().getParadaId());
		    if (!lsEsquemas.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (Integer esquemaCorridaId : lsEsquemas) {
			    sb.append(esquemaCorridaId).append(", ");
			}
			// Drops the trailing ", " so ids 10 and 12 read "10, 12".
			sb.delete(sb.length() - 2, sb.length());
			String msg = (new MessageFormat(
				Labels.getLabel("busquedaCatalogoDeRutaController.msg.validactionRemocionParada"))).format(
				new Object[] { paradaSecuencia.getParada().getDescparada(), sb.toString() });
			Messagebox.show(msg, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
			return;
		    }
		}

		// secuenciaMax is the highest number in the list; the spinner moves to the slot after it
		// even when the removal is then refused.
		Short secuenciaMax = 0;
		for (ParadaSecuencia ps : lsParadasSequencia) {
		    if (ps.getSecuencia().compareTo(secuenciaMax) > 0) {
			secuenciaMax = ps.getSecuencia();
		    }
		}
		numSecuencia.setValue(secuenciaMax + 1);
		if(
			(paradaSecuencia.getSecuencia() == 1 || 
			paradaSecuencia.getSecuencia() == secuenciaMax) && 
			!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.HABILITAR_EXCLUIR_SEQUENCIA_LINHA.getDescricao())) {
	    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.removerSecuencia"), Labels.getLabel(TITULO),
    	    		Messagebox.OK, Messagebox.EXCLAMATION);
	    		return;    	
		}
		// Removes the first entry with the same stop; breaking right after the removal keeps the
		// for-each iterator from throwing ConcurrentModificationException.
		for(ParadaSecuencia ps : lsParadasSequencia){
		    if(ps.getParada().equals(paradaSecuencia.getParada())){
			lsParadasSequencia.remove(ps);
			rutaSecuenciaList.setData(lsParadasSequencia);
			secuenciaFoiAlterada = Boolean.TRUE;
			log.debug("Sequencia Removida: " + ps.getSecuencia() + " - " + ps.getParada().getCveparada());
			break;
		    }
		}
	    }
	} catch (Exception e) {
	    log.error("Erro ao remover secuencia da ruta" + e.getMessage());
	    Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.ERROR);
	}
    }

    /**
     * Links the company chosen in cmbEmpresa to the route in memory. An operating-type company is
     * accepted only as the sole company and with an authorizing company, and it sets the status to
     * analysis; any other company is refused once an operating company with an authorizing company
     * is linked. The same company twice, compared by id, is refused.
     */
    public void onClick$btnAdicionarEmpresaRuta(Event ev) {
	try {
	    if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.IncluirEmpresaRutaCloneError"),
			Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
		return;    	    	    
	    }
	    Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
	    if (cbiEmpresa != null) {
		Empresa empresa = (Empresa) cbiEmpresa.getValue();
		Empresa empresaAutorizadora = null;
		if(empresa != null && empresa.getIndTipo() == EMPRESA_OPERADORA){
			if(!lsRutaEmpresa.isEmpty()){
			    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.erroMaisdeUmaEmpresa"),
				    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			    return;
			}
			Comboitem cbiEmpresaAutorizadora = cmbEmpresaAutorizadora.getSelectedItem();
			// No selection in the authorizing combo counts as no authorizing company.
			empresaAutorizadora = cbiEmpresaAutorizadora == null ? null : (Empresa) cbiEmpresaAutorizadora.getValue();
			if(empresaAutorizadora == null){
			    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.erroSemEmpresaAutorizadora"),
				    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
			    return;
			}
			ruta.setStatusAutorizadora(StatusAutorizacaoRuta.EM_ANALISE.getStatus());
		}else if(existeEmpresaOperadora()){
		    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.erroMaisdeUmaEmpresa"), Labels.getLabel(TITULO),
			    Messagebox.OK, Messagebox.EXCLAMATION);
		    return;
		}
		Boolean achou = Boolean.FALSE;
		for (RutaEmpresa re : lsRutaEmpresa) {
		    if (re.getEmpresa().getEmpresaId().equals(empresa.getEmpresaId())) {
			achou = Boolean.TRUE;
		    }
		}
		if (!achou) {
		    RutaEmpresa rutaEmpresa = new RutaEmpresa();
		    rutaEmpresa.setRuta(ruta);
		    rutaEmpresa.setEmpresa(empresa);
		    rutaEmpresa.setActivo(Boolean.TRUE);
		    rutaEmpresa.setFecmodif(Calendar.getInstance().getTime());
		    rutaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		    rutaEmpresa.setEmpresaAutorizadora(empresaAutorizadora);
		    // The new link goes into both lists: lsRutaEmpresa for display and lsRutaEmpresaBanco
		    // for the save.
		    lsRutaEmpresa.add(rutaEmpresa);
		    lsRutaEmpresaBanco.add(rutaEmpresa);
		    ruta.setLsRutaEmpresa(lsRutaEmpresa);
		    rutaEmpresaList.setData(lsRutaEmpresa);
		    
		    // May reveal the status row now that an operating company is linked.
		    validaApresentaLinhaStatus();
		} else {
		    Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel(TITULO),
			    Messagebox.OK, Messagebox.EXCLAMATION);
		}
	    }
	} catch (Exception ex) {
	    log.debug(ex);
	    Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.ERROR);
	}
    }
    
    /**
     * True when some linked company is of operating type and carries an authorizing company; an
     * operating company without one does not count.
     */
    private boolean existeEmpresaOperadora() {
    	Boolean existeEmpresaOperadora = false;
		for(RutaEmpresa re : lsRutaEmpresa){
		    if(re.getEmpresa().getIndTipo() == EMPRESA_OPERADORA && re.getEmpresaAutorizadora() != null){
			existeEmpresaOperadora = true;
		    }
		}
		return existeEmpresaOperadora;
	}

	/**
	 * Shows the authorizing-company row only while the chosen company is of operating type.
	 */
	public void onChange$cmbEmpresa(Event ev){
	Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
	if(cbiEmpresa != null){
	    Empresa empresa = (Empresa) cbiEmpresa.getValue();
	    linhaEmpresaAutorizadora.setVisible(empresa.getIndTipo() == EMPRESA_OPERADORA);
	}
    }
    
    /**
     * Unlinks the selected company: it leaves lsRutaEmpresa, is stamped inactive with the current
     * user and time, and is appended to lsRutaEmpresaBanco so the save carries the deactivation.
     * The status row is re-evaluated even when nothing was selected.
     */
    public void onClick$btnRemoverEmpresaRuta(Event ev) throws InterruptedException {
	if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.ExcluirEmpresaRutaCloneError"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.EXCLAMATION);
	    return;    
	}
	RutaEmpresa rutaEmpresa = (RutaEmpresa) rutaEmpresaList.getSelected();
	if (rutaEmpresa != null) {
	    lsRutaEmpresa.remove(rutaEmpresa);
	    rutaEmpresa.setFecmodif(Calendar.getInstance().getTime());
	    rutaEmpresa.setActivo(Boolean.FALSE);
	    rutaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    lsRutaEmpresaBanco.add(rutaEmpresa);
	    rutaEmpresaList.setData(lsRutaEmpresa);
	    
	}
	validaApresentaLinhaStatus();
    }
    
    /**
     * The status text comes from StatusAutorizacaoRuta.buscarStatus for the route's current status
     * code.
     */
    private void validaApresentaLinhaStatus(){
	if(existeEmpresaOperadora()){
	    linhaStatus.setVisible(true);
	    txtStatus.setText(StatusAutorizacaoRuta.buscarStatus(ruta.getStatusAutorizadora()));
	}else{
	    linhaStatus.setVisible(false);
	}
    }
    
    /**
     * Valida la captura
     * @return Verdadero si los datos del formulario son correctos, falso de lo contrario
     * @throws InterruptedException 
     */
    private boolean validar() throws InterruptedException {
	// Reading these values makes ZK check the fields' constraints and throw WrongValueException on
	// a violation, before the list checks below run.
	txtNome.getValue();
	cmbClase.getValue();
	// A route needs at least two stops, that is one segment, and at least one linked company.
	if(lsParadasSequencia.size() < 2){
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.validacion.paradas"),
		    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    return false;
	}
	if(lsRutaEmpresa.isEmpty()){
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.validacion.empresa"),
		    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    return false;
	}

	return Boolean.TRUE;
    }
    
    /**
     * When a combination's via changes, every segment with the same origin and destination but a
     * different via takes the combination's tramo. Example: segment A->B via X and combination
     * A->B now via Y, so the segment gets the via-Y tramo. The change is only in memory here.
     */
    private void atualizarTramosSequencia(RutaCombinacion rc) {
	 List<RutaSecuencia> lsRutaSec = ruta.getRutaSecuenciaList();
	 Tramo tramoRC = rc.getTramo();
	 Parada origemRC = rc.getTramo().getOrigem();
	 Parada destinoRC = rc.getTramo().getDestino();
	 Via viaRC = rc.getTramo().getVia();
	 for(RutaSecuencia rs : lsRutaSec) {
	     Parada origemRS = rs.getTramo().getOrigem();
	     Parada destinoRS = rs.getTramo().getDestino();
	     Via viaRS = rs.getTramo().getVia();
	     if(origemRS.getParadaId().equals(origemRC.getParadaId()) &&
	       destinoRS.getParadaId().equals(destinoRC.getParadaId()) &&
	       !viaRS.getViaId().equals(viaRC.getViaId())) {
		 rs.setTramo(tramoRC);
	     }
	 }
    }
    
    /**
     * Variant for a copied route: a matching segment is updated only if the combination is found,
     * by id, in the route's temporary combination list, whose entry also takes the new tramo.
     */
    private void atualizarTramosSequenciaTemporaria(RutaCombinacion rc) {
 	 List<RutaSecuencia> lsRutaSec = ruta.getRutaSecuenciaList();
 	 Tramo tramoRC = rc.getTramo();
 	 Parada origemRC = rc.getTramo().getOrigem();
 	 Parada destinoRC = rc.getTramo().getDestino();
 	 Via viaRC = rc.getTramo().getVia();
 	 for(RutaSecuencia rs : lsRutaSec) {
 	     Parada origemRS = rs.getTramo().getOrigem();
 	     Parada destinoRS = rs.getTramo().getDestino();
 	     Via viaRS = rs.getTramo().getVia();
 	     if(origemRS.getParadaId().equals(origemRC.getParadaId()) &&
 	       destinoRS.getParadaId().equals(destinoRC.getParadaId()) &&
 	       !viaRS.getViaId().equals(viaRC.getViaId())) {
 		 // Iterates over a copy but writes through the route's own list at the same index, so the
 		 // indexes line up.
 		 List<RutaCombinacion> lsRutaCombinacionTemporaria = 
 			 new ArrayList<RutaCombinacion>(ruta.getRutaCombinacionTemporariaList());
 		 for(int i = 0; i < lsRutaCombinacionTemporaria.size(); i++) {
 		     if(Objects.equals(lsRutaCombinacionTemporaria.get(i).getRutacombinacionId(), rc.getRutacombinacionId())) {
 			 ruta.getRutaCombinacionTemporariaList().get(i).setTramo(tramoRC);
 			 rs.setTramo(tramoRC);
 			 break;
 		     }
 		 }
 	     }
 	 }
     }
    
    /**
     * Save button. A cancelled route, a route without granting body, or one that emits the customs
     * QR without an image is refused; otherwise salvarRuta(String) runs with a success message
     * carrying the id. For a new route the id part is empty, and salvarRuta() shows its own
     * message with the new id.
     */
    public void onClick$btnSalvar(Event ev) throws InterruptedException{
	
    	if(ruta.getIndRutaCancelada()) {
    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.linhaDesativada"));
    		return;    		
    	}
    	
    	if(ruta.getOrgaoConcedente() == null) {
    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.orgaoConcedenteObrigatorio"));
			return;}
    	// QR emission requires an image already loaded into img.
    	if(ruta.getIndEmiteQrCodeAduana() && img.getContent() == null) {
    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.qrCodeInternacionalObrigatorio"));
    			return;
    		}
    	
    	salvarRuta(Labels.getLabel("editarCatalogoDeRutaController.MSG.suscribirOK")
									.concat(" ID: " + 
										(ruta.getRutaId() == null ? "" : ruta.getRutaId().toString())));
    
    }
    
    /**
     * Common save path. Widget state is copied into ruta, the authorization status is adjusted,
     * several checks can stop the save, pending boarding deletions run, and the route is then
     * stored through one of three paths: create, generate combinations, or update.
     */
    private void salvarRuta(String msgRutaSalva) throws InterruptedException {
	ruta.setLsRutaEmpresa(lsRutaEmpresaBanco);
	
	// These reads make ZK enforce the fields' constraints; a violation throws WrongValueException
	// out of the save.
	txtPrefixo.getValue();
	txtNumRioCard.getValue();
	
	Comboitem cbImpresionLayoutConfig = cmbImpresionLayoutConfig.getSelectedItem();
	// Cleared first so an empty selection removes a previously stored print layout.
	ruta.setImpresionLayoutConfig(null);
	if(cbImpresionLayoutConfig != null ) {
	    ruta.setImpresionLayoutConfig((ImpresionLayoutConfig)cbImpresionLayoutConfig.getValue());
	}
	
	Comboitem cbImpresionLayoutEmailConfig = cmbImpresionLayoutEmailConfig.getSelectedItem();
	ruta.setImpresionLayoutEmailConfig(null);    	
	if(cbImpresionLayoutEmailConfig != null ) {
	    ruta.setImpresionLayoutEmailConfig((ImpresionLayoutConfig)cbImpresionLayoutEmailConfig.getValue());
	}

	// With an operating company: an approved (LIBERADO) route goes back to analysis only if
	// houveAlteracaoParaAnalise finds a relevant change and the user confirms, and answering No
	// aborts the save; a route in any other status is put into analysis on every save.
	Boolean existeEmpresaOperadora = existeEmpresaOperadora();
	if(existeEmpresaOperadora && StatusAutorizacaoRuta.LIBERADO.getStatus().equals(ruta.getStatusAutorizadora())){
	    if(houveAlteracaoParaAnalise()){
			int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.desejaAlterar"),
				Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if(resp == Messagebox.NO){
			    return;
				}else {
					ruta.setStatusAutorizadora(StatusAutorizacaoRuta.EM_ANALISE.getStatus());
				}
	    	 } 
		}else if(existeEmpresaOperadora){
			ruta.setStatusAutorizadora(StatusAutorizacaoRuta.EM_ANALISE.getStatus());
		}
	
	// Zero axles or zero seats is rejected; an empty box, read as null, is allowed.
	if(null != txtCantEixos && txtCantEixos.getValue() != null && txtCantEixos.getValue().intValue() == 0){
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.lblCantEixosZeroInvalido.value"),
		    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    return;
	}

	if(null != txtCantAsientos && txtCantAsientos.getValue() != null && txtCantAsientos.getValue().intValue()	== 0){
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.lblCantAsientosZeroInvalido.value"),
		    Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    return;
	}
	
	List<Ruta> lsRuta = new ArrayList<Ruta>();
	
	// Routes sharing the typed route number, used for the duplicate check below.
	lsRuta = rutaService.buscarNumRuta(txtNumRuta.getValue().toString());
	
	// With neither direction radio checked the route keeps its current direction.
	if (radIda.isChecked()) {
	    ruta.setIndSentidoIda(Boolean.TRUE);
	} else if(radVolta.isChecked()){
	    ruta.setIndSentidoIda(Boolean.FALSE);
	}

	// The image bytes come from the Image component. An existing Imagem is updated in place;
	// otherwise a new active, external one is created and attached.
	if(ruta.getIndEmiteQrCodeAduana()) {
	    if(ruta.getQrCodeArduanaImagem() != null) {
		    ruta.getQrCodeArduanaImagem().setImagem(img.getContent().getByteData());
		    ruta.getQrCodeArduanaImagem().setFecmodif(new Date());
			ruta.getQrCodeArduanaImagem().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    } else {
		Imagem imagem = new Imagem();
		imagem.setActivo(Boolean.TRUE);
		imagem.setFecmodif(new Date());
		imagem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		imagem.setImagem(img.getContent().getByteData());
		imagem.setNombImagem("QRCODE_RUTA_ARDUANA");
		imagem.setIndExterno(Boolean.TRUE);
		    ruta.setQrCodeArduanaImagem(imagem);
	    }
	}
	
	if(!lsRuta.isEmpty()) {
		// A clash means a route with the same number and the same direction. Only a new route is
		// blocked by it, so a saved route is not stopped by finding itself.
		boolean exists = CollectionUtils.exists(lsRuta, new Predicate(){
		    public boolean evaluate(Object object){
			return ((Ruta)object).getNumRuta().equals(ruta.getNumRuta()) 
				&& ((Ruta)object).getIndSentidoIda().equals(ruta.getIndSentidoIda());
		    }
		});    	
	    	if(ruta.getRutaId() == null && exists) {
    			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.registroNumRutaExiste"),
    				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
    	    	return;
    	    }	    	
	}	
	
	// Changing the stops of a saved route affects its combinations, so the user must confirm.
	if(ruta.getRutaId() != null && this.secuenciaFoiAlterada){
	    int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.validacionCambionEnCombinaciones"),
		    Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
	    if(resp == Messagebox.NO) return;
	}	
	
	if(!validar()){
	    return;
	}    	
	try {
		if (lsParadasSequencia.size()==1) {
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.sequencia"),
	    			Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);			
		}else{
			// Boarding entries removed in the UI are deleted now; entries that never had an id
			// need no delete. The list is emptied so a later save does not repeat them.
			for( RutaEmbarqueDesembarque rutaEmbarqueDesembarque : lsRutaEmbarqueDesembarqueBorrar){
			    if( rutaEmbarqueDesembarque.getRutaEmbarqueDesembarqueId() != null){
				rutaEmbarqueDesembarqueService.borrar(rutaEmbarqueDesembarque);
			    }
			}
			lsRutaEmbarqueDesembarqueBorrar.clear();
			// Copies radios and combos into the route; a pair with neither radio checked leaves
			// the stored value.
			ruta.setActivo(Boolean.TRUE);
	    		ruta.setFecmodif(Calendar.getInstance().getTime());
	    		ruta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	    		ruta.setClaseServicio((ClaseServicio) cmbClase.getSelectedItem().getValue());
	    		if(rdSi.isChecked()){
	    		    ruta.setIndNombreObligatorio(Boolean.TRUE);
	    		}else if(rdNo.isChecked()){
	    		    ruta.setIndNombreObligatorio(Boolean.FALSE);
	    		}
	    		if(rdEmbarcadaSi.isChecked()){
	    		    ruta.setIndVendaEmbarcada(Boolean.TRUE);
	    		}else if(rdEmbarcadaNo.isChecked()){
	    		    ruta.setIndVendaEmbarcada(Boolean.FALSE);
	    		}
	    		// The phone flag is always written, as true or false.
	    		ruta.setIndTelefoneObrigatorio(rdTelSi.isChecked());
	    		if(rdNumFidelidadSi.isChecked()) {
	    		    ruta.setIndNumFidelidadObligatorio(Boolean.TRUE);
	    		}else if(rdNumFidelidadNo.isChecked()){
	    		    ruta.setIndNumFidelidadObligatorio(Boolean.FALSE);
	    		}
	    		ruta.setNumRioCard(txtNumRioCard.getValue());
	    		// A new route is created directly unless it is a copy whose class changed; a saved
	    		// route is updated directly unless its stops or class changed. Those two cases go
	    		// through gerarCombinacaoTramoRuta, which may open the generation window instead
	    		// of saving.
	    		if(ruta.getRutaId() == null) {
	    			if(ruta.getIsClone() != null && claseAlterada){
	    				gerarCombinacaoTramoRuta(ruta, lsParadasSequencia);
	    				claseAlterada = Boolean.FALSE;
	    				} else {
	    				salvarRuta();
	    				}
	    		     }else {
	    		    	 if (secuenciaFoiAlterada || claseAlterada) {
	    		    		 gerarCombinacaoTramoRuta(ruta, lsParadasSequencia);
	    		    		 claseAlterada = Boolean.FALSE;
	    		    		 } else {
	    		    			 atualizarRuta(msgRutaSalva, null);
	    		    			 }
	    		     }
		}
	} catch (BusinessException ex) {
	    // Business errors show their own message; anything else is logged and shown as a generic
	    // error. Constraint failures from the earlier reads are thrown before this try.
	    Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
	} catch (Exception ex) {
	    log.error("Error al dar de alta ruta", ex);
	    Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
	}

    }
    
    /**
     * Decides whether an approved route needs a new analysis by comparing with a fresh database
     * copy: prefix and auxiliary prefix (only when both sides are non-null), granting body, the
     * three tax flags, and the ICMS exceptions. Any error is logged and counts as no change.
     */
    private boolean houveAlteracaoParaAnalise() {
    	try {
    		rutaComparacao = rutaService.obtenerID(ruta.getRutaId());
    		if(rutaComparacao == null){
    		    return false;
    		}
    		if(ruta.getPrefixo() != null && rutaComparacao.getPrefixo() != null && !ruta.getPrefixo().equals(rutaComparacao.getPrefixo())){
    		    return true;
    		}
    		if(ruta.getPrefixoAuxiliar() != null && rutaComparacao.getPrefixoAuxiliar() != null && !ruta.getPrefixoAuxiliar().equals(rutaComparacao.getPrefixoAuxiliar())){
    		    return true;
    		}
    		// A null granting body on the edited route is never reported as a change.
    		if(ruta.getOrgaoConcedente() != null && !ruta.getOrgaoConcedente().equals(rutaComparacao.getOrgaoConcedente())){
				return true;
				}
    		if(
			!ruta.getIndTribTarifa().equals(rutaComparacao.getIndTribTarifa()) ||
			!ruta.getIndTribPedagio().equals(rutaComparacao.getIndTribPedagio()) ||
			!ruta.getIndTribTaxaEmbarque().equals(rutaComparacao.getIndTribTaxaEmbarque())){
				return true;
				}
    		if(!houveAlteracaoICMSExcecao()){
				return false;
    		}
			return true;    
    	}catch(Exception e) {
		log.error("Erro ao analizar diferencas na ruta: ", e);    		
		return false;
		}
    }
    
    /**
     * Compares the two ICMS exception lists: one null and the other not, or different sizes, is a
     * change. Otherwise equal pairs are counted; with two stored entries of which only one has an
     * equal partner, the count 1 differs from 2 and a change is reported.
     */
    private boolean houveAlteracaoICMSExcecao() {
		if(ruta.getLsRutaIcmsExcepcions() != null && rutaComparacao.getLsRutaIcmsExcepcions() == null ||
		   ruta.getLsRutaIcmsExcepcions() == null && rutaComparacao.getLsRutaIcmsExcepcions() != null){
		    return true;
		}
		if(ruta.getLsRutaIcmsExcepcions() != null && rutaComparacao.getLsRutaIcmsExcepcions() != null && 
						ruta.getLsRutaIcmsExcepcions().size() != rutaComparacao.getLsRutaIcmsExcepcions().size()){
		    return true;
		}
		int comparacao = 0;
		for(RutaIcmsExcepcion rExcp : ruta.getLsRutaIcmsExcepcions()){
		    for(RutaIcmsExcepcion rExcp2 : rutaComparacao.getLsRutaIcmsExcepcions()){
				if(rExcp.equals(rExcp2)){
				    comparacao++;
				}
		    }
		}
		if(comparacao != rutaComparacao.getLsRutaIcmsExcepcions().size()){
		    return true;
		} 
		return false;
    }

    
	/**
	 * Moves each granting-body coefficient of the tramo from the old entry/exit km to the new one:
	 * 120 with old 2 and new 5 becomes 120 - 2 + 5 = 123. The OrgaoTramo list is reloaded from the
	 * service first so the current values are the ones adjusted.
	 */
	private void alteraKmCoeficiente(Tramo tramo, BigDecimal kmEntradaSaidaAnterior, BigDecimal KmEntradaSaidaNovo) {
    	tramo.setLsOrgaoTramo(tramoService.getLsOrgaoTramoByTramo(tramo));
    	for(OrgaoTramo ot : tramo.getLsOrgaoTramo()) {
    		ot.setKmCoeficiente1(ot.getKmCoeficiente1().subtract(kmEntradaSaidaAnterior));
    		ot.setKmCoeficiente1(ot.getKmCoeficiente1().add(KmEntradaSaidaNovo));
        	}
	}

    /**
     * Applies a new entry/exit km to the selected segment. The selected row index addresses both
     * the stop and the segment lists, because stop i is the origin of segment i. Results are
     * written immediately, the tramos through tramoService and the segment through
     * rutaSecuenciaService, without waiting for Save.
     */
    private void alteraKmEntradaSaida( BigDecimal KmEntradaSaidaNovo) {
		RutaSecuencia rs = lsRutaSecuencia.get(rutaSecuenciaList.getSelectedIndex());
		// The display text uses a comma as decimal separator: 2.5 is shown as "2,5".
		lsParadasSequencia.get(rutaSecuenciaList.getSelectedIndex()).setKmEntradaSaida(KmEntradaSaidaNovo.toString().replace(".", ","));
		// A segment without its own value counts as 0, so the whole new value is added to km.
		BigDecimal kmEntradaSaidaAnterior = rs.getCantKmEntradaSaida() == null ? BigDecimal.ZERO : rs.getCantKmEntradaSaida();
		rs.setCantKmEntradaSaida(KmEntradaSaidaNovo);
		List<Tramo> alterados = new ArrayList<Tramo>();
		// Every loaded combination whose tramo starts or ends at the segment's origin stop gets
		// its real km shifted by new minus old and its entry/exit km set. A failed tramo save is
		// logged and the loop goes on with the next combination.
		for(RutaCombinacion rc : lsRutacComb){
		    if(rc.getTramo().getOrigem().equals(rs.getTramo().getOrigem()) 
		    		|| rc.getTramo().getDestino().equals(rs.getTramo().getOrigem())) {
		    	rc.getTramo().setKmReal(rc.getTramo().getKmReal().subtract(kmEntradaSaidaAnterior));
		    	rc.getTramo().setKmReal(rc.getTramo().getKmReal().add(KmEntradaSaidaNovo));
		    	rc.getTramo().setKmEntradaSaida(KmEntradaSaidaNovo);
		    	alterados.add(rc.getTramo());
		    	alteraKmCoeficiente(rc.getTramo(), kmEntradaSaidaAnterior, KmEntradaSaidaNovo);
			try {
				tramoService.suscribirActualizar(rc.getTramo());
				} catch (BusinessException be) {
					log.error("",be);
					}
		    	}
		}
	rutaSecuenciaService.actualizacion(rs);
	rutaSecuenciaList.setData(lsParadasSequencia);
    }
    
    /**
     * Opens the km dialog for the selected segment; with no row selected an error is shown
     * instead.
     */
    public void onClick$btnAlterarKmEntradaSaida(Event ev) throws InterruptedException {
    	if(rutaSecuenciaList.getSelectedIndex() < 0){
    		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.selecioneumasecuencia"), 
    				Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
    		return;
    	}
    	// The dialog is created from its page without a parent and shown modally; all work happens
    	// in the OK button listener.
    	final Window dialog = (Window)Executions.createComponents("/gui/esquema_operacional/editarKmEntradaSaida.zul", null, null);
	try{
	    final Button okBtn = (Button) dialog.getFellow("okBtn");
	    okBtn.addEventListener("onClick", new EventListener() {
	
	        @Override
	        public void onEvent(Event arg0) throws Exception {
	        	try {
	        		// getValue enforces the decimal field's constraint. A WrongValueException is
	        		// rethrown so ZK marks the field and the dialog stays open, since detach below
	        		// is not reached; any other failure shows a not-a-number message and the
	        		// dialog closes.
	        		MyTextboxDecimal txtKmEntradaSaida = (MyTextboxDecimal) dialog.getFellow("txtKmEntradaSaida");
	        		txtKmEntradaSaida.getValue();
	        		alteraKmEntradaSaida(txtKmEntradaSaida.getValueDecimal());
	        	} catch (Throwable t) {
					if (t instanceof WrongValueException) {
						throw (WrongValueException) t;
					}
					Messagebox.show(Labels.getLabel("MSG.CONSTRAINT.DECIMALBOXISNOTANUMBER"), Labels.getLabel(TITULO),
							Messagebox.OK, Messagebox.EXCLAMATION);
				}
	        	dialog.detach();
	        }
		});
	    dialog.doModal();
	}catch(Exception e) {
	    log.error("",e);
	    }
    }
  
    
    /**
     * Delete el Linha
     * @param ev El evento
     */
    public void onClick$btnApagar(Event ev) {
	// Deletes the route after confirmation, removes it from the caller's list and closes the
	// window. A RegistroConDependenciaException shows its own message, other errors a generic one.
	try {
	    int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.borrarPergunta"),
		    Labels.getLabel(TITULO), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
	    if (resp == Messagebox.YES) {
		rutaService.borrar(ruta);
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.borrarOK"),
			Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		rutaList.removeItem(ruta);
		closeWindow();
	    }
	} catch (final RegistroConDependenciaException ex) {
	    Clients.alert(ex.getLocalizedMessage(), Labels.getLabel(TITULO), Messagebox.INFORMATION);
	} catch (final Exception ex) {
	    log.error(ex);
	    Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.INFORMATION);
	}

    }
    
    /**
     * Builds one combination row. Cells are added in column order: sale, locality, via, alias,
     * pricing, DER code, show-in-table. Rows whose combination has no tramo get no cells. The
     * combination id is kept in each control's tooltip and is what the change listeners use to
     * find the record.
     */
    public void render(Listitem lstm, Object o) throws Exception {
	try {
	    RutaCombinacion rutaCombinacion = (RutaCombinacion) o;
		if (rutaCombinacion.getTramo() != null) {
			Combobox comboVenda = preencherColunaComboVende(lstm, rutaCombinacion);
			preencherColunaLocalidade(lstm, rutaCombinacion);
			preencherColunaComboVia(lstm, rutaCombinacion, comboVenda);
			preencherColunaComboAlias(lstm, rutaCombinacion, comboVenda);
			preencherColunaComboUsaPricing(lstm, rutaCombinacion);
			preencherColunaCodigoDER(lstm, rutaCombinacion);
			preencherColunaComboExibeTabela(lstm, rutaCombinacion);

		// Stores the combination on the row under the attribute "data".
		lstm.setAttribute("data", rutaCombinacion);
	    }
	} catch (Exception e) {
	    log.error("Erro ao mudar via da ruta combinacion: " + e.getMessage(), e);
	    Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.ERROR);
	}

    }

	/**
	 * Alias cell: a combo over all routes of the user's companies. A change sets or clears the
	 * combination's alias route; the id comes from the sale combo's tooltip.
	 */
	private void preencherColunaComboAlias(Listitem lstm, RutaCombinacion rutaCombinacion, final Combobox comboVenda) {
		Listcell lc;
		lc = new Listcell();
		final Combobox comboAlias = new Combobox();
		comboAlias.setMold("rounded");
		comboAlias.setWidth("90%");
		if (rutaCombinacion.getRutacombinacionId() != null) {
		    comboAlias.setTooltip(rutaCombinacion.getRutacombinacionId().toString());
		}
		// Loaded once, then reused for every row.
		if(lsTodasAsLinhas.isEmpty()){
			lsTodasAsLinhas = rutaService.buscarRutasPorEmpresas(lsEmpresa);
		}
		comboAlias.setModel(new ListModelList(lsTodasAsLinhas));
		comboAlias.setAutocomplete(true);
		comboAlias.setValue(rutaCombinacion.getAliasRuta() == null ? "" : rutaCombinacion.getAliasRuta().toString());
		comboAlias.addEventListener("onChange", new EventListener() {
		    public void onEvent(Event event) throws Exception {
				// Clearing the combo gives a null alias.
				Ruta v = (comboAlias.getSelectedItem()) == null ? null : (Ruta) comboAlias.getSelectedItem()
						.getValue();
				String idCombinacion = comboVenda.getTooltip();
				opcionAliasServico(v, idCombinacion);
		    }
		});
		
		lc.appendChild(comboAlias);
		lc.setParent(lstm);
	}
    
    /**
     * Reloads the combination by id and sets the alias; only for a route that is not a copy is it
     * stored through atualizarRutaCombinacion.
     */
    private void opcionAliasServico(Ruta r, String idCombinacion) {
	RutaCombinacion rc = rutaCombinacionService.obtenerID(Integer.parseInt(idCombinacion));
	rc.setAliasRuta(r);
	if(!ruta.getIsClone()) {
	    atualizarRutaCombinacion(rc);
	}
    }
   
	/**
	 * Via cell: lists the vias that have a tramo between the combination's origin and destination,
	 * disabled when only one exists. A change calls opcionVia with the id from the sale combo's
	 * tooltip.
	 */
	private void preencherColunaComboVia(Listitem lstm, RutaCombinacion rutaCombinacion, final Combobox comboVenda) {
		Listcell lc;
		lc = new Listcell();
		final Combobox comboVia = new Combobox();
		comboVia.setMold("rounded");
		comboVia.setWidth("90%");
		if (rutaCombinacion.getRutacombinacionId() != null) {
		    comboVia.setTooltip(rutaCombinacion.getRutacombinacionId().toString());
		}
		List<Via> lsViaCombinacion = tramoService.obtenerViasOrigemDestino(rutaCombinacion.getTramo().getOrigem(),
			rutaCombinacion.getTramo().getDestino());
		if (lsViaCombinacion.size() == 1) {
		    comboVia.setDisabled(Boolean.TRUE);
		}
		comboVia.setModel(new ListModelList(lsViaCombinacion));
		comboVia.setValue(rutaCombinacion.getTramo().getVia().getNombvia());
		comboVia.addEventListener("onChange", new EventListener() {
		    public void onEvent(Event event) throws Exception {
				Via v = (Via) comboVia.getSelectedItem().getValue();
				String idCombinacion = comboVenda.getTooltip();
				opcionVia(v, idCombinacion);
		    }
		});
		lc.appendChild(comboVia);
		lc.setParent(lstm);
	}

	/**
	 * Locality cell: the tramo description followed by origin and destination descriptions, as in
	 * "X(A|B)".
	 */
	private void preencherColunaLocalidade(Listitem lstm, RutaCombinacion rutaCombinacion) {
		Listcell lc;
		Tramo tramo = rutaCombinacion.getTramo();
		String descTramoDetalhado = tramo.getOrigem().getDescparada() + "|" + tramo.getDestino().getDescparada();
		lc = new Listcell(rutaCombinacion.getTramo().getDesctramo() + "(" + descTramoDetalhado + ")");
		lc.setParent(lstm);
	}

	/**
	 * Sale cell, returned so the via and alias cells can read the combination id from its tooltip.
	 * The listener ignores changes while the combination has no id.
	 */
	private Combobox preencherColunaComboVende(Listitem lstm, RutaCombinacion rutaCombinacion) {
		Listcell lc;
		lc = new Listcell();
		final Combobox comboVenda = new Combobox();
		comboVenda.setMold("rounded");
		comboVenda.setWidth("90%");
		List<String> op = new ArrayList<String>();
		op.add(SIM);
		op.add(NAO);
		comboVenda.setModel(new ListModelList(op));
		comboVenda.setValue(rutaCombinacion.getIndventa() ? SIM : NAO);
		if (rutaCombinacion.getRutacombinacionId() != null) {
		    comboVenda.setTooltip(rutaCombinacion.getRutacombinacionId().toString());
		}
		comboVenda.addEventListener("onChange", new EventListener() {
		    public void onEvent(Event event) throws Exception {
				String venda = (String) comboVenda.getSelectedItem().getValue();
				String idCombinacion = comboVenda.getTooltip();
				if (idCombinacion != null) {
				    vendeSiNo(venda, idCombinacion);
				}
		    }
		});
		lc.appendChild(comboVenda);
		lc.setParent(lstm);
		return comboVenda;
	}
    
	/**
	 * Pricing cell, same pattern as the sale cell: SIM or NAO, id in the tooltip, change handled
	 * by defineUsoDoPricing.
	 */
	private Combobox preencherColunaComboUsaPricing(Listitem lstm, RutaCombinacion rutaCombinacion) {
		Listcell lc;
		lc = new Listcell();
		final Combobox comboUsaPricing = new Combobox();
		comboUsaPricing.setMold("rounded");
		comboUsaPricing.setWidth("90%");
		List<String> op = new ArrayList<String>();
		op.add(SIM);
		op.add(NAO);
		comboUsaPricing.setModel(new ListModelList(op));
		comboUsaPricing.setValue(rutaCombinacion.getIndUsaPricing() ? SIM : NAO);
		if (rutaCombinacion.getRutacombinacionId() != null) {
		    comboUsaPricing.setTooltip(rutaCombinacion.getRutacombinacionId().toString());
		}
		comboUsaPricing.addEventListener("onChange", new EventListener() {
			public void onEvent(Event event) throws Exception {
				String usaPricing = (String) comboUsaPricing.getSelectedItem().getValue();
				String idCombinacion = comboUsaPricing.getTooltip();
				if (idCombinacion != null) {
					defineUsoDoPricing(usaPricing, idCombinacion);
				}
			}
		});
		lc.appendChild(comboUsaPricing);
		lc.setParent(lstm);
		return comboUsaPricing;
	}
    
	/**
	 * Show-in-table cell, same pattern, change handled by defineExibeTabela.
	 */
	private Combobox preencherColunaComboExibeTabela(Listitem lstm, RutaCombinacion rutaCombinacion) {
		Listcell lc;
		lc = new Listcell();
		final Combobox comboExibeTabela = new Combobox();
		comboExibeTabela.setMold("rounded");
		comboExibeTabela.setWidth("90%");
		List<String> op = new ArrayList<String>();
		op.add(SIM);
		op.add(NAO);
		comboExibeTabela.setModel(new ListModelList(op));
		comboExibeTabela.setValue(rutaCombinacion.isIndExibeTabela() ? SIM : NAO);
		if (rutaCombinacion.getRutacombinacionId() != null) {
		    comboExibeTabela.setTooltip(rutaCombinacion.getRutacombinacionId().toString());
		}
		comboExibeTabela.addEventListener("onChange", new EventListener() {
		    public void onEvent(Event event) throws Exception {
				String exibeTabela = (String) comboExibeTabela.getSelectedItem().getValue();
				String idCombinacion = comboExibeTabela.getTooltip();
				if (idCombinacion != null) {
				    defineExibeTabela(exibeTabela, idCombinacion);
				}
		    }
		});
		lc.appendChild(comboExibeTabela);
		lc.setParent(lstm);
		return comboExibeTabela;
	}
    
	/**
	 * DER code cell: a textbox of at most four characters. On blur a non-empty value is stored
	 * through defineSecaoDER; an emptied box is not sent. The upper-case style only changes how
	 * the text looks, not the stored value.
	 */
	private MyTextbox preencherColunaCodigoDER(Listitem lstm, RutaCombinacion rutaCombinacion) {
		Listcell lc = new Listcell();
		final MyTextbox txtCodigoDER = new MyTextbox();
		lc = new Listcell();
		txtCodigoDER.setValue(rutaCombinacion.getCodigoDerPr());
		txtCodigoDER.setWidth("90%");
		txtCodigoDER.setMaxlength(4);
		txtCodigoDER.setStyle(" background: #FFF; color: black; text-transform:uppercase;");
		txtCodigoDER.setTooltip(rutaCombinacion.getRutacombinacionId() == null ? "" : rutaCombinacion
			.getRutacombinacionId().toString());
		// Also forwards onBlur from the cell to the listbox.
		lc.addForward("onBlur", lstm.getParent(), "onBlur");
		txtCodigoDER.addEventListener("onBlur", new EventListener() {
		    public void onEvent(Event event) throws Exception {
		    	String codigoDER= txtCodigoDER.getValue();
				String rutaCombinacionId = txtCodigoDER.getTooltip();
				if (!StringUtils.isEmpty(codigoDER)) {
					defineSecaoDER(codigoDER, rutaCombinacionId);
				}
		    }
		});
		lc.appendChild(txtCodigoDER);
		lc.setParent(lstm);
		return txtCodigoDER;
	}
    
    /**
     * Stores a DER code for a combination. For a copied route the entry with that id in the
     * temporary combination list is updated in memory; otherwise the combination is reloaded and
     * written at once through atualizarRutaCombinacion.
     */
    public void defineSecaoDER(String secao, String idCombinacion) {
	if(ruta.getIsClone()) {
	    List<RutaCombinacion> lsRutaCombinacionTemporaria = 
		    new ArrayList<RutaCombinacion>(ruta.getRutaCombinacionTemporariaList());
	    for(int i = 0; i < lsRutaCombinacionTemporaria.size(); i++) {
		// getRutacombinacionId() is unboxed for the == comparison with the parsed int.
		if(lsRutaCombinacionTemporaria.get(i).getRutacombinacionId() == Integer.parseInt(idCombinacion)) {
		    ruta.getRutaCombinacionTemporariaList().get(i).setCodigoDerPr(secao);
		    return;
		}
	    }
	    return;
	}    	
	RutaCombinacion rc = carregarRutaCombinacionSelecionada(idCombinacion);
	rc.setCodigoDerPr(secao);
	atualizarRutaCombinacion(rc);
    }
	
	/**
	 * Same two paths as defineSecaoDER for the sale flag, which becomes true exactly when the
	 * chosen text equals SIM.
	 */
	public void vendeSiNo(String venda, String idCombinacion) {
		if (ruta.getIsClone()) {
			List<RutaCombinacion> lsRutaCombinacionTemporaria = new ArrayList<RutaCombinacion>(
					ruta.getRutaCombinacionTemporariaList());
			for (int i = 0; i < lsRutaCombinacionTemporaria.size(); i++) {
				if (lsRutaCombinacionTemporaria.get(i).getRutacombinacionId() == Integer.parseInt(idCombinacion)) {
					ruta.getRutaCombinacionTemporariaList().get(i).setIndventa(venda.equals(SIM));
					return;
				}
			}
			return;
		}
		RutaCombinacion rc = carregarRutaCombinacionSelecionada(idCombinacion);
		rc.setIndventa(venda.equals(SIM));
		atualizarRutaCombinacion(rc);
	}
    
	/**
	 * Same two paths for the pricing flag.
	 */
	public void defineUsoDoPricing(String usaPricing, String idCombinacion) {
		if (ruta.getIsClone()) {
			List<RutaCombinacion> lsRutaCombinacionTemporaria = new ArrayList<RutaCombinacion>(
					ruta.getRutaCombinacionTemporariaList());
			for (int i = 0; i < lsRutaCombinacionTemporaria.size(); i++) {
				if (lsRutaCombinacionTemporaria.get(i).getRutacombinacionId() == Integer.parseInt(idCombinacion)) {
					ruta.getRutaCombinacionTemporariaList().get(i).setIndUsaPricing(usaPricing.equals(SIM));
					return;
				}
			}
			return;
		}
		RutaCombinacion rc = carregarRutaCombinacionSelecionada(idCombinacion);
		rc.setIndUsaPricing(usaPricing.equals(SIM));
		atualizarRutaCombinacion(rc);
	}
    
	/**
	 * Same two paths for the show-in-table flag.
	 */
	public void defineExibeTabela(String exibeTabela, String idCombinacion) {
		if (ruta.getIsClone()) {
			List<RutaCombinacion> lsRutaCombinacionTemporaria = new ArrayList<RutaCombinacion>(
					ruta.getRutaCombinacionTemporariaList());
			for (int i = 0; i < lsRutaCombinacionTemporaria.size(); i++) {
				if (lsRutaCombinacionTemporaria.get(i).getRutacombinacionId() == Integer.parseInt(idCombinacion)) {
					ruta.getRutaCombinacionTemporariaList().get(i).setIndExibeTabela(exibeTabela.equals(SIM));
					return;
				}
			}
			return;
		}
		RutaCombinacion rc = carregarRutaCombinacionSelecionada(idCombinacion);
		rc.setIndExibeTabela(exibeTabela.equals(SIM));
		atualizarRutaCombinacion(rc);
	}
   
	/**
	 * Writes a combination immediately. Nothing is written while the Save button is disabled, and
	 * the grid selection is cleared afterwards.
	 */
	private void atualizarRutaCombinacion(RutaCombinacion rc) {
		if(BooleanUtils.isTrue(this.btnSalvar.isDisabled())) {
			return;
		}
		rc = rutaCombinacionService.actualizacion(rc);
		rutaCombinacionList.clearSelection();
    }
    
    /**
     * Returns the combination with the given id freshly loaded from the service; the listbox
     * selection read first is replaced by that result.
     */
    private RutaCombinacion carregarRutaCombinacionSelecionada(String idCombinacion) {
	RutaCombinacion rc = (RutaCombinacion)rutaCombinacionList.getSelected();
	rc = rutaCombinacionService.obtenerID(Integer.parseInt(idCombinacion));
	return rc;
    }
    
    /**
     * Switches a combination to the tramo with the same origin and destination and the chosen via.
     * For a normal route the combination is written and matching segments updated; for a copy only
     * the temporary list and the segments change in memory.
     */
    public void opcionVia(Via v, String idCombinacion) { 
	RutaCombinacion rc = rutaCombinacionService.obtenerID(Integer.parseInt(idCombinacion));
	rc.setTramo(tramoService.obtenerTramotPorOrigemDestinoVia(rc.getTramo().getOrigem(), rc.getTramo().getDestino(), v));
	if(!ruta.getIsClone()) {
	    atualizarRutaCombinacion(rc);    
	    atualizarTramosSequencia(rc);
	}else {
	    atualizarTramosSequenciaTemporaria(rc);
	}
    }
    
	/**
	 * The first click of the combination tab loads the first page under a busy indicator; later
	 * clicks only set the flag again.
	 */
	public void onClick$tabCombinacion(Event ev) throws SQLException {
		if (!carregouCombinacao) {
			Clients.showBusy("Cargando combinaciones");
			this.paginarCombinacao();
			Clients.clearBusy();
		}

	carregouCombinacao = true;
    }
    
	/**
	 * Turns the edited route into an unsaved copy, once per window. Combinations are read before
	 * Ruta.clone replaces ruta, then cloned and pointed at the copy; boarding entries and ICMS
	 * exceptions are rebuilt without ids; route number, prefixes, axles and seats are cleared.
	 * Nothing is stored until Save.
	 */
	public void onClick$btnCopiar(Event ev) throws CloneNotSupportedException, InterruptedException {
    	if(!clone) {
			List<RutaCombinacion> rutaCombinacionsAntiga = rutaCombinacionService.obtenerPorRuta(ruta);
			ruta = Ruta.clone(ruta);
			if (ruta.getIsClone()) {
				ruta.setRutaCombinacionTemporariaList(new ArrayList<RutaCombinacion>(rutaCombinacionsAntiga));
			}
			// A null id makes the next save create a new route.
			ruta.setRutaId(null);
			lsRutaEmpresaBanco.clear();
			lsRutaEmpresa.clear();
			lsRutaEmpresaBanco.addAll(ruta.getLsRutaEmpresa());
			lsRutaEmpresa.addAll(ruta.getLsRutaEmpresa());
			List<RutaCombinacion> rutaCombinacions = new ArrayList<RutaCombinacion>();
		for(RutaCombinacion rc : rutaCombinacionsAntiga) {
		    RutaCombinacion newrc = (RutaCombinacion)rc.clone();
		    newrc.setRuta(ruta);
		    rutaCombinacions.add(newrc);
		}
		ruta.setRutaCombinacionList(rutaCombinacions);    
		carregarParadaSecuencia(ruta.getRutaSecuenciaList());
		// Copies the current boarding entries into new objects that belong to the copy.
		ArrayList<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarqueAux = new ArrayList<RutaEmbarqueDesembarque>(lsRutaEmbarqueDesembarque);
		lsRutaEmbarqueDesembarque = new ArrayList<RutaEmbarqueDesembarque>();
			for (RutaEmbarqueDesembarque re : lsRutaEmbarqueDesembarqueAux) {
				RutaEmbarqueDesembarque r = new RutaEmbarqueDesembarque();
				r.setParada(re.getParada());
				r.setActivo(true);
				r.setRuta(ruta);
				r.setEmbarque(re.getEmbarque());
				r.setDesembarque(re.getDesembarque());
				r.setLocalDesembarqueEmbarque(re.getLocalDesembarqueEmbarque());
				lsRutaEmbarqueDesembarque.add(r);
			}
		ruta.setLsRutaEmbarqueDesembarque(lsRutaEmbarqueDesembarque);
		rutaEmbarqueDesembarqueListbox.setData(lsRutaEmbarqueDesembarque);
			// ICMS exceptions are recreated with the current user and time.
			List<RutaIcmsExcepcion> lsRutaIcmsExcepcionAux = new ArrayList<RutaIcmsExcepcion>(lsRutaIcmsExcepcions);
			lsRutaIcmsExcepcions = new ArrayList<RutaIcmsExcepcion>();
			for (RutaIcmsExcepcion rc : lsRutaIcmsExcepcionAux) {
				RutaIcmsExcepcion r = new RutaIcmsExcepcion();
				r.setRuta(ruta);
				r.setOrigen(rc.getOrigen());
				r.setDestino(rc.getDestino());
				r.setIndTribTarifa(rc.getIndTribTarifa());
				r.setIndTribTaxaEmbarque(rc.getIndTribTaxaEmbarque());
				r.setIndTribPedagio(rc.getIndTribPedagio());
				r.setActivo(Boolean.TRUE);
				r.setFecmodif(Calendar.getInstance().getTime());
				r.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				r.setIndCST41(rc.getIndCST41());
				lsRutaIcmsExcepcions.add(r);
			}
		ruta.setLsRutaIcmsExcepcions(lsRutaIcmsExcepcions);
		rutaIcmsExcepcionsList.setData(lsRutaIcmsExcepcions);
		// Each field's constraint is removed while it is blanked and restored afterwards, so the
		// empty value is accepted now and checked again when the user saves.
		Constraint constNumRuta = txtNumRuta.getConstraint();
		txtNumRuta.setConstraint("");
		ruta.setNumRuta(null);
		txtNumRuta.setValue(null);
		txtNumRuta.setConstraint(constNumRuta);
		Constraint constPrefixo = txtPrefixo.getConstraint();
		txtPrefixo.setConstraint("");
		ruta.setPrefixo("");
		txtPrefixo.setValue("");
		txtPrefixo.setConstraint(constPrefixo);
		Constraint constPrefixoAuxiliar = txtPrefixoAuxiliar.getConstraint();
		txtPrefixoAuxiliar.setConstraint("");
		ruta.setPrefixoAuxiliar("");
		txtPrefixoAuxiliar.setValue("");
		txtPrefixoAuxiliar.setConstraint(constPrefixoAuxiliar);
		Constraint constCantEixos = txtCantEixos.getConstraint();
		txtCantEixos.setConstraint("");
		ruta.setCantEixos(null);
		txtCantEixos.setValue(null);
		txtCantEixos.setConstraint(constCantEixos);
		Constraint constCantAsientos = txtCantAsientos.getConstraint();
		txtCantAsientos.setConstraint("");
		ruta.setCantAsientos(null);
		txtCantAsientos.setValue(null);
		txtCantAsientos.setConstraint(constCantAsientos);
		// The copy's combinations are shown through a plain model rather than the paged search,
		// since they have no database rows yet.
		rutaCombinacionList.setModel(new ListModelList(ruta.getRutaCombinacionList()));
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		clone = true;
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.cloneOK"), Labels
			.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
    	}
    }
    
    /**
     * Marks the class as changed when a class is selected on a saved route or on a route whose
     * clone flag is set; otherwise false.
     */
    public void onChange$cmbClase(Event ev) throws CloneNotSupportedException, InterruptedException {
	claseAlterada = (cmbClase.getSelectedItem().getValue() != null &&
						(ruta.getRutaId() != null || ruta.getIsClone() != null)) 
						? Boolean.TRUE : Boolean.FALSE;
    }
    
    /**
     * Asks the service which stop pairs of the given sequence still lack a combination. If any,
     * the generation window opens modally with a RutaTramoVO and the current state, and this
     * method saves nothing itself. If none, the route is created or updated directly, with the
     * sequence passed to the update.
     */
    private void gerarCombinacaoTramoRuta(Ruta ruta, List<ParadaSecuencia> sequencias)throws BusinessException, InterruptedException {
    	List<ParadaSecuenciaCombinacaoLinha> sequenciasAGerar = rutaService.verificarSeqRutaNaoGerada(ruta, sequencias);
    	
    	if(sequenciasAGerar != null && !sequenciasAGerar.isEmpty()){
        Map<String, Object> params = new LinkedHashMap<String, Object>();
    		List<Empresa> empresas = new ArrayList<Empresa>();
    		// At this point the route's company list is lsRutaEmpresaBanco, set in
    		// salvarRuta(String).
    		for(RutaEmpresa rutaEmpresa : ruta.getLsRutaEmpresa()) {
    			empresas.add(rutaEmpresa.getEmpresa());
    		}
    		RutaTramoVO rutaTramoVO = new RutaTramoVO();
    		rutaTramoVO.setClaseServicio(ruta.getClaseServicio());
    		rutaTramoVO.setLsEmpresa(empresas);
    		rutaTramoVO.setOrgaoConcedente(ruta.getOrgaoConcedente());
    		rutaTramoVO.setSolicitaNombrePasajero(ruta.getIndNombreObligatorio());
    		// Route number, prefix and direction are read from the widgets rather than from the
    		// route.
    		rutaTramoVO.setNumRuta(txtNumRuta.getValue().toString());
    		rutaTramoVO.setDescRuta(ruta.getDescruta());
    		rutaTramoVO.setPrefixo(txtPrefixo.getValue());
    		rutaTramoVO.setIndSentidoIda(radIda.isChecked());
    		rutaTramoVO.setClaseServicioRutaOrigem(ruta.getClaseServicioRutaOrigem());
    		rutaTramoVO.setLsParadaSecuenciaCombinacaoLinhas(sequenciasAGerar);
    		params.put("rutaTramoVO", rutaTramoVO);
    		params.put("winEditarRuta", winEditarRuta);
    		params.put("ruta", ruta);
    		// The same route object is passed under both ruta and rutaClone.
    		params.put("rutaClone", ruta);
    		params.put("clase", (ClaseServicio)cmbClase.getSelectedItem().getValue());
    		params.put("rutaList", rutaList);
			params.put("lsSequencias", sequencias);
    		openWindow("/gui/esquema_operacional/generacion_tramo_ruta/gerarCombinacionTramoRuta.zul",
    			Labels.getLabel("gerarCombinacionTramoRutaController.window.title"), params, MODAL);
    	}else {
			if (ruta.getRutaId() == null) {
				salvarRuta();
			    }else {
			    		atualizarRuta(Labels.getLabel("editarCatalogoDeRutaController.MSG.suscribirOK")
										 .concat(" ID: " + 
										    	 (ruta.getRutaId() == null ? "" : ruta.getRutaId().toString())), sequencias);
			     }
    	}    	
    }
    
	/**
	 * Creates the route and adds it to the caller's list.
	 */
	private void salvarRuta() throws BusinessException, InterruptedException {
		this.salvarRuta(true);
	}

	/**
	 * Creates the route with the current stop list, optionally adds it to the caller's list, shows
	 * the new id and closes the window. Only salvarRuta() calls it, with true.
	 */
	private void salvarRuta(boolean addList) throws BusinessException, InterruptedException {
		ruta = rutaService.suscribir(ruta, this.lsParadasSequencia);

		if (addList) {
			rutaList.addItemNovo(ruta);
		}

		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.suscribirOK").concat(
				" ID: " + ruta.getRutaId().toString()), Labels.getLabel(TITULO), Messagebox.OK,
				Messagebox.INFORMATION);
		closeWindow();
	}

	/**
	 * Writes the company links' audit data, then updates the route with the given stop list, which
	 * is null when neither stops nor class changed; refreshes the caller's row and closes the
	 * window.
	 */
	private void atualizarRuta(String msgRutaSalva, List<ParadaSecuencia> sequencias) throws BusinessException,
			InterruptedException {
		rutaEmpresaService.actualizacionAuditagem(lsRutaEmpresa);
		ruta = rutaService.actualizacion(ruta, sequencias);
		rutaList.updateItem(ruta);
		Messagebox.show(msgRutaSalva, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		closeWindow();
	}
    
    /**
     * Adds a boarding/alighting place: the stop chosen in cmbEmbarqueDesembarque becomes the local
     * place of an entry attached to paradaSecuencia's stop. Nothing happens without a selection,
     * without paradaSecuencia, or when some entry's stop already equals the chosen place.
     */
    public void onClick$btnAdicionarEmbarqueDesembarque(Event ev) {
    	Comboitem selectedItem = cmbEmbarqueDesembarque.getSelectedItem();
    	if(selectedItem == null){
    		return;
    	}
    	Parada parada = (Parada)selectedItem.getValue();
    	for (RutaEmbarqueDesembarque rutaEmbarqueDesembarque : lsRutaEmbarqueDesembarque) {
    		if(rutaEmbarqueDesembarque.getParada().equals(parada)){
    	    	return;		}
    	}
    	if(paradaSecuencia == null){
    		return;
    	}
    	RutaEmbarqueDesembarque rutaEmbarqueDesembarque = new RutaEmbarqueDesembarque();
    	rutaEmbarqueDesembarque.setParada(paradaSecuencia.getParada());
    	rutaEmbarqueDesembarque.setActivo(true);
    	rutaEmbarqueDesembarque.setRuta(ruta);
    	rutaEmbarqueDesembarque.setEmbarque(embarque);
    	rutaEmbarqueDesembarque.setDesembarque(desembarque);
    	rutaEmbarqueDesembarque.setLocalDesembarqueEmbarque(parada);
    	
    	lsRutaEmbarqueDesembarque.add(rutaEmbarqueDesembarque);
    	ruta.setLsRutaEmbarqueDesembarque(lsRutaEmbarqueDesembarque);
    	rutaEmbarqueDesembarqueListbox.setData(lsRutaEmbarqueDesembarque);
    }
    
    /**
     * Removes the selected entry from the list and remembers it for deletion on the next save.
     */
    public void onClick$btnRemoverEmbarqueDesembarque(Event ev) throws InterruptedException {
    	RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque) rutaEmbarqueDesembarqueListbox.getSelected();
    	if (rutaEmbarqueDesembarque != null) {
    	    lsRutaEmbarqueDesembarque.remove(rutaEmbarqueDesembarque);
    	    lsRutaEmbarqueDesembarqueBorrar.add(rutaEmbarqueDesembarque);
    	    ruta.setLsRutaEmbarqueDesembarque(lsRutaEmbarqueDesembarque);
    	    rutaEmbarqueDesembarqueListbox.setData(lsRutaEmbarqueDesembarque);
    	}
    }
    
    /**
     * Collects the distinct origin and destination stops of the route's combinations into
     * lsParadasExcecao. The HashSet removes duplicates, so the order of the result is not defined.
     */
    private void carregarParadasRuta() {
	Set<Parada> lsParadas = new HashSet<Parada>(0);
	if(ruta != null && ruta.getRutaCombinacionList() != null) {
	    for(RutaCombinacion rc : ruta.getRutaCombinacionList()) {
		if(rc.getTramo() != null) {
		    lsParadas.add(rc.getTramo().getOrigem());
		    lsParadas.add(rc.getTramo().getDestino());
		}
	    }
	}
	lsParadasExcecao = new ArrayList<Parada>(0);
	lsParadasExcecao.addAll(lsParadas);
    }
    
    /**
     * Adds an ICMS exception for the chosen origin and destination with the three tax flags and
     * the CST41 flag from the checkboxes, stamped with user and time. It stays in memory, attached
     * to the route, until the route is saved.
     */
    public void onClick$btnAdicionarIcmsExcecao(Event ev) {
    	RutaIcmsExcepcion rutaIcmsExcepcion;
    	Parada origen, destino;
    	try {
    	    if(!validarCamposIcmsExcecao()) {
    		return;
    	    }
    	    origen = (Parada) this.cmbParadaOrigenExcecao.getSelectedItem().getValue();
    	    destino = (Parada) this.cmbParadaDestinoExcecao.getSelectedItem().getValue();
    	    this.chkIndTribTarifaExcecao.getValue();
    	    this.chkIndTribTaxaEmbarqueExcecao.getValue();
    	    this.chkIndTribPedagioExcecao.getValue();
    	    rutaIcmsExcepcion = new RutaIcmsExcepcion();
    	    rutaIcmsExcepcion.setRuta(this.ruta);
    	    rutaIcmsExcepcion.setOrigen(origen);
    	    rutaIcmsExcepcion.setDestino(destino);
    	    rutaIcmsExcepcion.setIndTribTarifa(this.chkIndTribTarifaExcecao.isChecked());
    	    rutaIcmsExcepcion.setIndTribTaxaEmbarque(this.chkIndTribTaxaEmbarqueExcecao.isChecked());
    	    rutaIcmsExcepcion.setIndTribPedagio(this.chkIndTribPedagioExcecao.isChecked());
    	    rutaIcmsExcepcion.setActivo(Boolean.TRUE);
    	    rutaIcmsExcepcion.setFecmodif(Calendar.getInstance().getTime());
    	    rutaIcmsExcepcion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	    rutaIcmsExcepcion.setIndCST41(this.chkIndCST41.isChecked());
    	    lsRutaIcmsExcepcions.add(rutaIcmsExcepcion);
    	    this.ruta.setLsRutaIcmsExcepcions(lsRutaIcmsExcepcions);
    	    this.rutaIcmsExcepcionsList.setData(lsRutaIcmsExcepcions);
    	} catch (Exception ex) {
    	    log.error(ex.getMessage(), ex);
    	    Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.ERROR);	    
    	}    	
    }
    
    /**
     * Refuses on an unsaved copy, when origin or destination is missing, when both are the same
     * stop, or when an exception for that origin and destination pair already exists. The pair is
     * ordered, so A->B and B->A are different.
     */
    private boolean validarCamposIcmsExcecao() throws InterruptedException {
    	if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
	    	Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.IncluirRutaImcsExcepcionCloneError")
	    		, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    	return false;
	    }
    	if(this.cmbParadaDestinoExcecao.getSelectedIndex() == -1
		|| this.cmbParadaOrigenExcecao.getSelectedIndex() == -1) {
	    	Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.RutaImcsExcepcionOrigenDestinoNaoSelecionado")
	    		, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
    		return false;
    	}
    	Parada origen, destino;
    	origen = (Parada) cmbParadaOrigenExcecao.getSelectedItem().getValue();
    	destino = (Parada) cmbParadaDestinoExcecao.getSelectedItem().getValue();
    	if(origen.equals(destino)) {
	    	Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.RutaImcsExcepcionOrigenDestinoIguais")
	    		, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    	return false;
    	}
	if(lsRutaIcmsExcepcions != null) {
	    	for(RutaIcmsExcepcion rie : lsRutaIcmsExcepcions) {
	    	    if(rie.getDestino().equals(destino) && rie.getOrigen().equals(origen)) {
	    	    	Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.RutaImcsExcepcionOrigenDestinoJaAdicionados")
	    	    		, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
	    	    	return false;
	    	    }
	    	}    
	}
    	return true;
    }
    
    /**
     * Removes the selected ICMS exception. One that already has an id is deleted in the database
     * at once, regardless of a later save; the list entry is removed by index.
     */
    public void onClick$btnRemoverIcmsExcecao(Event ev) {
	try {
	    if(ruta.getRutaId() == null && ruta.getIsClone() != null && ruta.getIsClone()) {
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.ExcluirRutaImcsExcepcionCloneError")
	    			, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
		return;    	    	    
	    }
	    if(rutaIcmsExcepcionsList.getSelectedIndex() == -1) {
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.RutaImcsExcepcionNaoSelecionado")
				, Labels.getLabel(TITULO), Messagebox.OK, Messagebox.EXCLAMATION);
		return;    		
	    }
	    RutaIcmsExcepcion rutaIcmsExcepcion = (RutaIcmsExcepcion) this.rutaIcmsExcepcionsList.getSelected();
	    int idx = this.rutaIcmsExcepcionsList.getSelectedIndex();
	    if(rutaIcmsExcepcion.getRutaIcmsExcepcionId() != null) {
		rutaIcmsExcepcionService.borrar(rutaIcmsExcepcion);
	    }
	    lsRutaIcmsExcepcions.remove(idx);
	    this.rutaIcmsExcepcionsList.setData(lsRutaIcmsExcepcions);    	
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel(TITULO), Messagebox.ERROR);    	    	
        }
    }
    
    /**
     * Approval action. A cancelled or already released route is refused; otherwise the status
     * becomes LIBERADO and the route is stored without a stop list, then the window closes.
     */
    public void onClick$btnLiberarRuta(Event ev) throws InterruptedException{
	try {
	    if(ruta.getIndRutaCancelada()){
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.linhaDesativada"), Labels
					.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return;
	    	    }
	    if(StatusAutorizacaoRuta.LIBERADO.getStatus().equals(ruta.getStatusAutorizadora())){
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.orgaoLinhaJaLiberada"), Labels
					.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return;
	    }
	    ruta.setStatusAutorizadora(StatusAutorizacaoRuta.LIBERADO.getStatus());
	    ruta = rutaService.suscribir(ruta, null);
		// Removing and re-adding the item refreshes the caller's row with the stored object.
		rutaList.removeItem(ruta);
		rutaList.addItemNovo(ruta);
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.linhaLiberada"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.INFORMATION);
	    closeWindow();
	} catch (BusinessException e) {
	    log.error("Erro ao liberar Linha: ", e);
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.erroAoLiberarLinha"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.ERROR);
	}
    }
    
    /**
     * Blocks the route. A cancelled or already blocked route is refused, and blocking a released
     * route needs confirmation. Storage and the caller's list refresh work as in
     * onClick$btnLiberarRuta.
     */
    public void onClick$btnBloquearRuta(Event ev) throws InterruptedException{
	try {
	    if(ruta.getIndRutaCancelada()){
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.linhaDesativada"), Labels
					.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
			return;
	    	    }
	    if(StatusAutorizacaoRuta.BLOQUEADO.getStatus().equals(ruta.getStatusAutorizadora())){
		Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.orgaoLinhaJaBloqueada"), Labels
			.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		return;
	    }
	    if(StatusAutorizacaoRuta.LIBERADO.getStatus().equals(ruta.getStatusAutorizadora())){
		int resp = Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.bloquearLinhaLiberada"),
			Labels.getLabel("editarEmpresaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.NO){
		    return;
		}
	    }
	    ruta.setStatusAutorizadora(StatusAutorizacaoRuta.BLOQUEADO.getStatus());
	    ruta = rutaService.suscribir(ruta, (List<ParadaSecuencia>) null);
		rutaList.removeItem(ruta);
		rutaList.addItemNovo(ruta);
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.linhaBloqueada"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.INFORMATION);
	    closeWindow();
	} catch (BusinessException e) {
	    log.error("Erro ao Bloquear Linha: ", e);
	    Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.erroAoBloquearLinha"), Labels.getLabel(TITULO),
		    Messagebox.OK, Messagebox.ERROR);
	}
    }
    
    /**
     * Shows or hides the QR image row according to the route's international flag.
     */
    public void onCheck$chkIndAliquotaBPeUfDestino(Event ev) throws InterruptedException {
	if(this.ruta.getIndRutaInternacional()) {
	    this.rowQrCodeInternacional.setVisible(true);
	}
	else {
	    this.rowQrCodeInternacional.setVisible(false);
	}
    }
    
    /**
     * Reads the flag from ruta, not the checkbox. Unmarking international also turns QR emission
     * off and hides both QR rows, so onClick$btnSalvar no longer asks for an image.
     */
    public void onCheck$chkIndRutaInternacional(Event ev) {
    		if(this.ruta.getIndRutaInternacional()) {
    			this.rowIndEmiteQrCodeAduana.setVisible(true);
    		}
    		else {
    			this.ruta.setIndEmiteQrCodeAduana(false);
    			this.rowIndEmiteQrCodeAduana.setVisible(false);
    			this.rowQrCodeInternacional.setVisible(false);
    		}
    }
    
    /**
     * The image row follows the route's QR-emission flag.
     */
    public void onCheck$chkIndEmiteQrCodeAduana(Event ev) {
    		this.rowQrCodeInternacional.setVisible(this.ruta.getIndEmiteQrCodeAduana());
    }

	/**
	 * Accepts an uploaded QR only if it is an image within the size limits and puts it into img;
	 * the route's Imagem is filled from img on save. IO and interruption errors are logged and
	 * rethrown wrapped in UiException.
	 */
	public void uploadQrCode(UploadEvent event) {

		Media media = event.getMedia();
		try {
			if (media instanceof org.zkoss.image.Image) {
				if (validarOTamanhoDoQrCodeArduana(media)) {
					this.img.setContent(new AImage(media.getName(), media.getStreamData()));
				} else {
					Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.errorResolucaoQRCodeArduana"),
							Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
				}
			} else {
				Messagebox.show(Labels.getLabel("editarMarcaController.MSG.errorIMG") + " " + media,
						Labels.getLabel(TITULO), Messagebox.OK, Messagebox.ERROR);
			}
		} catch (IOException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		} catch (InterruptedException ex) {
			log.error(ex);
			throw UiException.Aide.wrap(ex);
		}
	}

	/**
	 * Decodes the bytes with ImageIO and checks width <= 150 and height <= 232. ImageIO.read
	 * returns null for a format it cannot read; that failure, like any other, is logged and the
	 * image is treated as invalid.
	 */
	private boolean validarOTamanhoDoQrCodeArduana(Media media) {
		try {
			byte[] dadosImagem = media.getByteData();
			ByteArrayInputStream input = new ByteArrayInputStream(dadosImagem);
			BufferedImage imagem = ImageIO.read(input);
			int largura = imagem.getWidth();
			int altura = imagem.getHeight();
			return largura <= larguraMaximaQrCodeArduana && altura <= alturaMaximaQrCodeArduana;
		} catch (Exception e) {
			log.error("error ao validar o tamanho do QRCode Arduana", e);
			return false;
		}
	}

    ////////////////
    // Getter & Setter
    ////////////////
    public RutaService getRutaService() {
        // The list getters below return the controller's own lists, not copies.
        return rutaService;
    }
    
    public EsquemaCorridaService getEsquemaCorridaService() {
        return esquemaCorridaService;
    }

    public ClaseServicioService getClaseService() {
        return claseService;
    }

    public TramoService getTramoService() {
        return tramoService;
    }

    public RutaCombinacionService getRutaCombinacionService() {
        return rutaCombinacionService;
    }

    public RutaSecuenciaService getRutaSecuenciaService() {
        return rutaSecuenciaService;
    }

    public ViaService getViaService() {
        return viaService;
    }

    public RutaEmpresaService getRutaEmpresaService() {
        return rutaEmpresaService;
    }

    public OrgaoConcedenteService getOrgaoConcedenteService() {
        return orgaoConcedenteService;
    }

    public GrupoRutaService getGrupoRutaService() {
        return grupoRutaService;
    }

    public PagedListWrapper<RutaCombinacion> getPlwRutaCombinacion() {
        return plwRutaCombinacion;
    }

    public CorridaService getCorridaService() {
        return corridaService;
    }

    public RutaEmbarqueDesembarqueService getRutaEmbarqueDesembarqueService() {
        return rutaEmbarqueDesembarqueService;
    }

    public RutaIcmsExcepcionService getRutaIcmsExcepcionService() {
        return rutaIcmsExcepcionService;
    }

    public EmpresaService getEmpresaService() {
        return empresaService;
    }

    public ModuloService getModuloService() {
        return moduloService;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public Ruta getRutaComparacao() {
        return rutaComparacao;
    }

    public MyListbox getRutaList() {
        return rutaList;
    }

    public MyListbox getRutaSecuenciaList() {
        return rutaSecuenciaList;
    }

    public MyListbox getRutaCombinacionList() {
        return rutaCombinacionList;
    }

    public MyListbox getRutaEmbarqueDesembarqueListbox() {
        return rutaEmbarqueDesembarqueListbox;
    }

    public Paging getPagingRutaCombinacion() {
        return pagingRutaCombinacion;
    }

    public List<GrupoRuta> getLsGrupoRuta() {
        return lsGrupoRuta;
    }

    public List<RutaSecuencia> getLsRutaSecuencia() {
        return lsRutaSecuencia;
    }

    public List<RutaCombinacion> getLsRutaCombinacion() {
        return lsRutaCombinacion;
    }

    public List<ClaseServicio> getLsClase() {
        return lsClase;
    }

    public List<Via> getLsVia() {
        return lsVia;
    }

    public List<ParadaSecuencia> getLsParadasSequencia() {
        // Returns the live list, so changes made by a caller reach what is saved and generated.
        return lsParadasSequencia;
    }

    public List<Empresa> getLsEmpresa() {
        return lsEmpresa;
    }

	public List<Empresa> getLsEmpresaAutorizadora() {
		return lsEmpresaAutorizadora;
	}

    public List<Modulo> getLsModulo() {
        return lsModulo;
    }

    public List<OrgaoConcedente> getLsOrgaoConcedente() {
        return lsOrgaoConcedente;
    }

    public Tramo getTramoBandBox() {
        return tramoBandBox;
    }

    public Textbox getTxtNome() {
        return txtNome;
    }

    public Textbox getTxtPrefixo() {
        return txtPrefixo;
    }

    public Textbox getTxtPrefixoAuxiliar() {
        return txtPrefixoAuxiliar;
    }

    public Spinner getNumSecuencia() {
        return numSecuencia;
    }

    public Combobox getCmbClase() {
        return cmbClase;
    }

    public Combobox getCmbVia() {
        return cmbVia;
    }

    public Combobox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public Combobox getCmbModulo() {
        return cmbModulo;
    }

	public MyComboboxEmpresa getCmbEmpresaAutorizadora() {
		return cmbEmpresaAutorizadora;
	}
    
    public MyComboboxParada getCmbParada() {
        return cmbParada;
    }

    public Radio getRdNo() {
        return rdNo;
    }

    public Radio getRdSi() {
        return rdSi;
    }

    public Radio getRdEmbarcadaSi() {
        return rdEmbarcadaSi;
    }

    public Radio getRdEmbarcadaNo() {
        return rdEmbarcadaNo;
    }

    public Radio getRdTelSi() {
        return rdTelSi;
    }

    public Radio getRdTelNo() {
        return rdTelNo;
    }

    public Radio getRadIda() {
        return radIda;
    }

    public Radio getRadVolta() {
        return radVolta;
    }

    public Radio getRdNumFidelidadSi() {
        return rdNumFidelidadSi;
    }

    public Radio getRdNumFidelidadNo() {
        return rdNumFidelidadNo;
    }

    public Button getBtnApagar() {
        return btnApagar;
    }

    public Integer getUltimaSecuencia() {
        return ultimaSecuencia;
    }

    public Boolean getSecuenciaFoiAlterada() {
        return secuenciaFoiAlterada;
    }

    public Boolean getModificado() {
        return modificado;
    }

    public boolean isCarregouCombinacao() {
        return carregouCombinacao;
    }

    public MyTextbox getTxtNumRuta() {
        return txtNumRuta;
    }

    public Intbox getTxtCantEixos() {
        return txtCantEixos;
    }

    public Intbox getTxtCantAsientos() {
        return txtCantAsientos;
    }

    public Checkbox getChkIndVentaRioCard() {
        return chkIndVentaRioCard;
    }

    public MyTextbox getTxtNumRioCard() {
        return txtNumRioCard;
    }

    public Window getWinEditarRuta() {
        return winEditarRuta;
    }

    public List<ParadaSecuencia> getSequenciasInformadas() {
        return sequenciasInformadas;
    }

    public Button getBtnCancelarRetomar() {
        return btnCancelarRetomar;
    }

    public Boolean getClaseAlterada() {
        return claseAlterada;
    }

    public Boolean getEmbarque() {
        return embarque;
    }

    public Boolean getDesembarque() {
        return desembarque;
    }

    public Combobox getCmbParadaOrigenExcecao() {
        return cmbParadaOrigenExcecao;
    }

    public Combobox getCmbParadaDestinoExcecao() {
        return cmbParadaDestinoExcecao;
    }

    public Checkbox getChkIndTribTarifaExcecao() {
        return chkIndTribTarifaExcecao;
    }

    public Checkbox getChkIndTribTaxaEmbarqueExcecao() {
        return chkIndTribTaxaEmbarqueExcecao;
    }

    public Checkbox getChkIndTribPedagioExcecao() {
        return chkIndTribPedagioExcecao;
    }

    public Checkbox getChkIndCST41() {
        return chkIndCST41;
    }

    public List<Parada> getLsParadasExcecao() {
        return lsParadasExcecao;
    }

    public List<RutaIcmsExcepcion> getLsRutaIcmsExcepcions() {
        return lsRutaIcmsExcepcions;
    }

    public MyListbox getRutaIcmsExcepcionsList() {
        return rutaIcmsExcepcionsList;
    }

    public List<RutaCombinacion> getLsRutacComb() {
        return lsRutacComb;
    }

    public List<RutaEmbarqueDesembarque> getLsRutaEmbarqueDesembarque() {
        return lsRutaEmbarqueDesembarque;
    }

    public List<RutaEmbarqueDesembarque> getLsRutaEmbarqueDesembarqueBorrar() {
        return lsRutaEmbarqueDesembarqueBorrar;
    }

    public String getNuevaParada() {
        return nuevaParada;
    }

    public Combobox getCmbEmbarqueDesembarque() {
        return cmbEmbarqueDesembarque;
    }

    public ParadaSecuencia getParadaSecuencia() {
        return paradaSecuencia;
    }

    public List<ParadaSecuencia> getLsEmbarqueDesembarque() {
        return lsEmbarqueDesembarque;
    }

    public Row getLinhaEmpresaAutorizadora() {
        return linhaEmpresaAutorizadora;
    }

    public Row getLinhaStatus() {
        return linhaStatus;
    }

    public Row getRowIncluirSequencia() {
        return rowIncluirSequencia;
    }

    public Row getRowAdicionarRuta() {
        return rowAdicionarRuta;
    }

    public Row getRowAddEmbarqueDesembarque() {
        return rowAddEmbarqueDesembarque;
    }

    public Row getRowAddICMS() {
        return rowAddICMS;
    }

    public MyTextbox getTxtStatus() {
        return txtStatus;
    }

    public Toolbar getBarraDeAprovacaoDeLinha() {
        return barraDeAprovacaoDeLinha;
    }

    public Toolbar getBarraDeCadastro() {
        return barraDeCadastro;
    }

    public Button getBtModificar() {
        return btModificar;
    }

    public Boolean getIsBloqueadoParaAlteracao() {
        return isBloqueadoParaAlteracao;
    }

    public Button getBtnLiberarRuta() {
        return btnLiberarRuta;
    }

    public Button getBtnBloquearRuta() {
        return btnBloquearRuta;
    }

    public MyComboboxImpresionLayoutConfig getCmbImpresionLayoutConfig() {
        return cmbImpresionLayoutConfig;
    }

    public MyComboboxImpresionLayoutConfig getCmbImpresionLayoutEmailConfig() {
        return cmbImpresionLayoutEmailConfig;
    }

    public boolean isClone() {
        return clone;
    }

    public List<Ruta> getLsTodasAsLinhas() {
        return lsTodasAsLinhas;
    }

    public MyListbox getRutaEmpresaList() {
        return rutaEmpresaList;
    }

    public List<RutaEmpresa> getLsRutaEmpresa() {
        return lsRutaEmpresa;
    }

    public List<RutaEmpresa> getLsRutaEmpresaBanco() {
        return lsRutaEmpresaBanco;
    }

    public Boolean getIsAprovacaoLinhas() {
        return isAprovacaoLinhas;
    }

    public Checkbox getChkIndRutaInternacional() {
        return chkIndRutaInternacional;
    }

    public Checkbox getChkIndEmiteQrCodeAduana() {
        return chkIndEmiteQrCodeAduana;
    }

    public Row getRowIndEmiteQrCodeAduana() {
        return rowIndEmiteQrCodeAduana;
    }

    public Row getRowQrCodeInternacional() {
        return rowQrCodeInternacional;
    }

    public Image getImg() {
        return img;
    }

    public Button getBtnSalvar() {
        return btnSalvar;
    }

    public void setRutaService(RutaService rutaService) {
        this.rutaService = rutaService;
    }

    public void setEsquemaCorridaService(EsquemaCorridaService esquemaCorridaService) {
        this.esquemaCorridaService = esquemaCorridaService;
    }

    public void setClaseService(ClaseServicioService claseService) {
        this.claseService = claseService;
    }

    public void setTramoService(TramoService tramoService) {
        this.tramoService = tramoService;
    }

    public void setRutaCombinacionService(RutaCombinacionService rutaCombinacionService) {
        this.rutaCombinacionService = rutaCombinacionService;
    }

    public void setRutaSecuenciaService(RutaSecuenciaService rutaSecuenciaService) {
        this.rutaSecuenciaService = rutaSecuenciaService;
    }

    public void setViaService(ViaService viaService) {
        this.viaService = viaService;
    }

    public void setRutaEmpresaService(RutaEmpresaService rutaEmpresaService) {
        this.rutaEmpresaService = rutaEmpresaService;
    }

    public void setOrgaoConcedenteService(OrgaoConcedenteService orgaoConcedenteService) {
        this.orgaoConcedenteService = orgaoConcedenteService;
    }

    public void setGrupoRutaService(GrupoRutaService grupoRutaService) {
        this.grupoRutaService = grupoRutaService;
    }

    public void setPlwRutaCombinacion(PagedListWrapper<RutaCombinacion> plwRutaCombinacion) {
        this.plwRutaCombinacion = plwRutaCombinacion;
    }

    public void setCorridaService(CorridaService corridaService) {
        this.corridaService = corridaService;
    }

    public void setRutaEmbarqueDesembarqueService(RutaEmbarqueDesembarqueService rutaEmbarqueDesembarqueService) {
        this.rutaEmbarqueDesembarqueService = rutaEmbarqueDesembarqueService;
    }

    public void setRutaIcmsExcepcionService(RutaIcmsExcepcionService rutaIcmsExcepcionService) {
        this.rutaIcmsExcepcionService = rutaIcmsExcepcionService;
    }

    public void setEmpresaService(EmpresaService empresaService) {
        this.empresaService = empresaService;
    }

    public void setModuloService(ModuloService moduloService) {
        this.moduloService = moduloService;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    public void setRutaComparacao(Ruta rutaComparacao) {
        this.rutaComparacao = rutaComparacao;
    }

    public void setRutaList(MyListbox rutaList) {
        this.rutaList = rutaList;
    }

    public void setRutaSecuenciaList(MyListbox rutaSecuenciaList) {
        this.rutaSecuenciaList = rutaSecuenciaList;
    }

    public void setRutaCombinacionList(MyListbox rutaCombinacionList) {
        this.rutaCombinacionList = rutaCombinacionList;
    }

    public void setRutaEmbarqueDesembarqueListbox(MyListbox rutaEmbarqueDesembarqueListbox) {
        this.rutaEmbarqueDesembarqueListbox = rutaEmbarqueDesembarqueListbox;
    }

    public void setPagingRutaCombinacion(Paging pagingRutaCombinacion) {
        this.pagingRutaCombinacion = pagingRutaCombinacion;
    }

    public void setLsGrupoRuta(List<GrupoRuta> lsGrupoRuta) {
        this.lsGrupoRuta = lsGrupoRuta;
    }

    public void setLsRutaSecuencia(List<RutaSecuencia> lsRutaSecuencia) {
        this.lsRutaSecuencia = lsRutaSecuencia;
    }

    public void setLsRutaCombinacion(List<RutaCombinacion> lsRutaCombinacion) {
        this.lsRutaCombinacion = lsRutaCombinacion;
    }

    public void setLsClase(List<ClaseServicio> lsClase) {
        this.lsClase = lsClase;
    }

    public void setLsVia(List<Via> lsVia) {
        this.lsVia = lsVia;
    }

    public void setLsParadasSequencia(List<ParadaSecuencia> lsParadasSequencia) {
        // Replaces the list without refreshing rutaSecuenciaList.
        this.lsParadasSequencia = lsParadasSequencia;
    }

    public void setLsEmpresa(List<Empresa> lsEmpresa) {
        this.lsEmpresa = lsEmpresa;
    }

	public void setLsEmpresaAutorizadora(List<Empresa> lsEmpresaAutorizadora) {
		this.lsEmpresaAutorizadora = lsEmpresaAutorizadora;
	}

    public void setLsModulo(List<Modulo> lsModulo) {
        this.lsModulo = lsModulo;
    }

    public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
        this.lsOrgaoConcedente = lsOrgaoConcedente;
    }

    public void setTramoBandBox(Tramo tramoBandBox) {
        this.tramoBandBox = tramoBandBox;
    }

    public void setTxtNome(Textbox txtNome) {
        this.txtNome = txtNome;
    }

    public void setTxtPrefixo(Textbox txtPrefixo) {
        this.txtPrefixo = txtPrefixo;
    }

    public void setTxtPrefixoAuxiliar(Textbox txtPrefixoAuxiliar) {
        this.txtPrefixoAuxiliar = txtPrefixoAuxiliar;
    }

    public void setNumSecuencia(Spinner numSecuencia) {
        this.numSecuencia = numSecuencia;
    }

    public void setCmbClase(Combobox cmbClase) {
        this.cmbClase = cmbClase;
    }

    public void setCmbVia(Combobox cmbVia) {
        this.cmbVia = cmbVia;
    }

    public void setCmbEmpresa(Combobox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public void setCmbModulo(Combobox cmbModulo) {
        this.cmbModulo = cmbModulo;
    }

	public void setCmbEmpresaAutorizadora(MyComboboxEmpresa cmbEmpresaAutorizadora) {
		this.cmbEmpresaAutorizadora = cmbEmpresaAutorizadora;
	}

    public void setCmbParada(MyComboboxParada cmbParada) {
        this.cmbParada = cmbParada;
    }

    public void setRdNo(Radio rdNo) {
        this.rdNo = rdNo;
    }

    public void setRdSi(Radio rdSi) {
        this.rdSi = rdSi;
    }

    public void setRdEmbarcadaSi(Radio rdEmbarcadaSi) {
        this.rdEmbarcadaSi = rdEmbarcadaSi;
    }

    public void setRdEmbarcadaNo(Radio rdEmbarcadaNo) {
        this.rdEmbarcadaNo = rdEmbarcadaNo;
    }

    public void setRdTelSi(Radio rdTelSi) {
        this.rdTelSi = rdTelSi;
    }

    public void setRdTelNo(Radio rdTelNo) {
        this.rdTelNo = rdTelNo;
    }

    public void setRadIda(Radio radIda) {
        this.radIda = radIda;
    }

    public void setRadVolta(Radio radVolta) {
        this.radVolta = radVolta;
    }

    public void setRdNumFidelidadSi(Radio rdNumFidelidadSi) {
        this.rdNumFidelidadSi = rdNumFidelidadSi;
    }

    public void setRdNumFidelidadNo(Radio rdNumFidelidadNo) {
        this.rdNumFidelidadNo = rdNumFidelidadNo;
    }

    public void setBtnApagar(Button btnApagar) {
        this.btnApagar = btnApagar;
    }

    public void setUltimaSecuencia(Integer ultimaSecuencia) {
        this.ultimaSecuencia = ultimaSecuencia;
    }

    public void setSecuenciaFoiAlterada(Boolean secuenciaFoiAlterada) {
        this.secuenciaFoiAlterada = secuenciaFoiAlterada;
    }

    public void setModificado(Boolean modificado) {
        this.modificado = modificado;
    }

    public void setCarregouCombinacao(boolean carregouCombinacao) {
        this.carregouCombinacao = carregouCombinacao;
    }

    public void setTxtNumRuta(MyTextbox txtNumRuta) {
        this.txtNumRuta = txtNumRuta;
    }

    public void setTxtCantEixos(Intbox txtCantEixos) {
        this.txtCantEixos = txtCantEixos;
    }

    public void setTxtCantAsientos(Intbox txtCantAsientos) {
        this.txtCantAsientos = txtCantAsientos;
    }

    public void setChkIndVentaRioCard(Checkbox chkIndVentaRioCard) {
        this.chkIndVentaRioCard = chkIndVentaRioCard;
    }

    public void setTxtNumRioCard(MyTextbox txtNumRioCard) {
        this.txtNumRioCard = txtNumRioCard;
    }

    public void setWinEditarRuta(Window winEditarRuta) {
        this.winEditarRuta = winEditarRuta;
    }

    public void setSequenciasInformadas(List<ParadaSecuencia> sequenciasInformadas) {
        this.sequenciasInformadas = sequenciasInformadas;
    }

    public void setBtnCancelarRetomar(Button btnCancelarRetomar) {
        this.btnCancelarRetomar = btnCancelarRetomar;
    }

    public void setClaseAlterada(Boolean claseAlterada) {
        this.claseAlterada = claseAlterada;
    }

    public void setEmbarque(Boolean embarque) {
        // Sets the boarding flag copied into each new boarding entry.
        this.embarque = embarque;
    }

    public void setDesembarque(Boolean desembarque) {
        this.desembarque = desembarque;
    }

    public void setCmbParadaOrigenExcecao(Combobox cmbParadaOrigenExcecao) {
        this.cmbParadaOrigenExcecao = cmbParadaOrigenExcecao;
    }

    public void setCmbParadaDestinoExcecao(Combobox cmbParadaDestinoExcecao) {
        this.cmbParadaDestinoExcecao = cmbParadaDestinoExcecao;
    }

    public void setChkIndTribTarifaExcecao(Checkbox chkIndTribTarifaExcecao) {
        this.chkIndTribTarifaExcecao = chkIndTribTarifaExcecao;
    }

    public void setChkIndTribTaxaEmbarqueExcecao(Checkbox chkIndTribTaxaEmbarqueExcecao) {
        this.chkIndTribTaxaEmbarqueExcecao = chkIndTribTaxaEmbarqueExcecao;
    }

    public void setChkIndTribPedagioExcecao(Checkbox chkIndTribPedagioExcecao) {
        this.chkIndTribPedagioExcecao = chkIndTribPedagioExcecao;
    }

    public void setChkIndCST41(Checkbox chkIndCST41) {
        this.chkIndCST41 = chkIndCST41;
    }

    public void setLsParadasExcecao(List<Parada> lsParadasExcecao) {
        this.lsParadasExcecao = lsParadasExcecao;
    }

    public void setLsRutaIcmsExcepcions(List<RutaIcmsExcepcion> lsRutaIcmsExcepcions) {
        this.lsRutaIcmsExcepcions = lsRutaIcmsExcepcions;
    }

    public void setRutaIcmsExcepcionsList(MyListbox rutaIcmsExcepcionsList) {
        this.rutaIcmsExcepcionsList = rutaIcmsExcepcionsList;
    }

    public void setLsRutacComb(List<RutaCombinacion> lsRutacComb) {
        this.lsRutacComb = lsRutacComb;
    }

    public void setLsRutaEmbarqueDesembarque(List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque) {
        this.lsRutaEmbarqueDesembarque = lsRutaEmbarqueDesembarque;
    }

    public void setLsRutaEmbarqueDesembarqueBorrar(List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarqueBorrar) {
        this.lsRutaEmbarqueDesembarqueBorrar = lsRutaEmbarqueDesembarqueBorrar;
    }

    public void setNuevaParada(String nuevaParada) {
        this.nuevaParada = nuevaParada;
    }

    public void setCmbEmbarqueDesembarque(Combobox cmbEmbarqueDesembarque) {
        this.cmbEmbarqueDesembarque = cmbEmbarqueDesembarque;
    }

    public void setParadaSecuencia(ParadaSecuencia paradaSecuencia) {
        // Sets the stop that onClick$btnAdicionarEmbarqueDesembarque attaches new entries to.
        this.paradaSecuencia = paradaSecuencia;
    }

    public void setLsEmbarqueDesembarque(List<ParadaSecuencia> lsEmbarqueDesembarque) {
        this.lsEmbarqueDesembarque = lsEmbarqueDesembarque;
    }

    public void setLinhaEmpresaAutorizadora(Row linhaEmpresaAutorizadora) {
        this.linhaEmpresaAutorizadora = linhaEmpresaAutorizadora;
    }

    public void setLinhaStatus(Row linhaStatus) {
        this.linhaStatus = linhaStatus;
    }

    public void setRowIncluirSequencia(Row rowIncluirSequencia) {
        this.rowIncluirSequencia = rowIncluirSequencia;
    }

    public void setRowAdicionarRuta(Row rowAdicionarRuta) {
        this.rowAdicionarRuta = rowAdicionarRuta;
    }

    public void setRowAddEmbarqueDesembarque(Row rowAddEmbarqueDesembarque) {
        this.rowAddEmbarqueDesembarque = rowAddEmbarqueDesembarque;
    }

    public void setRowAddICMS(Row rowAddICMS) {
        this.rowAddICMS = rowAddICMS;
    }

    public void setTxtStatus(MyTextbox txtStatus) {
        this.txtStatus = txtStatus;
    }

    public void setBarraDeAprovacaoDeLinha(Toolbar barraDeAprovacaoDeLinha) {
        this.barraDeAprovacaoDeLinha = barraDeAprovacaoDeLinha;
    }

    public void setBarraDeCadastro(Toolbar barraDeCadastro) {
        this.barraDeCadastro = barraDeCadastro;
    }

    public void setBtModificar(Button btModificar) {
        this.btModificar = btModificar;
    }

    public void setIsBloqueadoParaAlteracao(Boolean isBloqueadoParaAlteracao) {
        this.isBloqueadoParaAlteracao = isBloqueadoParaAlteracao;
    }

    public void setBtnLiberarRuta(Button btnLiberarRuta) {
        this.btnLiberarRuta = btnLiberarRuta;
    }

    public void setBtnBloquearRuta(Button btnBloquearRuta) {
        this.btnBloquearRuta = btnBloquearRuta;
    }

    public void setCmbImpresionLayoutConfig(MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig) {
        this.cmbImpresionLayoutConfig = cmbImpresionLayoutConfig;
    }

    public void setCmbImpresionLayoutEmailConfig(MyComboboxImpresionLayoutConfig cmbImpresionLayoutEmailConfig) {
        this.cmbImpresionLayoutEmailConfig = cmbImpresionLayoutEmailConfig;
    }

    public void setClone(boolean clone) {
        // Setting this to true makes onClick$btnCopiar do nothing.
        this.clone = clone;
    }

    public void setLsTodasAsLinhas(List<Ruta> lsTodasAsLinhas) {
        this.lsTodasAsLinhas = lsTodasAsLinhas;
    }

    public void setRutaEmpresaList(MyListbox rutaEmpresaList) {
        this.rutaEmpresaList = rutaEmpresaList;
    }

    public void setLsRutaEmpresa(List<RutaEmpresa> lsRutaEmpresa) {
        this.lsRutaEmpresa = lsRutaEmpresa;
    }

    public void setLsRutaEmpresaBanco(List<RutaEmpresa> lsRutaEmpresaBanco) {
        this.lsRutaEmpresaBanco = lsRutaEmpresaBanco;
    }

    public void setIsAprovacaoLinhas(Boolean isAprovacaoLinhas) {
        this.isAprovacaoLinhas = isAprovacaoLinhas;
    }

    public void setChkIndRutaInternacional(Checkbox chkIndRutaInternacional) {
        this.chkIndRutaInternacional = chkIndRutaInternacional;
    }

    public void setChkIndEmiteQrCodeAduana(Checkbox chkIndEmiteQrCodeAduana) {
        this.chkIndEmiteQrCodeAduana = chkIndEmiteQrCodeAduana;
    }

    public void setRowIndEmiteQrCodeAduana(Row rowIndEmiteQrCodeAduana) {
        this.rowIndEmiteQrCodeAduana = rowIndEmiteQrCodeAduana;
    }

    public void setRowQrCodeInternacional(Row rowQrCodeInternacional) {
        this.rowQrCodeInternacional = rowQrCodeInternacional;
    }

    public void setImg(Image img) {
        this.img = img;
    }

    public void setBtnSalvar(Button btnSalvar) {
        // atualizarRutaCombinacion reads this button's disabled state before every combination
        // write.
        this.btnSalvar = btnSalvar;
    }
}
