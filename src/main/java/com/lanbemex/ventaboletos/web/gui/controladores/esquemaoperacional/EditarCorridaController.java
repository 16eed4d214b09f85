/*
 * Drives the ZK window that creates or edits one EsquemaCorrida. doAfterCompose reads the schema,
 * the caller's list and the search controller from the window arguments, fills the comboboxes and,
 * for a stored schema, locks its identity fields and loads its segments. The segments in
 * lsEsquemaTramo and the ordered stops in lsParadaEsquema are kept in step:
 * carregarParadaSecuencia turns segments into stops, adicionarParadaEsquemaTramo and
 * generaEsquemaTramoCorrecto turn stops back into segments, and
 * selecionarRutaSequenciaForaEsqCorrida then recomputes the route stops still missing and the
 * comparison baselines. onClick$btnSalvar validates, deletes pending removals and inserts or
 * updates through EsquemaCorridaService, and for an update can regenerate already generated
 * Corrida rows day by day over a range picked in a dialog.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaServicoDD;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.Division;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.service.AsientoExclusivoService;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.BoletoService;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaInfoService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.service.DisponibilidadService;
import com.lanbemex.ventaboletos.service.DivisionService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaEmbarqueDesembarqueService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaInfoService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.EsquemaTramoService;
import com.lanbemex.ventaboletos.service.IntegracaoTotvsService;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaEmbarqueDesembarqueService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TarefaGeracaoCorridaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaServicoDD;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorridaTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaInfomacaoTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEsquemaCorridaEmbarqueDesembarque;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Spinner;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;
import org.zkoss.zul.Window;

/**
 * Prototype scope gives each opened window its own controller, so the many fields below hold the
 * state of one editing session and are not shared between windows.
 */
@Controller("editarCorridaController")
@Scope("prototype")
public class EditarCorridaController extends MyGenericForwardComposer {

	/**
	 * Upper bound, in days, on the gap between the two dates chosen in the regeneration filter
	 * dialog; a larger gap shows an error and leaves the dialog open.
	 */
	private final static int PERIODO_MAXIMO_90_DIAS = 90;

	private static Logger log = Logger.getLogger(EditarCorridaController.class);

	private static final long serialVersionUID = 1L;

	@Autowired
	private EsquemaCorridaService esquemaCorridaService;

	@Autowired
	private EsquemaTramoService esquemaTramoService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseService;

	@Autowired
	private RutaService rutaService;

	@Autowired
	private RutaCombinacionService rutaCombinacionService;

	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private MarcaClaseServicioService marcaClaseServicioService;

	@Autowired
	private AutobusService autobusService;

	@Autowired
	private RolOperativoService rolOperativoService;

	/**
	 * Replaced in doAfterCompose by the instance passed in the window arguments;
	 * salvaNovoEsquemaCorrida calls its refreshLista after a new schema is stored.
	 */
	@Autowired
	private BusquedaCorridaController busquedaCorridaController;

	@Autowired
	private TramoServicioService tramoServicioService;
	
	@Autowired
	CorridaService corridaService;
	
	@Autowired
	private CorridaInfoService corridaInfoService;
	
	@Autowired
	private AsientoExclusivoService asientoExclusivoService;
	
	@Autowired
	private DisponibilidadService disponibilidadService;
	
	@Autowired
	private IntegracaoTotvsService integracaoTotvsService;
	
	@Autowired
	BoletoService boletoService;



	@Autowired
	private RutaEmbarqueDesembarqueService rutaEmbarqueDesembarqueService;

	@Autowired
	private EsquemaCorridaEmbarqueDesembarqueService esquemaCorridaEmbarqueDesembarqueService;
	
	/**
	 * Read only in exibirDivision, which runs the lookup just when the division custom flag is
	 * enabled.
	 */
	private DivisionService divisionService;
	
	@Autowired
	private EsquemaCorridaInfoService esquemaCorridaInfoService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private CorridaTramoService corridaTramoService;

	/**
	 * Block mode: when checked on a new schema, saving creates one schema per interval between the
	 * de and hasta times, stepping by the minutos spinner. It is hidden when a stored schema is
	 * edited.
	 */
	private Radio porBloq;
	private Radio latente;
	private Radio autorizada;
	private Radio cancelada;
	private Radio sentado;
	private Radio emPe;
	private Radio naoVende;

	private Radio fletes;
	private Radio viajesEspeciales;
	private Radio transportePasajeros;
	private Radio rdImprimeBPE;
	private Radio rdNaoImprimeBPE;

	/**
	 * The caller's listbox, taken from the window arguments; it is updated after an edit and loses
	 * the item after a delete, so the search screen reflects the change without reloading.
	 */
	private MyListbox esquemaCorridaList;
	/**
	 * Despite its name it displays lsParadaEsquema, the stop rows, not EsquemaTramo objects; its
	 * renderer is built with the departure time so it can show times per stop.
	 */
	private MyListbox esquemaTramoList;
	private MyListbox esquemaCorridaEmbarqueDesembarqueListbox;
	
	private MyListbox lstTrechosInformacaoCorridaListbox;

	private Datebox fecniciovigencia;
	private Datebox fecfinvigencia;

	private Spinner minutos;
	private Spinner txtHorasParaConfirmacao;
	private Spinner txtMinutosParaConfirmacao;
	private Spinner txtHorasAutomacaoDE;
	private Spinner txtMinutosAutomacaoDE;
	private Spinner txtHorasAutomacaoATE;
	private Spinner txtMinutosAutomacaoATE;

	private Intbox txtNumCorrida;
	private Intbox txtNumCorridaPisoExtra;
	private Intbox txtNumCorridaPisoExtra2;
	
	private Intbox txtQtdeDiasGeracao;
	private Intbox txtOcupacaoMinima;
	private Intbox txtOcupacaoHorarioExtra;
	private Intbox txtNumCorridaExtraAuto;
	
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;
	private Combobox cmbEmpresaIngresso;
	private Combobox cmbRolOperativo;
	private Combobox cmbStatus;
	private Combobox cmbVia;
	private Combobox cmbTramo;
	private Combobox cmbDivision;
	private Combobox cmbIndGeneraFeriado;
	private Combobox cmbEmbarqueDesembarque;
	private Combobox cmbLocalEmbarqueDesembarque;
	private Combobox cmbRolOperativoServicoExtra;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;

	private Button btnAsientos;
	private Button btnApagar;

	private Timebox horasalida;
	private Timebox de;
	private Timebox hasta;
	private Timebox horaIniNaoImpBpe;
	private Timebox horaFimNaoImpBpe;
	private Label horasalidaLabel;
	private Label minutosLabel1;
	private Label minutosLabel2;
	private Label horaLabel1;
	private Label horaLabel2;
	private Label horaLabel21;
	private Label horaLabel22;
	private Label lbDivision;
	private Label lbNumCorridaPisoExtra;
	private Label lbNumCorridaPisoExtra2;




	
	private Textbox txtIdCorridaRebote;
	private Textbox txtPlataforma;
	private Textbox txtInfoCorrida;
	private Textbox txtMensagemTrecho;

	private Checkbox chkDoblePiso;
	private Checkbox chkCorridaExtra;
	private Checkbox lun;
	private Checkbox mar;
	private Checkbox mie;
	private Checkbox jue;
	private Checkbox vie;
	private Checkbox sab;
	private Checkbox dom;
	private Checkbox cbEmbarque;
	private Checkbox cbDesembarque;
	private Checkbox cbVisualizaNaAPI;
	private Checkbox cbDefaultEmbarqueDesembarque;
	private Checkbox chkBloqueiaCorridaWebAposSaida;
	private Checkbox diaSimDiaNao;

	private List<Division> lsDivision;
	private List<Empresa> lsEmpresa;
	private List<Empresa> lsEmpresaIngresso;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	private List<Ruta> lsRuta;
	private List<RutaSecuencia> lsRutaSecuencia;
	/**
	 * Segments in sequence order. With all segments active, segment i joins stop i and stop i+1 of
	 * lsParadaEsquema, so n segments give n+1 stops.
	 */
	private List<EsquemaTramo> lsEsquemaTramo;
	/**
	 * Baseline segment list handed to recriaCorridaTramo when generated trips are rebuilt;
	 * reassigned by preencheParadaEsquemaOriginal each time the missing stops are recomputed.
	 */
	private List<EsquemaTramo> lsEsquemaTramoOriginal;
	private List<Autobus> lsAutoBus;
	private List<RolOperativo> lsRolOperativo;
	private List<RutaSecuencia> lsTramosRutaEsquemaCorrida;
	/**
	 * Route stops that are not yet on the schema; it is the model of cmbTramo, so only these can
	 * be added.
	 */
	private List<Parada> lsTramos;
	private List<ParadaEsquema> lsParadaEsquema;
	/**
	 * Baseline stops compared against lsParadaEsquema in preencheParadaEsquemaRemovidaEEditada to
	 * find removed or edited stops.
	 */
	private List<ParadaEsquema> lsParadaEsquemaOrignal;
	/**
	 * Boarding and alighting points defined on the selected route; the source for
	 * cmbEmbarqueDesembarque.
	 */
	private List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque = new ArrayList();
	private List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarqueSelected = new ArrayList();
	/**
	 * Entries removed in the window; onClick$btnSalvar deletes those that already have an id and
	 * ignores the others.
	 */
	private List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarqueBorrar = new ArrayList();
	private List<EsquemaCorridaInfo> lsEsquemaCorridaInfoSelected;
	/**
	 * Per-leg messages removed in the window; deleted on save when they carry an id.
	 */
	private List<EsquemaCorridaInfo> lsEsquemaCorridaInfoBorrar;
	private List<Parada> lsEmbarqueDesembarque;
	
	/**
	 * On the first call of carregarParadaSecuencia the final stop gets an empty passage type;
	 * later calls take it from the sentado, emPe and naoVende radios.
	 */
	private boolean isPrimeiraVez = true;
	private Boolean embarqueDesembarqueDisabled = true;
	/**
	 * Null until realizaValidacoes asks the question; set TRUE only when the filter dialog's OK
	 * passes its date checks, and atualizaDadosEsquemaCorrida regenerates trips only in that case.
	 */
	private Boolean isAlteraCorridaJaGerada;

	private Boolean embarque = Boolean.FALSE;
	private Boolean desembarque = Boolean.FALSE;
	private Boolean isVisualizarNaAPI = Boolean.FALSE;
	private Boolean isDefaultEmbarqueDesembarque = Boolean.FALSE;
	
	private EsquemaCorrida esquemaCorrida;
	
	/**
	 * Date range chosen in the filter dialog; validaRealizaGeracaoCorrida iterates over it and
	 * then resets both to the current instant.
	 */
	private Date dataInicialFiltroCorridaExistente;
	private Date dataFinalFiltroCorridaExistente;
	
	@Autowired
	private ConstanteDAO constanteDAO;

	private Button btnCancelarRetomar;
	
	private Combobox cmbCategorias;
	
	private List<Categoria> lsCategorias;
	
	/**
	 * Shows lsCategoriaServicoDD; removed categories stay in the list flagged inactive rather than
	 * being taken out.
	 */
	private MyListbox categoriaPassagemList;
	
	@Autowired
	private CategoriaService categoriaService;
	
	private Button btnAdicionarCategoria;
	
	private Button btnRemoverCategoria;
	
