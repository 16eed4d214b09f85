/*
 * Drives a ZK window that edits a grouping of run schemes (EsquemaAgrupacion) together with the
 * one stop sequence applied to every run in it. On open, doAfterCompose loads the grouping's
 * active runs into a paged list and takes the first as the reference run. It turns that run's
 * ordered segments into a stop list shown in esquemaTramoList and fills cmbTramo with the route
 * stops not yet used. Choosing a route, adding a stop or removing a stop rebuilds the shared
 * fields lsParadaEsquema and lsEsquemaTramo from each other through rutaCombinacionService lookups
 * on the route selected in cmbRuta. Saving copies the form values onto every listed run, persists
 * each run with the same stop list and then updates the grouping; leaving the window with no runs
 * deletes the grouping.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EsquemaAgrupacionService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.EsquemaTramoService;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorridaTramo;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionEsquemaAgrupacion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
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
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;
import org.zkoss.zul.api.Button;
import org.zkoss.zul.api.Checkbox;

/**
 * Prototype scope makes Spring return a new instance per lookup, so the list and entity fields
 * below belong to one open window.
 */
@Controller("editarEsquemaAgrupacionController")
@Scope("prototype")
public class EditarEsquemaAgrupacionController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(EditarEsquemaAgrupacionController.class);
	
	private static final long serialVersionUID = 1L;

	/**
	 * Paged list of the grouping's active runs, filled by preencheLista or refreshLista through
	 * plwEsquemaCorrida and read back with getListData or getData when saving or deleting.
	 */
	private MyListbox esquemaCorridaList;
	private Intbox txtID;
	private Textbox txtDesc;
	private Intbox txtQtd;
	/**
	 * Read on save into every run's count of generation days.
	 */
	private Intbox txtQtdeDiasGeracao;
	
	private Combobox cmbRuta;
	/**
	 * Holds one item per EsquemaCorrida.GerarFeriado value, built by popularCombobox; the selected
	 * item's value is written to every run on save.
	 */
	private Combobox cmbIndGeneraFeriado;
	
	/**
	 * Shows lsParadaEsquema, one row per stop, rendered by RenderConfiguracionCorridaTramo.
	 */
	private MyListbox esquemaTramoList;
	/**
	 * Offers the stops of the reference run's route that are not yet in the stop list, as computed
	 * by selecionarRutaSequenciaForaEsqCorrida.
	 */
	private Combobox cmbTramo;
	private Textbox txtPlataforma;
	/**
	 * Grouping being edited; taken from the window arguments, or created empty when none is given
	 * or the given one has no id.
	 */
	private EsquemaAgrupacion esquemaAgrupacion;
	
	/**
	 * Search window that opened this one; its list is refreshed after saving or deleting.
	 */
	private BusquedaEsquemaAgrupacionController busquedaEsquemaAgrupacionController;
	/**
	 * Reference run: the first run in esquemaCorridaList for an existing grouping, otherwise a new
	 * empty one. Its route and service class drive the stop list, and its route is checked on
	 * save.
	 */
	private EsquemaCorrida esquemaCorrida;
	
	private Paging pagingEsquemaCorrida;
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private Checkbox lun;
	private Checkbox mar;
	private Checkbox mie;
	private Checkbox jue;
	private Checkbox vie;
	private Checkbox sab;
	private Checkbox dom;
	/**
	 * Only the hour and minute of this value are kept on save.
	 */
	private Timebox horasalida;
	private Combobox cmbClase;
	private Button btnApagar;
	
	private List<RutaSecuencia> lsTramosRutaEsquemaCorrida;
	/**
	 * Ordered sequences of the current route, reloaded whenever the stop list or the missing-stop
	 * list is rebuilt.
	 */
	private List<RutaSecuencia> lsRutaSecuencia;
	/**
	 * Backing list of cmbTramo; it is cleared and refilled in place rather than replaced.
	 */
	private List<Parada> lsTramos;
	/**
	 * Segments of the reference run, one per adjacent stop pair, numbered from 1. They are rebuilt
	 * after each route change, stop addition or stop removal.
	 */
	private List<EsquemaTramo> lsEsquemaTramo;
	/**
	 * Stops shown in esquemaTramoList, in route order. The list is created in doAfterCompose,
	 * refilled in place by carregarParadaSecuencia, and passed to the service on save for every
	 * run.
	 */
	private List<ParadaEsquema> lsParadaEsquema;
	/**
	 * All service classes except the one with id -1, loaded once on open.
	 */
	private List<ClaseServicio> lsClase;
	
	@Autowired
	private ClaseServicioService claseService;
	
	@Autowired
	private RutaService rutaService;
	/**
	 * Every route returned by rutaService.obtenerTodos, used as the model of cmbRuta.
	 */
	private List<Ruta> lsRuta;
	
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;
	
	@Autowired
	private EsquemaAgrupacionService esquemaAgrupacionService;
	
	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;
	
	@Autowired
	private TramoServicioService tramoServicioService;
	
	@Autowired
	private EsquemaTramoService esquemaTramoService;
	
	@Autowired
	private RutaCombinacionService rutaCombinacionService;
	
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	
	@Autowired
	private RolOperativoService rolOperativoService;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		
		// Both values come from the argument map passed when the window was opened; either may be
		// absent.
		this.esquemaAgrupacion = (EsquemaAgrupacion) Executions.getCurrent().getArg().get("esquemaAgrupacion");
		this.busquedaEsquemaAgrupacionController = (BusquedaEsquemaAgrupacionController) Executions.getCurrent().getArg().get("busquedaEsquemaAgrupacionController");
		
		lsParadaEsquema = new ArrayList<ParadaEsquema>();
		// The field starts null in a new instance, so a blank reference run is created here; for a
		// new grouping it stays blank.
		if(esquemaCorrida == null){
			esquemaCorrida = new EsquemaCorrida();
		}			
		
		// A grouping with no id is treated as new: the delete button is hidden and the number can
		// be typed. An existing grouping keeps its number fixed and loads its runs.
		if(esquemaAgrupacion == null || esquemaAgrupacion.getEsquemaagrupacionId() == null){
			esquemaAgrupacion = new EsquemaAgrupacion();
			btnApagar.setVisible(false);					
			txtID.setDisabled(false);						
		}else{
			txtID.setDisabled(true);	
			preencheLista();
		}	
		
		// The list is sorted by descending run id, so the reference run is the first row. Its
		// segments are loaded in sequence order, turned into stops and used to compute the stops
		// still missing from the route.
		if(esquemaAgrupacion.getEsquemaagrupacionId() != null){
			List<EsquemaCorrida>lEsquemacorrida = esquemaCorridaList.getListData();
			if(!lEsquemacorrida.isEmpty()){
				esquemaCorrida = lEsquemacorrida.iterator().next();
				lsEsquemaTramo = esquemaTramoService.obtenerPorEsquemaCorridaOrderNumSec(esquemaCorrida);
				carregarParadaSecuencia(lsEsquemaTramo);											
				selecionarRutaSequenciaForaEsqCorrida();							
			}
		}
		
		// A run that was never saved gets a fresh active operational scheme stamped with the
		// current time and user.
		if(esquemaCorrida.getEsquemacorridaId() == null){
			EsquemaOperacional eo = new EsquemaOperacional();
			eo.setActivo(Boolean.TRUE);
			eo.setFecmodif(Calendar.getInstance().getTime());
			eo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			esquemaCorrida.setEsquemaOperacional(eo);
		}	
		
		popularCombobox(cmbIndGeneraFeriado);
		// Indexes 0, 1 and 2 point at the items popularCombobox just created in
		// GerarFeriado.values() order. A null or unknown flag leaves the first item selected.
		if(esquemaCorrida.getIndGeneraFeriado() != null){
			if(esquemaCorrida.getIndGeneraFeriado().equals("S")){
				cmbIndGeneraFeriado.setSelectedIndex(0);
			}else if(esquemaCorrida.getIndGeneraFeriado().equals("F")){
				cmbIndGeneraFeriado.setSelectedIndex(1);
			}else if(esquemaCorrida.getIndGeneraFeriado().equals("N")){
				cmbIndGeneraFeriado.setSelectedIndex(2);
			}
		}
		
		lsClase = claseService.buscarTodosExceto(new Integer[]{-1});
		
		esquemaCorridaList.setItemRenderer(new RenderConfiguracionEsquemaAgrupacion());		
		esquemaCorridaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			// Double-clicking a run opens its period editor only once the run has a route;
			// otherwise a warning is shown and nothing opens.
			@Override
			public void onEvent(Event event) throws Exception {
				EsquemaCorrida rc  = (EsquemaCorrida) esquemaCorridaList.getSelected();
				if(rc.getRuta() == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.editarServicio"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
				verPeriodo(rc);
			}
		});
		
		esquemaTramoList.setItemRenderer(new RenderConfiguracionCorridaTramo());	
	    esquemaTramoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			// Double-clicking a stop finds the segment whose sequence number equals the stop's and
			// copies the stop's platform onto it; if several segments match, the last one wins.
			// The final destination's number is one past the last segment's, so no segment matches
			// it and verTempoEstanciaTramo does nothing.
			@Override
			public void onEvent(Event event) throws Exception {
				ParadaEsquema pe = (ParadaEsquema) esquemaTramoList.getSelected();
				
				EsquemaTramo esquemaTramo = null;
				for (EsquemaTramo et : lsEsquemaTramo) {
					Short numSec = et.getNumsecuencia();							
						if(numSec.equals(pe.getNumsecuencia())){
							esquemaTramo = et;
							esquemaTramo.setPlataforma(pe.getPlataforma());
						}
					}
				
				verTempoEstanciaTramo(esquemaTramo, pe, (short) esquemaTramoList.getItemCount());
			}
		});
		
	    // Runs last, after the lists are set up, and fills cmbRuta with every route.
	    llenarRutasPorClase();
	}
	
	/**
	 * Starts a new run through the same editor that is used for existing runs.
	 */
	public void onClick$btnNovoVagon(Event ev) {
		editarServicio(new EsquemaCorrida());
	}
	
	/**
	 * Marks the run active and stamps it with the current time and user. It then opens the service
	 * editor modally, passing this controller, the run list and the grouping so the child window
	 * can work on them.
	 */
	private void editarServicio(EsquemaCorrida rc) {
		if(rc == null) return;
		
		rc.setActivo(Boolean.TRUE);
		rc.setFecmodif(Calendar.getInstance().getTime());
		rc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		Map args = new HashMap();
		args.put("esquemaCorrida", rc);
		args.put("editarEsquemaAgrupacionController", this);
		args.put("esquemaCorridaList", esquemaCorridaList);
		args.put("esquemaAgrupacion", esquemaAgrupacion);		
		
		openWindow("/gui/esquema_operacional/editarServicio.zul",
				Labels.getLabel("busquedaConfiguracionEsquemaAgrupacion.window.title"), args, MODAL);
	}
	
	/**
	 * Opens the run's period editor modally with a new search controller and a flag saying the run
	 * belongs to a grouping; a null run is ignored.
	 */
	private void verPeriodo(EsquemaCorrida rc) {	
		if(rc == null) return;
		
		Map args = new HashMap();
		args.put("esquemaCorrida", rc);
		args.put("busquedaCorridaController", new BusquedaCorridaController());		
		args.put("esquemaCorridaList", esquemaCorridaList);
		args.put("ehEsquemaAgrupacion", Boolean.TRUE);
		
		openWindow("/gui/esquema_operacional/editarCorrida.zul",
				Labels.getLabel("editarConfiguracionCorridaController.window.title"), args, MODAL);
	}
	
	/**
	 * Opens the stay-time editor for one segment and its stop; sequenciaSize is the number of rows
	 * in the stop list. A null segment, as for the destination stop, opens nothing.
	 */
	private void verTempoEstanciaTramo(EsquemaTramo et, ParadaEsquema pe, Short sequenciaSize){
		if(et == null) return;
		
		Map args = new HashMap();
		args.put("esquemaTramo", et);
		args.put("paradaEsquema", pe);		
		args.put("esquemaTramoList",esquemaTramoList);
		args.put("sequenciaSize", sequenciaSize);
		
		openWindow("/gui/esquema_operacional/tiempoEstanciaTramo.zul",
				Labels.getLabel("editarCatalogoDeRutaController.lhTiempoEstancia"), args, MODAL);
	}

	/**
	 * Rebuilds lsParadaEsquema from the given segments: each active segment adds its origin stop,
	 * then the last segment's destination is added with a number one past the last segment's. For
	 * segments A-B, B-C and C-D numbered 1, 2 and 3, the stops are A(1), B(2), C(3) and D(4). An
	 * empty segment list leaves the stop list empty.
	 */
	private void carregarParadaSecuencia(List<EsquemaTramo> lsEsquemaTramo) {
		// The class decides whether a default travel time can be looked up; with no class that
		// time stays null.
		ClaseServicio clase = esquemaCorrida.getClaseServicio();
		
		lsParadaEsquema.clear();
		if(!lsEsquemaTramo.isEmpty()){						
			List<EsquemaTramo> lsEsquemaTramoTodos = new ArrayList<EsquemaTramo>();
			if(esquemaCorrida.getEsquemacorridaId() != null){
				lsEsquemaTramoTodos = esquemaTramoService.obtenerAtivosDesativosPorEsquemaCorrida(esquemaCorrida);					
			}				
			
			Short numsecuencia = 0;
			for (int i = 0; i < lsEsquemaTramo.size(); i++) {				
				EsquemaTramo rs = lsEsquemaTramo.get(i);
				Tramo tramo = rs.getTramo();
				numsecuencia = rs.getNumsecuencia(); //secuencia recorrida
				
				Date tiempoEstancia = null;
				// Inside the loop i is always below the size, so every segment except the first
				// passes on its stay time; the first origin gets none.
				if(i != 0 && i != lsEsquemaTramo.size()){ //no es origen
					tiempoEstancia = lsEsquemaTramo.get(i).getTiempoEstancia();
				}
				
				Date excepcionRecorrido = null;
				// This holds for each index in the loop, so every segment passes on its travel
				// exception.
				if(i != lsEsquemaTramo.size()){ //no es destino
					// Captura de excepcion de recorrido
					excepcionRecorrido = lsEsquemaTramo.get(i).getExcepcionRecorrido();
				}
				
				Date padraoRecorrido = null;
				// The default travel time is taken from the first TramoServicio found for this
				// segment and class; if none is found it stays null.
				if(clase != null){ //clase seleccionada
					List<TramoServicio> lsTramoServicio = tramoServicioService.buscarPorTramoServico(tramo, clase);
					if(i != lsEsquemaTramo.size()){ //es no destino
						if(!lsTramoServicio.isEmpty()){
							padraoRecorrido = lsTramoServicio.get(0).getTiemporecorrido();
						}
					}
				}

				Parada paradaOrigem = tramo.getOrigem();
				// Inactive segments add no stop but still advance numsecuencia, so the destination
				// number follows the last segment in the list, whether it is active or not.
				if(rs.getActivo()){
					String plataforma = rs.getPlataforma(); 
					addTramoPardaEsquema(paradaOrigem, numsecuencia, tiempoEstancia, plataforma, excepcionRecorrido, padraoRecorrido);					
				}	
			}
			
			//destino
			EsquemaTramo esquemaTramoFinal = lsEsquemaTramo.get(lsEsquemaTramo.size()-1);					
			// The destination row carries only the stop and its number; stay time, platform and
			// both travel times are null.
			Parada paradaDestino = esquemaTramoFinal.getTramo().getDestino();
			Integer num = numsecuencia.intValue() + 1;
			
			addTramoPardaEsquema(paradaDestino, num.shortValue(), null, null, null, null);
		}
		
		// The list is shown even when it is empty, which clears the view.
		esquemaTramoList.setData(lsParadaEsquema);

	}
	
	/**
	 * Appends one stop row to lsParadaEsquema; the order comes from the caller calling it in
	 * sequence.
	 */
	private void addTramoPardaEsquema(Parada parada, Short numsecuencia, Date tiempoEstancia, String plataforma, Date excepcionRecorrido, Date padraoRecorrido){				
		ParadaEsquema ps = new ParadaEsquema();
		ps.setParada(parada);
		ps.setNumsecuencia(numsecuencia);
		ps.setTiempoEstancia(tiempoEstancia);
		ps.setPlataforma(plataforma);
		// Setando valores de excepcao e valor padrao tempo recorrido
		ps.setExcepcionRecorrido(excepcionRecorrido); 
		ps.setPadraoRecorrido(padraoRecorrido);
		
		lsParadaEsquema.add(ps);
	}
	
	/**
	 * Fills cmbTramo with the stops of the reference run's route that the current segments do not
	 * use. Route stops are each sequence's origin plus the last destination; segment stops are
	 * each segment's origin plus the last segment's destination. CollectionUtils.subtract removes
	 * one occurrence per match, so for route stops A, B, C, D and segment stops A, C, D the combo
	 * offers only B. The route comes from esquemaCorrida, not from cmbRuta, and is reloaded by id
	 * first.
	 */
	private void selecionarRutaSequenciaForaEsqCorrida() {
		if (lsTramosRutaEsquemaCorrida == null) {
			lsTramosRutaEsquemaCorrida = new ArrayList<RutaSecuencia>();
		}
		lsTramosRutaEsquemaCorrida.clear();
		Ruta ruta = esquemaCorrida.getRuta();
		
		ruta = rutaService.obtenerID(ruta.getRutaId());
		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
		
		List<Parada> lstPardasRuta = new ArrayList<Parada>();		
		for (RutaSecuencia rs : lsRutaSecuencia) { //Ruta Origen
			Tramo tramoRS = rs.getTramo();
			lstPardasRuta.add(tramoRS.getOrigem());
		}
		
		if(!lsRutaSecuencia.isEmpty()){
			lstPardasRuta.add(lsRutaSecuencia.get(lsRutaSecuencia.size()-1).getTramo().getDestino());
		}
		
		List<Parada> lstPardasTramos = new ArrayList<Parada>();
		for (EsquemaTramo et : lsEsquemaTramo) {//Esquema Corrida new List
			if(et.getTramo() != null){				
				Tramo tramoET = et.getTramo();
				lstPardasTramos.add(tramoET.getOrigem());
			}
		}
		
		if(!lsEsquemaTramo.isEmpty()){
			lstPardasTramos.add(lsEsquemaTramo.get(lsEsquemaTramo.size()-1).getTramo().getDestino());
		}
		
		if(this.lsTramos == null){
			this.lsTramos = new ArrayList<Parada>();
		}		
		this.lsTramos.clear();
		
		// A new model is set on each call so the combo shows the refilled list.
		this.lsTramos.addAll(CollectionUtils.subtract(lstPardasRuta, lstPardasTramos));
		BindingListModelList listModelTramo = new BindingListModelList(this.lsTramos, true);
		this.cmbTramo.setModel(listModelTramo);
	}
	
	/**
	 * Inserts novaParada into the current stops in route order and returns new segments built from
	 * the merged list. While walking the route's ordered sequences, a sequence whose origin is the
	 * new stop adds that stop, and a sequence whose origin is the head of the current list moves
	 * that head across; numbering restarts at 1. The given list is consumed, because moved stops
	 * are removed from it. For example, route A-B, B-C, C-D with current stops A, C, D and new
	 * stop B merges to A1, B2, C3, D4, which gives segments A-B, B-C and C-D numbered 1 to 3.
	 */
	private List<EsquemaTramo> adicionarParadaEsquemaTramo(List<ParadaEsquema> listParadaEsquema, Parada novaParada, EsquemaCorrida ec, Ruta ruta, String plataforma) {

		List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();
		lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);		
		List<ParadaEsquema> listParadaEsquemaComNovaParada = new ArrayList<ParadaEsquema>();
		Short secuencia = 0;
		boolean nuevoAgregado = false; 		
		boolean noExisteTramoAsociado = listParadaEsquema.isEmpty();
		Integer indiceSecuencia = null;

		for (int i = 0; i < lsRutaSecuencia.size(); i++) {
			
			RutaSecuencia rutaSecuencia = lsRutaSecuencia.get(i);
			
			// Only the head of the current list is checked, so its stops are expected to appear in
			// the same order as on the route.
			if (rutaSecuencia.getTramo().getOrigem().equals(novaParada)) {				
				ParadaEsquema paradaEsquema = new ParadaEsquema();
				paradaEsquema.setActivo(Boolean.TRUE);
				Short secuenciaAnterior = secuencia;
				secuencia =  ++secuenciaAnterior;
				paradaEsquema.setNumsecuencia(secuencia);
				paradaEsquema.setParada(novaParada);
				paradaEsquema.setPlataforma(plataforma);
				listParadaEsquemaComNovaParada.add(paradaEsquema);
				nuevoAgregado = true;
				indiceSecuencia = i;
				
			} else if (!listParadaEsquema.isEmpty() && rutaSecuencia.getTramo().getOrigem().equals(listParadaEsquema.get(0).getParada())) {				
				Short secuenciaAnterior = secuencia;
				secuencia = ++secuenciaAnterior;
				listParadaEsquema.get(0).setNumsecuencia(secuencia);
				listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
				listParadaEsquema.remove(0);
			}

		}
		
		// With no stops yet, a single new stop would make no segment, so the destination of its
		// route sequence is added too, as long as that sequence is not the route's last. Adding A
		// to an empty list on route A-B, B-C gives A1, B2 and one segment A-B.
		if(noExisteTramoAsociado && indiceSecuencia != null && lsRutaSecuencia.size() - 1> indiceSecuencia){
						
			RutaSecuencia rutaSecuencia = lsRutaSecuencia.get(indiceSecuencia);
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			Short secuenciaAnterior = secuencia;
			secuencia =  ++secuenciaAnterior;
			paradaEsquema.setNumsecuencia(secuencia);
			paradaEsquema.setParada(rutaSecuencia.getTramo().getDestino());
			paradaEsquema.setPlataforma(plataforma);
			listParadaEsquemaComNovaParada.add(paradaEsquema);
		}		
		
		// A stop that is not the origin of any route sequence, such as the route's final
		// destination, was not placed in the loop and is appended after the merged stops.
		if(!nuevoAgregado){
			ParadaEsquema paradaEsquema = new ParadaEsquema();
			paradaEsquema.setActivo(Boolean.TRUE);
			Short secuenciaAnterior = secuencia;
			secuencia =  ++secuenciaAnterior;
			paradaEsquema.setNumsecuencia(secuencia);
			paradaEsquema.setParada(novaParada);
			paradaEsquema.setPlataforma(plataforma);
			listParadaEsquemaComNovaParada.add(paradaEsquema);
		}
		
		// The route's final destination is never a sequence origin, so an existing destination
		// stop is still in the list at this point and is moved to the end. Only one leftover stop
		// is taken.
		if(!listParadaEsquema.isEmpty()){					
			Short secuenciaAnterior = secuencia;
			secuencia = ++secuenciaAnterior;
			listParadaEsquema.get(0).setNumsecuencia(secuencia);
			listParadaEsquemaComNovaParada.add(listParadaEsquema.get(0));
			listParadaEsquema.remove(0);
		}			

		// Each adjacent pair becomes a segment looked up on the route selected in cmbRuta. Numbers
		// run from 1 to n-1, the stay time comes from the pair's destination stop, and every
		// segment gets the given platform.
		for (int i = 0; i < listParadaEsquemaComNovaParada.size() - 1; i++) {

			Parada paradaOrigen = listParadaEsquemaComNovaParada.get(i).getParada();
			Parada paradaDestino = listParadaEsquemaComNovaParada.get(i + 1).getParada();

			Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);

			EsquemaTramo et = new EsquemaTramo();
			et.setActivo(Boolean.TRUE);
			et.setEsquemaCorrida(ec);
			et.setFecmodif(Calendar.getInstance().getTime());
			et.setNumsecuencia((short) (i + 1));
			et.setTiempoEstancia(listParadaEsquemaComNovaParada.get(i+1).getTiempoEstancia());
			et.setTramo(t);
			et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			et.setPlataforma(plataforma);
			result.add(et);
		}
		
		return result;

	}
	
	 public void onChange$cmbRuta(Event ev) {
		 selecionarRuta();
	 }
	 
	 /**
	  * Rebuilds the reference run's segments from the chosen route: one active, stamped segment
	  * per route sequence, with the same number and tramo, attached to esquemaCorrida. The stop
	  * list and the missing-stop combo are then recomputed. With no route selected a warning is
	  * shown; any exception is only logged, and the lists stay as far as they were built.
	  */
	 private void selecionarRuta(){
		 Comboitem ciRuta = cmbRuta.getSelectedItem();
		 Ruta ruta = null;
		 if(ciRuta != null){
			 ruta = (Ruta) ciRuta.getValue();			 
		 }
		 
		 try{
			 if(ruta != null){			 
				 ruta = rutaService.obtenerID(ruta.getRutaId());
				 lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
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
				 // The missing stops are taken from esquemaCorrida's own route, which this method
				 // does not change.
				 selecionarRutaSequenciaForaEsqCorrida();
				 esquemaTramoList.setData(lsParadaEsquema);			 
			 }else {
				 Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.RutaVazia"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			 }
			 
		 }catch (Exception ex) {
			log.error(ex);
		 }
		 
	 }
	 
	 /**
	  * Needs a stop chosen in cmbTramo and a route in cmbRuta. The typed platform goes onto all
	  * rebuilt segments, the new segments replace the run's list, and the stop rows are rebuilt
	  * from them. The combo selection and the platform box are then cleared for the next addition.
	  */
	 public void onClick$btnAdicionarTramo(Event ev) {
			try{				
				if(cmbTramo.getSelectedItem() != null){					
					String plataforma = txtPlataforma.getValue();
					// lsParadaEsquema is passed in and emptied by the merge;
					// carregarParadaSecuencia refills it from the new segments right after.
					lsEsquemaTramo = adicionarParadaEsquemaTramo(lsParadaEsquema, (Parada) cmbTramo.getSelectedItem().getValue(), esquemaCorrida, (Ruta) cmbRuta.getSelectedItem().getValue(), plataforma);
					esquemaCorrida.setEsquemaTramoList(lsEsquemaTramo);
					carregarParadaSecuencia(lsEsquemaTramo);										
					cmbTramo.setSelectedItem(null); 
					selecionarRutaSequenciaForaEsqCorrida();
					txtPlataforma.setValue("");
				}
			}catch (Exception e) {
				log.error("ESQ CORRIDA - Erro ao adicionar tramo: "+ e);
				// On failure the error is logged and the current stops are left as they are.
			}
		}
		
		/**
		 * Removes one inner stop and rebuilds the segments from the remaining stops; the first and
		 * last stops cannot be removed.
		 */
		public void onClick$btnRemoverTramo(Event ev){ 
			try {
				ParadaEsquema pe = new ParadaEsquema();
				try{
					pe = (ParadaEsquema) esquemaTramoList.getSelected();
				} catch (Exception e) {
					log.error("Erro ao aliminar ruta do esquemaTramo: "+ e);
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
				
				if(pe != null){									
					boolean podeExcluir = false;
					int indiceRemovido = -1;
					ParadaEsquema paradaRemovida = null;
					for (int i = 0; i < lsParadaEsquema.size(); i++) {
						// Rows are matched by Parada, and only the first inner match is removed
						// before the loop breaks.
						if(lsParadaEsquema.get(i).getParada().equals(pe.getParada())){
							if(i > 0 && i < lsParadaEsquema.size() - 1){
								ParadaEsquema paradaEsquema = lsParadaEsquema.get(i);
								lsParadaEsquema.remove(paradaEsquema);
								indiceRemovido = i;
								paradaRemovida = paradaEsquema;
								
								log.debug("Esquema Tramo Removida: "+ paradaEsquema.getNumsecuencia() +" - "+
										paradaEsquema.getParada().getCveparada());
								
								esquemaTramoList.setData(lsParadaEsquema);		
								podeExcluir = true;
								break;
							}else if(i == 0 || i == lsParadaEsquema.size() - 1){
								Messagebox.show(Labels.getLabel("editarCatalogoDeRutaController.MSG.removerSecuencia"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);	
							}
						}
					}
					
					if(podeExcluir){
						// After a removal, every adjacent stop pair must still form a segment of
						// the selected route; otherwise the stop is put back, a message is shown
						// and the segments are not rebuilt.
						String ok = esquemaTramoCorrecto(lsParadaEsquema);
						if(ok != null){
							lsParadaEsquema.add(indiceRemovido, paradaRemovida);
							esquemaTramoList.setData(lsParadaEsquema);
							Messagebox.show(ok, Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
							return;
						}
					}
				}else{
					// With nothing selected a message is shown, and the segments below are still
					// rebuilt from the unchanged stops.
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.selectItem"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}				
			
				// Segments are renumbered 1 to n-1 from the stop rows, while the rows keep their
				// earlier numbers. The new segments carry no platform.
				lsEsquemaTramo = generaEsquemaTramoCorrecto(lsParadaEsquema, esquemaCorrida);
				selecionarRutaSequenciaForaEsqCorrida();
								
			}catch (Exception e) {
				log.error("Erro ao remover secuencia da ruta "+ e.getMessage());	
			}
		}
		
		/**
		 * Returns null when every adjacent pair of stops has a segment on the route in cmbRuta, or
		 * else a message naming the first pair that has none. The loop stops at that pair, so for
		 * stops A, C, D with no A-C segment the text names A and C. Lists of zero or one stop
		 * return null.
		 */
		private String esquemaTramoCorrecto(List<ParadaEsquema> lsParadaEsquema){
			boolean hayTramo = true;
			Parada paradaOrigen = null;
			Parada paradaDestino = null;
			Tramo t;
			for (int i = 0; i < lsParadaEsquema.size() - 1 && hayTramo; i++) {
				paradaOrigen = lsParadaEsquema.get(i).getParada();
				paradaDestino = lsParadaEsquema.get(i+1).getParada();
				t = rutaCombinacionService.busqueda((Ruta)cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);
				
				hayTramo = t != null;
			}
			
			return hayTramo ? null : "No existe el tramo: " + paradaOrigen.getDescparada() + " - " + paradaDestino.getDescparada();
		}
		
		/**
		 * Builds one active, stamped segment per adjacent pair of stops, numbered from 1, with the
		 * stay time taken from the pair's destination. A pair with no segment on the route gets a
		 * null tramo, and no platform is set.
		 */
		private List<EsquemaTramo> generaEsquemaTramoCorrecto(List<ParadaEsquema> listParadaEsquema, EsquemaCorrida ec) {

			List<EsquemaTramo> result = new ArrayList<EsquemaTramo>();

			for (int i = 0; i < listParadaEsquema.size() - 1; i++) {

				Parada paradaOrigen = listParadaEsquema.get(i).getParada();
				Parada paradaDestino = listParadaEsquema.get(i + 1).getParada();

				Tramo t = rutaCombinacionService.busqueda((Ruta) cmbRuta.getSelectedItem().getValue(), paradaOrigen, paradaDestino);

				EsquemaTramo et = new EsquemaTramo();
				et.setActivo(Boolean.TRUE);
				et.setEsquemaCorrida(ec);
				et.setFecmodif(Calendar.getInstance().getTime());
				et.setNumsecuencia((short) (i + 1));
				et.setTiempoEstancia(listParadaEsquema.get(i+1).getTiempoEstancia());
				et.setTramo(t);
				et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				result.add(et);
			}

			return result;

		}
		
		/**
		 * After confirmation, deletes every persisted run in the list and then the grouping
		 * itself. A grouping with no id is persisted first so that it can be deleted. The search
		 * list is then refreshed and the window closed; any exception is only logged.
		 */
		public void onClick$btnApagar(Event ev) {
			try {
				int resp = Messagebox.show(Labels.getLabel("editarEsquemaAgrupacionController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					for (int i = 0; i< esquemaCorridaList.getListData().size(); i++) {
						EsquemaCorrida ec = (EsquemaCorrida) esquemaCorridaList.getListData().get(i);
						if(ec.getEsquemacorridaId() != null){
							esquemaCorridaService.borrar(ec);
						}
					}			
					
					if(esquemaAgrupacion.getEsquemaagrupacionId() == null){
						esquemaAgrupacionService.suscribir(esquemaAgrupacion);
					}
					esquemaAgrupacionService.borrar(esquemaAgrupacion);
					busquedaEsquemaAgrupacionController.refreshLista();
					
				
					Messagebox.show(Labels.getLabel("editarEsquemaAgrupacionController.MSG.borrarOK"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					closeWindow();
				}
					
			}catch (Exception ex) {
				log.error(ex);
			}
		}
		
		/**
		 * Deletes the grouping when the window is left with no runs in its list, persisting a new
		 * grouping first as onClick$btnApagar does. With at least one run nothing happens.
		 */
		private void excluiTrem(){
			if(esquemaCorridaList.getData().length == 0){
				if(esquemaAgrupacion.getEsquemaagrupacionId() == null){
					esquemaAgrupacionService.suscribir(esquemaAgrupacion);
				}
				esquemaAgrupacionService.borrar(esquemaAgrupacion);
				busquedaEsquemaAgrupacionController.refreshLista();
			}
		}
	
		/**
		 * Saves the grouping and applies the form to every listed run. It needs at least one run,
		 * a route on the reference run, both validity dates, and a number and description on the
		 * grouping.
		 */
		public void onClick$btnSalvar(Event ev) throws InterruptedException {		
			
			if(esquemaCorridaList.getData().length == 0){
				Messagebox.show(Labels.getLabel("editarEsquemaAgrupacionController.listCorrida.vazio"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}			
			
			try {
				
				if(esquemaCorrida.getRuta() == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Ruta"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);					
					return;	
				}else if(fecInicio.getValue() == null || fecFinal.getValue() == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Vigencia"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}else if(esquemaAgrupacion.getNumagrupacion() == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.NumeroAgrupacion"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}else if(esquemaAgrupacion.getDescagrupacion() == null){
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.DescricaoAgrupacion"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					return;
				}
				
				// An unused number, or an already saved grouping, may proceed; a new grouping that
				// reuses an existing number gets a warning instead.
				Boolean existeNumAgrupacion = true;						
				existeNumAgrupacion = esquemaAgrupacionService.buscarNumAgrupacion(this.txtID.getValue());	
				if (existeNumAgrupacion == false || esquemaAgrupacion.getEsquemaagrupacionId() != null) {
					esquemaAgrupacion.setNumagrupacion(txtID.getValue());				
					esquemaAgrupacion.setDescagrupacion(txtDesc.getValue());
					
					// A new grouping is persisted first so its id can be written onto each run
					// below.
					if(esquemaAgrupacion.getEsquemaagrupacionId() == null){
						esquemaAgrupacionService.suscribir(esquemaAgrupacion);
					}
					
					List<EsquemaCorrida> esquemaList = new ArrayList<EsquemaCorrida>();
					// Every run gets the same route, holiday flag, weekdays, departure time,
					// validity, generation days and grouping id.
					for (int i = 0; i < esquemaCorridaList.getListData().size(); i++) {
	
						Date fecIni = fecInicio.getValue();
						Date fecFim = fecFinal.getValue();
	
						EsquemaCorrida ec = (EsquemaCorrida) esquemaCorridaList.getListData().get(i);
						Comboitem ciRuta = cmbRuta.getSelectedItem();				
						
						Ruta ruta = null;
						if(ciRuta != null){
							ruta = (Ruta) ciRuta.getValue();
							ec.setRuta(ruta);							
						}
						
						if (cmbIndGeneraFeriado.getSelectedItem() != null) {							
							ec.setIndGeneraFeriado((String) cmbIndGeneraFeriado.getSelectedItem().getValue());
						}
						ec.setIndlunes(lun.isChecked());
						ec.setIndmartes(mar.isChecked());
						ec.setIndmiercoles(mie.isChecked());
						ec.setIndjueves(jue.isChecked());
						ec.setIndviernes(vie.isChecked());
						ec.setIndsabado(sab.isChecked());
						ec.setInddomingo(dom.isChecked());
						
						// Seconds and milliseconds are zeroed, and the date part is set to day 1
						// of Calendar month 1 of 1970 (Calendar months count from 0, so this is
						// February), so only the hour and minute differ between saved values. With
						// no time entered the run keeps its previous departure time.
						GregorianCalendar gHoraSalida = new GregorianCalendar();
						if(horasalida.getValue() != null){
							gHoraSalida.setTime(this.horasalida.getValue());
							gHoraSalida.set(Calendar.SECOND, 0);
							gHoraSalida.set(Calendar.MILLISECOND, 0);							
							
							gHoraSalida.set(Calendar.MONTH, 1);
							gHoraSalida.set(Calendar.DAY_OF_MONTH, 1);
							gHoraSalida.set(Calendar.YEAR, 1970);					
							
							ec.setHorasalida(gHoraSalida.getTime());
						}
						
						// An existing operational scheme is updated in place; its validity comes
						// from the date boxes, the same for every run.
						EsquemaOperacional eo ;
						if(ec.getEsquemaOperacional() != null){
							eo = ec.getEsquemaOperacional();	
						} else {							
							eo = new EsquemaOperacional();								
						}
						eo.setFecniciovigencia(fecIni);
						eo.setFecfinvigencia(fecFim);
						eo.setActivo(Boolean.TRUE);				
						eo.setFecmodif(Calendar.getInstance().getTime());
						eo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
						ec.setEsquemaOperacional(eo);

						ec.setCantDiasGeneracion(txtQtdeDiasGeracao.getValue());
						// The run's role is reloaded by its id, so each run must already have a
						// role set.
						ec.setRolOperativo(rolOperativoService.obtenerID(ec.getRolOperativo().getRoloperativoId()));
						ec.setEsquemaAgrupacionId(esquemaAgrupacion.getEsquemaagrupacionId()); //adiciona Id do Esquema Agrupacion na Esquema Corrida
						
						// Runs without an id are inserted and the others updated; the returned
						// instance is used from here on.
						if (ec.getEsquemacorridaId() == null) {
							ec = esquemaCorridaService.suscribir(ec);
						} else {
							ec = esquemaCorridaService.actualizacion(ec);
						}
						
						// The same stop list is stored for every run in the grouping.
						esquemaCorridaService.actualizaEsquemaTramo(lsParadaEsquema,ec);
						esquemaList.add(i, ec);
						ec = new EsquemaCorrida();					
								
					}
					esquemaAgrupacion.setEsquemaCorridaList(esquemaList);				
					esquemaAgrupacionService.actualizacion(esquemaAgrupacion);	
	
					txtID.setDisabled(true);
					
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.suscribirOK"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					
					// Reloads the run list here and in the search window; refreshLista also
					// reports when nothing is found.
					refreshLista();
					busquedaEsquemaAgrupacionController.refreshLista();	
				}else {
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.NumAgrupacion"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
								

			} catch (WrongValueException ex) {				
					// A validation error from a component shows the class message and is rethrown
					// so ZK marks the field.
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.Clase"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);					
					throw ex;
			} catch (Exception ex) {
				log.error(ex);
				// Any other failure is logged and its text is shown to the user.
				Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
		}
		
	/**
	 * Closing by this button or by the window's close event deletes a grouping that has been left
	 * without runs.
	 */
	public void onClick$btnCerrar(Event ev) throws Exception {
		excluiTrem();
	}	

	public void onClose$winEditarEsquemaAgrupacion(Event e){
		excluiTrem();
	}
	
	/**
	 * Deletes the selected run after confirmation. Its seat and segment lists are emptied and the
	 * run is saved first: inserted when buscarNumCorrida returns false, updated otherwise. It is
	 * then deleted and removed from the list, and a warning follows when no runs remain.
	 * Exceptions are only logged, and with no selection nothing happens.
	 */
	public void onClick$btnApagarVagon(Event ev) {
		if (esquemaCorridaList.getSelectedIndex() != -1) {
			try {
				int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					EsquemaCorrida ec = (EsquemaCorrida) esquemaCorridaList.getSelected();
					ec.setEsquemaAsientoList(new ArrayList<EsquemaAsiento>());
					ec.setEsquemaTramoList(new ArrayList<EsquemaTramo>());
					
					Boolean existeNumCorrida = true;						
					existeNumCorrida = esquemaCorridaService.buscarNumCorrida(ec.getNumCorrida(), null, false);	
					if (existeNumCorrida == false) {
						ec = esquemaCorridaService.suscribir(ec);
					} else {
						ec = esquemaCorridaService.actualizacion(ec);
					}
					esquemaCorridaService.borrar(ec);
					esquemaCorridaList.removeItem((EsquemaCorrida) esquemaCorridaList.getSelected());
					
					Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarOK"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					
					if(esquemaCorridaList.getData().length == 0){
						Messagebox.show(Labels.getLabel("editarEsquemaAgrupacionController.listCorrida.vazio"), Labels.getLabel("editarConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}
				}
			}catch (Exception ex) {
				log.error(ex);
			}
		}
	}
	
	/**
	 * Runs the same query as preencheLista: active runs whose grouping id equals this grouping's,
	 * or 0 for an unsaved grouping, newest id first. It also shows a notice when the list comes
	 * back empty; an interrupted message box is ignored.
	 */
	public void refreshLista() {
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		Integer esquemaagrupacionId = (esquemaAgrupacion.getEsquemaagrupacionId() == null) ? 0 :esquemaAgrupacion.getEsquemaagrupacionId();		
		busquedaCorrita.addFilterEqual("esquemaAgrupacionId", esquemaagrupacionId);
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
		
		if (esquemaCorridaList.getData().length == 0) {			
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionCorridaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {

			}
		} 
	}

	/**
	 * Loads the grouping's active runs into the paged list without any notice. It is used on open,
	 * before the reference run is taken from the list.
	 */
	public void preencheLista() {
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class, pagingEsquemaCorrida.getPageSize());
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);
		Integer esquemaagrupacionId = (esquemaAgrupacion.getEsquemaagrupacionId() == null) ? 0 :esquemaAgrupacion.getEsquemaagrupacionId();		
		busquedaCorrita.addFilterEqual("esquemaAgrupacionId", esquemaagrupacionId);
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);
	}
	
	/**
	 * Loads every route into cmbRuta; the service class is not consulted.
	 */
	private void llenarRutasPorClase() {		
		lsRuta = rutaService.obtenerTodos();
		BindingListModelList l = new BindingListModelList(lsRuta, true);
				
		cmbRuta.setModel(l);
	}
	
	/**
	 * Removes items from the end so the indexes of the items still to be removed do not shift.
	 */
	public void clearCombobox(Combobox combobox) {
		int size = combobox.getItemCount();
		for (int i = (size - 1); i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}
	
	/**
	 * Rebuilds the combo with one item per GerarFeriado value, with the label from descricao and
	 * the value from valor, and selects the first item, in the order doAfterCompose relies on.
	 */
	public void popularCombobox(Combobox cmb) throws  Exception{
		clearCombobox(cmb);
		Comboitem comboItem;
		for(EsquemaCorrida.GerarFeriado p : EsquemaCorrida.GerarFeriado.values()) {
			comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmb);
		}
		cmb.setSelectedIndex(0);
	}
	
	//GETTERS AND SETTERS	
	public MyListbox getEsquemaCorridaList() {
		return esquemaCorridaList;
	}

	public void setEsquemaCorridaList(MyListbox esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	public EsquemaAgrupacion getEsquemaAgrupacion() {
		return esquemaAgrupacion;
	}

	public void setEsquemaAgrupacion(EsquemaAgrupacion esquemaAgrupacion) {
		this.esquemaAgrupacion = esquemaAgrupacion;
	}

	public Intbox getTxtID() {
		return txtID;
	}

	public void setTxtID(Intbox txtID) {
		this.txtID = txtID;
	}

	public Textbox getTxtDesc() {
		return txtDesc;
	}

	public void setTxtDesc(Textbox txtDesc) {
		this.txtDesc = txtDesc;
	}

	public Intbox getTxtQtd() {
		return txtQtd;
	}

	public void setTxtQtd(Intbox txtQtd) {
		this.txtQtd = txtQtd;
	}

	public EsquemaAgrupacionService getEsquemaAgrupacionService() {
		return esquemaAgrupacionService;
	}

	public void setEsquemaAgrupacionService(
			EsquemaAgrupacionService esquemaAgrupacionService) {
		this.esquemaAgrupacionService = esquemaAgrupacionService;
	}

	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaCorrida;
	}

	public void setPagingEsquemaCorrida(Paging pagingEsquemaCorrida) {
		this.pagingEsquemaCorrida = pagingEsquemaCorrida;
	}

	public PagedListWrapper<EsquemaCorrida> getPlwEsquemaCorrida() {
		return plwEsquemaCorrida;
	}

	public void setPlwEsquemaCorrida(
			PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida) {
		this.plwEsquemaCorrida = plwEsquemaCorrida;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Combobox getCmbIndGeneraFeriado() {
		return cmbIndGeneraFeriado;
	}

	public void setCmbIndGeneraFeriado(Combobox cmbIndGeneraFeriado) {
		this.cmbIndGeneraFeriado = cmbIndGeneraFeriado;
	}

	public RutaService getRutaService() {
		return rutaService;
	}

	public void setRutaService(RutaService rutaService) {
		this.rutaService = rutaService;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	/**
	 * A second accessor for the start-date box; it is the same component that getFecInicio
	 * returns.
	 */
	public Datebox getFecniciovigencia() {
		return fecInicio;
	}

	public void setFecniciovigencia(Datebox fecniciovigencia) {
		this.fecInicio = fecniciovigencia;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public MyListbox getEsquemaTramoList() {
		return esquemaTramoList;
	}

	public void setEsquemaTramoList(MyListbox esquemaTramoList) {
		this.esquemaTramoList = esquemaTramoList;
	}

	public Combobox getCmbTramo() {
		return cmbTramo;
	}

	public void setCmbTramo(Combobox cmbTramo) {
		this.cmbTramo = cmbTramo;
	}

	public Textbox getTxtPlataforma() {
		return txtPlataforma;
	}

	public void setTxtPlataforma(Textbox txtPlataforma) {
		this.txtPlataforma = txtPlataforma;
	}

	public List<EsquemaTramo> getLsEsquemaTramo() {
		return lsEsquemaTramo;
	}

	public void setLsEsquemaTramo(List<EsquemaTramo> lsEsquemaTramo) {
		this.lsEsquemaTramo = lsEsquemaTramo;
	}

	public List<ParadaEsquema> getLsParadaEsquema() {
		return lsParadaEsquema;
	}

	public void setLsParadaEsquema(List<ParadaEsquema> lsParadaEsquema) {
		this.lsParadaEsquema = lsParadaEsquema;
	}

	public List<RutaSecuencia> getLsTramosRutaEsquemaCorrida() {
		return lsTramosRutaEsquemaCorrida;
	}

	public void setLsTramosRutaEsquemaCorrida(List<RutaSecuencia> lsTramosRutaEsquemaCorrida) {
		this.lsTramosRutaEsquemaCorrida = lsTramosRutaEsquemaCorrida;
	}

	public List<RutaSecuencia> getLsRutaSecuencia() {
		return lsRutaSecuencia;
	}

	public void setLsRutaSecuencia(List<RutaSecuencia> lsRutaSecuencia) {
		this.lsRutaSecuencia = lsRutaSecuencia;
	}

	public List<Parada> getLsTramos() {
		return lsTramos;
	}

	public void setLsTramos(List<Parada> lsTramos) {
		this.lsTramos = lsTramos;
	}

	public RutaSecuenciaService getRutaSecuenciaService() {
		return rutaSecuenciaService;
	}

	public void setRutaSecuenciaService(RutaSecuenciaService rutaSecuenciaService) {
		this.rutaSecuenciaService = rutaSecuenciaService;
	}

	public TramoServicioService getTramoServicioService() {
		return tramoServicioService;
	}

	public void setTramoServicioService(TramoServicioService tramoServicioService) {
		this.tramoServicioService = tramoServicioService;
	}

	public EsquemaTramoService getEsquemaTramoService() {
		return esquemaTramoService;
	}

	public void setEsquemaTramoService(EsquemaTramoService esquemaTramoService) {
		this.esquemaTramoService = esquemaTramoService;
	}

	public RutaCombinacionService getRutaCombinacionService() {
		return rutaCombinacionService;
	}

	public void setRutaCombinacionService(
			RutaCombinacionService rutaCombinacionService) {
		this.rutaCombinacionService = rutaCombinacionService;
	}

	public EsquemaCorridaService getEsquemaCorridaService() {
		return esquemaCorridaService;
	}

	public void setEsquemaCorridaService(EsquemaCorridaService esquemaCorridaService) {
		this.esquemaCorridaService = esquemaCorridaService;
	}

	public Checkbox getLun() {
		return lun;
	}

	public void setLun(Checkbox lun) {
		this.lun = lun;
	}

	public Checkbox getMar() {
		return mar;
	}

	public void setMar(Checkbox mar) {
		this.mar = mar;
	}

	public Checkbox getMie() {
		return mie;
	}

	public void setMie(Checkbox mie) {
		this.mie = mie;
	}

	public Checkbox getJue() {
		return jue;
	}

	public void setJue(Checkbox jue) {
		this.jue = jue;
	}

	public Checkbox getVie() {
		return vie;
	}

	public void setVie(Checkbox vie) {
		this.vie = vie;
	}

	public Checkbox getSab() {
		return sab;
	}

	public void setSab(Checkbox sab) {
		this.sab = sab;
	}

	public Checkbox getDom() {
		return dom;
	}

	public void setDom(Checkbox dom) {
		this.dom = dom;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public Combobox getCmbClase() {
		return cmbClase;
	}

	public void setCmbClase(Combobox cmbClase) {
		this.cmbClase = cmbClase;
	}

	public ClaseServicioService getClaseService() {
		return claseService;
	}

	public void setClaseService(ClaseServicioService claseService) {
		this.claseService = claseService;
	}

	public Intbox getTxtQtdeDiasGeracao() {
		return txtQtdeDiasGeracao;
	}

	public void setTxtQtdeDiasGeracao(Intbox txtQtdeDiasGeracao) {
		this.txtQtdeDiasGeracao = txtQtdeDiasGeracao;
	}
	
	public Timebox getHorasalida() {
		return horasalida;
	}

	public void setHorasalida(Timebox horasalida) {
		this.horasalida = horasalida;
	}	

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}	

	public BusquedaEsquemaAgrupacionController getBusquedaEsquemaAgrupacionController() {
		return busquedaEsquemaAgrupacionController;
	}

	public void setBusquedaEsquemaAgrupacionController(
			BusquedaEsquemaAgrupacionController busquedaEsquemaAgrupacionController) {
		this.busquedaEsquemaAgrupacionController = busquedaEsquemaAgrupacionController;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	
}
