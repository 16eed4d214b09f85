/*
 * Runs the ZK window that creates, edits, copies and deletes one EsquemaCorrida. doAfterCompose
 * takes the record from the window arguments, reloads a saved record and fills the form. Later
 * handlers keep two lists in step: the stops shown in esquemaTramoList (lsParadaEsquema) and the
 * segments between consecutive stops (lsEsquemaTramo). Choosing class, marca and Ruta builds a
 * fresh stop list from the Ruta's ordered sequence, and cmbTramo is refreshed after each change to
 * offer only the Ruta stops not yet used. onClick$btnSalvar validates the form, inserts one
 * record, inserts a block spaced by minutos or updates, and then saves the stops through
 * actualizaEsquemaTramo.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Division;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;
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
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.DivisionService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaEmbarqueDesembarqueService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.EsquemaTramoService;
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
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorridaTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEsquemaCorridaEmbarqueDesembarque;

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

/**
 * Spring prototype scope hands out a new instance on each lookup, so the form state held in the
 * fields below belongs to one open window only.
 */
@Controller("editarCorridaController")
@Scope("prototype")
public class EditarCorridaController extends MyGenericForwardComposer {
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
	 * Replaced in doAfterCompose by the controller passed in the window arguments; after an insert
	 * its refreshLista reloads the calling search list.
	 */
	@Autowired
	private BusquedaCorridaController busquedaCorridaController;

	@Autowired
	private TramoServicioService tramoServicioService;

	@Autowired
	CorridaService corridaService;

	@Autowired
	private RutaEmbarqueDesembarqueService rutaEmbarqueDesembarqueService;

	@Autowired
	private EsquemaCorridaEmbarqueDesembarqueService esquemaCorridaEmbarqueDesembarqueService;

	private DivisionService divisionService;

	private List<Division> lsDivision;
	private List<Empresa> lsEmpresa;
	private List<Empresa> lsEmpresaIngresso;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	private List<Ruta> lsRuta;
	private List<RutaSecuencia> lsRutaSecuencia;
	/**
	 * Segments of the record in sequence order. They are rebuilt whenever a Ruta is chosen or a
	 * stop is added or removed, and carregarParadaSecuencia derives lsParadaEsquema from them.
	 */
	private List<EsquemaTramo> lsEsquemaTramo;
	private List<Autobus> lsAutoBus;
	private List<RolOperativo> lsRolOperativo;
	private List<RutaSecuencia> lsTramosRutaEsquemaCorrida;
	/**
	 * Stops offered in cmbTramo: the Ruta's stops minus those already used, recomputed by
	 * selecionarRutaSequenciaForaEsqCorrida.
	 */
	private List<Parada> lsTramos;
	/**
	 * Stops shown in esquemaTramoList, one for each active segment's origin plus the last
	 * segment's destination, so it normally holds one more entry than there are active segments.
	 */
	private List<ParadaEsquema> lsParadaEsquema;

	/**
	 * When checked at save time, a new record becomes a series of records whose departures run
	 * from de to hasta in steps of minutos; doAfterCompose hides it for saved records.
	 */
	private Radio porBloq;
	private Radio latente;
	private Radio autorizada;
	private Radio cancelada;
	
	/**
	 * sentado and emPe set tipoPassagem to S and P; when neither is checked the code uses A.
	 */
	private Radio sentado;
	private Radio emPe;
	
	private Radio fletes;
	private Radio viajesEspeciales;
	private Radio transportePasajeros;
	/**
	 * Its checked state is copied into esquemaCorrida.pisoExtra by onClick$chkDoblePiso; when
	 * checked, both partner-number boxes are shown and checked by validarPisoExtra on save.
	 */
	private Checkbox chkDoblePiso;
	private EsquemaCorrida esquemaCorrida;

	/**
	 * The calling window's list of records, passed in the window arguments; edits and deletes
	 * update it in place.
	 */
	private MyListbox esquemaCorridaList;
	private MyListbox esquemaTramoList;
	/**
	 * Shows lsEsquemaCorridaEmbarqueDesembarqueSelected through
	 * RenderEsquemaCorridaEmbarqueDesembarque.
	 */
	private MyListbox esquemaCorridaEmbarqueDesembarqueListbox;

	private Datebox fecniciovigencia;
	private Datebox fecfinvigencia;
	private Intbox txtNumCorrida;
	private Textbox txtInfoCorrida;
	private Checkbox chkCorridaExtra;
	/**
	 * Partner numbers for a double-floor record, visible only while chkDoblePiso is checked;
	 * validarPisoExtra treats the second one as optional.
	 */
	private Intbox txtNumCorridaPisoExtra;
	private Intbox txtNumCorridaPisoExtra2;
	private Intbox txtQtdeDiasGeracao;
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

	private Button btnAsientos;
	/**
	 * horasalida is used in single mode; de, hasta and minutos are used only in block mode.
	 * onClick$porBloq and onClick$porHora switch which of them are visible.
	 */
	private Timebox horasalida;
	private Timebox de;
	private Timebox hasta;
	private Spinner minutos;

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

	private Button btnApagar;

	/**
	 * Shows the id of esquemaCorrida's rebote record; the search window opened by
	 * onClick$btnBuscarEsquemaCorrida receives this textbox in its arguments.
	 */
	private Textbox txtIdCorridaRebote;
	
	private Textbox txtPlataforma;
	
	/**
	 * Day checkboxes. Ticking any of them disables diaSimDiaNao, and ticking diaSimDiaNao clears
	 * and disables all seven.
	 */
	private Checkbox lun;
	private Checkbox mar;
	private Checkbox mie;
	private Checkbox jue;
	private Checkbox vie;
	private Checkbox sab;
	private Checkbox dom;

	/**
	 * Set to true by onClick$btnCopiar and reset to false after a single-record insert.
	 */
	private boolean isClone = false;

	private Checkbox diaSimDiaNao;

	/**
	 * Exposed through getEmbarqueDesembarqueDisabled. It starts as true, and doAfterCompose sets
	 * it to false only for a saved record that already has a Ruta.
	 */
	private Boolean embarqueDesembarqueDisabled = true;
    /**
     * While true, the next carregarParadaSecuencia call leaves the final stop's tipoPassagem empty
     * instead of reading the radios; that call then clears it.
     */
    private boolean isPrimeiraVez = true;
	private List<RutaEmbarqueDesembarque> lsRutaEmbarqueDesembarque = new ArrayList<RutaEmbarqueDesembarque>();
	/**
	 * Boarding entries currently attached to the record and shown in
	 * esquemaCorridaEmbarqueDesembarqueListbox.
	 */
	private List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarqueSelected = new ArrayList<EsquemaCorridaEmbarqueDesembarque>();
	/**
	 * Entries removed from the selected list; on save, those with an id are deleted before the
	 * other checks run.
	 */
	private List<EsquemaCorridaEmbarqueDesembarque> lsEsquemaCorridaEmbarqueDesembarqueBorrar = new ArrayList<EsquemaCorridaEmbarqueDesembarque>();

	private Combobox cmbLocalEmbarqueDesembarque;
	private List<Parada> lsEmbarqueDesembarque;
	private Boolean embarque = Boolean.FALSE;
	private Boolean desembarque = Boolean.FALSE;
	private Checkbox cbEmbarque;
	private Checkbox cbDesembarque;
	/**
	 * FlexBus inputs, read on save only when the record's FlexBus flag is set.
	 */
	private Spinner txtHorasParaConfirmacao;
	private Spinner txtMinutosParaConfirmacao;
	private Intbox txtOcupacaoMinima;
	private Intbox txtOcupacaoHorarioExtra;
	/**
	 * Time window for automatic extra runs, read on save only when the record's automation flag is
	 * set; empty values are stored as 0.
	 */
	private Spinner txtHorasAutomacaoDE;
	private Spinner txtMinutosAutomacaoDE;
	private Spinner txtHorasAutomacaoATE;
	private Spinner txtMinutosAutomacaoATE;
	/**
	 * Number for the automatic extra run. When automation is on, validarCorridaExtraAutomatica
	 * requires it and rejects it if an existing record is found for it.
	 */
	private Intbox txtNumCorridaExtraAuto;
	private Combobox cmbRolOperativoServicoExtra;

	/**
	 * Stored as indBloqueiaWebAposSaida on every save that reaches the write step.
	 */
	private Checkbox chkBloqueiaCorridaWebAposSaida;