	private List<CategoriaServicoDD> lsCategoriaServicoDD;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Number boxes accept 9 digits when the NUM_VIAJE_9_DIGITOS constant parses as true with
		// Boolean.valueOf, which ignores case, and 7 otherwise; a value of "TRUE" gives 9, while
		// "1" or "S" gives 7.
		txtNumCorrida.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);
		txtNumCorridaPisoExtra.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);
		txtNumCorridaPisoExtra2.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);
		txtNumCorridaExtraAuto.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);

		lsEmbarqueDesembarque = new ArrayList();

		isPrimeiraVez = true;
		// Re-arms the save guard for this window so the first click on save is accepted.
		salvar = true;
		cmbRuta.setItemRenderer(new MyComboRutaRenderer());
		
		popularCombobox(cmbIndGeneraFeriado);

		esquemaCorridaEmbarqueDesembarqueListbox.setItemRenderer(new RenderEsquemaCorridaEmbarqueDesembarque());
		lstTrechosInformacaoCorridaListbox.setItemRenderer(new RenderCorridaInfomacaoTramo());

		// A schema without an id means a new one is being created; every later branch keyed on
		// getEsquemacorridaId follows this rule.
		esquemaCorrida = (EsquemaCorrida) Executions.getCurrent().getArg().get("esquemaCorrida");

		if (esquemaCorrida.getEsquemacorridaId() != null) {
			// The passed object is replaced by the stored one, so the form starts from the
			// persisted state.
			esquemaCorrida = esquemaCorridaService.obtenerID(esquemaCorrida.getEsquemacorridaId());
			esquemaCorrida.getEsquemaTramoList();

		}

		esquemaCorridaList = (MyListbox) Executions.getCurrent().getArg().get("esquemaCorridaList");
		busquedaCorridaController = (BusquedaCorridaController) Executions.getCurrent().getArg()
				.get("busquedaCorridaController");

		// Absent argument counts as false, so ordinary callers need not pass the flag.
		Boolean ehEsquemaAgrupacion = (Boolean) Executions.getCurrent().getArg().get("ehEsquemaAgrupacion") == null
				? Boolean.FALSE
				: (Boolean) Executions.getCurrent().getArg().get("ehEsquemaAgrupacion");

		lsParadaEsquema = new ArrayList();

		lsEmpresa = new ArrayList();
		lsEmpresa.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());

		lsEmpresaIngresso = new ArrayList();
		lsEmpresaIngresso.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());

		// Classes are loaded with the id -1 excluded.
		lsClase = claseService.buscarTodosExceto(new Integer[] { -1 });
		lsRolOperativo = rolOperativoService.obtenerTodos();
		lsAutoBus = autobusService.obtenerTodos();
		lsEsquemaCorridaInfoSelected = new ArrayList();
		lsEsquemaCorridaInfoBorrar = new ArrayList<EsquemaCorridaInfo>();
		lsCategorias = categoriaService.obtenerTodos();
		lsCategoriaServicoDD = new ArrayList<CategoriaServicoDD>();
		

		// Everything in this block applies only to a stored schema: its route's boarding points,
		// its stored boarding entries and per-leg messages, and locking of the identity fields.
		if (esquemaCorrida.getEsquemacorridaId() != null) {
			if (esquemaCorrida.getRuta() != null) {
				lsRutaEmbarqueDesembarque = rutaEmbarqueDesembarqueService.obtenerPorRuta(esquemaCorrida.getRuta());
				embarqueDesembarqueDisabled = false;
			}

			lsEsquemaCorridaEmbarqueDesembarqueSelected = esquemaCorridaEmbarqueDesembarqueService
					.obtenerPorEsquemaCorrida(esquemaCorrida);
			
			lsEsquemaCorridaInfoSelected = esquemaCorridaInfoService
					.obtenerPorEsquemaCorrida(esquemaCorrida);
			
			
			esquemaCorridaEmbarqueDesembarqueListbox.setData(lsEsquemaCorridaEmbarqueDesembarqueSelected);
			lstTrechosInformacaoCorridaListbox.setData(lsEsquemaCorridaInfoSelected);
			


			// A grouping schema keeps its validity dates, generation days, departure time, holiday
			// rule, double floor and weekdays read-only; only the other fields stay editable.
			if (ehEsquemaAgrupacion) {
				fecniciovigencia.setDisabled(Boolean.TRUE);
				fecfinvigencia.setDisabled(Boolean.TRUE);
				txtQtdeDiasGeracao.setDisabled(Boolean.TRUE);
				horasalida.setDisabled(Boolean.TRUE);
				cmbIndGeneraFeriado.setDisabled(Boolean.TRUE);
				chkDoblePiso.setDisabled(Boolean.TRUE);

				lun.setDisabled(Boolean.TRUE);
				mar.setDisabled(Boolean.TRUE);
				mie.setDisabled(Boolean.TRUE);
				jue.setDisabled(Boolean.TRUE);
				vie.setDisabled(Boolean.TRUE);
				sab.setDisabled(Boolean.TRUE);
				dom.setDisabled(Boolean.TRUE);

			}

			// Class, brand, route, both companies, number and extra flag identify a stored schema,
			// so they are locked whatever the grouping flag is.
			cmbClase.setDisabled(Boolean.TRUE);
			cmbMarca.setDisabled(Boolean.TRUE);
			cmbRuta.setDisabled(Boolean.TRUE);
			cmbEmpresaCorrida.setDisabled(Boolean.TRUE);
			cmbEmpresaIngresso.setDisabled(Boolean.TRUE);
			txtNumCorrida.setDisabled(Boolean.TRUE);
			chkCorridaExtra.setDisabled(Boolean.TRUE);
			
			// The holiday combobox is selected by position, so this mapping relies on the order in
			// which popularCombobox added the GerarFeriado values; an unknown code leaves the
			// first item selected.
			if(esquemaCorrida.getIndGeneraFeriado() != null) {
				if(esquemaCorrida.getIndGeneraFeriado().equals("S")) {
					cmbIndGeneraFeriado.setSelectedIndex(0);
				}else if(esquemaCorrida.getIndGeneraFeriado().equals("F")){
					cmbIndGeneraFeriado.setSelectedIndex(1);
				}else if(esquemaCorrida.getIndGeneraFeriado().equals("N")) {
					cmbIndGeneraFeriado.setSelectedIndex(2);
				}
			}

			// Shows the two extra-floor number fields only when the stored schema is marked double
			// floor; onClick$chkDoblePiso toggles them later.
			if (esquemaCorrida.getPisoExtra() != null && esquemaCorrida.getPisoExtra()) {
				chkDoblePiso.setChecked(true);
				lbNumCorridaPisoExtra.setVisible(Boolean.TRUE);
				txtNumCorridaPisoExtra.setVisible(Boolean.TRUE);
				lbNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
				txtNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
			}

			txtHorasParaConfirmacao.setValue(esquemaCorrida.getHorasParaConfirmacao());
			txtMinutosParaConfirmacao.setValue(esquemaCorrida.getMinutosParaConfirmacao());
			txtOcupacaoMinima.setValue(esquemaCorrida.getOcupacaoMinima());

			txtOcupacaoHorarioExtra.setValue(esquemaCorrida.getTaxaOcupacao());
			txtHorasAutomacaoDE.setValue(esquemaCorrida.getHorasAutomacaoHEDe());
			txtMinutosAutomacaoDE.setValue(esquemaCorrida.getMinutosAutomacaoHEDe());
			txtHorasAutomacaoATE.setValue(esquemaCorrida.getHorasAutomacaoHEAte());
			txtMinutosAutomacaoATE.setValue(esquemaCorrida.getMinutosAutomacaoHEAte());
			
			// Keeps the fresh empty list when the schema has none, so the category listbox always
			// gets a non-null list.
			if(esquemaCorrida.getLsCategoriaServicoDD() != null) {
				lsCategoriaServicoDD = esquemaCorrida.getLsCategoriaServicoDD();
			}

		}

		llenarRutasPorClase();
		llenarMarcaPorClaseServicio();
		categoriaPassagemList.setItemRenderer(new RenderCategoriaServicoDD());
		categoriaPassagemList.setData(lsCategoriaServicoDD);

		// Must be set before the stops are loaded, because the renderer receives the departure
		// time here; onChange$horasalida updates it later.
		esquemaTramoList.setItemRenderer(new RenderConfiguracionCorridaTramo(esquemaCorrida.getHorasalida()));
		// Double click looks for the segment whose origin is the selected stop, copies the stop's
		// platform onto it and opens the dwell-time dialog. If several segments match, the last
		// one wins; if none does, verTempoEstanciaTramo returns without opening anything.
		esquemaTramoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				ParadaEsquema pe = (ParadaEsquema) esquemaTramoList.getSelected();
				EsquemaTramo esquemaTramo = null;
				for (EsquemaTramo et : lsEsquemaTramo) {
					Parada origem = et.getTramo().getOrigem();
					if (origem.equals(pe.getParada())) {
						esquemaTramo = et;
						esquemaTramo.setPlataforma(pe.getPlataforma());
					}
				}
				verTempoEstanciaTramo(esquemaTramo, pe, (short) esquemaTramoList.getItemCount());
			}
		});

		try {
			lsEsquemaTramo = new ArrayList();

			// New schema: an active operational schema stamped with the current user is attached,
			// and passenger transport is preselected.
			if (esquemaCorrida.getEsquemacorridaId() == null) {
				EsquemaOperacional eo = new EsquemaOperacional();
				eo.setActivo(Boolean.TRUE);
				eo.setFecmodif(Calendar.getInstance().getTime());
				eo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				esquemaCorrida.setEsquemaOperacional(eo);
				transportePasajeros.setChecked(Boolean.TRUE);
			} else {

				esquemaCorridaService.obtenerID(esquemaCorrida.getEsquemacorridaId());

				esquemaCorrida.getEsquemaOperacional();

				// Block mode only makes sense when creating, so its radio is hidden for a stored
				// schema.
				porBloq.setVisible(false);

				// Status L maps to latente, A to autorizada and any other code to cancelada; type
				// F to fletes, S to viajesEspeciales, anything else to passenger transport. Both
				// are read only when the status is set.
				if (esquemaCorrida.getStatusCorrida() != null) {
					if (esquemaCorrida.getStatusCorrida().equals("L")){
						latente.setChecked(true);
					} else if (esquemaCorrida.getStatusCorrida().equals("A")) {
						autorizada.setChecked(true);
					} else {
						cancelada.setChecked(true);
					}

					if (esquemaCorrida.getTipocorrida().equals("F")){
						fletes.setChecked(true);
					} else if (esquemaCorrida.getTipocorrida().equals("S")) {
						viajesEspeciales.setChecked(true);
					} else {
						transportePasajeros.setChecked(true);
					}
				}

				// Segments come from the service already ordered by sequence, which
				// carregarParadaSecuencia needs because it numbers the final stop from the last
				// segment.
				lsEsquemaTramo = esquemaTramoService.obtenerPorEsquemaCorridaOrderNumSec(esquemaCorrida);

				lsEsquemaTramoOriginal = new ArrayList<EsquemaTramo>();
				for (EsquemaTramo esquemaTramo : lsEsquemaTramoOriginal) {
					lsEsquemaTramoOriginal.add(esquemaTramo.clone());
				}
				// The stops are built first and then cloned into the baseline, so later edits to
				// the live ParadaEsquema objects do not alter the copies.
				carregarParadaSecuencia(lsEsquemaTramo);
				lsParadaEsquemaOrignal = new ArrayList<ParadaEsquema>();
				for (ParadaEsquema paradaEsquema : lsParadaEsquema) {
					lsParadaEsquemaOrignal.add(paradaEsquema.clone());
				}
				// This call also runs preencheParadaEsquemaOriginal, which reassigns
				// lsParadaEsquemaOrignal and lsEsquemaTramoOriginal from the route and the current
				// stops.
				selecionarRutaSequenciaForaEsqCorrida();
			}

			fecniciovigencia.focus();

			// Hour mode is the default layout: the single departure time is shown and the block
			// mode controls are hidden.
			horasalida.setVisible(true);
			horasalidaLabel.setVisible(true);
			minutos.setVisible(false);
			minutosLabel1.setVisible(false);
			minutosLabel2.setVisible(false);
			de.setVisible(false);
			horaLabel1.setVisible(false);
			horaLabel2.setVisible(false);
			hasta.setVisible(false);
			horaLabel21.setVisible(false);
			horaLabel22.setVisible(false);

			if (esquemaCorrida.getEsquemacorridaId() == null) {
				btnApagar.setVisible(Boolean.FALSE);
			}

			// Shows the id of the linked schema, if any; btnApagarRebote clears it and
			// btnBuscarEsquemaCorrida fills it.
			if (esquemaCorrida.getEsquemaCorridaRebote() != null) {
				txtIdCorridaRebote.setValue(esquemaCorrida.getEsquemaCorridaRebote().getEsquemacorridaId().toString());
			}

			exibirDivision();
			
			setSelecaoCboBPE();
			
			alterarBotaoRetomarCancelar();
	

		} catch (Exception ex) {
			log.error("Error al editar una corrida", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * The two times for not printing are editable only when the not-print radio is checked; with
	 * neither radio checked the boxes keep their current state.
	 */
	public void selecionarHorarioNãoImpBPE() {
		if (rdImprimeBPE.isChecked()) {
			horaFimNaoImpBpe.setReadonly(true);
			horaFimNaoImpBpe.setDisabled(true);
			horaIniNaoImpBpe.setReadonly(true);
			horaIniNaoImpBpe.setDisabled(true);
		}else if(rdNaoImprimeBPE.isChecked()) {
			horaFimNaoImpBpe.setReadonly(false);
			horaFimNaoImpBpe.setDisabled(false);
			horaIniNaoImpBpe.setReadonly(false);
			horaIniNaoImpBpe.setDisabled(false);
		}
	}

	/**
	 * A null indicator or "0" means printing; any other value selects not printing. The time boxes
	 * are then enabled or disabled to match.
	 */
	private void setSelecaoCboBPE() {
		if (esquemaCorrida.getIndNaoImprimeBpe() != null && !esquemaCorrida.getIndNaoImprimeBpe().equals("0"))
			rdNaoImprimeBPE.setChecked(true);
		else {
			rdImprimeBPE.setChecked(true);
		}

		selecionarHorarioNãoImpBPE();
	}

	/**
	 * Writes "0" when the print radio is checked and "1" otherwise, then re-syncs the radios and
	 * the time boxes from the entity.
	 */
	public void onClick$rdgNaoImprimeViaBPE(Event event) {
		String option = rdImprimeBPE.isChecked() ? "0" : "1";

		if ( option.equals("0")) {
			esquemaCorrida.setIndNaoImprimeBpe("0");		
		} else if (option.equals("1")){
			esquemaCorrida.setIndNaoImprimeBpe("1");
		}

		setSelecaoCboBPE();
	}

	/**
	 * Turns the stored schema into an unsaved copy: it is reloaded and cloned, its id and number
	 * are cleared, and the segments, seats and boarding entries of the clone lose their ids and
	 * point at the clone, so the next save inserts new rows.
	 */
	public void onClick$btnCopiar(Event ev) {
		try {
			if (esquemaCorrida.getEsquemacorridaId() != null) {

				esquemaCorrida = esquemaCorridaService.obtenerID(esquemaCorrida.getEsquemacorridaId());

				esquemaCorrida.clonar();
				esquemaCorrida = esquemaCorrida.getCloneObject();

				// The constraint is cleared before the text is emptied, because ZK checks the
				// constraint when text is set and an empty value would fail "no empty"; it is
				// restored afterwards.
				txtNumCorrida.setConstraint("");
				txtNumCorrida.setDisabled(false);
				txtNumCorrida.setText("");
				txtNumCorrida.setConstraint("no empty");
				chkCorridaExtra.setDisabled(Boolean.FALSE);

				esquemaCorrida.setEsquemacorridaId(null);
				esquemaCorrida.setNumCorrida(null);

				for (EsquemaTramo esquemaTramo : esquemaCorrida.getEsquemaTramoList()) {
					esquemaTramo.setEsquematramoId(null);
					esquemaTramo.setEsquemaCorrida(esquemaCorrida);
				}

				for (EsquemaAsiento esquemaAsiento : esquemaCorrida.getEsquemaAsientoList()) {
					esquemaAsiento.setEsquemaasientoId(null);
					esquemaAsiento.setEsquemaCorrida(esquemaCorrida);
				}

				for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : esquemaCorrida
						.getLsEsquemaCorridaEmbarqueDesembarque()) {
					esquemaCorridaEmbarqueDesembarque.setEsquemaCorridaEmbarqueDesembarqueId(null);
					esquemaCorridaEmbarqueDesembarque.setEsquemaCorrida(esquemaCorrida);
				}

				// Keeps lsEsquemaTramo pointing at the clone's segments so the stop list and later
				// saves use them.
				tratarEsquemaTramoList();

			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * The same list instance is refilled, sorted by EsquemaTramo's natural order and then set on
	 * the entity, so the field and the entity share one list.
	 */
	private void tratarEsquemaTramoList() {
		lsEsquemaTramo.clear();
		lsEsquemaTramo.addAll(esquemaCorrida.getEsquemaTramoList());
		Collections.sort(lsEsquemaTramo);
		esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
	}

	/**
	 * Removes from the last index down so removing an item never shifts the indices still to be
	 * visited.
	 */
	public void clearCombobox(Combobox combobox) {
		int size = combobox.getItemCount();

		for (int i = size - 1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}

	/**
	 * One item per GerarFeriado value, labelled with descricao and holding valor, in the enum's
	 * order; the first item is selected, which doAfterCompose relies on for unknown codes.
	 */
	public void popularCombobox(Combobox cmb) throws Exception{
		clearCombobox(cmb);
		Comboitem comboItem;

		for(EsquemaCorrida.GerarFeriado p : EsquemaCorrida.GerarFeriado.values()) {
			comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmb);
		}

		cmb.setSelectedIndex(0);
	}

	
    private void exibirDivision() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_DIVISION_CONFIGURACION_CORRIDA.getDescricao())) {
			lsDivision = divisionService.obtenerTodos();
			lbDivision.setVisible(Boolean.TRUE);
			cmbDivision.setVisible(Boolean.TRUE);
		}
	}

	/**
	 * Builds one stop row and appends it to lsParadaEsquema; callers are responsible for the order
	 * and numbering.
	 */
	private void addTramoPardaEsquema(Parada parada, Short numsecuencia, Date tiempoEstancia, String plataforma,
			Date excepcionRecorrido, Date padraoRecorrido, String tipoPassagem) {

		ParadaEsquema ps = new ParadaEsquema();

		ps.setParada(parada);
		ps.setNumsecuencia(numsecuencia);
		ps.setTiempoEstancia(tiempoEstancia);
		ps.setPlataforma(plataforma);
		ps.setExcepcionRecorrido(excepcionRecorrido);
		ps.setPadraoRecorrido(padraoRecorrido);
		ps.setTipoPassagem(tipoPassagem);

		lsParadaEsquema.add(ps);

	}

	/**
	 * Rebuilds lsParadaEsquema from the segments: each active segment contributes its origin with
	 * its sequence, dwell time, platform, exception time, passage type and the standard travel
	 * time for the class, then the last segment's destination is appended with the last sequence
	 * plus one. For segments A→B (1) and B→C (2) this yields A(1), B(2), C(3).
	 */
	private void carregarParadaSecuencia(List<EsquemaTramo> lsEsquemaTramo) {
		ClaseServicio clase = esquemaCorrida.getClaseServicio();

		lsParadaEsquema.clear();

		if (!lsEsquemaTramo.isEmpty()) {
			List<EsquemaTramo> lsEsquemaTramoTodos = new ArrayList<EsquemaTramo>();
			if (esquemaCorrida.getEsquemacorridaId() != null) {
				lsEsquemaTramoTodos = esquemaTramoService.obtenerAtivosDesativosPorEsquemaCorrida(esquemaCorrida);
			}

			Short numsecuencia = 0;

			for (int i = 0; i < lsEsquemaTramo.size(); i++) {
				EsquemaTramo rs = lsEsquemaTramo.get(i);

				Tramo tramo = rs.getTramo();
				numsecuencia = rs.getNumsecuencia();

				Date tiempoEstancia = null;
				// The first stop gets no dwell time, since the trip starts there.
				if (i != 0 && i != lsEsquemaTramo.size()) {
					tiempoEstancia = lsEsquemaTramo.get(i).getTiempoEstancia();
				}

				Date excepcionRecorrido = null;
				if (i != lsEsquemaTramo.size()) {
					excepcionRecorrido = lsEsquemaTramo.get(i).getExcepcionRecorrido();
				}

				Date padraoRecorrido = null;
				// The standard travel time is the first TramoServicio found for the segment and
				// class; it stays null when no class is chosen or none is found.
				if (clase != null) {
					List<TramoServicio> lsTramoServicio = tramoServicioService.buscarPorTramoServico(tramo, clase);
					if (i != lsEsquemaTramo.size() && !lsTramoServicio.isEmpty()) {
						padraoRecorrido = lsTramoServicio.get(0).getTiemporecorrido();
					}
				}

				String tipoPassagem = "";

				Parada paradaOrigem = tramo.getOrigem();
				tipoPassagem = rs.getTipoPassagem();
				String plataforma = rs.getPlataforma();

				// Inactive segments add no origin stop, though their numbering still moves
				// numsecuencia forward, so the final stop is numbered from the last segment
				// whatever its state.
				if (rs.getActivo()) {
					addTramoPardaEsquema(paradaOrigem, numsecuencia, tiempoEstancia, plataforma, excepcionRecorrido,
							padraoRecorrido, tipoPassagem);
				}
			}

			EsquemaTramo esquemaTramoFinal = lsEsquemaTramo.get(lsEsquemaTramo.size() - 1);

			Parada paradaDestino = esquemaTramoFinal.getTramo().getDestino();
			String tipoPassagem = "";
			// The final stop takes its platform from whatever is in the platform textbox at this
			// moment.
			String plataforma = txtPlataforma.getValue();
			if (!isPrimeiraVez) {
				if (sentado.isChecked()) {
					tipoPassagem = "S";
				} else if (emPe.isChecked()) {
					tipoPassagem = "P";
				} else if (naoVende.isChecked()) {
					tipoPassagem = "N";
				} else {
					tipoPassagem = "A";
				}
			}
			isPrimeiraVez = false;
			// Short plus one is computed as an int and narrowed back with shortValue.
			Integer num = numsecuencia + 1;
			addTramoPardaEsquema(paradaDestino, num.shortValue(), null, plataforma, null, null, tipoPassagem);
		}

		// The listbox is refreshed even when there were no segments, in which case it shows an
		// empty list.
		esquemaTramoList.setData(lsParadaEsquema);

	}

	/**
	 * Save guard: onClick$btnSalvar returns at once while it is false, and the failure paths set
	 * it back to true so the user can retry.
	 */
	Boolean salvar = true;

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		if (!salvar) {
			return;
		}

		// Calling getValue makes ZK check the number box's constraint; it runs before salvar is
		// cleared, so a rejected value leaves the guard armed.
		txtNumCorrida.getValue();

		Date dataDeFecInicioVigencia = fecniciovigencia.getValue();
		Date dataAteFecfinvigencia = fecfinvigencia.getValue();

		// Cleared before any dialog opens, so a second click during the question or an error
		// message is ignored.
		salvar = false;

		// May open the question about generated trips and the date filter dialog before any other
		// check.
		if(!realizaValidacoes()) {
			return;
		}

		// These deletions run before the remaining checks, so removed items with an id are deleted
		// even when a later check stops the save.
		for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : lsEsquemaCorridaEmbarqueDesembarqueBorrar) {
			if (esquemaCorridaEmbarqueDesembarque.getEsquemaCorridaEmbarqueDesembarqueId() != null) {
				esquemaCorridaEmbarqueDesembarqueService.borrar(esquemaCorridaEmbarqueDesembarque);
			}
		}
		
		
		for(EsquemaCorridaInfo esquemaCorridaInfo : lsEsquemaCorridaInfoBorrar) {
			if (esquemaCorridaInfo.getEsquemaCorridaInfoId() != null) {
				esquemaCorridaInfoService.borrar(esquemaCorridaInfo);
			}
		}
		

		try {

			// Normalizes the not-print times or falls back to printing before the segment checks.
			validaNaoImprimeBpe(dataAteFecfinvigencia);

			dataAteFecfinvigencia.setSeconds(59);

			// The tail of the checks: each failure shows its message and resets salvar.
			if (!validaEsquemaTramo(dataDeFecInicioVigencia, dataAteFecfinvigencia)) {
				return;
			}

			salvaEsquemaCorrida(dataDeFecInicioVigencia);

		} catch (WrongValueException ex) {

			salvar = true;
			throw ex;

		} catch (Exception ex) {
			log.error("", ex);
			salvar = true;
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	/**
	 * Applies only when the indicator is "1". With both times set, the earlier one becomes the
	 * start and the later one the end, so 22:00 and 06:00 are stored as 06:00 and 22:00; with a
	 * time missing, or the two instants equal, the schema reverts to printing. Only the start gets
	 * 59 seconds, so equal minutes usually reach the swap branch when the end's seconds are lower.
	 */
	private void validaNaoImprimeBpe(Date dataAteFecfinvigencia) {
		Date dataDeNaoImpBpe;
		Date dataAteNaoImpBpe;
		Boolean isNaoImprimeBPE = esquemaCorrida.getIndNaoImprimeBpe() == null ? false
				: esquemaCorrida.getIndNaoImprimeBpe().equals("1");
		if (isNaoImprimeBPE) {

			dataDeNaoImpBpe = horaIniNaoImpBpe.getValue();
			dataAteNaoImpBpe = horaFimNaoImpBpe.getValue();

			boolean isHoraValida = horaIniNaoImpBpe.getValue() != null && horaFimNaoImpBpe.getValue() != null;

			if (isHoraValida) {
				dataDeNaoImpBpe.setSeconds(59);
				dataAteFecfinvigencia.setSeconds(59);

				if (dataDeNaoImpBpe.after(dataAteNaoImpBpe)) {
					esquemaCorrida.setHoraIniNaoImpBPE(buscarHora(dataAteNaoImpBpe));
					esquemaCorrida.setHoraFimNaoImpBPE(buscarHora(dataDeNaoImpBpe));
				} else if (dataDeNaoImpBpe.before(dataAteNaoImpBpe)) {
					esquemaCorrida.setHoraIniNaoImpBPE(buscarHora(dataDeNaoImpBpe));
					esquemaCorrida.setHoraFimNaoImpBPE(buscarHora(dataAteNaoImpBpe));
				} else {
					esquemaCorrida.setIndNaoImprimeBpe("0");
					setSelecaoCboBPE();
				}
			} else {
				esquemaCorrida.setIndNaoImprimeBpe("0");
				setSelecaoCboBPE();
			}

		}

		// With double floor checked, reading both extra numbers triggers their field constraints
		// before the save continues.
		if (chkDoblePiso.isChecked()) {
			txtNumCorridaPisoExtra.getValue();
			txtNumCorridaPisoExtra2.getValue();
		}
	}

	/**
	 * Runs the extra-floor check first, then the date order, the selected route, the presence of
	 * segments, class, brand, route, both companies and the operating roll, stopping at the first
	 * failure with its own message.
	 */
	private boolean validaEsquemaTramo(Date dataDeFecInicioVigencia, Date dataAteFecfinvigencia) throws InterruptedException {
		Comboitem ciRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (ciRuta != null) {
			ruta = (Ruta) ciRuta.getValue();
		}

		if (chkDoblePiso.isChecked()) {
			if (!validarPisoExtra()) {
				salvar = true;
				return false;
			}
		}

		// The end date here already carries 59 seconds, so a start and end on the same day pass.
		if (dataDeFecInicioVigencia.after(dataAteFecfinvigencia)) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.busquedaPeriodo"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		} else if (ruta == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaVazia"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		} else if (lsEsquemaTramo.isEmpty()) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaSemTramos"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		} else if (esquemaCorrida.getClaseServicio() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Clase"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;

		} else if (esquemaCorrida.getMarca() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Marca"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;

		} else if (esquemaCorrida.getRuta() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Ruta"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;

		} else if (esquemaCorrida.getEmpresa() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Empresa"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		} else if (esquemaCorrida.getEmpresa1() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Empresa1"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		} else if (esquemaCorrida.getRolOperativo() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Rol"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		}
		return true;
	}

	/**
	 * Copies the form into the entity. Confirmation fields are taken from the form when
	 * getIsFlexBus is true and cleared otherwise; the automation fields are taken only when that
	 * flag is on, with empty boxes stored as 0.
	 */
	private void salvaEsquemaCorrida(Date dataDeFecInicioVigencia) throws InterruptedException {
		if (esquemaCorrida.getIsFlexBus()) {
			esquemaCorrida.setHorasParaConfirmacao(txtHorasParaConfirmacao.getValue());
			esquemaCorrida.setMinutosParaConfirmacao(txtMinutosParaConfirmacao.getValue());
			esquemaCorrida.setOcupacaoMinima(txtOcupacaoMinima.getValue());
		} else {
			esquemaCorrida.setHorasParaConfirmacao(null);
			esquemaCorrida.setMinutosParaConfirmacao(null);
			esquemaCorrida.setOcupacaoMinima(null);
		}

		if (esquemaCorrida.getIsAutomacaoHorarioExtra()) {
			esquemaCorrida.setHorasAutomacaoHEDe(txtHorasAutomacaoDE.getValue() == null ? 0 : txtHorasAutomacaoDE.getValue().intValue());
			esquemaCorrida.setMinutosAutomacaoHEDe(txtMinutosAutomacaoDE.getValue() == null ? 0 : txtMinutosAutomacaoDE.getValue().intValue());
			esquemaCorrida.setHorasAutomacaoHEAte(txtHorasAutomacaoATE.getValue() == null ? 0 : txtHorasAutomacaoATE.getValue().intValue());
			esquemaCorrida.setMinutosAutomacaoHEAte(txtMinutosAutomacaoATE.getValue() == null ? 0 : txtMinutosAutomacaoATE.getValue().intValue());
			esquemaCorrida.setTaxaOcupacao(txtOcupacaoHorarioExtra.getValue() == null ? 0 : txtOcupacaoHorarioExtra.getValue().intValue());
			esquemaCorrida.setNumCorridaServicoExtra(txtNumCorridaExtraAuto.getValue());
			esquemaCorrida.setHorasalidaExtra(buscarHora(esquemaCorrida.getHorasalidaExtra()));
		}

		// Reading the boxes of the active mode triggers their ZK constraints, so a missing time
		// stops the save with a field error.
		if (porBloq.isChecked()) {
			de.getValue();
			hasta.getValue();
			minutos.getValue();
		} else {
			horasalida.getValue();
		}
		
		esquemaCorrida.setInfoCorrida(txtInfoCorrida.getValue());
		esquemaCorrida.setIndCorridaExtra(chkCorridaExtra.isChecked());
		esquemaCorrida.setNumCorrida(txtNumCorrida.getValue());
		esquemaCorrida.setActivo(Boolean.TRUE);
		esquemaCorrida.setFecmodif(Calendar.getInstance().getTime());
		esquemaCorrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		esquemaCorrida.setIndBloqueiaWebAposSaida(chkBloqueiaCorridaWebAposSaida.isChecked());
		// The roll was checked in validaEsquemaTramo, so the diagram id can be read from it here.
		esquemaCorrida.setDiagramaAutobusId(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId().intValue());
		
		if(cmbIndGeneraFeriado.getSelectedItem() != null)
			esquemaCorrida.setIndGeneraFeriado((String) cmbIndGeneraFeriado.getSelectedItem().getValue());

		// Status codes mirror doAfterCompose: L, A, and C for anything else.
		if (latente.isChecked()){
			esquemaCorrida.setStatusCorrida("L");
		} else if (autorizada.isChecked()) {
			esquemaCorrida.setStatusCorrida("A");
		} else {
			esquemaCorrida.setStatusCorrida("C");
		}

		// When none of the three type radios is checked, the previous type is kept.
		if (fletes.isChecked()){
			esquemaCorrida.setTipocorrida("F");
		} else if (viajesEspeciales.isChecked()) {
			esquemaCorrida.setTipocorrida("S");
		} else if (transportePasajeros.isChecked()) {
			esquemaCorrida.setTipocorrida("P");
		}
		
		
		
		// The departure is normalized by buscarHora to a time of day on a fixed date, so only
		// hours and minutes matter.
		esquemaCorrida.setHorasalida(buscarHora(esquemaCorrida.getHorasalida()));
		List<EsquemaCorrida> lsEC = Collections.EMPTY_LIST;

		// No id means insert through salvaNovoEsquemaCorrida; otherwise the stored schema is
		// updated.
		if (esquemaCorrida.getEsquemacorridaId() == null) {
			salvaNovoEsquemaCorrida(dataDeFecInicioVigencia, lsEC);

		} else {
			atualizaDadosEsquemaCorrida(lsEC);
		}
	}

	/**
	 * Allows the update when the list is empty or holds an entry with this schema's id; otherwise
	 * it shows that the record exists and re-arms the guard.
	 */
	private void atualizaDadosEsquemaCorrida(List<EsquemaCorrida> lsEC) throws InterruptedException {
		boolean podeSalvar = false;
		if (lsEC.isEmpty()) {
			podeSalvar = true;
		} else {
			for (EsquemaCorrida ec : lsEC) {
				if (ec.getEsquemacorridaId().equals(esquemaCorrida.getEsquemacorridaId())) {
					podeSalvar = true;
				}
			}
		}

		if (podeSalvar) {

			// An unchecked double floor clears the extra number, so no stale link is stored.
			if (!chkDoblePiso.isChecked()) {
				esquemaCorrida.setNumCorridaPisoExtra(null);
			}

			// The schema is updated before its segments are rewritten from lsParadaEsquema, and
			// only then are generated trips regenerated, so regeneration reads the saved schema.
			esquemaCorridaService.actualizacion(esquemaCorrida);
			esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, esquemaCorrida);
			
			if (Boolean.TRUE.equals(isAlteraCorridaJaGerada)) {
				validaRealizaGeracaoCorrida();
			}

			esquemaCorridaList.updateItem(esquemaCorrida);
		} else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
		}
		Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"),
				Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
				Messagebox.INFORMATION);
		closeWindow();
	}

	/**
	 * Visits each day from the filter start to the filter end inclusive, since the end is moved
	 * one day forward and compared with isBefore; a range from the 10th to the 12th visits the
	 * 10th, 11th and 12th. Each day is handled in its own try so one failure is logged and the
	 * loop continues, and the outcomes are gathered into success and error lists shown in a log
	 * window.
	 */
	private void validaRealizaGeracaoCorrida() {
		try {
			final LocalDate inicioLocalDate = dataInicialFiltroCorridaExistente.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
			final LocalDate fimLocalDate = dataFinalFiltroCorridaExistente.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1);
			List<TarefaGeracaoCorridaVO> tarefaSucesso = new ArrayList<TarefaGeracaoCorridaVO>();
			List<TarefaGeracaoCorridaVO> tarefaErros = new ArrayList<TarefaGeracaoCorridaVO>();
			for (LocalDate date = inicioLocalDate; date.isBefore(fimLocalDate); date = date.plusDays(1)) {
				Date dataIter = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
				
				try {
					// The active trip for this number and day, or null when none has been
					// generated.
					Corrida corrida = corridaService.buscarCorridaAtivaPorId(new Corrida.Id(esquemaCorrida.getNumCorrida(), dataIter));
					
					List<ParadaEsquema> lsParadaEsquemaRemovidas = new ArrayList<ParadaEsquema>();
					List<ParadaEsquema> lsParadaEsquemaEditadas = new ArrayList<ParadaEsquema>();

					// Both lists are fresh and non-null, so the method fills them in place.
					preencheParadaEsquemaRemovidaEEditada(lsParadaEsquemaRemovidas, lsParadaEsquemaEditadas);
					
					List<ParadaEsquema> lsParadaEsquemaAdicionadasRemovidasOuEditadas = new ArrayList<ParadaEsquema>();
					if(lsParadaEsquemaEditadas != null) {
						lsParadaEsquemaAdicionadasRemovidasOuEditadas.addAll(lsParadaEsquemaEditadas);
					}
					if(lsParadaEsquemaRemovidas != null) {
						lsParadaEsquemaAdicionadasRemovidasOuEditadas.addAll(lsParadaEsquemaRemovidas);
					}
					
				
					// With tickets sold for the day, the trip is changed only if it exists and the
					// custom flag allows changing times with sales; otherwise an error is recorded
					// and the day is skipped.
					if (boletoService.isExisteBoletoPorCorrida(esquemaCorrida.getNumCorrida(), dataIter)) {
						if (corrida == null || !isPermiteAlterarHorarioCorridaComVendas()) {
							final String msgErro = "A corrida não será aletrada. Existem vendas para a corrida:"
									+ esquemaCorrida.getNumCorrida() + " na data:" + DateUtil.getStringDate(dataIter);
							log.error("Geração de corrida via Conf. " + msgErro);
							final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgErro, "ERRO", "ERRO");
							tarefaErros.add(tarefa);
							continue;
						}
						corrida.setFechorsalida(esquemaCorrida.getHorasalida());
						// When this returns true the day counts as done and the rest is skipped;
						// when false the day continues with the stop checks below.
						boolean ok = corridaService.alterarHorarioCorridasJaGeradasComVendas(corrida, lsEsquemaTramo, esquemaCorrida.getClaseServicio(), dataIter);
						if(BooleanUtils.isTrue(ok)) {
							final String msgSucesso = "Corrida para a data " + DateUtil.getStringDate(dataIter) + " gerada com sucesso";
							final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgSucesso, "OK", "OK");
							tarefaSucesso.add(tarefa);
							continue;
						}
					}
					
					List<ParadaEsquema> localidadeComVenda = null;
					for (ParadaEsquema paradaEsquema : lsParadaEsquemaAdicionadasRemovidasOuEditadas) {
						// The same stop id is passed as origin and destination, so a sale starting
						// or ending at the changed stop is enough to block it.
						if (boletoService.isExisteBoletoPorCorridaOrigemIdOuDestinoId(esquemaCorrida.getNumCorrida(), dataIter, paradaEsquema.getParada().getParadaId(), paradaEsquema.getParada().getParadaId())) {
							if(localidadeComVenda == null) {
								localidadeComVenda = new ArrayList<ParadaEsquema>();
							}
							localidadeComVenda.add(paradaEsquema);
							final String msgErro = "Trecho com origem/destino: " + paradaEsquema.getParada().getDescparada() + " não pode ser alterdo. Existem vendas para essa localidade da corrida:"
									+ esquemaCorrida.getNumCorrida() + " na data:" + DateUtil.getStringDate(dataIter);
							log.error("Geração de corrida via Conf. " + msgErro);
							final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgErro, "ERRO", "ERRO");
							tarefaErros.add(tarefa);
						}
					}
					
					List<CorridaTramo> corridaTramoList = null;
					
					// Stops with sales are put back into a copy of the current stops, one at a
					// time through adicionarParadaEsquemaTramo, so the rebuilt segments keep every
					// stop that has tickets.
					if(localidadeComVenda != null && !localidadeComVenda.isEmpty()) {
						List<EsquemaTramo> lsEsquemaTramoIter = new ArrayList<EsquemaTramo>();	
						List<ParadaEsquema> localidadeComVendaIter = new ArrayList<ParadaEsquema>();
						// The list is copied because adicionarParadaEsquemaTramo removes items
						// from its input; the ParadaEsquema objects themselves are shared and get
						// their numsecuencia rewritten.
						localidadeComVendaIter.addAll(lsParadaEsquema);
						
						for (ParadaEsquema paradaEsquemaComVenda : localidadeComVenda) {
							List<ParadaEsquema> listParadaEsquemaComNovaParada = new ArrayList<ParadaEsquema>();						
							lsEsquemaTramoIter = adicionarParadaEsquemaTramo(localidadeComVendaIter,paradaEsquemaComVenda.getParada(), esquemaCorrida, (Ruta) cmbRuta.getSelectedItem().getValue(), paradaEsquemaComVenda.getPlataforma(), paradaEsquemaComVenda.getTipoPassagem(),listParadaEsquemaComNovaParada );
							// Each pass feeds the previous output as the next input, so the stops
							// accumulate; the segment list from the last pass is used.
							localidadeComVendaIter = listParadaEsquemaComNovaParada;
						}
						
						corridaTramoList = corridaTramoService.recriaCorridaTramo(esquemaCorrida, dataIter, lsEsquemaTramoIter, corrida, lsEsquemaTramoOriginal);
					}else {
						corridaTramoList = corridaTramoService.recriaCorridaTramo(esquemaCorrida, dataIter, lsEsquemaTramo, corrida, lsEsquemaTramoOriginal);
					}
				
					// A first rebuilt segment that already has an id is reported as an error, but
					// the day still goes on to generation.
					if(corridaTramoList != null && !corridaTramoList.isEmpty() && corridaTramoList.get(0).getCorridatramoId() != null) {
						final String msgErro = "Existem vendas para alguma(s) localidade(s) da corrida:"
								+ esquemaCorrida.getNumCorrida() + " na data:" + DateUtil.getStringDate(dataIter) + " que foi(ram) excluída(s) da linha. Os trechos não podem ser alterados.";
						log.error("Geração de corrida via Conf. " + msgErro);
						final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgErro, "ERRO", "ERRO");
						tarefaErros.add(tarefa);
					}
					
					
					// Removes the data linked to an existing trip before generating again; a
					// failure records an error and skips this day.
					TarefaGeracaoCorridaVO tarefaErro = validaApagaCorridaAgerar(esquemaCorrida.getNumCorrida(), dataIter);
					
					if (tarefaErro != null) {
						tarefaErros.add(tarefaErro);
						continue;
					}
					
					// The extra-floor trip of the same day is cleaned the same way; its failure is
					// recorded but does not skip generation.
					if (esquemaCorrida.getNumCorridaPisoExtra() != null) {
						tarefaErro = validaApagaCorridaAgerar(esquemaCorrida.getNumCorridaPisoExtra(), dataIter);
						if (tarefaErro != null) {
							tarefaErros.add(tarefaErro);
						}
					}
					
					final List<EsquemaCorrida> esquemaCorridaList = new ArrayList<EsquemaCorrida>();
					esquemaCorridaList.add(esquemaCorrida);
					// An existing trip is updated rather than created, which generarCorrida is
					// told through this flag.
					boolean isAtualizaCorrida = corrida != null;					
					corridaService.generarCorrida(dataIter, esquemaCorridaList, false, corridaTramoList, isAtualizaCorrida);
					final String msgSucesso = "Corrida para a data " + DateUtil.getStringDate(dataIter) + " gerada com sucesso";
					final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgSucesso, "OK", "OK");
					tarefaSucesso.add(tarefa);
					
				}catch (Exception e) {
					final String msgErro = "Erro ao regerar a corrida:"
									+ esquemaCorrida.getNumCorrida() + " para a data:" + DateUtil.getStringDate(dataIter);
					
					log.error("Geração de corrida via Conf. " + msgErro, e);
					final TarefaGeracaoCorridaVO tarefa = new TarefaGeracaoCorridaVO(msgErro, "ERRO", "ERRO");
					tarefaErros.add(tarefa);
				}
			}
			
			// The log window receives the two lists under these exact keys.
			Map args = new HashMap();	
			
			// Resets the filter so a later save does not reuse this range.
			dataInicialFiltroCorridaExistente = new Date();
			dataFinalFiltroCorridaExistente = new Date();
			
			args.put("tarfaSucesso",tarefaSucesso);
			args.put("tarefaErros",tarefaErros);
			
			Window dialog = (Window) Executions.createComponents(
					"/gui/esquema_operacional/logGeracaoCorridaViaConfServico.zul", null, args);
			dialog.doModal();
			

		} catch (InterruptedException e) {
			log.error("Erro ao gerar corrida para a corrida: " + esquemaCorrida.getNumCorrida());
			
		}	
	}

	/**
	 * For each baseline stop, finds the first equal stop in the current list: if found, it is
	 * added to the edited list when validaParadaEsquemaEditada reports a change; if not found, the
	 * baseline stop is added to the removed list. Equality is ParadaEsquema's equals.
	 */
	private void preencheParadaEsquemaRemovidaEEditada(List<ParadaEsquema> lsParadaEsquemaRemovidas, List<ParadaEsquema> lsParadaEsquemaEditadas) {
		for (ParadaEsquema paradaEsquemaAntiga : lsParadaEsquemaOrignal) {
			boolean isParadaEsquemaNaoRemovida = false;
			for (ParadaEsquema paradaEsquemaNova : lsParadaEsquema) {
				
				if (paradaEsquemaNova.equals(paradaEsquemaAntiga)) {
					isParadaEsquemaNaoRemovida = true;
					ParadaEsquema paradaEsquemaEditada = validaParadaEsquemaEditada(paradaEsquemaAntiga, paradaEsquemaNova);
					if (paradaEsquemaEditada != null) {
						if (lsParadaEsquemaEditadas == null) {
							lsParadaEsquemaEditadas = new ArrayList<ParadaEsquema>();
						}
						lsParadaEsquemaEditadas.add(paradaEsquemaEditada);
					}
					break;
				}
			}
			if (!isParadaEsquemaNaoRemovida) {
				if (lsParadaEsquemaRemovidas == null) {
					lsParadaEsquemaRemovidas = new ArrayList<ParadaEsquema>();
				}
				lsParadaEsquemaRemovidas.add(paradaEsquemaAntiga);
			}
		}
	}
	
	/**
	 * A stop counts as edited when dwell time, exception time, passage type or platform differ
	 * with both sides set; a platform going from "3" to "5" counts, from null to "5" does not. The
	 * new stop is returned, or null when nothing changed.
	 */
	private ParadaEsquema validaParadaEsquemaEditada(ParadaEsquema paradaEsquemaAntiga, ParadaEsquema paradaEsquemaNova) {
		boolean isParadaEsquemaEditada = false;
		if(paradaEsquemaAntiga.getTiempoEstancia() != null && paradaEsquemaNova.getTiempoEstancia() != null && !paradaEsquemaAntiga.getTiempoEstancia().equals(paradaEsquemaNova.getTiempoEstancia())) {
			isParadaEsquemaEditada = true;
		}
		if(paradaEsquemaAntiga.getExcepcionRecorrido() != null && paradaEsquemaNova.getExcepcionRecorrido() != null && !paradaEsquemaAntiga.getExcepcionRecorrido().equals(paradaEsquemaNova.getExcepcionRecorrido())) {
			isParadaEsquemaEditada = true;
		}
		if(paradaEsquemaAntiga.getTipoPassagem()  != null && paradaEsquemaNova.getTipoPassagem() != null && !paradaEsquemaAntiga.getTipoPassagem().equals(paradaEsquemaNova.getTipoPassagem())) {
			isParadaEsquemaEditada = true;
		}
		if(paradaEsquemaAntiga.getPlataforma()  != null && paradaEsquemaNova.getPlataforma() != null && !paradaEsquemaAntiga.getPlataforma().equals(paradaEsquemaNova.getPlataforma())) {
			isParadaEsquemaEditada = true;
		}
		if(isParadaEsquemaEditada) {
			return paradaEsquemaNova;
		}
		
		return null;
	}

	/**
	 * Returns null when there is no active trip or its linked data was removed, and an error entry
	 * when removal throws.
	 */
	private TarefaGeracaoCorridaVO validaApagaCorridaAgerar(Integer corridaId, Date dataIter) {
		Corrida.Id id = new Corrida.Id(corridaId, dataIter);
		Corrida corrida = corridaService.buscarCorridaAtivaPorId(id);
		if (corrida != null) {
			try {
				inativaCorridaETabelasRelacionadas(corrida);
			} catch (Exception e) {
				final String msgErro = "Erro ao inativar corrida e tabelas relacionadas. Favor verificar ";
				log.error("Geração de corrida via Conf. " + msgErro, e);
				return  new TarefaGeracaoCorridaVO(msgErro, "ERRO", "ERRO");
			}
		}

		return null;
	}

	/**
	 * Removes the trip's info, exclusive seats, availability and integration rows, in this order,
	 * through their services.
	 */
	private void inativaCorridaETabelasRelacionadas(Corrida corrida) {
		corridaInfoService.borrarByCorrida(corrida);
		asientoExclusivoService.borrarByCorrida(corrida);
		disponibilidadService.borrarByCorrida(corrida);
		integracaoTotvsService.borrarByCorrida(corrida);	
	}

	private void salvaNovoEsquemaCorrida(Date dataDeFecInicioVigencia, List<EsquemaCorrida> lsEC)
			throws InterruptedException {
		// Apaga segundos hoje para não gerar erro ao salvar caso a data selecionada
		// seja igual a hoje, mas o horário seja maior que zero;
		Calendar agora = Calendar.getInstance();
		// Midnight of today; the start date gets one second so a start on today's date is not
		// before it, while yesterday's date is rejected.
		agora.set(agora.get(Calendar.YEAR), agora.get(Calendar.MONTH), agora.get(Calendar.DAY_OF_MONTH),
				NumberUtils.INTEGER_ZERO, NumberUtils.INTEGER_ZERO, NumberUtils.INTEGER_ZERO);
		dataDeFecInicioVigencia.setSeconds(1);
		if (dataDeFecInicioVigencia.before(agora.getTime())) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.fecha"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return;
		} else if (lsEC.isEmpty()) {
			// The number must be unused and must differ from the extra-floor number before
			// anything is stored.
			Boolean existeNumCorrida = true;

			// verificacao do numero da corrida antes de salvar
			EsquemaCorrida ecor = esquemaCorridaService.buscarPeloNumCorrida(esquemaCorrida.getNumCorrida());

			if (ecor == null) {
				existeNumCorrida = false;
			} else {
				existeNumCorrida = true;
			}

			if (!(existeNumCorrida)
					&& !esquemaCorrida.getNumCorrida().equals(esquemaCorrida.getNumCorridaPisoExtra())) {
				// Block mode: starting at de, creates a schema every minutos minutes while the
				// time is before hasta plus one second, so the end is included. For 06:00 to 08:00
				// every 30 minutes, five schemas are created at 06:00, 06:30, 07:00, 07:30 and
				// 08:00.
				if (porBloq.isChecked()) {
					Date des = de.getValue();
					Date has = hasta.getValue();
					has.setSeconds(1);
					// A single operational schema object is created before the loop and attached
					// to every schema of the block.
					EsquemaOperacional eo = new EsquemaOperacional();
					Integer numCorrida = esquemaCorrida.getNumCorrida();

					while (des.before(has)) {
						EsquemaCorrida ec = new EsquemaCorrida();
						eo.setActivo(Boolean.TRUE);
						eo.setFecmodif(Calendar.getInstance().getTime());
						eo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

						Date horaSalida = new Date();
						horaSalida.setHours(des.getHours());
						horaSalida.setMinutes(des.getMinutes());
						horaSalida.setSeconds(0);

						ec.setActivo(Boolean.TRUE);
						ec.setFecmodif(Calendar.getInstance().getTime());
						ec.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						ec.setClaseServicio(esquemaCorrida.getClaseServicio());
						ec.setEmpresa(esquemaCorrida.getEmpresa());
						ec.setEmpresa1(esquemaCorrida.getEmpresa1());
						eo.setFecniciovigencia(esquemaCorrida.getEsquemaOperacional().getFecniciovigencia());
						eo.setFecfinvigencia(esquemaCorrida.getEsquemaOperacional().getFecfinvigencia());
						ec.setEsquemaOperacional(eo);
						ec.setMarca(esquemaCorrida.getMarca());
						ec.setRolOperativo(esquemaCorrida.getRolOperativo());
						ec.setDiagramaAutobusId(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId().intValue());
						ec.setRuta(esquemaCorrida.getRuta());
						ec.setInddomingo(esquemaCorrida.getInddomingo());
						ec.setIndjueves(esquemaCorrida.getIndjueves());
						ec.setIndlunes(esquemaCorrida.getIndlunes());
						ec.setIndmartes(esquemaCorrida.getIndmartes());
						ec.setIndmiercoles(esquemaCorrida.getIndmiercoles());
						ec.setIndsabado(esquemaCorrida.getIndsabado());
						ec.setIndviernes(esquemaCorrida.getIndviernes());
						ec.setStatusCorrida(esquemaCorrida.getStatusCorrida());
						ec.setTipocorrida(esquemaCorrida.getTipocorrida());
						ec.setCantparados(esquemaCorrida.getCantparados());
						ec.setInfoCorrida(esquemaCorrida.getInfoCorrida());
						ec.setHorasalida(horaSalida);
						ec.setIndGeneraFeriado(esquemaCorrida.getIndGeneraFeriado());
						ec.setPisoExtra(esquemaCorrida.getPisoExtra());
						Boolean existeNumCorridaBloco = true;

						// Tries numbers upward from the typed one until buscarNumCorrida returns
						// false, and keeps that number. With 100 taken and 101 free, the schema
						// gets 101 and the next search starts at 102.
						while (existeNumCorridaBloco) {
							existeNumCorridaBloco = esquemaCorridaService.buscarNumCorrida(numCorrida, null, false);

							ec.setNumCorrida(numCorrida);

							numCorrida++;
						}

						// Each block schema is stored and then given the current stops as its
						// segments.
						ec = esquemaCorridaService.suscribir(ec);
						esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, ec);

						des.setMinutes(des.getMinutes() + (minutos.getValue()));
					}
				} else {

					// Single mode: a new operational schema with the validity dates from the form
					// is attached before insertion.
					EsquemaOperacional eo = new EsquemaOperacional();
					eo.setFecmodif(new Date());
					eo.setUsuarioId(esquemaCorrida.getEsquemaOperacional().getUsuarioId());
					eo.setActivo(Boolean.TRUE);

					eo.setFecniciovigencia(fecniciovigencia.getValue());
					eo.setFecfinvigencia(fecfinvigencia.getValue());
					esquemaCorrida.setEsquemaOperacional(eo);
					
					esquemaCorridaService.suscribir(esquemaCorrida);
					esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, esquemaCorrida);

				}
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				// Atualizar a lista principal
				busquedaCorridaController.refreshLista();
				closeWindow();
			} else {
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.NumCorrida"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				salvar = true;
			}

		} else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
		}
	}


	/**
	 * When the schema has stops, asks whether generated trips should also change; YES opens the
	 * date filter dialog and NO sets the regeneration flag to false. Then it checks the route is
	 * not cancelled, the required confirmation and automation fields, the number length and the
	 * automatic extra number, stopping at the first failure with the guard re-armed.
	 */
	private boolean realizaValidacoes() throws InterruptedException {
		
		if (lsParadaEsquema != null && !lsParadaEsquema.isEmpty()) {
			int resp = Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.desajaAlterarCorridaJaGeradas"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				try {
					Map args = new HashMap();	
					
					dataInicialFiltroCorridaExistente = new Date();
					dataFinalFiltroCorridaExistente = new Date();
					
					args.put("dataInicial",dataInicialFiltroCorridaExistente);
					args.put("dataFinal",dataFinalFiltroCorridaExistente);
					
					Window dialog = (Window) Executions.createComponents(
							"/gui/esquema_operacional/filtroDataEdicaoCorrida.zul", null, args);
					
					Button okBtn = (Button) dialog.getFellow("okBtn");
		
					// OK checks that the range is at most 90 days and the end is not before the
					// start; on failure it returns before detaching, so the dialog stays open for
					// correction.
					okBtn.addEventListener(Events.ON_CLICK, new EventListener() {
				        public void onEvent(Event event) throws Exception {
				        	try {
								Datebox fecInicial = (Datebox) dialog.getFellow("fecInicio");
								dataInicialFiltroCorridaExistente= fecInicial.getValue();
								Datebox fecFinal = (Datebox) dialog.getFellow("fecFinal");
								dataFinalFiltroCorridaExistente = fecFinal.getValue();
								if (DateUtil.diferencaEntreDatasEmdias(dataInicialFiltroCorridaExistente, dataFinalFiltroCorridaExistente) > PERIODO_MAXIMO_90_DIAS) {
									String msg = Labels
											.getLabel("MSG.Error.editarConfiguracionCorridaController.erroValidacaoDataEdicaoPeriodoMaximo");
									Messagebox.show(msg,
											Labels.getLabel("editarConfiguracionCorridaController.window.title"),
											Messagebox.OK, Messagebox.EXCLAMATION);
									return;
								}else if(DateUtil.isMenor(dataFinalFiltroCorridaExistente, dataInicialFiltroCorridaExistente)) {
									String msg = Labels
											.getLabel("MSG.Error.editarConfiguracionCorridaController.erroValidacaoDataFinalMenorDataInicial");
									Messagebox.show(msg,
											Labels.getLabel("editarConfiguracionCorridaController.window.title"),
											Messagebox.OK, Messagebox.EXCLAMATION);
									return;
								}

								// Set only when both date checks pass; an exception while reading
								// the dates is logged and the dialog closes with the flag
								// unchanged.
								isAlteraCorridaJaGerada = Boolean.TRUE;
							} catch (Exception e) {
								log.error("Erro ao obter data", e);
							}

							dialog.detach();
							
				        }
				     });
					
					dialog.doModal();

					
				} catch (Exception e) {
					String msg = Labels
							.getLabel("MSG.Error.editarConfiguracionCorridaController.erroValidacaoDataEdicaoCorridaExistentes") + e.getMessage();
					Messagebox.show(msg,
							Labels.getLabel("editarConfiguracionCorridaController.window.title"),
							Messagebox.OK, Messagebox.EXCLAMATION);
					log.error(msg, e);
					isAlteraCorridaJaGerada = Boolean.FALSE;
				}
			} else {
				isAlteraCorridaJaGerada = Boolean.FALSE;
			}
		}

		// A route marked cancelled cannot be used, so saving stops with its id in the message.
		if (esquemaCorrida.getRuta() != null && esquemaCorrida.getRuta().getIndRutaCancelada()) {
			Messagebox.show(
					Labels.getLabel("editarCatalogoDeRutaController.msg.rutaDesativadaId")
					.concat(" " + esquemaCorrida.getRuta().getRutaId() + " ")
					.concat(Labels.getLabel("editarCatalogoDeRutaController.msg.rutaDesativadaIdPt2")));
			salvar = true;
			return false;
		}

		if (esquemaCorrida.getIsFlexBus()) {

			if (txtHorasParaConfirmacao.getValue() == null || txtMinutosParaConfirmacao.getValue() == null
					|| txtOcupacaoMinima.getValue() == null) {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.inserirInformacoesFlexBus"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				salvar = true;
				return false;

			}
		}

		if (esquemaCorrida.getIsAutomacaoHorarioExtra()) {

			if (txtHorasAutomacaoDE.getValue() == null || txtOcupacaoHorarioExtra.getValue() == null) {
				Messagebox.show(
						Labels.getLabel(
								"editarConfiguracionCorridaController.inserirInformacoesAutomacaoHorarioExtra"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				salvar = true;
				return false;

			}
		}
		
		String numCorridaString = txtNumCorrida.getValue().toString();
		
		// The limit is 9 when NUM_VIAJE_9_DIGITOS is true and otherwise comes from the application
		// properties, where -1 means no limit. With a limit of 7, the number 12345678 is rejected.
		final Integer maxSizeNumCorrida = Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : ApplicationProperties.getInstance().maxSizeNumCorrida();
		
		if (maxSizeNumCorrida != -1 && numCorridaString.length() > maxSizeNumCorrida) {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.maxSizeNumCorrida").replace("@size", maxSizeNumCorrida.toString()),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return false;
		}
		
		if (esquemaCorrida.getIsAutomacaoHorarioExtra() && !validarCorridaExtraAutomatica()) {

			salvar = true;
			return false;

		}
		
		return true;
	}
	
	private boolean isMostraOpcaoAlteracaoCorridaJaGerada() {
		if (esquemaCorrida.getEsquemacorridaId() != null && lsParadaEsquema != null && !lsParadaEsquema.isEmpty()) {
				List<ParadaEsquema> lsParadaEsquemaRemovidas = null;
				List<ParadaEsquema> lsParadaEsquemaEditadas = null;				
				preencheParadaEsquemaRemovidaEEditada(lsParadaEsquemaRemovidas, lsParadaEsquemaEditadas);	
				if(lsParadaEsquemaRemovidas != null || lsParadaEsquemaEditadas != null) {
					return true;
				}
		}
		return false;
	}

	/**
	 * Keeps only hours and minutes on a fixed date: seconds and milliseconds are zeroed and the
	 * date set to day 1 of Calendar month 1, which is February, 1970. A value of 14:35:27 on any
	 * day becomes 1 February 1970 14:35:00. Null stays null.
	 */
	private Date buscarHora(Date horasalidaExtra) {
		if (horasalidaExtra != null) {

			GregorianCalendar gHoraSalida = new GregorianCalendar();
			gHoraSalida.setTime(horasalidaExtra);

			gHoraSalida.set(Calendar.SECOND, 0);
			gHoraSalida.set(Calendar.MILLISECOND, 0);
			gHoraSalida.set(Calendar.MONTH, 1);
			gHoraSalida.set(Calendar.DAY_OF_MONTH, 1);
			gHoraSalida.set(Calendar.YEAR, 1970);

			return gHoraSalida.getTime();
		} else
			return null;

	}

	/**
	 * Deletes after confirmation, removes the item from the caller's list and closes the window;
	 * errors are only logged.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarPergunta"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				esquemaCorridaService.borrar(esquemaCorrida);
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarOK"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				esquemaCorridaList.removeItem(esquemaCorrida);
				closeWindow();
			}

		} catch (Exception ex) {
			log.error("", ex);

		}
	}

	/**
	 * Inserts the chosen stop in route order, rebuilds segments and stops, refreshes the missing
	 * stops and clears the platform box. The passage type is S, P or N from the radios, and A when
	 * none of those is checked.
	 */
	public void onClick$btnAdicionarTramo(Event ev) {
		try {
			if (cmbTramo.getSelectedItem() != null) {
				String plataforma = txtPlataforma.getValue();
				String tipoPassagem = null;
				if (sentado.isChecked()) {
					tipoPassagem = "S";
				} else if (emPe.isChecked()) {
					tipoPassagem = "P";
				} else if (naoVende.isChecked()) {
					tipoPassagem = "N";
				} else {
					tipoPassagem = "A";
				}
				Parada paradaAlterada = (Parada) cmbTramo.getSelectedItem().getValue();
				List<ParadaEsquema> listParadaEsquemaComNovaParada = new ArrayList<ParadaEsquema>();
				lsEsquemaTramo = adicionarParadaEsquemaTramo(lsParadaEsquema, paradaAlterada, esquemaCorrida,
						(Ruta) cmbRuta.getSelectedItem().getValue(), plataforma, tipoPassagem,
						listParadaEsquemaComNovaParada);
				esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
				carregarParadaSecuencia(lsEsquemaTramo);
				cmbTramo.setSelectedItem(null);
				selecionarRutaSequenciaForaEsqCorrida();
				txtPlataforma.setValue("");
			}
		} catch (Exception e) {
			log.error("ESQ CORRIDA - Erro ao adicionar tramo: " + e, e);
			e.printStackTrace();
			// On failure it retries once, passing a null event so a second failure does not
			// recurse again.
			if (ev != null) {
				onClick$btnAdicionarTramo(null);
			}
		}
	}

	/**
	 * Route stops are the origins of the route's ordered sequences plus the last destination;
	 * schema stops are built the same way from lsEsquemaTramo. lsTramos is route stops minus
	 * schema stops: route A,B,C,D and schema A,C,D leave [B]. The per-leg origin and destination
	 * combos get all route stops, and the baselines are rebuilt at the end.
	 */
	private void selecionarRutaSequenciaForaEsqCorrida() {
		if (lsTramosRutaEsquemaCorrida == null) {
			lsTramosRutaEsquemaCorrida = new ArrayList<RutaSecuencia>();
		}
		lsTramosRutaEsquemaCorrida.clear();

		Ruta ruta = esquemaCorrida.getRuta();
		if (ruta == null) {
			return;
		}

		ruta = rutaService.obtenerID(ruta.getRutaId());

		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
		
		List<Parada> lstPardasRuta = new ArrayList<Parada>();
		for (RutaSecuencia rs : lsRutaSecuencia) {
			Tramo tramoRS = rs.getTramo();
			lstPardasRuta.add(tramoRS.getOrigem());
		}
		
		if (!lsRutaSecuencia.isEmpty()) {
			lstPardasRuta.add(lsRutaSecuencia.get(lsRutaSecuencia.size() - 1).getTramo().getDestino());
		}

		List<Parada> lstPardasTramos = new ArrayList<Parada>();
		
		for (EsquemaTramo et : lsEsquemaTramo) {
			if (et.getTramo() != null) {
				Tramo tramoET = et.getTramo();
				lstPardasTramos.add(tramoET.getOrigem());
			}
		}
		
		if (!lsEsquemaTramo.isEmpty()) {
			lstPardasTramos.add(lsEsquemaTramo.get(lsEsquemaTramo.size() - 1).getTramo().getDestino());
		}
		
		
		
		if (lsTramos == null) {
			lsTramos = new ArrayList<Parada>();		
		}
		lsTramos.clear();
		lsTramos.addAll(CollectionUtils.subtract(lstPardasRuta,lstPardasTramos));
		
				
		BindingListModelList listModelTramo = new BindingListModelList(lsTramos, true);
		cmbTramo.setModel(listModelTramo);
		cmbParadaOrigem.setModel( new BindingListModelList(lstPardasRuta, true));
		cmbParadaDestino.setModel(new BindingListModelList(lstPardasRuta, true));
		preencheParadaEsquemaOriginal();
	}
	
	/**
	 * Builds the baseline by inserting every missing route stop into a copy of the current stops,
	 * with no platform or type, so the baseline covers the whole route. Current A,C,D with B
	 * missing gives A,B,C,D, which makes route stops absent from the schema show up as removed in
	 * later comparisons.
	 */
	private void preencheParadaEsquemaOriginal() {

		List<EsquemaTramo> lsEsquemaTramoIter = new ArrayList<EsquemaTramo>();
		List<ParadaEsquema> localidadeComVendaIter = new ArrayList<ParadaEsquema>();
		localidadeComVendaIter.addAll(lsParadaEsquema);
		for (Parada parada : lsTramos) {
			List<ParadaEsquema> listParadaEsquemaComNovaParada = new ArrayList<ParadaEsquema>();
			lsEsquemaTramoIter = adicionarParadaEsquemaTramo(localidadeComVendaIter, parada, esquemaCorrida,
					esquemaCorrida.getRuta(), null, null, listParadaEsquemaComNovaParada);
			localidadeComVendaIter = listParadaEsquemaComNovaParada;
		}
		
		lsEsquemaTramoOriginal = new ArrayList<EsquemaTramo>();
		lsEsquemaTramoOriginal.addAll(lsEsquemaTramoIter);
		
		lsParadaEsquemaOrignal = new ArrayList<ParadaEsquema>();
		lsParadaEsquemaOrignal.addAll(localidadeComVendaIter);
		
	}

	/**
	 * A new route replaces the segments with its full sequence, one active segment per
	 * RutaSecuencia, then rebuilds stops and missing stops and loads its boarding points. For a
	 * new schema every boarding point of the route is added as selected.
	 */
	private void selecionarRuta() {

		Comboitem ciRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (ciRuta != null) {
			ruta = (Ruta) ciRuta.getValue();
		}

		try {

			if (ruta != null) {

				ruta = rutaService.obtenerID(ruta.getRutaId());

				lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
				lsEsquemaTramo = new ArrayList();
				esquemaTramoList.setData(lsParadaEsquema);

				for (RutaSecuencia rs : lsRutaSecuencia) {
					EsquemaTramo et = new EsquemaTramo();
					et.setActivo(Boolean.TRUE);
					et.setFecmodif(Calendar.getInstance().getTime());
					et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					et.setNumsecuencia(rs.getNumsecuencia());
					et.setTramo(rs.getTramo());
					et.setEsquemaCorrida(esquemaCorrida);

					lsEsquemaTramo.add(et);
				}
				esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);

				carregarParadaSecuencia(lsEsquemaTramo);

				selecionarRutaSequenciaForaEsqCorrida();
				esquemaTramoList.setData(lsParadaEsquema);
				lsRutaEmbarqueDesembarque = rutaEmbarqueDesembarqueService.obtenerPorRuta(ruta);

				if (esquemaCorrida.getEsquemacorridaId() == null) {
					for (RutaEmbarqueDesembarque rutaEmbarqueDesembarque : lsRutaEmbarqueDesembarque) {
						selectEsquemaCorridaEmbarqueDesembarque(rutaEmbarqueDesembarque);
					}

				}
				BindingListModelList listModelParadaEmbarqueDesembarque = new BindingListModelList(
						lsRutaEmbarqueDesembarque, true);
				cmbEmbarqueDesembarque.setModel(listModelParadaEmbarqueDesembarque);

			} else {
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaVazia"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

		} catch (Exception ex) {
			log.error("", ex);
		}
	}

	/**
	 * Opens the modal dwell-time editor for one segment and its stop, passing the listbox and its
	 * item count so the dialog can refresh the rows.
	 */
	private void verTempoEstanciaTramo(EsquemaTramo et, ParadaEsquema pe, Short sequenciaSize) {

		if (et == null) {
			return;
		}
		Map args = new HashMap();

		args.put("esquemaTramo", et);
		args.put("paradaEsquema", pe);
		args.put("esquemaTramoList", esquemaTramoList);
		args.put("sequenciaSize", sequenciaSize);

		// Abrir o dialog
		openWindow("/gui/esquema_operacional/tiempoEstanciaTramo.zul",
				Labels.getLabel("editarCatalogoDeRutaController.lhTiempoEstancia"), args, MODAL);

	}

	public void onChange$cmbRuta(Event ev) {

		selecionarRuta();

	}

	/**
	 * Removes the first stop equal to the selection, but only when more than two stops remain,
	 * since origin and destination must stay. If the remaining consecutive stops no longer form
	 * route segments, the stop is put back at its old index and the missing pair is shown;
	 * otherwise the segments are rebuilt and the missing stops recomputed.
	 */
	public void onClick$btnRemoverTramo(Event ev) {
		try {
			ParadaEsquema pe = new ParadaEsquema();
			try {
				pe = (ParadaEsquema) esquemaTramoList.getSelected();
			} catch (Exception e) {
				log.error("Erro ao aliminar ruta do esquemaTramo: " + e, e);
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

			if (pe != null) {
				boolean podeExcluir = false;
				ParadaEsquema paradaRemovida = null;
				int indiceRemovido = -1;

				if (lsParadaEsquema.size() > 2) {// se tiver somente origem e destino, nao e permitido remover.

					for (int i = 0; i < lsParadaEsquema.size(); i++) {

						if (lsParadaEsquema.get(i).getParada().equals(pe.getParada())) {

							ParadaEsquema paradaEsquema = lsParadaEsquema.get(i);

							lsParadaEsquema.remove(paradaEsquema);
							log.debug("Esquema Tramo Removida: " + paradaEsquema.getNumsecuencia() + " - "
									+ paradaEsquema.getParada().getCveparada());
							esquemaTramoList.setData(lsParadaEsquema);

							podeExcluir = true;
							paradaRemovida = paradaEsquema;
							indiceRemovido = i;

							break;
						}
					}
				}
				if (podeExcluir) {
					String ok = esquemaTramoCorrecto(lsParadaEsquema);
					if (ok != null) {
						lsParadaEsquema.add(indiceRemovido, paradaRemovida);
						esquemaTramoList.setData(lsParadaEsquema);
						Messagebox.show(ok,
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}
				}

			} else {
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}

			lsEsquemaTramo = generaEsquemaTramoCorrecto(lsParadaEsquema, esquemaCorrida);

			selecionarRutaSequenciaForaEsqCorrida();
		} catch (Exception e) {
			log.error("Erro ao remover secuencia da ruta " + e.getMessage(), e);
		}
	}

	/**
	 * Returns null when every consecutive pair of stops is a known segment of the selected route,
	 * or a message naming the first pair that is not; with fewer than two stops the loop does not
	 * run and null is returned.
	 */
	private String esquemaTramoCorrecto(List<ParadaEsquema> lsParadaEsquema) {
		boolean hayTramo = true;
		Parada paradaOrigen = null;
		Parada paradaDestino = null;

		for (int i = 0; i < lsParadaEsquema.size() - 1; i++) {
			paradaOrigen = lsParadaEsquema.get(i).getParada();
			paradaDestino = lsParadaEsquema.get(i + 1).getParada();

			Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen,
					paradaDestino);

			hayTramo = (t != null);
			if (!(hayTramo)) {
				break;
			}
		}
		return ((hayTramo) ? null
				: "No existe el tramo: " + paradaOrigen.getDescparada() + " - " + paradaDestino.getDescparada());
	}

	/**
	 * n stops give n-1 active segments numbered 1 to n-1, each looked up for its pair of stops and
	 * carrying the dwell time of its destination stop.
	 */
	private List<EsquemaTramo> generaEsquemaTramoCorrecto(List<ParadaEsquema> listParadaEsquema, EsquemaCorrida ec) {
		List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();

		for (int i = 0; i < listParadaEsquema.size() - 1; i++) {

			Parada paradaOrigen = listParadaEsquema.get(i).getParada();
			Parada paradaDestino = listParadaEsquema.get(i + 1).getParada();

			Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen,
					paradaDestino);
			EsquemaTramo et = new EsquemaTramo();
			et.setActivo(Boolean.TRUE);
			et.setEsquemaCorrida(ec);
			et.setFecmodif(Calendar.getInstance().getTime());
			et.setNumsecuencia((short) (i + 1));
			et.setTiempoEstancia(listParadaEsquema.get(i + 1).getTiempoEstancia());

			et.setTramo(t);
			et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			result.add(et);
		}

		return result;
	}

	/**
	 * Walks the route sequence in order: when the sequence starts at the new stop, the stop is
	 * added; when it starts at the head of the input list, that head is moved over. A new stop
	 * that starts no sequence is appended, then one remaining input head. Route A→B, B→C, C→D,
	 * input A,C,D and new B give A(1), B(2), C(3), D(4) and segments A→B, B→C, C→D. The input list
	 * is consumed and lsRutaSecuencia is reloaded.
	 */
	private List<EsquemaTramo> adicionarParadaEsquemaTramo(List<ParadaEsquema> listParadaEsquema, Parada novaParada,
			EsquemaCorrida ec, Ruta ruta, String plataforma, String tipoPassagem,
			List<ParadaEsquema> listParadaEsquemaComNovaParada) {

		List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();
		
		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
		Short secuencia = 0;
		boolean nuevoAgregado = false;
		boolean noExisteTramoAsociado = listParadaEsquema.isEmpty();
		Integer indiceSecuencia = null;
		for (int i = 0; i < lsRutaSecuencia.size(); i++) {
			RutaSecuencia rutaSecuencia = lsRutaSecuencia.get(i);
			if (rutaSecuencia.getTramo().getOrigem().equals(novaParada)) {
				ParadaEsquema paradaEsquema = new ParadaEsquema();
				paradaEsquema.setActivo(Boolean.TRUE);
				paradaEsquema.setNumsecuencia(++secuencia);
				paradaEsquema.setParada(novaParada);
				paradaEsquema.setPlataforma(plataforma);
				paradaEsquema.setTipoPassagem(tipoPassagem);
				listParadaEsquemaComNovaParada.add(paradaEsquema);
				nuevoAgregado = true;				
				indiceSecuencia = i;
			} else if (!listParadaEsquema.isEmpty()  && rutaSecuencia.getTramo().getOrigem().equals(listParadaEsquema.get(0).getParada())) {
				listParadaEsquema.get(0).setNumsecuencia(++secuencia);
				listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
				listParadaEsquema.remove(0);
			}

		}
		// With no stops before, adding a stop that starts a non-final sequence also adds that
		// sequence's destination, so the schema has at least one segment.
		if (noExisteTramoAsociado && indiceSecuencia != null && lsRutaSecuencia.size()-1 > indiceSecuencia) {
			RutaSecuencia rutaSecuencia = lsRutaSecuencia.get(indiceSecuencia);
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			paradaEsquema.setNumsecuencia(++secuencia);
			paradaEsquema.setParada(rutaSecuencia.getTramo().getDestino());
			paradaEsquema.setPlataforma(plataforma);
			listParadaEsquemaComNovaParada.add(paradaEsquema);

		}

		if (!nuevoAgregado) {
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			paradaEsquema.setNumsecuencia(++secuencia);
			paradaEsquema.setParada(novaParada);
			paradaEsquema.setPlataforma(plataforma);
			paradaEsquema.setTipoPassagem(tipoPassagem);
			listParadaEsquemaComNovaParada.add(paradaEsquema);

		}
		if (!listParadaEsquema.isEmpty()) {
			
			listParadaEsquema.get(0).setNumsecuencia(++secuencia);
			listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
			listParadaEsquema.remove(0);
		}

		// Each segment comes from the route's combinations, falling back to a route sequence with
		// the same origin and destination; it takes the dwell time of its destination stop and the
		// platform and type of its origin stop.
		for (int i = 0; i < listParadaEsquemaComNovaParada.size() - 1; i++) {

			Parada paradaOrigen = listParadaEsquemaComNovaParada.get(i).getParada();
			Parada paradaDestino = listParadaEsquemaComNovaParada.get(i + 1).getParada();

			Tramo t = rutaCombinacionService.busqueda(ruta, paradaOrigen, paradaDestino);

			if (t == null) {
				List<RutaSecuencia> lsr = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
				for (RutaSecuencia s : lsr) {
					if (s.tieneOrigen(paradaOrigen.getParadaId()) && s.tieneDestino(paradaDestino.getParadaId())) {
						t = s.getTramo();
						break;
					}
				}
			}

			EsquemaTramo et = new EsquemaTramo();
			et.setActivo(Boolean.TRUE);
			et.setEsquemaCorrida(ec);
			et.setFecmodif(Calendar.getInstance().getTime());
			et.setNumsecuencia((short) (i + 1));
			et.setTiempoEstancia(listParadaEsquemaComNovaParada.get(i + 1).getTiempoEstancia());
			et.setTramo(t);
			et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			et.setPlataforma(listParadaEsquemaComNovaParada.get(i).getPlataforma());
			et.setTipoPassagem(listParadaEsquemaComNovaParada.get(i).getTipoPassagem());

			result.add(et);
		}

		return result;
	}

	/**
	 * Events flagged isChangingBySelectBack are ignored; otherwise routes and brands are reloaded
	 * for the chosen class.
	 */
	public void onChange$cmbClase(InputEvent ev) {
		if (ev.isChangingBySelectBack()) {
			return;
		}

		llenarRutasPorClase();
		llenarMarcaPorClaseServicio();
	}

	/**
	 * Loads routes for the class, narrowed to the company of the selected brand when one is
	 * chosen. The brand's constraint is cleared during the lookup and restored as "no empty".
	 */
	private void llenarRutasPorClase() {
		if (esquemaCorrida.getClaseServicio() == null) {
			return;
		}

		cmbMarca.setConstraint("");

		if (cmbMarca.getSelectedItem() == null) {
			lsRuta = rutaService.buscarPorClaseServicio(esquemaCorrida.getClaseServicio());
		} else {
			lsRuta = rutaService.buscarPorClaseServicioEmpresa(esquemaCorrida.getClaseServicio(),
					((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa());
		}

		cmbMarca.setConstraint("no empty");

		// Mantem a ruta atual na lista mesmo quando ela nao vem na busca
		if (esquemaCorrida.getEsquemacorridaId() != null && esquemaCorrida.getRuta() != null
				&& !lsRuta.contains(esquemaCorrida.getRuta())) {
			lsRuta.add(esquemaCorrida.getRuta());
		}

		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
	}

	private void llenarMarcaPorClaseServicio() {
		if (esquemaCorrida.getClaseServicio() == null) {
			return;
		}

		// Only brands for the class in companies the logged user may use.
		lsMarca = marcaClaseServicioService.buscarPorEmpresasPermitidas(esquemaCorrida.getClaseServicio(), UsuarioLogado.getUsuarioLogado());

		BindingListModelList l = new BindingListModelList(lsMarca, true);
		cmbMarca.setModel(l);
	}

	public void onChange$cmbMarca(InputEvent ev) {
		if (ev.isChangingBySelectBack()) {
			return;
		}

		llenarRutasPorClaseMarca();

	}

	/**
	 * Reloads routes for the brand's company and limits the company combobox to the one user
	 * company matching it, leaving it empty when none matches.
	 */
	public void llenarRutasPorClaseMarca() {
		if (esquemaCorrida.getClaseServicio() == null || esquemaCorrida.getMarca() == null) {
			return;
		}

		lsRuta = rutaService.buscarPorClaseServicioEmpresa(esquemaCorrida.getClaseServicio(),esquemaCorrida.getMarca().getEmpresa());

		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
		lsEmpresa.clear();
		

		for (Empresa e : UsuarioLogado.getUsuarioLogado().getEmpresa()) {
			if (e.getEmpresaId()
					.equals(((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa().getEmpresaId())) {
				lsEmpresa.add(e);
				break;
			}

		}

		BindingListModelList lb = new BindingListModelList(lsEmpresa, true);
		cmbEmpresaCorrida.setModel(lb);
	}

	/**
	 * Switches the layout to block mode: the single departure time is hidden and the interval,
	 * start and end times are shown.
	 */
	public void onClick$porBloq(Event ev) {
		horasalida.setVisible(false);
		horasalidaLabel.setVisible(false);
		minutos.setVisible(true);
		minutosLabel1.setVisible(true);
		minutosLabel2.setVisible(true);
		de.setVisible(true);
		horaLabel1.setVisible(true);
		horaLabel2.setVisible(true);
		hasta.setVisible(true);
		horaLabel21.setVisible(true);
		horaLabel22.setVisible(true);
	}
	
	/**
	 * Stores the double-floor flag on the entity at once and shows or hides both extra-number
	 * fields with it.
	 */
	public void onClick$chkDoblePiso(Event ev) {
		esquemaCorrida.setPisoExtra(chkDoblePiso.isChecked());
		lbNumCorridaPisoExtra.setVisible(chkDoblePiso.isChecked());
		txtNumCorridaPisoExtra.setVisible(chkDoblePiso.isChecked());
		lbNumCorridaPisoExtra2.setVisible(chkDoblePiso.isChecked());
		txtNumCorridaPisoExtra2.setVisible(chkDoblePiso.isChecked());
	}

	public void onClick$porHora(Event ev) {
		horasalida.setVisible(true);
		horasalidaLabel.setVisible(true);
		minutos.setVisible(false);
		minutosLabel1.setVisible(false);
		minutosLabel2.setVisible(false);
		de.setVisible(false);
		horaLabel1.setVisible(false);
		horaLabel2.setVisible(false);
		hasta.setVisible(false);
		horaLabel21.setVisible(false);
		horaLabel22.setVisible(false);
	}

	/**
	 * Seats can only be edited for a stored schema, so an unsaved one gets a message instead of
	 * the dialog.
	 */
	public void onClick$btnAsientos(Event ev) throws InterruptedException {
		Map<String, Object> args = new HashMap<String, Object>();

		args.put("esquemaCorrida", esquemaCorrida);
		if (esquemaCorrida.getEsquemacorridaId() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.gravarServico"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		// Abrir o dialog
		openWindow("/gui/esquema_operacional/editarCorridaAsiento.zul",
				Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), args, MODAL);
	}

	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public EsquemaCorridaService getEsquemaCorridaService() {
		return esquemaCorridaService;
	}

	public void setEsquemaCorridaService(EsquemaCorridaService esquemaCorridaService) {
		this.esquemaCorridaService = esquemaCorridaService;
	}

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public RutaService getRutaService() {
		return rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Datebox getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(Datebox fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}

	public Datebox getFecniciovigencia() {
		return fecniciovigencia;
	}

	public void setFecniciovigencia(Datebox fecniciovigencia) {
		this.fecniciovigencia = fecniciovigencia;
	}

	/**
	 * Alias for the de start time, as getHora2 and setHora2 are for hasta.
	 */
	public Timebox getHora() {
		return de;
	}

	public void setHora(Timebox hora) {
		this.de = hora;
	}

	public Timebox getHora2() {
		return hasta;
	}

	public void setHora2(Timebox hora2) {
		this.hasta = hora2;
	}

	public Timebox getHorasalida() {
		return horasalida;
	}

	public void setHorasalida(Timebox horasalida) {
		this.horasalida = horasalida;
	}

	public Spinner getMinutos() {
		return minutos;
	}

	public void setMinutos(Spinner minutos) {
		this.minutos = minutos;
	}

	public Combobox getCmbEmpresaCorrida() {
		return cmbEmpresaCorrida;
	}

	public void setCmbEmpresaCorrida(Combobox cmbEmpresaCorrida) {
		this.cmbEmpresaCorrida = cmbEmpresaCorrida;
	}

	public Combobox getCmbEmpresaIngresso() {
		return cmbEmpresaIngresso;
	}

	public void setCmbEmpresaIngresso(Combobox cmbEmpresaIngresso) {
		this.cmbEmpresaIngresso = cmbEmpresaIngresso;
	}

	public Combobox getCmbRolOperativo() {
		return cmbRolOperativo;
	}

	public void setCmbRolOperativo(Combobox cmbRolOperativo) {
		this.cmbRolOperativo = cmbRolOperativo;
	}

	public Combobox getCmbStatus() {
		return cmbStatus;
	}

	public void setCmbStatus(Combobox cmbStatus) {
		this.cmbStatus = cmbStatus;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<RutaSecuencia> getLsRutaSecuencia() {
		return lsRutaSecuencia;
	}

	public void setLsRutaSecuencia(List<RutaSecuencia> lsRutaSecuencia) {
		this.lsRutaSecuencia = lsRutaSecuencia;
	}

	/**
	 * Alias for esquemaTramoList.
	 */
	public MyListbox getRutaSecuenciaList() {
		return esquemaTramoList;
	}

	public void setRutaSecuenciaList(MyListbox esquemaTramoList) {
		this.esquemaTramoList = esquemaTramoList;
	}

	public List<RolOperativo> getLsRolOperativo() {
		return lsRolOperativo;
	}

	public void setLsRolOperativo(List<RolOperativo> lsRolOperativo) {
		this.lsRolOperativo = lsRolOperativo;
	}

	public RolOperativoService getRolOperativoService() {
		return rolOperativoService;
	}

	public void setRolOperativoService(RolOperativoService rolOperativoService) {
		this.rolOperativoService = rolOperativoService;
	}

	public Radio getAutorizada() {
		return autorizada;
	}

	public void setAutorizada(Radio autorizada) {
		this.autorizada = autorizada;
	}

	public Radio getCancelada() {
		return cancelada;
	}

	public void setCancelada(Radio cancelada) {
		this.cancelada = cancelada;
	}

	public Radio getLatente() {
		return latente;
	}

	public void setLatente(Radio latente) {
		this.latente = latente;
	}

	public Combobox getCmbVia() {
		return cmbVia;
	}

	public void setCmbVia(Combobox cmbVia) {
		this.cmbVia = cmbVia;
	}

	public Button getBtnAsientos() {
		return btnAsientos;
	}

	public void setBtnAsientos(Button btnAsientos) {
		this.btnAsientos = btnAsientos;
	}

	public Radio getFletes() {
		return fletes;
	}

	public void setFletes(Radio fletes) {
		this.fletes = fletes;
	}

	public Radio getTransportePasajeros() {
		return transportePasajeros;
	}

	public void setTransportePasajeros(Radio transportePasajeros) {
		this.transportePasajeros = transportePasajeros;
	}

	public Radio getViajesEspeciales() {
		return viajesEspeciales;
	}

	public void setViajesEspeciales(Radio viajesEspeciales) {
		this.viajesEspeciales = viajesEspeciales;
	}

	public Combobox getCmbTramo() {
		return cmbTramo;
	}

	public void setCmbTramo(Combobox cmbTramo) {
		this.cmbTramo = cmbTramo;
	}

	public Timebox getDe() {
		return de;
	}

	public void setDe(Timebox de) {
		this.de = de;
	}

	public MyListbox getEsquemaTramoList() {
		return esquemaTramoList;
	}

	public void setEsquemaTramoList(MyListbox esquemaTramoList) {
		this.esquemaTramoList = esquemaTramoList;
	}

	public EsquemaTramoService getEsquemaTramoService() {
		return esquemaTramoService;
	}

	public void setEsquemaTramoService(EsquemaTramoService esquemaTramoService) {
		this.esquemaTramoService = esquemaTramoService;
	}

	public Timebox getHasta() {
		return hasta;
	}

	public void setHasta(Timebox hasta) {
		this.hasta = hasta;
	}

	public List<EsquemaTramo> getLsEsquemaTramo() {
		return lsEsquemaTramo;
	}

	public void setLsEsquemaTramo(List<EsquemaTramo> lsEsquemaTramo) {
		this.lsEsquemaTramo = lsEsquemaTramo;
	}

	public List<Parada> getLsTramos() {
		return lsTramos;
	}

	public void setLsTramos(List<Parada> lsTramos) {
		this.lsTramos = lsTramos;
	}

	public List<Division> getLsDivision() {
		return lsDivision;
	}

	public void setLsDivision(List<Division> lsDivision) {
		this.lsDivision = lsDivision;
	}

	public Combobox getCmbDivision() {
		return cmbDivision;
	}

	public void setCmbDivision(Combobox cmbDivision) {
		this.cmbDivision = cmbDivision;
	}

	public Label getLbDivision() {
		return lbDivision;
	}

	public void setLbDivision(Label lbDivision) {
		this.lbDivision = lbDivision;
	}

	public List<RutaSecuencia> getLsTramosRutaEsquemaCorrida() {
		return lsTramosRutaEsquemaCorrida;
	}

	public void setLsTramosRutaEsquemaCorrida(List<RutaSecuencia> lsTramosRutaEsquemaCorrida) {
		this.lsTramosRutaEsquemaCorrida = lsTramosRutaEsquemaCorrida;
	}

	public Radio getPorBloq() {
		return porBloq;
	}

	public void setPorBloq(Radio porBloq) {
		this.porBloq = porBloq;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Checkbox getDiaSimDiaNao() {
		return diaSimDiaNao;
	}

	public void setDiaSimDiaNao(Checkbox diaSimDiaNao) {
		this.diaSimDiaNao = diaSimDiaNao;
	}

	/**
	 * Unlinks the related schema in memory; it is persisted only on the next save.
	 */
	public void onClick$btnApagarRebote(Event e) throws InterruptedException {
		esquemaCorrida.setEsquemaCorridaRebote(null);
		txtIdCorridaRebote.setValue("");
	}

	/**
	 * Closes this editor and opens another one on the linked schema with the same caller list.
	 */
	public void onClick$btnAbrirEsquemaCorrida(Event e) throws InterruptedException {
		if (esquemaCorrida.getEsquemaCorridaRebote() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.btnAbrirEsquemaCorrida.error"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		closeWindow();

		Map args = new HashMap();
		args.put("esquemaCorrida", esquemaCorrida.getEsquemaCorridaRebote());
		args.put("esquemaCorridaList", esquemaCorridaList);

		openWindow("/gui/esquema_operacional/editarCorrida.zul",
				Labels.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL);
	}

	/**
	 * The search dialog gets the schema and the id textbox so it can set the link and show the
	 * chosen id.
	 */
	public void onClick$btnBuscarEsquemaCorrida(Event e) {
		Map argss = new HashMap();
		argss.put("esquemaCorrida", esquemaCorrida);
		argss.put("txtIdCorridaRebote", txtIdCorridaRebote);

		openWindow("/gui/esquema_operacional/busquedaCorridaRebote.zul",
				Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), argss, MODAL);
	}




	/**
	 * Passes the new departure time to the renderer, then rebuilds stops and missing stops so the
	 * row times are recalculated.
	 */
	public void onChange$horasalida(Event e) {
		((RenderConfiguracionCorridaTramo) esquemaTramoList.getItemRenderer())
				.alterarDataPartida(horasalida.getValue());

		esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);

		carregarParadaSecuencia(lsEsquemaTramo);

		selecionarRutaSequenciaForaEsqCorrida();
		
	}


	/**
	 * Checking the alternate-day box unchecks and disables all weekdays; unchecking it unchecks
	 * and re-enables them.
	 */
	public void onClick$diaSimDiaNao(Event e) throws InterruptedException {
		habilitaDiasDaSemana(diaSimDiaNao.isChecked());
	}

	// HABILITAR DIA SIM DIA NAO

	public void onClick$lun(Event e) throws InterruptedException {
		// Each weekday handler passes all seven states: with no day checked the alternate-day box
		// is enabled, with any day checked it is unchecked and disabled, so the two ways of
		// choosing days exclude each other.
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$mar(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$mie(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$jue(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$vie(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$sab(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	public void onClick$dom(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(), jue.isChecked(), vie.isChecked(),
				sab.isChecked(), dom.isChecked());
	}

	/**
	 * The automatic extra number must be filled and must not belong to an existing schema.
	 */
	private Boolean validarCorridaExtraAutomatica() throws InterruptedException {
		if (txtNumCorridaExtraAuto.getValue() == null) {
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.necessarioInformarCorridaExtra"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			return false;
		}
		EsquemaCorrida esquemaCorrida = esquemaCorridaService
				.obtenerByEsquemaCorrida(txtNumCorridaExtraAuto.getValue());
		if (esquemaCorrida != null) {
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.corridaJaExiste"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			return false;
		}
		return true;
	}
	
	/**
	 * Sorts the current segments onto the entity, then checks the extra-floor numbers in order:
	 * each must exist, differ from this schema, not be double floor itself, share its brand and
	 * its route's getOrgaoConcedente, have the same segments, and the two must differ. The first
	 * failure shows its message, and any failure re-enables both number boxes.
	 */
	private Boolean validarPisoExtra() throws InterruptedException {
		
		
		
		Boolean returnValue = true;
		
		List<EsquemaTramo> esquemaTramoList = new ArrayList<>();
		
		esquemaTramoList.addAll(this.esquemaCorrida.getEsquemaTramoList());
		Collections.sort(esquemaTramoList);
		this.esquemaCorrida.setEsquemaTramoList(esquemaTramoList);
		
		
		final EsquemaCorrida esquemaCorrida = esquemaCorridaService.obtenerByEsquemaCorrida(txtNumCorridaPisoExtra.getValue());
		EsquemaCorrida esquemaCorrida2 = null;
		
		// The second extra number is optional; when empty, every test on it is skipped.
		final Boolean isPisoExtra2 = (txtNumCorridaPisoExtra2.getValue() != null);
		
		if (txtNumCorridaPisoExtra2.getValue() != null) {
			esquemaCorrida2 = esquemaCorridaService.obtenerByEsquemaCorrida(txtNumCorridaPisoExtra2.getValue());
		}
		
		if (esquemaCorrida == null || (isPisoExtra2 && esquemaCorrida2 == null)) {			
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.servicoPisoExtraExistente"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			
			returnValue = false;
		}
		else if(this.esquemaCorrida.equals(esquemaCorrida) || (isPisoExtra2 && this.esquemaCorrida.equals(esquemaCorrida2))) {
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.servicoPisoExtraIgualServico"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			
			returnValue = false;
		}
		else if ((esquemaCorrida.getPisoExtra() != null && esquemaCorrida.getPisoExtra())|| (isPisoExtra2 && esquemaCorrida2.getPisoExtra() != null && esquemaCorrida2.getPisoExtra())) {
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.servicoPisoExtraJaEPisoExtra"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			
			returnValue = false;
		}
		else if(esquemaCorrida.getMarca().equals(this.esquemaCorrida.getMarca()) && (!isPisoExtra2 ||esquemaCorrida2.getMarca().equals(this.esquemaCorrida.getMarca()))) {
			if(esquemaCorrida.getRuta().getOrgaoConcedente().equals(this.esquemaCorrida.getRuta().getOrgaoConcedente()) && (!isPisoExtra2 ||esquemaCorrida2.getRuta().getOrgaoConcedente().equals(this.esquemaCorrida.getRuta().getOrgaoConcedente()))) {
				if(validarEsquemaTramo(esquemaCorrida) || (isPisoExtra2 && validarEsquemaTramo(esquemaCorrida2))) {
					Messagebox.show(
							Labels.getLabel(
									"editarConfiguracionCorridaController.MSG.servicoPisoExtraLocalidadeDiferente"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
							Messagebox.ERROR);
					returnValue = false;
				}
				else {
					if(esquemaCorrida.equals(esquemaCorrida2)) {
						Messagebox.show(
								Labels.getLabel(
										"editarConfiguracionCorridaController.pisoExtraIguais.label"),
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
								Messagebox.ERROR);
						returnValue = false;
					}
				}
			}
			else {
				Messagebox.show(
						Labels.getLabel(
								"editarConfiguracionCorridaController.MSG.servicoPisoExtraOrgaoDiferente"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.ERROR);
				returnValue = false;
			}
		
		}else {
			Messagebox.show(
					Labels.getLabel(
							"editarConfiguracionCorridaController.MSG.servicoPisoExtraEmpresaDiferente"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
			
			returnValue = false;
		}
		
		if(!returnValue) {
			txtNumCorridaPisoExtra.setDisabled(false);
			txtNumCorridaPisoExtra2.setDisabled(false);
		}		
		return returnValue;
	}

	public void onChange$txtNumCorridaPisoExtra() throws InterruptedException {
		validarPisoExtra();
	}
	
	public void onChange$txtNumCorridaPisoExtra2() throws InterruptedException {
		validarPisoExtra();
	}

	/**
	 * Returns true when the other schema's segments differ: a different count, or at some index a
	 * Tramo that tramoIsEqual rejects. For an unsaved schema the other list is first reordered by
	 * sequence.
	 */
	private boolean validarEsquemaTramo(EsquemaCorrida esquemaCorrida) {
		
		if(this.esquemaCorrida.getEsquemaTramoList().size() != esquemaCorrida.getEsquemaTramoList().size()) {
			return true;
		}
		
		for (int i = 0; i < this.esquemaCorrida.getEsquemaTramoList().size(); i++) {			
			if(this.esquemaCorrida.getEsquemacorridaId() != null) {
				if(!tramoIsEqual(this.esquemaCorrida.getEsquemaTramoList().get(i).getTramo(),esquemaCorrida.getEsquemaTramoList().get(i).getTramo() )){
					return true;
				}
			}
			else {
				List<EsquemaTramo> ls=ordenaLista(esquemaCorrida.getEsquemaTramoList());
				if(!tramoIsEqual(this.esquemaCorrida.getEsquemaTramoList().get(i).getTramo(), ls.get(i).getTramo())) {
					return true;	
				}
			}
		}
		return false;
	}
	
	
	 /**
	  * For each sequence value from 1 to the list size, takes the first segment with that number.
	  * Sequences 2,1,3 give 1,2,3; sequences 1,3,4 give only 1 and 3, because 2 is absent and 4
	  * exceeds the size.
	  */
	 private List<EsquemaTramo> ordenaLista(List<EsquemaTramo> ls) {
		 List<EsquemaTramo> myls = new ArrayList();
		 
			for(int y=1; y<=ls.size();y++) {
				for(int x=1; x<=ls.size();x++) {
					if(ls.get(x-1).getNumsecuencia() == y) {
						myls.add(ls.get(x-1));
						break;
					}
				}
			}
			return myls;
	 }
	 
	 
	/**
	 * True only when the constant exists and its value is one BooleanUtils.toBoolean accepts, such
	 * as "true", "yes" or "on" in any case; blank, missing or other values give false.
	 */
	public boolean naoValidaEsquemaCorridaVia() {
		Constante contante = constanteService.buscarPorNomeConstante("NAO_VALIDA_ESQUEMA_CORRIDA_VIA");
		String valorConstante = contante == null ? null : contante.getValorconstante();
		if (StringUtils.isBlank(valorConstante)) {
			return Boolean.FALSE;
		} else if (BooleanUtils.toBoolean(valorConstante))
			return Boolean.TRUE;
		return Boolean.FALSE;
	}

	/**
	 * Two nulls are equal and one null is not. Otherwise origin and destination must match; unless
	 * the constant above is on, description, real kilometres and via must match too. The constant
	 * is looked up on every call.
	 */
	private boolean tramoIsEqual(Tramo este, Tramo outro) {
		if(este == null && outro == null) {
			return true;
		}
		if(este == null && outro != null) {
			return false;
		}
		if(este != null && outro == null) {
			return false;
		}
		if(este.getDestino().equals(outro.getDestino()) && este.getOrigem().equals(outro.getOrigem())) {
			if(naoValidaEsquemaCorridaVia()) {
				return true;
			}
			if(este.getDesctramo().equals(outro.getDesctramo()) && este.getKmReal().equals(outro.getKmReal()) && este.getVia().equals(outro.getVia())) {
				return true;
			}
		}
		
		return false;
	}
	
	private void habilitaDiasDaSemana(Boolean isChecked) {

		if (isChecked) {
			lun.setChecked(!isChecked);
			mar.setChecked(!isChecked);
			mie.setChecked(!isChecked);
			jue.setChecked(!isChecked);
			vie.setChecked(!isChecked);
			sab.setChecked(!isChecked);
			dom.setChecked(!isChecked);

			lun.setDisabled(isChecked);
			mar.setDisabled(isChecked);
			mie.setDisabled(isChecked);
			jue.setDisabled(isChecked);
			vie.setDisabled(isChecked);
			sab.setDisabled(isChecked);
			dom.setDisabled(isChecked);

		} else {

			lun.setChecked(Boolean.FALSE);
			mar.setChecked(Boolean.FALSE);
			mie.setChecked(Boolean.FALSE);
			jue.setChecked(Boolean.FALSE);
			vie.setChecked(Boolean.FALSE);
			sab.setChecked(Boolean.FALSE);
			dom.setChecked(Boolean.FALSE);

			lun.setDisabled(Boolean.FALSE);
			mar.setDisabled(Boolean.FALSE);
			mie.setDisabled(Boolean.FALSE);
			jue.setDisabled(Boolean.FALSE);
			vie.setDisabled(Boolean.FALSE);
			sab.setDisabled(Boolean.FALSE);
			dom.setDisabled(Boolean.FALSE);

		}

	}

	private void habilitarDiaSimDiaNao(Boolean isLun, Boolean isMar, Boolean isMie, Boolean isJue, Boolean isVie,
			Boolean isSab, Boolean isDom) {
		if ((isLun == false) && (isMar == false) && (isMie == false) && (isJue == false) && (isVie == false)
				&& (isSab == false) && (isDom == false)) {

			diaSimDiaNao.setChecked(Boolean.FALSE);
			diaSimDiaNao.setDisabled(Boolean.FALSE);

		} else {
			diaSimDiaNao.setChecked(Boolean.FALSE);
			diaSimDiaNao.setDisabled(Boolean.TRUE);
		}

	}
	
	public List<Empresa> getLsEmpresaIngresso() {
		return lsEmpresaIngresso;
	}

	public void setLsEmpresaIngresso(List<Empresa> lsEmpresaIngresso) {
		this.lsEmpresaIngresso = lsEmpresaIngresso;
	}

	public List<Autobus> getLsAutoBus() {
		return lsAutoBus;
	}

	public void setLsAutoBus(List<Autobus> lsAutoBus) {
		this.lsAutoBus = lsAutoBus;
	}

	/**
	 * With the default box ticked, an addition is refused when the stop already has a default
	 * entry whose boarding or alighting flag equals the route's.
	 */
	public void onClick$btnAdicionarEmbarqueDesembarque(Event ev) throws InterruptedException {
		Comboitem selectedItem = cmbEmbarqueDesembarque.getSelectedItem();
		if (selectedItem == null) {
			return;
		}

		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque) selectedItem.getValue();

		if(cbDefaultEmbarqueDesembarque.isChecked()) {
			for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : lsEsquemaCorridaEmbarqueDesembarqueSelected) {
				if(esquemaCorridaEmbarqueDesembarque.getParada().equals(rutaEmbarqueDesembarque.getParada())) {
					Boolean embarque= BooleanUtils.isTrue(rutaEmbarqueDesembarque.getEmbarque());
					Boolean desembarque= BooleanUtils.isTrue(rutaEmbarqueDesembarque.getDesembarque());
					Boolean embarqueCorrida= BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getEmbarque());
					Boolean desembarqueCorrida= BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getDesembarque());
					if(esquemaCorridaEmbarqueDesembarque.getDefaultEmbarqueDesembarque() && ( embarque.equals(embarqueCorrida)  || desembarque.equals(desembarqueCorrida))) {
						Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MsGEmbarqueseDesembarqueDeffault"), 
								Labels.getLabel("editarConfiguracionCorridaController.window.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
						return;
					}
				}
			}
		}

		selectEsquemaCorridaEmbarqueDesembarque(rutaEmbarqueDesembarque);

	}

	/**
	 * Creates an active entry from the route record with the API and default options from the
	 * checkboxes, appends it and shares the list with the entity; the same stop can be added more
	 * than once.
	 */
	private void selectEsquemaCorridaEmbarqueDesembarque(RutaEmbarqueDesembarque rutaEmbarqueDesembarque) {
		EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque = new EsquemaCorridaEmbarqueDesembarque();
		esquemaCorridaEmbarqueDesembarque.setParada(rutaEmbarqueDesembarque.getParada());
		esquemaCorridaEmbarqueDesembarque.setActivo(true);
		esquemaCorridaEmbarqueDesembarque.setEsquemaCorrida(esquemaCorrida);
		esquemaCorridaEmbarqueDesembarque.setEmbarque(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getEmbarque()));
		esquemaCorridaEmbarqueDesembarque.setDesembarque(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getDesembarque()));
		esquemaCorridaEmbarqueDesembarque.setLocalDesembarqueEmbarque(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		esquemaCorridaEmbarqueDesembarque.setIsVisualizarNaAPI(cbVisualizaNaAPI.isChecked());
		esquemaCorridaEmbarqueDesembarque.setDefaultEmbarqueDesembarque(cbDefaultEmbarqueDesembarque.isChecked());
		lsEsquemaCorridaEmbarqueDesembarqueSelected.add(esquemaCorridaEmbarqueDesembarque);
		esquemaCorrida.setLsEsquemaCorridaEmbarqueDesembarque(lsEsquemaCorridaEmbarqueDesembarqueSelected);
		esquemaCorridaEmbarqueDesembarqueListbox.setData(lsEsquemaCorridaEmbarqueDesembarqueSelected);
	}

	/**
	 * The removed entry goes to the deletion list, which is only applied when the schema is saved.
	 */
	public void onClick$btnRemoverEmbarqueDesembarque(Event ev) throws InterruptedException {

		EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque = (EsquemaCorridaEmbarqueDesembarque) esquemaCorridaEmbarqueDesembarqueListbox
				.getSelected();

		if (esquemaCorridaEmbarqueDesembarque != null) {
			lsEsquemaCorridaEmbarqueDesembarqueSelected.remove(esquemaCorridaEmbarqueDesembarque);
			lsEsquemaCorridaEmbarqueDesembarqueBorrar.add(esquemaCorridaEmbarqueDesembarque);
			esquemaCorrida.setLsEsquemaCorridaEmbarqueDesembarque(lsEsquemaCorridaEmbarqueDesembarqueSelected);
			esquemaCorridaEmbarqueDesembarqueListbox.setData(lsEsquemaCorridaEmbarqueDesembarqueSelected);
		}

	}

	public List<RutaEmbarqueDesembarque> getLsRutaEmbarqueDesembarque() {
		return lsRutaEmbarqueDesembarque;
	}

	public void setLsRutaEmbarqueDesembarque(List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque) {
		this.lsRutaEmbarqueDesembarque = lsRutaEmbarqueDesembarque;
	}

	public Boolean getEmbarqueDesembarqueDisabled() {
		return embarqueDesembarqueDisabled;
	}

	public Boolean getEmbarque() {
		return embarque;
	}

	public void setEmbarque(Boolean embarque) {
		this.embarque = embarque;
	}

	public Boolean getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(Boolean desembarque) {
		this.desembarque = desembarque;
	}

	public List<Parada> getLsEmbarqueDesembarque() {
		return lsEmbarqueDesembarque;
	}

	public void setLsEmbarqueDesembarque(List<Parada> lsEmbarqueDesembarque) {
		this.lsEmbarqueDesembarque = lsEmbarqueDesembarque;
	}

	/**
	 * On selection the local value of the chosen route point is added as an item and selected, and
	 * the boarding and alighting checkboxes copy the route record; each call also appends all
	 * route locals to lsEmbarqueDesembarque.
	 */
	public void onSelect$cmbEmbarqueDesembarque(Event ev) {
		Comboitem selectedItem = cmbEmbarqueDesembarque.getSelectedItem();
		if (selectedItem == null) {
			return;
		}

		preencherLocalEmbarqueDesembarque();

		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque) selectedItem.getValue();
		Comboitem ci = new Comboitem(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque().toString());

		ci.setAttribute("value", rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		ci.setValue(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		ci.setParent(cmbLocalEmbarqueDesembarque);
		cmbLocalEmbarqueDesembarque.setSelectedItem(ci);
		cbEmbarque.setChecked( rutaEmbarqueDesembarque.getEmbarque());
		cbDesembarque.setChecked(rutaEmbarqueDesembarque.getDesembarque());

	}

	private void preencherLocalEmbarqueDesembarque() {
		for (RutaEmbarqueDesembarque rutaEmbarqueDesembarque : lsRutaEmbarqueDesembarque) {
			lsEmbarqueDesembarque.add(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		}
	}

	public Combobox getCmbRolOperativoServicoExtra() {
		return cmbRolOperativoServicoExtra;
	}

	public void setCmbRolOperativoServicoExtra(Combobox cmbRolOperativoServicoExtra) {
		this.cmbRolOperativoServicoExtra = cmbRolOperativoServicoExtra;
	}

	public Boolean getIsVisualizarNaAPI() {
		return isVisualizarNaAPI;
	}

	public void setIsVisualizarNaAPI(Boolean isVisualizarNaAPI) {
		this.isVisualizarNaAPI = isVisualizarNaAPI;
	}
	
	public Boolean getIsDefaultEmbarqueDesembarque() {
		return isDefaultEmbarqueDesembarque;
	}

	public void setIsDefaultEmbarqueDesembarque(Boolean isDefaultEmbarqueDesembarque) {
		this.isDefaultEmbarqueDesembarque = isDefaultEmbarqueDesembarque;
	}

	/**
	 * Reading the three fields triggers their constraints. A message is added only when no entry
	 * has the same origin and destination descriptions, compared as text; a duplicate shows that
	 * the record exists.
	 */
	public void onClick$btnAdicionarTramoInformacaoCorrida(Event ev) {
		try {
			
			cmbParadaOrigem.getValue();
			cmbParadaDestino.getValue();
			txtMensagemTrecho.getValue();

			Parada origem = (Parada) cmbParadaOrigem.getSelectedItem().getValue();
			Parada destino = (Parada) cmbParadaDestino.getSelectedItem().getValue();
			
			boolean existe = false;
			
			for(EsquemaCorridaInfo esquemaCorridaInfo :(List<EsquemaCorridaInfo>)  lstTrechosInformacaoCorridaListbox.getListData()) {
				if ( esquemaCorridaInfo.getOrigem().getDescparada().equals(origem.getDescparada()) &&
						esquemaCorridaInfo.getDestino().getDescparada().equals(destino.getDescparada())) {
					existe = true;
				}
			}
			if (!existe) {
				EsquemaCorridaInfo esquemaCorridaInfo = new EsquemaCorridaInfo();
				esquemaCorridaInfo.setOrigem(origem);
				esquemaCorridaInfo.setDestino(destino);
				esquemaCorridaInfo.setActivo(true);
				esquemaCorridaInfo.setInfoCorrida(txtMensagemTrecho.getValue());
				esquemaCorridaInfo.setEsquemaCorrida(esquemaCorrida);
				
				esquemaCorridaInfo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

				esquemaCorridaInfo.setFecmodif(Calendar.getInstance().getTime());
				esquemaCorridaInfo.setActivo(Boolean.TRUE);
				lsEsquemaCorridaInfoSelected.add(esquemaCorridaInfo);
				esquemaCorrida.setLsEsquemaCorridaInfo(lsEsquemaCorridaInfoSelected);
				lstTrechosInformacaoCorridaListbox.setData(lsEsquemaCorridaInfoSelected);
				
			}else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception e) {
			log.error("ESQ CORRIDA INFO TRMO - Erro ao adicionar tramo: " + e, e);
			e.printStackTrace();
			onClick$btnAdicionarTramo(null);
		}
	}
	
	/**
	 * The removed message goes to the deletion list applied on save.
	 */
	public void onClick$btnRemoverEsquemaCorridaInfoTramo(Event ev) throws InterruptedException {

		EsquemaCorridaInfo esquemaCorridaInfo = (EsquemaCorridaInfo) lstTrechosInformacaoCorridaListbox.getSelected();

		if (esquemaCorridaInfo != null) {
			lsEsquemaCorridaInfoSelected.remove(esquemaCorridaInfo);
			lsEsquemaCorridaInfoBorrar.add(esquemaCorridaInfo);
			esquemaCorrida.setLsEsquemaCorridaInfo(null);
			lstTrechosInformacaoCorridaListbox.setData(lsEsquemaCorridaInfoSelected);
		}

	}
	
	public Button getBtnCancelarRetomar() {
		return btnCancelarRetomar;
	}

	public void setBtnCancelarRetomar(Button btnCancelarRetomar) {
		this.btnCancelarRetomar = btnCancelarRetomar;
	}

	/**
	 * Shows the resume icon and tooltip for a deactivated schema and the cancel ones otherwise.
	 */
	private void alterarBotaoRetomarCancelar() {
		if(esquemaCorrida.getIndCorridaDesativada()) {
			btnCancelarRetomar.setTooltiptext(Labels.getLabel("editarCatalogoDeRutaController.btnRetomarCancelar.tooltipRetomar"));
			btnCancelarRetomar.setImage("/gui/img/back.png");
		}else{
			btnCancelarRetomar.setTooltiptext(Labels.getLabel("editarCatalogoDeRutaController.btnRetomarCancelar.tooltipCancelar"));
			btnCancelarRetomar.setImage("/gui/img/forbidden.png");
		}
	}
	
	/**
	 * Toggles the deactivated flag; a stored schema is updated immediately, an unsaved one keeps
	 * the change until saved.
	 */
	public void onClick$btnCancelarRetomar(Event ev) throws Exception {
		if(!esquemaCorrida.getIndCorridaDesativada()) {
			esquemaCorrida.setIndCorridaDesativada(true);
		}else {
			esquemaCorrida.setIndCorridaDesativada(false);
		}
		
		if (esquemaCorrida.getEsquemacorridaId() != null) {
			esquemaCorridaService.actualizacion(esquemaCorrida);
		}
		alterarBotaoRetomarCancelar();
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}

	public Combobox getCmbCategorias() {
		return cmbCategorias;
	}

	public void setCmbCategorias(Combobox cmbCategorias) {
		this.cmbCategorias = cmbCategorias;
	}

	public Button getBtnAdicionarCategoria() {
		return btnAdicionarCategoria;
	}

	public void setBtnAdicionarCategoria(Button btnAdicionarCategoria) {
		this.btnAdicionarCategoria = btnAdicionarCategoria;
	}

	public Button getBtnRemoverCategoria() {
		return btnRemoverCategoria;
	}

	public void setBtnRemoverCategoria(Button btnRemoverCategoria) {
		this.btnRemoverCategoria = btnRemoverCategoria;
	}

	/**
	 * A category already on the schema is only logged; otherwise an active link stamped with user
	 * and time is appended and shared with the entity.
	 */
	public void onClick$btnAdicionarCategoria(Event ev) throws InterruptedException {
		Comboitem selectedItem = cmbCategorias.getSelectedItem();
		if (selectedItem == null) {
			return;
		}

		Categoria categoria =  (Categoria) selectedItem.getValue();
		
		if (categoria != null) {
			
			for (CategoriaServicoDD catS : esquemaCorrida.getLsCategoriaServicoDD()) {
				if (catS.getCategoria().equals(categoria)) {
					log.info("Categoria ja existe. categoria: " + categoria.getDesccategoria());
					return;
				}
			}
			
			final CategoriaServicoDD categoriaServico = new CategoriaServicoDD();
			categoriaServico.setCategoria(categoria);
			categoriaServico.setEsquemaCorrida(esquemaCorrida);
			categoriaServico.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			categoriaServico.setFecmodif(Calendar.getInstance().getTime());
			categoriaServico.setActivo(Boolean.TRUE);

			lsCategoriaServicoDD.add(categoriaServico);

			esquemaCorrida.setLsCategoriaServicoDD(lsCategoriaServicoDD);
			
			categoriaPassagemList.setData(lsCategoriaServicoDD);

		}
	}

	/**
	 * Removal marks the matching links inactive with user and time instead of taking them out, so
	 * the save can record the change.
	 */
	public void onClick$btnRemoverCategoria(Event ev) throws InterruptedException {
		
		CategoriaServicoDD catServico = (CategoriaServicoDD) categoriaPassagemList.getSelected();
		if (catServico != null) {
			for (CategoriaServicoDD catS : lsCategoriaServicoDD) {
				if (catS.equals(catServico)) {
					catS.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					catS.setFecmodif(Calendar.getInstance().getTime());
					catS.setActivo(Boolean.FALSE);
				}
			}
			
			categoriaPassagemList.setData(esquemaCorrida.getLsCategoriaServicoDD());
			
		}
	}
	
	/**
	 * The custom flag defaults to false when it is not configured.
	 */
	private Boolean isPermiteAlterarHorarioCorridaComVendas() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(
				CustomEnum.IS_PERMITE_ALTERAR_HORARIO_CORRIDA_COM_VENDAS.getDescricao(), Boolean.FALSE)) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}
}