	/**
	 * Window setup. It expects an esquemaCorrida argument (new records have a null id) and
	 * optionally esquemaCorridaList, busquedaCorridaController and ehEsquemaAgrupacion. Lookup
	 * lists are loaded first; a saved record then fills and locks the form; next the class-driven
	 * combos are filled and the segment renderer and double-click handler are installed; finally
	 * the stop list is built. Errors in that last block are logged and shown as a generic error
	 * box, not rethrown.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		lsEmbarqueDesembarque = new ArrayList<Parada>();
		// Reset on every compose, so the first stop-list build leaves the final stop's
		// tipoPassagem empty.
		isPrimeiraVez = true;
		// Enables onClick$btnSalvar, which sets the flag to false while a save runs.
		salvar = true;

		cmbRuta.setItemRenderer(new MyComboRutaRenderer());
 		popularCombobox(cmbIndGeneraFeriado);
		esquemaCorridaEmbarqueDesembarqueListbox.setItemRenderer(new RenderEsquemaCorridaEmbarqueDesembarque());
		// This argument must be present. A record with an id is replaced below by a fresh copy
		// from the service, so edits start from the stored values.
		esquemaCorrida = (EsquemaCorrida) Executions.getCurrent().getArg().get("esquemaCorrida");

		if (esquemaCorrida.getEsquemacorridaId() != null) {
			esquemaCorrida = esquemaCorridaService.obtenerID(esquemaCorrida.getEsquemacorridaId());
			esquemaCorrida.getEsquemaTramoList();
		}
		esquemaCorridaList = (MyListbox) Executions.getCurrent().getArg().get("esquemaCorridaList");
		busquedaCorridaController = (BusquedaCorridaController) Executions.getCurrent().getArg().get("busquedaCorridaController");
		// A missing argument is read as false.
		Boolean ehEsquemaAgrupacion = (Boolean) Executions.getCurrent().getArg().get("ehEsquemaAgrupacion") == null ? Boolean.FALSE : (Boolean) Executions.getCurrent().getArg().get("ehEsquemaAgrupacion");

		lsParadaEsquema = new ArrayList<ParadaEsquema>();
		lsEmpresa = new ArrayList<Empresa>();
		// Both company lists start as the logged user's companies; llenarRutasPorClaseMarca later
		// narrows lsEmpresa.
		lsEmpresa.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());

		lsEmpresaIngresso = new ArrayList<Empresa>();
		lsEmpresaIngresso.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		// Class list for cmbClase; the service is asked to leave out the id -1.
		lsClase = claseService.buscarTodosExceto(new Integer[] { -1 });
		lsRolOperativo = rolOperativoService.obtenerTodos();
		lsAutoBus = autobusService.obtenerTodos();
		
		
		
		if (esquemaCorrida.getEsquemacorridaId() != null) {
			if (esquemaCorrida.getRuta() != null) {
				// For a saved record, the Ruta's boarding entries are kept in
				// lsRutaEmbarqueDesembarque, while the record's stored entries become the selected
				// list and are shown.
				lsRutaEmbarqueDesembarque = rutaEmbarqueDesembarqueService.obtenerPorRuta(esquemaCorrida.getRuta());
			}

			lsEsquemaCorridaEmbarqueDesembarqueSelected = esquemaCorridaEmbarqueDesembarqueService
					.obtenerPorEsquemaCorrida(esquemaCorrida);
			esquemaCorridaEmbarqueDesembarqueListbox.setData(lsEsquemaCorridaEmbarqueDesembarqueSelected);

			if (esquemaCorrida.getRuta() != null) {
				embarqueDesembarqueDisabled = false;
			}

			// When ehEsquemaAgrupacion is true, the validity dates, generation days, departure
			// time, holiday mode, double-floor flag and day checkboxes become read-only.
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
			// For any saved record, class, marca, Ruta, both companies, the number and the extra
			// flag are locked; onClick$btnCopiar unlocks only the number and the extra flag.
			cmbClase.setDisabled(Boolean.TRUE);
			cmbMarca.setDisabled(Boolean.TRUE);
			cmbRuta.setDisabled(Boolean.TRUE);
			cmbEmpresaCorrida.setDisabled(Boolean.TRUE);
			cmbEmpresaIngresso.setDisabled(Boolean.TRUE);
			txtNumCorrida.setDisabled(Boolean.TRUE);
			chkCorridaExtra.setDisabled(Boolean.TRUE);


			// These indices assume that GerarFeriado.values(), which popularCombobox uses for the
			// item order, lists S, F and N in that order. Any other stored value keeps the first
			// item that popularCombobox selected.
			if (esquemaCorrida.getIndGeneraFeriado() != null) {
					if(esquemaCorrida.getIndGeneraFeriado().equals("S")){
					 cmbIndGeneraFeriado.setSelectedIndex(0);
					}else if(esquemaCorrida.getIndGeneraFeriado().equals("F")){
						 cmbIndGeneraFeriado.setSelectedIndex(1);
					}else if(esquemaCorrida.getIndGeneraFeriado().equals("N")){
						 cmbIndGeneraFeriado.setSelectedIndex(2);
					}
			}

			// A stored double-floor flag shows both partner-number boxes, as onClick$chkDoblePiso
			// does.
			if (esquemaCorrida.getPisoExtra() != null && esquemaCorrida.getPisoExtra()) {
				chkDoblePiso.setChecked(true);
				lbNumCorridaPisoExtra.setVisible(Boolean.TRUE);
				txtNumCorridaPisoExtra.setVisible(Boolean.TRUE);
				lbNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
				txtNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
			}

			// FlexBus and extra-run automation values are copied into their inputs; on save they
			// are read back only when the matching flag on the record is set.
			txtHorasParaConfirmacao.setValue(esquemaCorrida.getHorasParaConfirmacao());
			txtMinutosParaConfirmacao.setValue(esquemaCorrida.getMinutosParaConfirmacao());
			txtOcupacaoMinima.setValue(esquemaCorrida.getOcupacaoMinima());
			txtOcupacaoHorarioExtra.setValue(esquemaCorrida.getTaxaOcupacao());
			txtHorasAutomacaoDE.setValue(esquemaCorrida.getHorasAutomacaoHEDe());
			txtMinutosAutomacaoDE.setValue(esquemaCorrida.getMinutosAutomacaoHEDe());
			txtHorasAutomacaoATE.setValue(esquemaCorrida.getHorasAutomacaoHEAte());
			txtMinutosAutomacaoATE.setValue(esquemaCorrida.getMinutosAutomacaoHEAte());
		}

		// Called after the record is loaded, because both methods return early when esquemaCorrida
		// has no ClaseServicio.
		llenarRutasPorClase();
		llenarMarcaPorClaseServicio();

		// The renderer receives the departure time; onChange$horasalida updates it later through
		// alterarDataPartida.
		esquemaTramoList.setItemRenderer(new RenderConfiguracionCorridaTramo(esquemaCorrida.getHorasalida()));
		// A double-click on a stop copies its plataforma onto the segment with the same
		// numsecuencia and opens tiempoEstanciaTramo.zul for it. The final stop carries the last
		// segment's number plus one, so it matches no segment, and verTempoEstanciaTramo returns
		// without opening anything.
		esquemaTramoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ParadaEsquema pe = esquemaTramoList.getSelected();
				EsquemaTramo esquemaTramo = null;
				for(EsquemaTramo et : lsEsquemaTramo){
					Short numSec = et.getNumsecuencia();
					if(numSec.equals(pe.getNumsecuencia())){
						esquemaTramo = et;
						esquemaTramo.setPlataforma(pe.getPlataforma());
					}
				}
				verTempoEstanciaTramo(esquemaTramo, pe, (short) esquemaTramoList.getItemCount());
			}

		});

		try {
			lsEsquemaTramo = new ArrayList<EsquemaTramo>();
			// A new record gets an active EsquemaOperacional stamped with the current user and
			// time, and the transportePasajeros radio is preselected.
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

				// Block generation is offered only for new records.
				porBloq.setVisible(false);

				// Status L selects latente, A selects autorizada, and anything else selects
				// cancelada. The type radios are restored only when a status is stored.
				if (esquemaCorrida.getStatusCorrida() != null) {
					if (esquemaCorrida.getStatusCorrida().equals("L")) {
						latente.setChecked(true);
					} else if (esquemaCorrida.getStatusCorrida().equals("A")) {
						autorizada.setChecked(true);
					} else {
						cancelada.setChecked(true);
					}

					// F selects fletes, S selects viajesEspeciales, and any other value selects
					// transportePasajeros.
					if (esquemaCorrida.getTipocorrida().equals("F")) {
						fletes.setChecked(true);
					} else {
						if (esquemaCorrida.getTipocorrida().equals("S")) {
							viajesEspeciales.setChecked(true);
						} else {
							transportePasajeros.setChecked(true);
						}
					}
				}

				// Segments come back ordered by numsecuencia, and carregarParadaSecuencia relies
				// on that order to place the final destination after the last segment.
				lsEsquemaTramo = esquemaTramoService.obtenerPorEsquemaCorridaOrderNumSec(esquemaCorrida);
				carregarParadaSecuencia(lsEsquemaTramo);
				selecionarRutaSequenciaForaEsqCorrida();
			}

			// The form opens in single-departure mode, the same state onClick$porHora sets:
			// horasalida is shown and the block inputs are hidden.
			fecniciovigencia.focus();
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

			// Deleting needs a stored record, so the button is hidden for new ones.
			if (esquemaCorrida.getEsquemacorridaId() == null) {
				btnApagar.setVisible(Boolean.FALSE);
			}
			
			if (esquemaCorrida.getEsquemaCorridaRebote() != null) {
				txtIdCorridaRebote.setValue(esquemaCorrida.getEsquemaCorridaRebote().getEsquemacorridaId().toString());
			}
			exibirDivision();
		} catch (Exception ex) {
			log.error("Error al editar una corrida", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Turns the open saved record into an unsaved copy. The record is reloaded and cloned, and
	 * every id on it and on its segments, seats and boarding entries is set to null, with each
	 * child pointing to the clone, so the next save takes the insert branch. Nothing is stored
	 * here. For an unsaved record it does nothing, and exceptions are only logged.
	 */
	public void onClick$btnCopiar(Event ev) {

		try {
			if (esquemaCorrida.getEsquemacorridaId() != null) {
				
				esquemaCorrida = esquemaCorridaService.obtenerID(esquemaCorrida.getEsquemacorridaId()); 
				esquemaCorrida.clonar();
				esquemaCorrida = esquemaCorrida.getCloneObject();

				// The no-empty constraint is removed before the text is cleared, so clearing does
				// not trip it, and is then restored so the user has to type a new number.
				txtNumCorrida.setConstraint("");
				txtNumCorrida.setDisabled(false);
				txtNumCorrida.setText("");
				txtNumCorrida.setConstraint("no empty");
				chkCorridaExtra.setDisabled(Boolean.FALSE);
				isClone = true;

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
				
				for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : esquemaCorrida.getLsEsquemaCorridaEmbarqueDesembarque()) {
					esquemaCorridaEmbarqueDesembarque.setEsquemaCorridaEmbarqueDesembarqueId(null);
					esquemaCorridaEmbarqueDesembarque.setEsquemaCorrida(esquemaCorrida);
				}

				tratarEsquemaTramoList();
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Refills the existing lsEsquemaTramo instance from the clone's segments and sorts them by
	 * EsquemaTramo's natural ordering. The same list is then set back on the clone, so the form
	 * and the clone share one list.
	 */
	private void tratarEsquemaTramoList() {
		lsEsquemaTramo.clear();
		lsEsquemaTramo.addAll(esquemaCorrida.getEsquemaTramoList());
		Collections.sort(lsEsquemaTramo);
		esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
	}
	
	/**
	 * Removes items from the last index down, so each removal leaves the lower indices unchanged;
	 * an empty combobox is left as it is.
	 */
	public void clearCombobox(Combobox combobox){
	    int size = combobox.getItemCount();
	    for(int i = size-1; i >= 0; i--){
	        combobox.removeItemAt(i);
	    }
	}

	/**
	 * Rebuilds the items from EsquemaCorrida.GerarFeriado, with the label from descricao() and the
	 * value from valor(); save stores that value as indGeneraFeriado. The first item is selected,
	 * so a new record defaults to the first value.
	 */
	public void popularCombobox(Combobox cmb) throws Exception {
		clearCombobox(cmb);
		for (EsquemaCorrida.GerarFeriado p : EsquemaCorrida.GerarFeriado.values()) {
			Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmb);

		}
		cmb.setSelectedIndex(0);
	}
	
	/**
	 * Loads lsDivision and shows the division label and combo only when the
	 * EXIBIR_DIVISION_CONFIGURACION_CORRIDA custom flag is enabled; otherwise nothing changes.
	 */
	private void exibirDivision() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBIR_DIVISION_CONFIGURACION_CORRIDA.getDescricao())) {
			lsDivision = divisionService.obtenerTodos();
			lbDivision.setVisible(Boolean.TRUE);
			cmbDivision.setVisible(Boolean.TRUE);
		}
	}
	
	
	
	/**
	 * Appends one stop to lsParadaEsquema. The order of calls sets the display order, and
	 * numsecuencia is stored exactly as given.
	 */
	private void addTramoPardaEsquema(Parada parada, Short numsecuencia, Date tiempoEstancia, String plataforma, Date excepcionRecorrido, Date defautRecorrido, String tipoPassagem){
		ParadaEsquema ps = new ParadaEsquema();
		ps.setParada(parada);
		ps.setNumsecuencia(numsecuencia);
		ps.setTiempoEstancia(tiempoEstancia);
		ps.setPlataforma(plataforma);
		ps.setExcepcionRecorrido(excepcionRecorrido);
		ps.setPadraoRecorrido(defautRecorrido);
		ps.setTipoPassagem(tipoPassagem);
		lsParadaEsquema.add(ps);
	}

	/**
	 * Derives lsParadaEsquema from a segment list. Each active segment adds its origin with its
	 * own numsecuencia, its stored tiempoEstancia (except at index 0) and, when a class is set,
	 * the tiemporecorrido of the first matching TramoServicio. The last segment's destination is
	 * then added with that segment's number plus one. Example: segments 1 A-B, 2 B-C and 3 C-D
	 * give stops A1, B2, C3 and D4. An empty list only clears the display.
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
				if (i != 0 && i != lsEsquemaTramo.size()) {
					tiempoEstancia = lsEsquemaTramo.get(i).getTiempoEstancia();
				}
				Date excepcionRecorrido = null;
				if (i != lsEsquemaTramo.size()) {
					excepcionRecorrido = lsEsquemaTramo.get(i).getExcepcionRecorrido();
				}
				Date defautRecorrido = null;
				if (clase != null) {
					List<TramoServicio> lsTramoServicio = tramoServicioService.buscarPorTramoServico(tramo, clase);
					if (i != lsEsquemaTramo.size() && !lsTramoServicio.isEmpty()) {
						defautRecorrido = lsTramoServicio.get(0).getTiemporecorrido();
					}
				}
				
				String tipoPassagem = "";
				Parada paradaOrigem = tramo.getOrigem();
					tipoPassagem = rs.getTipoPassagem();

				String plataforma = rs.getPlataforma();

				// Inactive segments are skipped, so their origins are not shown, but a skipped
				// last segment still supplies the number used for the final stop.
				if (rs.getActivo()) {
					addTramoPardaEsquema(paradaOrigem, numsecuencia, tiempoEstancia, plataforma, excepcionRecorrido, defautRecorrido, tipoPassagem);
				}
			}
			
			EsquemaTramo esquemaTramoFinal = lsEsquemaTramo.get(lsEsquemaTramo.size() - 1);
			Parada paradaDestino = esquemaTramoFinal.getTramo().getDestino();
			String tipoPassagem = "";
				// The final stop takes the platform currently typed in txtPlataforma and, after
				// the first call, the tipoPassagem chosen in the radios (S, P, otherwise A).
				String plataforma = txtPlataforma.getValue();
				if(!isPrimeiraVez){
					if(sentado.isChecked()){
						tipoPassagem = "S";
					}else if (emPe.isChecked()) {
						tipoPassagem = "P";
					}else{
						tipoPassagem = "A";
					}
				}
				isPrimeiraVez = false;
			Integer num = numsecuencia + 1;
			addTramoPardaEsquema(paradaDestino, num.shortValue(), null, plataforma, null, null, tipoPassagem);
		}
		esquemaTramoList.setData(lsParadaEsquema);
	}

	/**
	 * Guard for the save button. It is set to false at the start of a save and back to true on
	 * every path that stops without closing the window, so a second click during a save is
	 * ignored.
	 */
	Boolean salvar = true;
	/**
	 * Checks run in this order: cancelled Ruta, pending boarding deletions, FlexBus and automation
	 * inputs, the number field and its length limit, double-floor partners, selected Ruta,
	 * validity period, segments present and required references. The first failure shows a message
	 * and returns. After that, form values are copied onto esquemaCorrida and one of three writes
	 * runs: block insert, single insert or update.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		if(salvar == false){
			return;
		}
		salvar=false;

		// A cancelled Ruta blocks the save; the message puts the Ruta id between two label texts.
		if (esquemaCorrida.getRuta() != null && (esquemaCorrida.getRuta().getIndRutaCancelada())) {
			Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.msg.rutaDesativadaId").concat(" "+esquemaCorrida.getRuta().getRutaId()+" ")
					.concat(Labels.getLabel("editarCatalogoDeRutaController.msg.rutaDesativadaIdPt2")));
			salvar = true;
			return;
		}

		// Deletions run before the remaining checks, so they are made even when a later check
		// stops the save; entries without an id are skipped.
		for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : lsEsquemaCorridaEmbarqueDesembarqueBorrar) {
			if (esquemaCorridaEmbarqueDesembarque.getEsquemaCorridaEmbarqueDesembarqueId() != null) {
				esquemaCorridaEmbarqueDesembarqueService.borrar(esquemaCorridaEmbarqueDesembarque);
			}
		}

		// FlexBus records need confirmation hours, minutes and minimum occupancy; the flag itself
		// is read from the record, not from a form control.
		if (esquemaCorrida.getIsFlexBus() && (txtHorasParaConfirmacao.getValue() == null
				|| txtMinutosParaConfirmacao.getValue() == null || txtOcupacaoMinima.getValue() == null)) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.inserirInformacoesFlexBus"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return;
		}

		// Extra-run automation needs at least the starting hour and the occupancy rate; the other
		// automation inputs default to 0 when copied below.
		if (esquemaCorrida.getIsAutomacaoHorarioExtra()
				&& (txtHorasAutomacaoDE.getValue() == null || txtOcupacaoHorarioExtra.getValue() == null)) {
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.inserirInformacoesAutomacaoHorarioExtra"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return;
		}

		if (esquemaCorrida.getIsAutomacaoHorarioExtra() && !validarCorridaExtraAutomatica()) {
			salvar = true;
			return;
		}

		Date dataDe = fecniciovigencia.getValue();
		Date dataAte = fecfinvigencia.getValue();
		// Reading the value runs the field's constraint. A WrongValueException re-enables save and
		// is rethrown, so ZK marks the field.
		try {
			txtNumCorrida.getValue();
		} catch (WrongValueException ex) {
			salvar = true;
			throw ex;
		}

		// A limit of -1 means no limit. Example: with a limit of 4, the number 12345 has 5 digits
		// and is rejected.
		Integer maxSizeNumCorrida = ApplicationProperties.getInstance().maxSizeNumCorrida();
		if (maxSizeNumCorrida != -1 && txtNumCorrida.getValue().toString().length() > maxSizeNumCorrida) {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.maxSizeNumCorrida")
							.replace("@size", maxSizeNumCorrida.toString()),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			salvar = true;
			return;
		}

		// Both partner-number fields are read for their constraints before validarPisoExtra looks
		// up the records they name.
		if (chkDoblePiso.isChecked()) {
			try {
				txtNumCorridaPisoExtra.getValue();
				txtNumCorridaPisoExtra2.getValue();
			} catch (WrongValueException ex) {
				salvar = true;
				throw ex;
			}
		}

		if (chkDoblePiso.isChecked() && !validarPisoExtra()) {
			salvar = true;
			return;
		}

		try {
			// The Ruta here comes from the combo, while the required-field checks further down
			// look at esquemaCorrida's own references.
			Comboitem ciRuta = cmbRuta.getSelectedItem();
			Ruta ruta = null;
			if (ciRuta != null) {
				ruta = (Ruta) ciRuta.getValue();
			}

			if (ruta != null) {
				// Setting the end to second 59 lets a one-day period pass the check below.
				// Example: a start and an end both at 00:00 of the same day become 00:00:00 and
				// 00:00:59, so the start is before the end.
				dataAte.setSeconds(59);

				if (dataDe.before(dataAte)) {
					// A schedule with no segments cannot be saved.
					if (!lsEsquemaTramo.isEmpty()) {
						// Required references are checked in this order, and only the first
						// missing one is reported.
						if (esquemaCorrida.getClaseServicio() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Clase"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else if (esquemaCorrida.getMarca() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Marca"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else if (esquemaCorrida.getRuta() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Ruta"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else if (esquemaCorrida.getEmpresa() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Empresa"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else if (esquemaCorrida.getEmpresa1() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Empresa1"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else if (esquemaCorrida.getRolOperativo() == null) {
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.Rol"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
									Messagebox.EXCLAMATION);
							salvar = true;
						} else {

							// FlexBus values are stored only while the flag is on; otherwise all
							// three are set to null.
							if (esquemaCorrida.getIsFlexBus()) {
								esquemaCorrida.setHorasParaConfirmacao(txtHorasParaConfirmacao.getValue());
								esquemaCorrida.setMinutosParaConfirmacao(txtMinutosParaConfirmacao.getValue());
								esquemaCorrida.setOcupacaoMinima(txtOcupacaoMinima.getValue());
							} else {
								esquemaCorrida.setHorasParaConfirmacao(null);
								esquemaCorrida.setMinutosParaConfirmacao(null);
								esquemaCorrida.setOcupacaoMinima(null);
							}

							// Empty automation inputs are stored as 0, and the extra departure
							// time goes through buscarHora like the main departure.
							if (esquemaCorrida.getIsAutomacaoHorarioExtra()) {
								esquemaCorrida.setHorasAutomacaoHEDe(
										txtHorasAutomacaoDE.getValue() == null ? 0 : txtHorasAutomacaoDE.getValue());
								esquemaCorrida.setMinutosAutomacaoHEDe(txtMinutosAutomacaoDE.getValue() == null ? 0
										: txtMinutosAutomacaoDE.getValue());
								esquemaCorrida.setHorasAutomacaoHEAte(
										txtHorasAutomacaoATE.getValue() == null ? 0 : txtHorasAutomacaoATE.getValue());
								esquemaCorrida.setMinutosAutomacaoHEAte(txtMinutosAutomacaoATE.getValue() == null ? 0
										: txtMinutosAutomacaoATE.getValue());
								esquemaCorrida.setTaxaOcupacao(
										txtOcupacaoHorarioExtra.getValue() == null ? 0 : txtOcupacaoHorarioExtra.getValue());
								esquemaCorrida.setNumCorridaServicoExtra(txtNumCorridaExtraAuto.getValue());
								esquemaCorrida.setHorasalidaExtra(buscarHora(esquemaCorrida.getHorasalidaExtra()));
							}

							// These reads only trigger the input constraints of the active mode. A
							// failure raises WrongValueException, which the handler at the end
							// catches to re-enable save before rethrowing.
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
							esquemaCorrida.setUsuarioId((UsuarioLogado.getUsuarioLogado().getUsuarioId()));
							
							esquemaCorrida.setIndBloqueiaWebAposSaida(chkBloqueiaCorridaWebAposSaida.isChecked());
							// The id comes from the chosen RolOperativo's DiagramaAutobus, so that
							// RolOperativo must have one.
							esquemaCorrida.setDiagramaAutobusId(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId().intValue());

							if(cmbIndGeneraFeriado.getSelectedItem() !=null ){
								esquemaCorrida.setIndGeneraFeriado((String) cmbIndGeneraFeriado.getSelectedItem().getValue());
							}

							// The radios map to status L, A or C, the reverse of the mapping in
							// doAfterCompose.
							if (latente.isChecked()) {
								esquemaCorrida.setStatusCorrida("L");
							} else if (autorizada.isChecked()) {
								esquemaCorrida.setStatusCorrida("A");
							} else {
								esquemaCorrida.setStatusCorrida("C");
							}

							// The type is set to F, S or P from the radios; if none is checked,
							// the stored type is kept.
							if (fletes.isChecked()) {
								esquemaCorrida.setTipocorrida("F");
							} else if (viajesEspeciales.isChecked()) {
								esquemaCorrida.setTipocorrida("S");
							} else if (transportePasajeros.isChecked()) {
								esquemaCorrida.setTipocorrida("P");
							}
							// The stored departure keeps only its hour and minute, moved by
							// buscarHora onto its fixed reference day.
							esquemaCorrida.setHorasalida(buscarHora(esquemaCorrida.getHorasalida()));
							List<EsquemaCorrida> lsEC = Collections.EMPTY_LIST;
							//Se for novo registro(INSERIR):
							if (esquemaCorrida.getEsquemacorridaId() == null) {
								//Compara a data atual com a data inicial
								Calendar agora = Calendar.getInstance();//Tras hora atual

								// agora is today at midnight, and dataDe gets second 1 so that a
								// start of today is not before it. Example: today at 00:00 becomes
								// 00:00:01 and passes, while yesterday is rejected.
								agora.set(agora.get(Calendar.YEAR), agora.get(Calendar.MONTH), agora.get(Calendar.DATE), NumberUtils.INTEGER_ZERO, NumberUtils.INTEGER_ZERO, NumberUtils.INTEGER_ZERO);
								dataDe.setSeconds(1);

								if (dataDe.before(agora.getTime())) {
									Messagebox.show(
											Labels.getLabel("editarConfiguracionCorridaController.MSG.fecha"),
											Labels.getLabel("editarConfiguracionCorridaController.window.title"),
											Messagebox.OK, Messagebox.EXCLAMATION);
									salvar = true;
								} else if (lsEC.isEmpty()) { // Registro não está presente

									Boolean existeNumCorrida = true;
									EsquemaCorrida ecor = null;
									// A number already used by another record, or equal to this
									// record's own double-floor partner number, is rejected.
									ecor = esquemaCorridaService.buscarPeloNumCorrida(esquemaCorrida.getNumCorrida());
									if (ecor != null) {
										existeNumCorrida = true;
									} else {
										existeNumCorrida = false;
									}

									// O serviço piso extra não pode ser o mesmo serviço
									if (existeNumCorrida || esquemaCorrida.getNumCorrida().equals(esquemaCorrida.getNumCorridaPisoExtra())) {
										Messagebox.show(
												Labels.getLabel("editarConfiguracionCorridaController.MSG.NumCorrida"),
												Labels.getLabel("editarConfiguracionCorridaController.window.title"),
												Messagebox.OK, Messagebox.EXCLAMATION);
										salvar = true;
									} else { // Registro novo não existe na base de dados.
										 //Salvar todas as corridas em um loop
										
										if (porBloq.isChecked()) {
											
											// Block insert: des starts at de and advances by
											// minutos after each record, and has gets second 1 so
											// that a departure exactly at hasta is included.
											// Example: de 06:00, hasta 07:00 and minutos 30 give
											// 06:00, 06:30 and 07:00. The single eo instance is
											// attached to every record of the block, and
											// lsParadaEsquema is passed to actualizaEsquemaTramo
											// for each stored record.
											Date des = de.getValue();
											Date has = hasta.getValue();
											has.setSeconds(1);
											EsquemaOperacional eo = new EsquemaOperacional(); 
											
											
											Integer numCorrida = esquemaCorrida.getNumCorrida();
											while(des.before(has)){
												EsquemaCorrida ec = new EsquemaCorrida();
												eo.setActivo(Boolean.TRUE);
												eo.setFecmodif(Calendar.getInstance().getTime());
												eo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
												
												// The departure is the current date with des's hour
												// and minute and the seconds cleared.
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
												
												// Finds the first free number from numCorrida onward
												// by assigning and incrementing while the service
												// returns true. Example: starting at 100, with 100
												// taken and 101 free, ec gets 101 and the next
												// record starts from 102.
												Boolean existeNumCorridaBloco = true;
												while(existeNumCorridaBloco){
													existeNumCorridaBloco = esquemaCorridaService.buscarNumCorrida(numCorrida, null, false);
													ec.setNumCorrida(numCorrida);
													numCorrida++;
												}
												// The stop update runs against the record that
												// suscribir returns.
												ec = esquemaCorridaService.suscribir(ec); 
												esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, ec);
												
												// Date normalises minute overflow, so 06:50 plus 30
												// becomes 07:20.
												des.setMinutes(des.getMinutes()+minutos.getValue());
											}
											
										} else {
										
											// Single insert: a new EsquemaOperacional carries the
											// validity dates from the date boxes and the user id
											// of the record's current EsquemaOperacional.
											EsquemaOperacional eo = new EsquemaOperacional();
											eo.setFecmodif(new Date());
											eo.setUsuarioId(esquemaCorrida.getEsquemaOperacional().getUsuarioId());
											eo.setActivo(Boolean.TRUE);
											
											eo.setFecniciovigencia(fecniciovigencia.getValue());
											eo.setFecfinvigencia(fecfinvigencia.getValue());
											esquemaCorrida.setEsquemaOperacional(eo);

											esquemaCorridaService.suscribir(esquemaCorrida);
											esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, esquemaCorrida);
											// Clears the copy flag set by onClick$btnCopiar once a
											// single insert has gone through.
											isClone = false;
										}
										Messagebox.show(
												Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"),
												Labels.getLabel("editarConfiguracionCorridaController.window.title"),
												Messagebox.OK, Messagebox.INFORMATION);
										
										// The calling search list is refreshed only after inserts;
										// edits update the passed esquemaCorridaList row instead.
										busquedaCorridaController.refreshLista();
										closeWindow();
									}
								} else {
									Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
											Labels.getLabel("editarConfiguracionCorridaController.window.title"),
											Messagebox.OK, Messagebox.EXCLAMATION);
									salvar = true;
								}
							} else { //EDITAR REGISTRO EXISTENTE
								//Se o registro pode ser salvo ou não
								boolean podeSalvar = false;
								if (lsEC.isEmpty()) { //Não há dados antigos de esquemaCorrida
									podeSalvar = true;
								} else { // Caso contrario, seta o podeSalvar para que ele continue a ser salvo
									for (EsquemaCorrida ec : lsEC) {
										if (ec.getEsquemacorridaId().equals(esquemaCorrida.getEsquemacorridaId())) {
											podeSalvar = true;
										}
									}
								}

								/////////////////////////// PODE SALVAR /////////////////////////////////
								if (podeSalvar) {
									// A record that is no longer double floor loses its partner
									// number before the update.
									if (!chkDoblePiso.isChecked()) {
										esquemaCorrida.setNumCorridaPisoExtra(null);
									}
									esquemaCorridaService.actualizacion(esquemaCorrida);
									esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema, esquemaCorrida);
									// Replaces the row in the calling list so it shows the edited
									// values without a new search.
									esquemaCorridaList.updateItem(esquemaCorrida);
								} else {
									Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
											Labels.getLabel("editarConfiguracionCorridaController.window.title"),
											Messagebox.OK, Messagebox.EXCLAMATION);
									salvar = true;
								}

								Messagebox.show(
										Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"),
										Labels.getLabel("editarConfiguracionCorridaController.window.title"),
										Messagebox.OK, Messagebox.INFORMATION);
								closeWindow();
							}
						}
					} else {
						Messagebox.show(
								Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaSemTramos"),
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						salvar = true;
					}
				} else {
					Messagebox.show(
							Labels.getLabel("editarConfiguracionCorridaController.MSG.busquedaPeriodo"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					salvar = true;
				}
			} else {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaVazia"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				salvar = true;
			}
		} catch (WrongValueException ex) {
			salvar = true;
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			salvar = true;
			Messagebox.show(
					Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}
	
	/**
	 * Keeps only the hour and minute of a time and moves them onto one fixed reference day (the
	 * year, month and day set below), with seconds and milliseconds zeroed. Two inputs with the
	 * same hour and minute on different days therefore give equal results. Example: 14:35:27 on
	 * any day becomes 14:35:00 on that fixed day. Null gives null.
	 */
	@SuppressWarnings("deprecation")
	private Date buscarHora(Date horasalidaExtra) {
		if (horasalidaExtra != null) {
			GregorianCalendar gHoraSalida = new GregorianCalendar();
			gHoraSalida.setTime(horasalidaExtra);
			gHoraSalida.set(Calendar.SECOND, 0);
			gHoraSalida.set(Calendar.MILLISECOND, 0);
			gHoraSalida.set(Calendar.MONTH, Calendar.FEBRUARY);
			gHoraSalida.set(Calendar.DAY_OF_MONTH, 1);
			gHoraSalida.set(Calendar.YEAR, 1970);
			return gHoraSalida.getTime();
		}
		return null;
	}

	/**
	 * Asks for confirmation, deletes the record through the service, removes it from the calling
	 * list and closes the window. Answering no does nothing, and errors are only logged.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarPergunta"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				esquemaCorridaService.borrar(esquemaCorrida);
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarOK"),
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
	 * Adds the stop chosen in cmbTramo with the typed platform and the tipoPassagem from the
	 * radios (S, P, otherwise A); a Ruta must be selected in cmbRuta. adicionarParadaEsquemaTramo
	 * rebuilds the segment list, then the stops and the cmbTramo offer are recomputed and the
	 * inputs are cleared.
	 */
	public void onClick$btnAdicionarTramo(Event ev) {
		try {
			if (cmbTramo.getSelectedItem() != null) {
				String plataforma = txtPlataforma.getValue();
				
				String tipoPassagem = null;
				
				if (sentado.isChecked()) {
					tipoPassagem = "S";
				}else if (emPe.isChecked()){
					tipoPassagem = "P";
				}else{
					tipoPassagem = "A";
				}
				
				// adicionarParadaEsquemaTramo consumes the passed lsParadaEsquema, and
				// carregarParadaSecuencia rebuilds it from the new segments right after.
				lsEsquemaTramo = adicionarParadaEsquemaTramo(lsParadaEsquema, (Parada) cmbTramo.getSelectedItem().getValue(), esquemaCorrida,
						(Ruta) cmbRuta.getSelectedItem().getValue(), plataforma, tipoPassagem);
				esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
				carregarParadaSecuencia(lsEsquemaTramo);
				// The stop just added drops out of the offer when
				// selecionarRutaSequenciaForaEsqCorrida recomputes it below.
				cmbTramo.setSelectedItem(null);
				selecionarRutaSequenciaForaEsqCorrida();
				txtPlataforma.setValue("");
			}
		} catch (Exception e) {
			log.error("ESQ CORRIDA - Erro ao adicionar tramo: " + e, e);
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes which stops cmbTramo offers: the Ruta's stops (every sequence origin plus the
	 * last destination) minus the stops already used (every segment origin plus the last segment's
	 * destination). CollectionUtils.subtract removes one occurrence for each used stop. Example:
	 * Ruta stops A, B, C and D with segments A-C and C-D leave only B on offer.
	 */
	private void selecionarRutaSequenciaForaEsqCorrida() {
		if (lsTramosRutaEsquemaCorrida == null) {
			lsTramosRutaEsquemaCorrida = new ArrayList<RutaSecuencia>();
		}
		lsTramosRutaEsquemaCorrida.clear();
		Ruta ruta = esquemaCorrida.getRuta();
		// The route is reloaded by id so its sequences are read fresh; with no route chosen there
		// is nothing to offer.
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
		lsTramos.addAll(CollectionUtils.subtract(lstPardasRuta, lstPardasTramos));
		BindingListModelList listModelTramo = new BindingListModelList(lsTramos, true);
		cmbTramo.setModel(listModelTramo);
	}

	/**
	 * Starts the schedule over from the chosen Ruta. One active EsquemaTramo per RutaSecuencia,
	 * with the same numsecuencia and in the service's order, replaces lsEsquemaTramo and the
	 * record's list, and the stops and the cmbTramo offer are derived from it. The Ruta's boarding
	 * entries fill cmbEmbarqueDesembarque. With no Ruta chosen a message is shown, and errors are
	 * only logged.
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

				// Earlier segments, stored ones included, are dropped from the form here.
				lsEsquemaTramo = new ArrayList<EsquemaTramo>();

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
				// Only new records get the Ruta's boarding entries added to the selected list
				// automatically; saved records keep their own selection.
				if (esquemaCorrida.getEsquemacorridaId() == null) {
					for (RutaEmbarqueDesembarque rutaEmbarqueDesembarque : lsRutaEmbarqueDesembarque) {
						selectEsquemaCorridaEmbarqueDesembarque(rutaEmbarqueDesembarque);
					}
				}

				BindingListModelList listModelParadaEmbarqueDesembarque = new BindingListModelList(lsRutaEmbarqueDesembarque, true);
				cmbEmbarqueDesembarque.setModel(listModelParadaEmbarqueDesembarque);
			} else {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaVazia"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error("", ex);
		}
	}
	
	/**
	 * Opens tiempoEstanciaTramo.zul modally with the segment, its stop, the listbox and the stop
	 * count; a null segment, as for the final stop, opens nothing.
	 */
	private void verTempoEstanciaTramo(EsquemaTramo et, ParadaEsquema pe, Short sequenciaSize) {
		if(et == null){
			return;
		}
		Map args = new HashMap();
		args.put("esquemaTramo", et);
		args.put("paradaEsquema", pe);
		args.put("esquemaTramoList", esquemaTramoList);
		args.put("sequenciaSize", sequenciaSize);
		
		openWindow("/gui/esquema_operacional/tiempoEstanciaTramo.zul", Labels.getLabel("editarCatalogoDeRutaController.lhTiempoEstancia"), args, MODAL);
	}

	public void onChange$cmbRuta(Event ev) {
		selecionarRuta();
	}

	/**
	 * Removes the first stop whose Parada equals the selected one, but only while more than two
	 * stops are listed, so at least one segment remains. esquemaTramoCorrecto then checks the
	 * remaining stops pair by pair. If a pair has no Tramo in the Ruta, a message is shown and the
	 * segments are not rebuilt. Otherwise the segments are regenerated from the stops and the
	 * cmbTramo offer is refreshed.
	 */
	public void onClick$btnRemoverTramo(Event ev) {
		try {
			ParadaEsquema pe = new ParadaEsquema();
			try {
				pe = (ParadaEsquema) esquemaTramoList.getSelected();
			} catch (Exception e) {
				log.error("Erro ao aliminar ruta do esquemaTramo: " + e, e);
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
			if (pe != null) {
				boolean podeExcluir = false;
				if (lsParadaEsquema.size() > 2) {
					for (int i = 0; i < lsParadaEsquema.size(); i++) {
						if (lsParadaEsquema.get(i).getParada().equals(pe.getParada())) {
							ParadaEsquema paradaEsquema = lsParadaEsquema.get(i);
							lsParadaEsquema.remove(paradaEsquema);
							log.debug("Esquema Tramo Removida: " + paradaEsquema.getNumsecuencia() + " - "
									+ paradaEsquema.getParada().getCveparada());
							esquemaTramoList.setData(lsParadaEsquema);
							podeExcluir = true;
							break;
						}
					}
				}
				if (podeExcluir) {
					String ok = esquemaTramoCorrecto(lsParadaEsquema);
					if (ok != null) {
						Messagebox.show(ok,
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}
				}
			} else {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"),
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
	 * Returns null when every consecutive pair of stops has a Tramo in the selected Ruta.
	 * Otherwise it returns a message naming the first pair without one, and the check stops at
	 * that pair. Example: for stops A, B and C where B-C has none, the message names B and C.
	 * Fewer than two stops return null.
	 */
	private String esquemaTramoCorrecto(List<ParadaEsquema> lsParadaEsquema) {
		boolean hayTramo = true;
		Parada paradaOrigen = null;
		Parada paradaDestino = null;
		Tramo t = null;
		for (int i = 0; i < lsParadaEsquema.size() - 1; i++) {
			if (!hayTramo) {
				break;
			}
			paradaOrigen = lsParadaEsquema.get(i).getParada();
			paradaDestino = lsParadaEsquema.get(i+1).getParada();
			// Requires a selected Ruta in cmbRuta.
			t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);
			hayTramo = t != null;
		}
		return hayTramo ? null : "No existe el tramo: " + paradaOrigen.getDescparada() + " - " + paradaDestino.getDescparada();
	}
	
	/**
	 * Builds one active segment per consecutive pair of stops, numbered from 1, taking the Tramo
	 * from rutaCombinacionService and the tiempoEstancia from the arriving stop. Example: stops A,
	 * B and C give 1 A-B and 2 B-C, carrying the tiempoEstancia of B and of C.
	 */
	private List<EsquemaTramo> generaEsquemaTramoCorrecto(List<ParadaEsquema> listParadaEsquema, EsquemaCorrida ec) {
		List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();
		for (int i = 0; i < listParadaEsquema.size() - 1; i++) {
			Parada paradaOrigen = listParadaEsquema.get(i).getParada();
			Parada paradaDestino = listParadaEsquema.get(i+1).getParada();
			Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);
			EsquemaTramo et = new EsquemaTramo();
			et.setActivo(Boolean.TRUE);
			et.setEsquemaCorrida(ec);
			et.setFecmodif(Calendar.getInstance().getTime());
			et.setNumsecuencia((short) (i+1));
			et.setTiempoEstancia(listParadaEsquema.get(i+1).getTiempoEstancia());
			et.setTramo(t);
			et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			result.add(et);
		}
		return result;
	}

	/**
	 * Merges novaParada into the current stops following the Ruta's order, then turns the merged
	 * stops into segments. While walking the Ruta's ordered sequences, the new stop is placed
	 * where a sequence starts at it, and the head of the current list is moved over whenever a
	 * sequence starts at that stop. Numbers are reassigned from 1, and the passed list is consumed
	 * from the front.
	 */
	private List<EsquemaTramo> adicionarParadaEsquemaTramo(List<ParadaEsquema> listParadaEsquema, Parada novaParada, EsquemaCorrida ec, Ruta ruta, String plataforma, String tipoPassagem) {
		List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();

		// Re-reads the Ruta's ordered sequences, which also replaces the shared lsRutaSecuencia
		// field.
		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
		List<ParadaEsquema> listParadaEsquemaComNovaParada = new ArrayList<ParadaEsquema>();

		Short secuencia = 0;
		boolean nuevoAgregado = false;
		// Records whether there were no stops before, which decides whether a destination is added
		// after the loop.
		boolean noExisteTramoAsociado = listParadaEsquema.isEmpty(); 
		Integer indiceSecuencia = null;
		// Example: with sequences A-B, B-C and C-D, current stops A and D, and C added, A is moved
		// over (1) and C is placed (2). D is left over and is appended after the loop (3), giving
		// segments A-C and C-D.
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
			} else {
				// Only the head of the passed list is compared, so current stops are taken in
				// their own order; each stop moved over is removed from the passed list.
				if (!listParadaEsquema.isEmpty() && rutaSecuencia.getTramo().getOrigem().equals(listParadaEsquema.get(0).getParada())) {
					listParadaEsquema.get(0).setNumsecuencia(++secuencia);
					listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
					listParadaEsquema.remove(0);
				}
			}
		}
		// When there were no stops before, the new stop alone would make no segment, so the
		// destination of its Ruta sequence is added too, unless that sequence is the last one.
		if(noExisteTramoAsociado && indiceSecuencia != null && lsRutaSecuencia.size() - 1 > indiceSecuencia){
			RutaSecuencia rutaSecuencia = lsRutaSecuencia.get(indiceSecuencia);
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			paradaEsquema.setNumsecuencia(++secuencia);
			paradaEsquema.setParada(rutaSecuencia.getTramo().getDestino());
			paradaEsquema.setPlataforma(plataforma);
			listParadaEsquemaComNovaParada.add(paradaEsquema);
		}
		// A stop that starts no Ruta sequence, such as the Ruta's final destination, is placed
		// after everything merged so far.
		if (!nuevoAgregado) {
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			paradaEsquema.setNumsecuencia(++secuencia);
			paradaEsquema.setParada(novaParada);
			paradaEsquema.setPlataforma(plataforma);
			paradaEsquema.setTipoPassagem(tipoPassagem);
			listParadaEsquemaComNovaParada.add(paradaEsquema);
		}

		// Appends at most one remaining stop, the current head of the passed list.
		if (!listParadaEsquema.isEmpty()) {
			listParadaEsquema.get(0).setNumsecuencia(++secuencia);
			listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
			listParadaEsquema.remove(0);
		}


		// Each consecutive pair becomes a segment numbered from 1. Its Tramo comes from
		// rutaCombinacionService or, failing that, from the first Ruta sequence with that origin
		// and destination, and it may stay null. Platform and tipoPassagem come from the pair's
		// first stop, tiempoEstancia from the second.
		for (int i = 0; i < listParadaEsquemaComNovaParada.size() - 1; i++) {
			Parada paradaOrigen = listParadaEsquemaComNovaParada.get(i).getParada();
			Parada paradaDestino = listParadaEsquemaComNovaParada.get(i + 1).getParada();
			Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);
			if (t == null) {
				List<RutaSecuencia> lsr = rutaSecuenciaService.buscarSecuenciaOrdenado((Ruta) cmbRuta.getSelectedItem().getValue());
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
			et.setPlataforma(((ParadaEsquema)listParadaEsquemaComNovaParada.get(i)).getPlataforma());
			et.setTipoPassagem(((ParadaEsquema)listParadaEsquemaComNovaParada.get(i)).getTipoPassagem());
			result.add(et);
		}

		return result;
	}

	/**
	 * Choosing a new class refills the marca and Ruta choices; changes reported as select-back are
	 * ignored.
	 */
	public void onChange$cmbClase(InputEvent ev) {
		if (ev.isChangingBySelectBack()) {
			return;
		}
		llenarRutasPorClase();
		llenarMarcaPorClaseServicio();
	}

	/**
	 * Loads the Ruta choices for the record's class, narrowed to the selected marca's company when
	 * a marca is chosen. The no-empty constraint on cmbMarca is lifted while it is read and then
	 * put back. A saved record's own Ruta is added when missing, so the combo can still show it.
	 * Without a class nothing changes.
	 */
	private void llenarRutasPorClase() {
		if (esquemaCorrida.getClaseServicio() == null) {
			return;
		}
		cmbMarca.setConstraint("");
		if (cmbMarca.getSelectedItem() == null) {
			lsRuta = rutaService.buscarPorClaseServicio(esquemaCorrida.getClaseServicio());
		} else {
			lsRuta = rutaService.buscarPorClaseServicioEmpresa(esquemaCorrida.getClaseServicio(), ((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa());
		}
		cmbMarca.setConstraint("no empty");
		if (esquemaCorrida.getEsquemacorridaId() != null && esquemaCorrida.getRuta() != null) {
			if (!lsRuta.contains(esquemaCorrida.getRuta())) {
				lsRuta.add(esquemaCorrida.getRuta());
			}
		}
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);
	}

	/**
	 * Loads the marcas for the record's class among the companies allowed for the logged user;
	 * without a class nothing changes.
	 */
	private void llenarMarcaPorClaseServicio() {
		if (esquemaCorrida.getClaseServicio() == null) {
			return;
		}
		lsMarca = marcaClaseServicioService.buscarPorEmpresasPermitidas(esquemaCorrida.getClaseServicio(),
				UsuarioLogado.getUsuarioLogado());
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
	 * Reloads the Ruta choices for the class and the marca's company, then narrows the company
	 * list to the one logged-user company whose id matches the selected marca's company, leaving
	 * it empty when none matches. A marca must be selected in cmbMarca.
	 */
	public void llenarRutasPorClaseMarca() {
		if (esquemaCorrida.getClaseServicio() == null || esquemaCorrida.getMarca() == null) {
			return;
		}
		lsRuta = rutaService.buscarPorClaseServicioEmpresa(esquemaCorrida.getClaseServicio(), esquemaCorrida.getMarca().getEmpresa());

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
	 * Habilita Hora de / ate / minutos para serem informados. Desabilita hora do
	 * serviço
	 *
	 * @param ev
	 */
	public void onClick$porBloq(Event ev) {
		// Visibility here is the exact inverse of onClick$porHora; on save, the mode is chosen by
		// the porBloq radio's checked state, not by what is visible.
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
	 * Salva o registro como uma viagem apenas
	 *
	 * @param ev
	 */
	public void onClick$porHora(Event ev) {
		// This is the same state doAfterCompose sets when the window opens.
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
	 * Direciona para bloqueio de permissao de acento.
	 *
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnAsientos(Event ev) throws InterruptedException {
		// Seat editing needs a stored record; an unsaved one gets a message instead of the window.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("esquemaCorrida", esquemaCorrida);

		if (esquemaCorrida.getEsquemacorridaId() == null) {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.MSG.gravarServico"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		openWindow("/gui/esquema_operacional/editarCorridaAsiento.zul", Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"),
				args, MODAL);
	}
	
	/**
	 * Keeps the record's pisoExtra flag and the visibility of the partner-number boxes in step
	 * with the checkbox.
	 */
	public void onClick$chkDoblePiso(Event ev) {
		if (chkDoblePiso.isChecked()) {
			esquemaCorrida.setPisoExtra(Boolean.TRUE);		
			lbNumCorridaPisoExtra.setVisible(Boolean.TRUE);
			txtNumCorridaPisoExtra.setVisible(Boolean.TRUE);
			lbNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
			txtNumCorridaPisoExtra2.setVisible(Boolean.TRUE);
		}else {
			esquemaCorrida.setPisoExtra(Boolean.FALSE);
			lbNumCorridaPisoExtra.setVisible(Boolean.FALSE);
			txtNumCorridaPisoExtra.setVisible(Boolean.FALSE);
			lbNumCorridaPisoExtra2.setVisible(Boolean.FALSE);
			txtNumCorridaPisoExtra2.setVisible(Boolean.FALSE);
		}	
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
	 * getHora and setHora act on the de timebox, getHora2 and setHora2 on hasta, so each of these
	 * timeboxes has two accessor pairs.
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
	 * Returns esquemaTramoList, the same listbox that getEsquemaTramoList returns.
	 */
	public MyListbox getRutaSecuenciaList() {
		return esquemaTramoList;
	}

	public void setRutaSecuenciaList(MyListbox rutaSecuenciaList) {
		this.esquemaTramoList = rutaSecuenciaList;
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
	 * Only the in-memory record and the textbox change here.
	 */
	public void onClick$btnApagarRebote(Event e) throws InterruptedException {
		esquemaCorrida.setEsquemaCorridaRebote(null);
		txtIdCorridaRebote.setValue("");
	}

	/**
	 * Closes this window and opens the same editor for the linked rebote record, passing the
	 * current esquemaCorridaList; without a link a message is shown instead. Unsaved changes in
	 * this window are not stored.
	 */
	public void onClick$btnAbrirEsquemaCorrida(Event e) throws InterruptedException {
		if(esquemaCorrida.getEsquemaCorridaRebote() == null) {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.btnAbrirEsquemaCorrida.error"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		closeWindow();
		Map args = new HashMap();
		args.put("esquemaCorrida", esquemaCorrida.getEsquemaCorridaRebote());
		args.put("esquemaCorridaList", esquemaCorridaList);
		openWindow("/gui/esquema_operacional/editarCorrida.zul", Labels.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL);
	}

	/**
	 * The search window receives the record and txtIdCorridaRebote in its arguments.
	 */
	public void onClick$btnBuscarEsquemaCorrida(Event e) {
		Map argss = new HashMap();
		argss.put("esquemaCorrida", esquemaCorrida);
		argss.put("txtIdCorridaRebote", txtIdCorridaRebote);
		openWindow("/gui/esquema_operacional/busquedaCorridaRebote.zul",
				Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), argss, MODAL);
	}

	/**
	 * The new departure time is handed to the segment renderer before the stops are rebuilt, so
	 * the redrawn rows use it.
	 */
	public void onChange$horasalida(Event e) {
		 RenderConfiguracionCorridaTramo renderReturn = (RenderConfiguracionCorridaTramo) esquemaTramoList.getItemRenderer();
		 renderReturn.alterarDataPartida((Date) horasalida.getValue());
		 esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
		 carregarParadaSecuencia(lsEsquemaTramo);
		 selecionarRutaSequenciaForaEsqCorrida();
	}

	public void onClick$diaSimDiaNao(Event e) throws InterruptedException {
		habilitaDiasDaSemana(diaSimDiaNao.isChecked());
	}

	///Habilidar o checkbox diaSimDiaNao
	public void onClick$lun(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$mar(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$mie(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$jue(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$vie(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$sab(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}
	public void onClick$dom(Event e) throws InterruptedException {
		habilitarDiaSimDiaNao(lun.isChecked(), mar.isChecked(), mie.isChecked(),
				jue.isChecked(), vie.isChecked(), sab.isChecked(), dom.isChecked());
	}

	/**
	 * When automation is on, the extra-run number is required and must not match an existing
	 * record found by obtenerByEsquemaCorrida. Each failure shows an error and returns false. The
	 * local variable hides the field of the same name.
	 */
	private Boolean validarCorridaExtraAutomatica() throws InterruptedException {
		if (txtNumCorridaExtraAuto.getValue() == null) {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.MSG.necessarioInformarCorridaExtra"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			return false;
		} else {
			EsquemaCorrida esquemaCorrida = esquemaCorridaService.obtenerByEsquemaCorrida(txtNumCorridaExtraAuto.getValue());
			if (esquemaCorrida != null) {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.corridaJaExiste"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the one or two partner numbers in this order: each must resolve to a record (the
	 * second only if typed); neither may be this record; neither may itself be double floor; both
	 * must share this record's Marca and its Ruta's OrgaoConcedente; their segments must match
	 * this record's; and the two may not be the same record. The first failure shows its message
	 * and returns false. Example: with the second box empty, only the first partner is checked.
	 */
	private Boolean validarPisoExtra() throws InterruptedException {
		Boolean returnValue = true;
		EsquemaCorrida esquemaCorrida = esquemaCorridaService.obtenerByEsquemaCorrida(txtNumCorridaPisoExtra.getValue());
		EsquemaCorrida esquemaCorrida2 = null;
		// A null second number skips its lookup and every check that involves it.
		Boolean isPisoExtra2 = txtNumCorridaPisoExtra2.getValue()!=null;

		if(txtNumCorridaPisoExtra2.getValue()!=null){
			esquemaCorrida2 = esquemaCorridaService.obtenerByEsquemaCorrida(txtNumCorridaPisoExtra2.getValue());
		}

		if(esquemaCorrida != null && (!isPisoExtra2 || esquemaCorrida2 != null)) {
			if(!this.esquemaCorrida.equals(esquemaCorrida) && (!isPisoExtra2 || !this.esquemaCorrida.equals(esquemaCorrida2))) {
				if((esquemaCorrida.getPisoExtra() != null && esquemaCorrida.getPisoExtra())
						|| (isPisoExtra2 && (esquemaCorrida2.getPisoExtra() != null && esquemaCorrida2.getPisoExtra()))){
					Messagebox.show(
							Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraJaEPisoExtra"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
					returnValue = false;
				} else if(esquemaCorrida.getMarca().equals(this.esquemaCorrida.getMarca()) 
						&& (!isPisoExtra2 || esquemaCorrida2.getMarca().equals(this.esquemaCorrida.getMarca()))) {
					if(esquemaCorrida.getRuta().getOrgaoConcedente().equals(this.esquemaCorrida.getRuta().getOrgaoConcedente()) 
							&& (!isPisoExtra2 || esquemaCorrida2.getRuta().getOrgaoConcedente().equals(this.esquemaCorrida.getRuta().getOrgaoConcedente()))){
						// validarEsquemaTramo returns true when the segments differ, which is the
						// failure case here.
						if(validarEsquemaTramo(esquemaCorrida) || (isPisoExtra2 && validarEsquemaTramo(esquemaCorrida2))){
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraLocalidadeDiferente"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
							returnValue = false;
						} else if(esquemaCorrida.equals(esquemaCorrida2)) {					
							Messagebox.show(
									Labels.getLabel("editarConfiguracionCorridaController.pisoExtraIguais.label"),
									Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
							returnValue = false;
						}
					} else {
						Messagebox.show(
								Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraOrgaoDiferente"),
								Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
						returnValue = false;
					}
				} else {
					Messagebox.show(
							Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraEmpresaDiferente"),
							Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
					returnValue = false;
				}
			} else {
				Messagebox.show(
						Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraIgualServico"),
						Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
				returnValue = false;
			}
		} else {
			Messagebox.show(
					Labels.getLabel("editarConfiguracionCorridaController.MSG.servicoPisoExtraExistente"),
					Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			returnValue = false;
		}
		
		// After any failure both partner fields are enabled again so the numbers can be corrected.
		if(!returnValue){
			txtNumCorridaPisoExtra.setDisabled(false);
			txtNumCorridaPisoExtra2.setDisabled(false);
		}
		return returnValue;
	}
	
	/**
	 * Runs the same checks on every change, so the messages can appear while typing, before any
	 * save.
	 */
	public void onChange$txtNumCorridaPisoExtra() throws InterruptedException {
		validarPisoExtra();
	}
	
	public void onChange$txtNumCorridaPisoExtra2() throws InterruptedException {
		validarPisoExtra();	
	}
	
	/**
	 * Returns true when the other record's segments differ from this record's: the counts differ,
	 * or some position holds Tramos that tramoIsEqual finds different. For an unsaved record, the
	 * other list is first put in numsecuencia order by ordenaLista; for a saved one, both lists
	 * are compared as they stand.
	 */
	private boolean validarEsquemaTramo(EsquemaCorrida esquemaCorrida) {
		// Different numbers of segments count as a difference without comparing any Tramo.
		if(this.esquemaCorrida.getEsquemaTramoList().size() != esquemaCorrida.getEsquemaTramoList().size()){
			return true;
		}
		
		for (int i=0; i<this.esquemaCorrida.getEsquemaTramoList().size(); i++) {
			
			if(this.esquemaCorrida.getEsquemacorridaId() != null){
				if(!tramoIsEqual(this.esquemaCorrida.getEsquemaTramoList().get(i).getTramo(), esquemaCorrida.getEsquemaTramoList().get(i).getTramo())){
					return true;
				}
			}else{//Ordena a lista para ficar do mesmo modo que do esquemaCorrida
				List<EsquemaTramo> ls = ordenaLista(esquemaCorrida.getEsquemaTramoList());
				if(!tramoIsEqual(this.esquemaCorrida.getEsquemaTramoList().get(i).getTramo(), ls.get(i).getTramo())){
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Builds a new list by picking, for each number y from 1 to the list size, the first entry
	 * whose numsecuencia equals y. Example: numbers 2, 1, 3 come out as 1, 2, 3. Entries with
	 * numbers outside 1..size, and later entries with a repeated number, are left out.
	 */
	private List<EsquemaTramo> ordenaLista(List<EsquemaTramo> ls) {
		List<EsquemaTramo> myls = new ArrayList();
		for(int y=1; y<=ls.size(); y++) {
			for(int x=1; x<=ls.size(); x++){
				// The Short numsecuencia is unboxed for the comparison with y.
				if(ls.get(x-1).getNumsecuencia() == y){
					myls.add(ls.get(x-1));
					break;
				}
			}
		}
		return myls;
	}

	/**
	 * Two nulls are equal and one null is not. Otherwise the Tramos are equal when description,
	 * destination, origin, real km and Via all match by equals; ids are not compared.
	 */
	private boolean tramoIsEqual(Tramo este, Tramo outro){
		if(este == null && outro == null){
			return true;
		}
		
		if(este == null && outro != null){
			return false;
		}
		
		if(este != null && outro == null){
			return false;
		}
		
		if(este.getDesctramo().equals(outro.getDesctramo()) && este.getDestino().equals(outro.getDestino()) && este.getOrigem().equals(outro.getOrigem()) && este.getKmReal().equals(outro.getKmReal()) && este.getVia().equals(outro.getVia())){
			return true;
		}
		
		return false;
	}

	/**
	 * When checked, all seven day boxes are cleared and disabled; when unchecked, all are cleared
	 * and enabled again. Either way, no day stays ticked.
	 */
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

	/**
	 * Leaves diaSimDiaNao unticked in both cases and enables it only when no day is ticked.
	 */
	private void habilitarDiaSimDiaNao(Boolean isLun, Boolean isMar, Boolean isMie, Boolean isJue, Boolean isVie, Boolean isSab, Boolean isDom) {
		if (!isLun &&
				!isMar &&
				!isMie &&
				!isJue &&
				!isVie &&
				!isSab &&
				!isDom) {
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
	 * Adds the chosen Ruta boarding entry unless an entry for the same Parada is already selected;
	 * a duplicate is ignored without a message.
	 */
	public void onClick$btnAdicionarEmbarqueDesembarque(Event ev) {
		Comboitem selectedItem = cmbEmbarqueDesembarque.getSelectedItem();
		if (selectedItem == null) {
			return;
		}
		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque) selectedItem.getValue();
		// Entries are compared by Parada with equals; the local and the flags are not compared.
		for (EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque : lsEsquemaCorridaEmbarqueDesembarqueSelected) {
			if (esquemaCorridaEmbarqueDesembarque.getParada().equals(rutaEmbarqueDesembarque.getParada())) {
				return;
			}
		}

		selectEsquemaCorridaEmbarqueDesembarque(rutaEmbarqueDesembarque);
	}

	/**
	 * Turns a Ruta boarding entry into an active entry for this record, with a null embarque or
	 * desembarque read as false, and appends it to the selected list.
	 */
	private void selectEsquemaCorridaEmbarqueDesembarque(RutaEmbarqueDesembarque rutaEmbarqueDesembarque) {
		EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque = new EsquemaCorridaEmbarqueDesembarque();
		esquemaCorridaEmbarqueDesembarque.setParada(rutaEmbarqueDesembarque.getParada());
		esquemaCorridaEmbarqueDesembarque.setActivo(true);
		esquemaCorridaEmbarqueDesembarque.setEsquemaCorrida(esquemaCorrida);
		esquemaCorridaEmbarqueDesembarque.setEmbarque(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getEmbarque()));
		esquemaCorridaEmbarqueDesembarque.setDesembarque(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getDesembarque()));
		esquemaCorridaEmbarqueDesembarque.setLocalDesembarqueEmbarque(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		lsEsquemaCorridaEmbarqueDesembarqueSelected.add(esquemaCorridaEmbarqueDesembarque);
		
		// The record and the listbox share the same selected list instance, so later removals show
		// in both.
		esquemaCorrida.setLsEsquemaCorridaEmbarqueDesembarque(lsEsquemaCorridaEmbarqueDesembarqueSelected);
		esquemaCorridaEmbarqueDesembarqueListbox.setData(lsEsquemaCorridaEmbarqueDesembarqueSelected);
	}

	/**
	 * Without a selected row nothing happens; otherwise the record and the listbox are given the
	 * shortened list.
	 */
	public void onClick$btnRemoverEmbarqueDesembarque(Event ev) throws InterruptedException {
		EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque = esquemaCorridaEmbarqueDesembarqueListbox.getSelected();
		if (esquemaCorridaEmbarqueDesembarque != null) {
			lsEsquemaCorridaEmbarqueDesembarqueSelected.remove(esquemaCorridaEmbarqueDesembarque);
			lsEsquemaCorridaEmbarqueDesembarqueBorrar.add(esquemaCorridaEmbarqueDesembarque);// guarda o que removemos do selected em um array interno, o que sera deletado posteriomente ao confirmar no salvar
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
	 * Shows the chosen Ruta entry's local in cmbLocalEmbarqueDesembarque as a new selected item,
	 * with both value and attribute set, and copies its embarque and desembarque flags into the
	 * checkboxes.
	 */
	public void onSelect$cmbEmbarqueDesembarque(Event ev) {
		Comboitem selectedItem = cmbEmbarqueDesembarque.getSelectedItem();
		if (selectedItem == null) {
			return;
		}

		preencherLocalEmbarqueDesembarque();
		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque) selectedItem.getValue();
		// The item label comes from the local's toString.
		Comboitem ci = new Comboitem(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque().toString());
		ci.setAttribute("value", rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		ci.setValue(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque());
		ci.setParent(cmbLocalEmbarqueDesembarque);
		cmbLocalEmbarqueDesembarque.setSelectedItem(ci);

		cbEmbarque.setChecked(rutaEmbarqueDesembarque.getEmbarque());
		cbDesembarque.setChecked(rutaEmbarqueDesembarque.getDesembarque());
	}

	/**
	 * Appends the local of each Ruta boarding entry to lsEmbarqueDesembarque.
	 */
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

}
