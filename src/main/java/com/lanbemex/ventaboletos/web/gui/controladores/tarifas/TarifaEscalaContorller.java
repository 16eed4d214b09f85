/*
 * Builds and edits a route's fare matrix in a ZK page. The user picks service class, route, brand,
 * currency and validity, and onClick$btnPesquisa loads the fares of every combination on the route
 * into mapTramoTarifa and mapTramoTarifaNovo. It then lays them out as a lower-triangular grid of
 * stops and prices, drawn by the RowRenderer set in doAfterCompose. The renderer records an
 * editable Decimalbox per Tramo in mapTarifaTextbox, which onClick$btnSalvar compares with stored
 * prices to write changed fares after a minimum-fare and competed-market check. Authorizing saves,
 * reloads and marks the loaded fares "A", export writes lsGridRender to an .xls download, and any
 * filter change disables export and authorize until a new search succeeds.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MercadoCompetidoService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;

/**
 * Prototype scope gives each lookup its own instance, so the maps and lists below hold the state
 * of one page only.
 */
@SuppressWarnings("serial")
@Controller("tarifaEscalaContorller")
@Scope("prototype")
public class TarifaEscalaContorller  extends MyGenericForwardComposer {
		
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private TarifaService tarifaService;
	
	@Autowired
	private MarcaService marcaService; 
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private MonedaService monedaService; 
	
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService; 

	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private TarifaMinimaService tarifaMinimaService;
	
	@Autowired
	private MercadoCompetidoService  mercadoCompetidoService;
	
	@Autowired
	private TramoService tramoService;

	@Autowired	
	private RutaSecuenciaService rutaSecuenciaService;
	
	@Autowired
	private RutaCombinacionService rutaCombinacionService;
	
	@Autowired
	private CiudadService ciudadService;
	
	@Autowired
	private MarcaClaseServicioService  marcaClaseServicioService;

	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Moneda> lsMonedas;
	private List<VigenciaTarifa> lsVigenciaTarifa;
	private List<Ruta> lsRutas;
	private List<RutaCombinacion> lsRutaCombinacion;
	private List<RutaSecuencia> lsRutaSecuencia;
	
	private Combobox cmbRuta;
	private Combobox cmbVigencia;
	private Combobox cmbMarca;
	private Combobox cmbMoneda;
	private Combobox cmbClaseServicio;
	private Grid grid;
	private Label msgRojo;
	private Button btnExportarExcel;
	private Button btnAutorizarEscala;
	
	/**
	 * Grid model; each search replaces its whole content.
	 */
	private ListModelList lmList;

	/**
	 * Fare per Tramo for every combination of the searched route, including new zero-price fares;
	 * onClick$btnAutorizarEscala walks it to mark fares authorized.
	 */
	private Map<Tramo, Tarifa> mapTramoTarifa;
	/**
	 * Same fares keyed by "origenParadaId|destinoParadaId|viaId", e.g. stops 10 and 20 on via 3
	 * give "10|20|3"; the grid build, the via lookup and the save loop all split or rebuild keys
	 * in this form.
	 */
	private Map<String, Tarifa> mapTramoTarifaNovo;
	/**
	 * Decimalbox shown for each fare, filled by the row renderer; onClick$btnSalvar reads the
	 * edited prices from here.
	 */
	private Map<Tramo, org.zkoss.zul.Decimalbox> mapTarifaTextbox;
	/**
	 * Rows as handed to the grid model, one list per stop; gerarExcel reads the same rows to build
	 * the spreadsheet.
	 */
	private List<List> lsGridRender;

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public List<Moneda> getLsMonedas() {
		return lsMonedas;
	}

	public void setLsMonedas(List<Moneda> lsMonedas) {
		this.lsMonedas = lsMonedas;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(Combobox cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
	}
	
	public TarifaService getTarifaService() {
		return tarifaService;
	}
	
	public void setTarifaService(TarifaService tarifaService) {
		this.tarifaService = tarifaService;
	}
	
	public Label getMsgRojo() {
		return msgRojo;
	}

	public void setMsgRojo(Label msgRojo) {
		this.msgRojo = msgRojo;
	}
	
	private static Logger log = Logger.getLogger(TarifaEscalaContorller.class);
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		// Export and authorize stay disabled until a search has built the grid.
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
		// Currencies, classes and validities are loaded once per page; routes and brands wait for
		// a service class.
		lsMonedas = monedaService.obtenerTodos();
		lsClaseServico = claseServicioService.obtenerTodos();
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		msgRojo.setStyle("color:red;");
		
		//Remover clase de servicio todos
		ClaseServicio claseServicioTodos = claseServicioService.obtenerID(-1);
		// The class with id -1 is removed only when obtenerID finds it; a null result leaves the
		// list as loaded.
		if(claseServicioTodos != null){
			lsClaseServico.remove(claseServicioTodos);
		}
		
		// Each row's data is a List from lsGridRender: a Tarifa becomes an in-place Decimalbox, a
		// Parada a label with its cveparada, and anything else, such as the blank padding strings,
		// a label of its text.
		grid.setRowRenderer(new RowRenderer(){
			@Override
			public void render(Row row, Object data) throws Exception {
				if(data == null){
					return;
				}
				String styleLatente = "color:red;";
				List list = (List) data;
				Columns columns = row.getGrid().getColumns();
				// Rows are drawn only once the grid has a column container with children, which
				// onClick$btnPesquisa recreates from columns.zul.
				if(columns.getChildren() == null){
					return;
				}
				for(Object st : list){
					if(st instanceof Tarifa){
						Tarifa tmp = (Tarifa)st;
						Decimalbox decimalBox = null;
						if(tmp.getPrecio() != null){
							// setScale(2) without a rounding mode throws ArithmeticException when
							// the stored price needs rounding, e.g. 10.125, while 10.5 becomes
							// 10.50.
							decimalBox = new Decimalbox(tmp.getPrecio().setScale(2));
						}else{
							decimalBox = new Decimalbox(new BigDecimal(0));
						}
						decimalBox.setInplace(true);
						// Fares with no status or status "L", including every zero-price fare
						// created by the search, are drawn in red.
						if(tmp.getStatustarifa() == null){
							decimalBox.setStyle(styleLatente);
						}else{
							if(tmp.getStatustarifa().equals("L")){
								decimalBox.setStyle(styleLatente);
							}
						}
						// Keyed by Tramo, so a later render of the same Tramo replaces its box;
						// fares without a Tramo all share the null key.
						mapTarifaTextbox.put(tmp.getTramo(), decimalBox);
						if(tmp.getTramo() != null){
							decimalBox.setTooltiptext(tmp.getTramo().getDesctramo());
						}
						row.appendChild(decimalBox);
					}else if(st instanceof Parada){
						Parada parada = (Parada)st;
						Label label = new Label(parada.getCveparada());
						label.setWidth("80px");
						row.appendChild(label);
					}else{
						Label label = new Label(st.toString());
						label.setWidth("80px");
						row.appendChild(label);
					}
					row.setWidth("80px");
				}
			}
		});
		// The model starts empty; onClick$btnPesquisa fills it with lsGridRender.
		lmList = new ListModelList();
		grid.setModel(lmList);
		grid.setAutopaging(true);
		lmList.size();
		// MAP para las caixas de texto
		mapTarifaTextbox = new HashMap<Tramo, org.zkoss.zul.Decimalbox>();
		// The routes offered depend on the chosen service class, so this combobox is enabled only
		// in onChange$cmbClaseServicio.
		cmbRuta.setDisabled(Boolean.TRUE);
	}

	/**
	 * Collects the distinct origin and destination text of the loaded combinations in first-seen
	 * order. With combinations A-B, B-C and A-C, "items" gives [A, B, C] and "columns" gives three
	 * empty strings, one header per stop. Any other tipo yields an empty list, and
	 * lsRutaCombinacion must already be set by a search.
	 */
	private List<String> createStringList(String tipo) {
		List<String> resultItems = new ArrayList<String>();
		for(RutaCombinacion rc : lsRutaCombinacion){
			String origem = rc.getTramo().getOrigem().toString();
			if(!resultItems.contains(origem)){
				resultItems.add(origem);
			}
			String destino = rc.getTramo().getDestino().toString();
			if(!resultItems.contains(destino)){
				resultItems.add(destino);
			}
		}
		if(tipo.equals("columns")){
			List<String> resultColumns = new ArrayList<String>();
			for(int i = 0; i < resultItems.size(); i++){
				resultColumns.add("");
			}
			return resultColumns;
		}else if(tipo.equals("items")){
			return resultItems;
		}
		return new ArrayList<String>();
	}
	
	/**
	 * Finds the via of an origin-destination pair among the keys of mapTramoTarifaNovo. Each key
	 * whose first two parts match is looked up through tramoService.buscarCveParada, and the first
	 * Tramo found is kept. When several vias match, the last key with a result in HashMap
	 * iteration order wins. Returns null after an info log when nothing matches;
	 * mapTramoTarifaNovo must already be built by onClick$btnPesquisa.
	 */
	private Via encontrarViaTramoNaoEstaSecuencia(String idOrigem, String idDestino){
		Set<String> keys = mapTramoTarifaNovo.keySet();
		Tramo tr = null;
		for(Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String tramo = iterator.next();
			String[] tramoCveOrigenDestino = tramo.split("\\|");
			if(tramoCveOrigenDestino[0].equals(idOrigem) && tramoCveOrigenDestino[1].equals(idDestino)){
				List<Tramo> lsTr = tramoService.buscarCveParada(tramoCveOrigenDestino[0], tramoCveOrigenDestino[1], tramoCveOrigenDestino[2]);
				if(!lsTr.isEmpty()){
					tr = lsTr.get(0);
				}
			}
		}
		if(tr != null){
			return tr.getVia();
		}
		log.info("no fue encontrado en mpTramoTarifaNovo: Origen="+idOrigem+",Destino="+idDestino);
		return null;
	}

	/**
	 * Rebuilds the whole grid for the selected filters. It loads the route's combinations and
	 * fares, builds a square matrix of stops and fares from the route sequence, transposes it for
	 * display and appends a last row of fares to the final destination. It then replaces the
	 * grid's columns and model. Save and authorize call it with a null event to refresh after
	 * writing.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		
		// The results are not used; each call only reads the combobox, and any exception it raises
		// leaves the handler before the try block.
		cmbClaseServicio.getValue();
		cmbRuta.getValue();
		cmbVigencia.getValue();
		cmbMarca.getValue();
		cmbMoneda.getValue();
		try{
			// A filter left unselected passes null to tarifaService.buscar.
			Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
			ClaseServicio claseServicio = (ClaseServicio) (cmbClaseServicio.getSelectedItem() != null ? cmbClaseServicio.getSelectedItem().getValue() : null);
			VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) (cmbVigencia.getSelectedItem() != null ? cmbVigencia.getSelectedItem().getValue() : null);
			Moneda moneda = (Moneda) (cmbMoneda.getSelectedItem() != null ? cmbMoneda.getSelectedItem().getValue() : null);
			Ruta ruta = (Ruta) (cmbRuta.getSelectedItem() != null ? cmbRuta.getSelectedItem().getValue() : null);
			// With no route selected ruta is null here, and the NullPointerException lands in the
			// catch below, which shows the generic error box and leaves both buttons as they were.
			ruta = rutaService.obtenerID(ruta.getRutaId());
			
	    	// Clears the list held from the previous search before the new route's list replaces
	    	// it.
	    	if(lsRutaCombinacion != null && !lsRutaCombinacion.isEmpty()){
	    		lsRutaCombinacion.clear();
	    	}
	    	lsRutaCombinacion = ruta.getRutaCombinacionList();
	    	lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
	    	Tarifa tarifa = null;
	    	Tramo tramo = null;
	    	mapTramoTarifa = new HashMap<Tramo, Tarifa>();
	    	mapTramoTarifaNovo = new HashMap<String, Tarifa>();
	    	log.debug("Inicio carga de combiaciones");
	    	// Every combination gets an entry. One with no stored fare for these filters gets a
	    	// new zero-price fare with status "L" and no brand, class, currency or validity, which
	    	// later keeps onClick$btnAutorizarEscala from updating it.
	    	for(RutaCombinacion rc: lsRutaCombinacion){
	    		tramo = rc.getTramo();
	    		tarifa =tarifaService.buscar(tramo, marca, claseServicio, vigenciaTarifa, moneda, rc.getRuta());
	    		if(tarifa == null){
	    			tarifa = new Tarifa();
	    			tarifa.setPrecio(BigDecimal.ZERO);
	    			tarifa.setPreciooriginal(BigDecimal.ZERO);
	    			tarifa.setTramo(tramo);
	    			tarifa.setStatustarifa("L");
				}
		    	mapTramoTarifa.put(tramo, tarifa);
		    	// A combination without a Tramo only reaches mapTramoTarifa, under the null key;
		    	// otherwise origin, destination and via must all be set, or the
		    	// NullPointerException ends the search in the catch.
		    	if(tramo != null){
		    		mapTramoTarifaNovo.put(tramo.getOrigem().getParadaId().toString().
												concat("|").concat(
												tramo.getDestino().getParadaId().toString().
												concat("|").concat(
												tramo.getVia().getViaId().toString()))
		    					, tarifa);	
		    	}
	    	}
	    	log.debug("Fin carga de combiaciones");
	    	// Square matrix with one row and one column per sequence step. Row i holds the origin
	    	// stop of step i at column i, the fare from that stop to the origin of each later step
	    	// y at columns y > i, and blanks before the diagonal.
	    	List<List> lsGridMatriz = new ArrayList<List>();
	    	
			// With steps A-B, B-C and C-D this gives [A, fare A-B, fare A-C], ["", B, fare B-C]
			// and ["", "", C]; fares to the final stop D come from the last-row block below.
			for(int i = 0; i < lsRutaSecuencia.size(); i++ ){
				List tmp  = new ArrayList(); 
				for(int y = 0; y < lsRutaSecuencia.size(); y++){
					if(i == y ){
						Parada origem = lsRutaSecuencia.get(i).getTramo().getOrigem();
						tmp.add(origem);
					} else if (y > i){
						Tarifa tarifa2 = null;
						// Tratamiento de las combinaciones
						//Cuando estas en medio del matriz
						Via v = null;
						// For every y this loop reaches, the via and key are taken for the pair
						// origin of step i to origin of step y, e.g. "10|30|3" for stops 10 and 30
						// on via 3.
						if(y >= 1 && y < (lsRutaSecuencia.size() - 1)){
							// Si el tamano es 4 (lista.size()=4, i=1,y=3, length=4-1)
							v = encontrarViaTramoNaoEstaSecuencia(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString(), lsRutaSecuencia.get(y).getTramo().getOrigem().getParadaId().toString());
							if(v != null)
								tarifa2 =  mapTramoTarifaNovo.get(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString().
														concat("|").concat(
														lsRutaSecuencia.get(y).getTramo().getOrigem().getParadaId().toString()).concat("|").concat(v.getViaId().toString()));
						}else if(y == (lsRutaSecuencia.size())){
							v = encontrarViaTramoNaoEstaSecuencia(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString(), lsRutaSecuencia.get(y).getTramo().getDestino().getParadaId().toString());
							if(v != null)
								tarifa2 =  mapTramoTarifaNovo.get(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString().
														concat("|").concat(
														lsRutaSecuencia.get(y).getTramo().getDestino().getParadaId().toString()).concat("|").concat(v.getViaId().toString()));
						}else{
							v = encontrarViaTramoNaoEstaSecuencia(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString(), lsRutaSecuencia.get(y).getTramo().getOrigem().getParadaId().toString());
							if(v != null)
								tarifa2 =  mapTramoTarifaNovo.get(lsRutaSecuencia.get(i).getTramo().getOrigem().getParadaId().toString().
														concat("|").concat(
														lsRutaSecuencia.get(y).getTramo().getOrigem().getParadaId().toString()).concat("|").concat(v.getViaId().toString()));
						}
						// With no fare under that key, the pair still gets an editable zero-price
						// fare when the service finds a combination between the two stops on this
						// route; otherwise the cell stays blank.
						if(tarifa2 == null){
							// Entre a origem e destino exite combinações ?
							RutaCombinacion rc = rutaCombinacionService.busquedaTramoRutaOrigemDestino(
									lsRutaSecuencia.get(i).getRuta(),
									lsRutaSecuencia.get(i).getTramo().getOrigem(), 
									lsRutaSecuencia.get(y).getTramo().getOrigem());
							if(rc == null){
								tmp.add("");
							}else{
								tarifa2  = new Tarifa();
								tarifa2.setPrecio(BigDecimal.ZERO);
								tarifa2.setPreciooriginal(BigDecimal.ZERO);
								// The placeholder carries the tramo of the i-to-y pair.
								tarifa2.setTramo(rc.getTramo());
								tarifa2.setStatustarifa("L");
								tmp.add(tarifa2);
							}
						}else{
							tmp.add(tarifa2);
						}
					}else{
						tmp.add("");
					}
				}
				lsGridMatriz.add(tmp);
			}
			log.debug("Fin carga de las secuencias");
			// Start prepare grid to show
			lsGridRender = new ArrayList<List>();
			// Transposes the matrix so each displayed row i lists the fares arriving at stop i
			// from every earlier stop, then stop i, then blanks. In the A-B-C-D example row 2
			// becomes [fare A-C, fare B-C, C, ""]. The trailing blank leaves room for the
			// destination column, so every row has n+1 cells.
			for(int i = 0; i < lsGridMatriz.size(); i++){
				List tmpRender = new ArrayList();
				for(int y = 0; y < lsGridMatriz.size(); y++){
					List tmp = lsGridMatriz.get(y);
					tmpRender.add(tmp.get(i));
				}
				tmpRender.add("");
				lsGridRender.add(tmpRender);
			}
			// End prepare grid to show
			
			log.debug("Colocando ultimo tramo");
			// Start Last column
			if(!lsRutaSecuencia.isEmpty()){
				// Obtener ultimo destino
				Parada destino = lsRutaSecuencia.get(lsRutaSecuencia.size()-1).getTramo().getDestino();
				// Last displayed row: for each step i, the fare from the origin of step i to the
				// final destination, followed by that destination; with A-B-C-D it is [fare A-D,
				// fare B-D, fare C-D, D].
				List tmpDestino = new ArrayList();
				for(int i = 0; i < lsRutaSecuencia.size(); i++) {
					log.info("Secuencia="+lsRutaSecuencia.get(i).getRutasecuenciaId());
					RutaSecuencia rcIni = lsRutaSecuencia.get(i);
					RutaSecuencia rcFim = lsRutaSecuencia.get(lsRutaSecuencia.size()-1);
					String idOrigem = rcIni.getTramo().getOrigem().getParadaId().toString();
					String idDestino = rcFim.getTramo().getDestino().getParadaId().toString();
					
					Via v = encontrarViaTramoNaoEstaSecuencia(idOrigem, idDestino);
					if(v == null){
						log.info("No fue encontrado la via para el origen y destino: "+idOrigem +","+idDestino);
					}
					// A missing via leaves viaId null, which StringUtils.join writes as an empty
					// part, e.g. "10|40|". No stored key has that form, so the cell falls back to
					// a new zero-price fare.
					Integer viaId = v!=null?v.getViaId():null;
					Tramo tramoIni = rcIni.getTramo();
					Parada paradaOrigem = tramoIni.getOrigem();
					Tramo tramoFim = rcFim.getTramo();
					Parada paradaDestino = tramoFim.getDestino();
					String stringMapTramo = StringUtils.join(
											new Object[]{
															paradaOrigem.getParadaId(),
															paradaDestino.getParadaId(),
															viaId},
														'|');
					tarifa = mapTramoTarifaNovo.get(stringMapTramo);
					// Unlike the other new fares, this one gets no status, which the renderer also
					// draws red. Its Tramo is null when the service finds no combination for the
					// pair.
					if(tarifa == null){
						tarifa  = new Tarifa();
						tarifa.setPrecio(BigDecimal.ZERO);
						tarifa.setPreciooriginal(BigDecimal.ZERO);
						RutaCombinacion rcUltimo = rutaCombinacionService.busquedaTramoRutaOrigemDestino(rcIni.getRuta(), paradaOrigem, paradaDestino);
						tarifa.setTramo(rcUltimo != null ? rcUltimo.getTramo() : null);
					}
					tmpDestino.add(tarifa);
				}
				tmpDestino.add(destino);
				lsGridRender.add(tmpDestino);
			}
			// End Last column
			
			if(lsRutaCombinacion != null && !lsRutaCombinacion.isEmpty()){
				// With no combinations, the grid keeps its previous columns and rows.
				Columns columns = grid.getColumns();
				// A column container without a child list ends the search here, before the buttons
				// are enabled.
				if(columns.getChildren() == null){
					return;
				}
				// The old header is replaced by one built from columns.zul, which is passed one
				// empty label per distinct stop from createStringList.
				columns.detach();
				
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("columns", createStringList("columns"));
				grid.appendChild(Executions.createComponents("/gui/tarifas/tarifa_escala/columns.zul", grid, params));
					
				// Replacing the model content re-renders every row, which puts new Decimalboxes
				// into mapTarifaTextbox.
				lmList.clear();
				lmList.addAll(lsGridRender);
				
				
				// Widens the grid by row count so the square matrix stays readable, e.g. 15 rows
				// give 1250px and 120 rows give 5000px; up to 10 rows keep the current width.
				if(lsGridRender.size() > 10 && lsGridRender.size() <= 20)
					grid.setWidth("1250px");
				else if(lsGridRender.size() > 20 && lsGridRender.size() <= 30)
					grid.setWidth("1500px");
				else if(lsGridRender.size() > 30 && lsGridRender.size() <= 40)
					grid.setWidth("1750px");
				else if(lsGridRender.size() > 40 && lsGridRender.size() <= 50)
					grid.setWidth("2000px");
				else if(lsGridRender.size() > 50 && lsGridRender.size() <= 60)
					grid.setWidth("2500px");
				else if(lsGridRender.size() > 60 && lsGridRender.size() <= 70)
					grid.setWidth("2750px");
				else if(lsGridRender.size() > 70 && lsGridRender.size() <= 80)
					grid.setWidth("3000px");
				else if(lsGridRender.size() > 80 && lsGridRender.size() <= 90)
					grid.setWidth("3250px");
				else if(lsGridRender.size() > 90 && lsGridRender.size() <= 100)
					grid.setWidth("3500px");
				else if(lsGridRender.size() > 100 && lsGridRender.size() <= 199)
					grid.setWidth("5000px");
				else if(lsGridRender.size() > 199)
					grid.setWidth("8000px");
			}
			// Export and authorize are enabled only after a search gets this far without an
			// exception.
			btnExportarExcel.setDisabled(Boolean.FALSE);
			btnAutorizarEscala.setDisabled(Boolean.FALSE);
		}catch(Exception e){
			e.printStackTrace();
			log.error("** Erro ao montar escala de tarifa: "+e,e);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Authorizes the displayed matrix after the user answers yes. It saves the edited prices first
	 * and reloads, so mapTramoTarifa holds the stored fares. It then sets every fare with a Tramo
	 * to status "A" with the current time and user.
	 */
	public void onClick$btnAutorizarEscala(Event ev) throws InterruptedException{
		validacion();
		try{
			Integer opcao = Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGAutoriazarEscala"), 
					Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (opcao.equals(Messagebox.YES)){
				//verificar valor se mudou
				onClick$btnSalvar(null);
				onClick$btnPesquisa(null);
				if(mapTramoTarifa != null){
					Set<Tramo> keys = mapTramoTarifa.keySet();
					for(Iterator<Tramo> iterator = keys.iterator(); iterator.hasNext();) {
						Tramo key = iterator.next();
						if(key != null){
							Tarifa tarifa = mapTramoTarifa.get(key);
							tarifa.setStatustarifa("A");
							tarifa.setFecmodif(Calendar.getInstance().getTime());
							tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
							// Only fares carrying brand, class, currency and validity are updated;
							// the zero-price fares built by the search have none of them and are
							// only logged.
							if(tarifa.getMarca() != null && tarifa.getClaseServicio() != null && tarifa.getMoneda() != null && tarifa.getVigenciaTarifa() != null)
								tarifaService.actualizacion(tarifa);
							else
								log.debug("Tarifa sem Marca ou Classe ou Moeda Tarifa ID: "+tarifa.getTarifaId());
						}
					}
					// Reloads so the grid shows the new statuses.
					onClick$btnPesquisa(null);
					Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGEscalaAutoriazada"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}else{
					// mapTramoTarifa is null only while no search has built it.
					Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGSelecioneEscala"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
		}catch(Exception ex){
			log.info("** Erro ao autorizar escala de tarifa: "+ex,ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Reads the five filter comboboxes and discards the values; the handlers call it first, so any
	 * exception these reads raise stops them before any work.
	 */
	public void validacion(){
		cmbClaseServicio.getValue();
		cmbRuta.getValue();
		cmbVigencia.getValue();
		cmbMarca.getValue();
		cmbMoneda.getValue();
	}
	
	/**
	 * Writes the prices edited in the grid. For each fare of mapTramoTarifaNovo it copies the
	 * chosen filters onto the fare, finds its Decimalbox through the Tramo named by the key, skips
	 * unchanged prices and stores the rest when the minimum-fare rule allows. Refused fares are
	 * gathered into one warning, and the grid is reloaded at the end. Without a prior search
	 * mapTramoTarifaNovo is null, and the generic error box appears.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		validacion();
		try{
			Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
			ClaseServicio claseServicio = (ClaseServicio) (cmbClaseServicio.getSelectedItem() != null ? cmbClaseServicio.getSelectedItem().getValue() : null);
			VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) (cmbVigencia.getSelectedItem() != null ? cmbVigencia.getSelectedItem().getValue() : null);
			Moneda moneda = (Moneda) (cmbMoneda.getSelectedItem() != null ? cmbMoneda.getSelectedItem().getValue() : null);
			Ruta ruta = (Ruta) (cmbRuta.getSelectedItem() != null ? cmbRuta.getSelectedItem().getValue() : null);
			ruta = rutaService.obtenerID(ruta.getRutaId());
			
			// Obrigar usuario a selecionar Marca antes de salvar
			if(marca == null){
				Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGSelMarca"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			
			// Obrigar usuario a selecionar Classe Servicio antes de salvar
			if(claseServicio == null){
				Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGSelClaseServicio"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
			
			StringBuilder stTarifaMinima = new StringBuilder("");
			Tarifa tarifa = null;
			Tramo tramo = null;
			Parada origem = null;
			Parada destino = null;
			Ciudad cidadeOrigem = null;
			
			// The filters are set on every fare first, even ones skipped below; the search at the
			// end builds fresh objects anyway.
			Set<String> keys = mapTramoTarifaNovo.keySet();
			for(Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
				String tramoString = iterator.next();
				tarifa = mapTramoTarifaNovo.get(tramoString);
				if(tarifa != null){
					tarifa.setMarca(marca);
					tarifa.setMoneda(moneda);
					tarifa.setClaseServicio(claseServicio);
					tarifa.setVigenciaTarifa(vigenciaTarifa);
					Plaza plaza = null;
					// The fare's own Tramo gives origin and destination; the plaza comes from the
					// origin's city and stays null when the origin has none.
					origem = tarifa.getTramo().getOrigem();
					destino = tarifa.getTramo().getDestino();
					
					if(origem.getCiudad() != null){
						cidadeOrigem = ciudadService.obtenerID(origem.getCiudad().getCiudadId());
						plaza = cidadeOrigem.getPlaza();
					}
					tarifa.setOrigen(origem);
					tarifa.setDestino(destino);
					
					// The key is split back into origin, destination and via ids to fetch the
					// Tramo whose Decimalbox holds the edited price; a key with no Tramo found is
					// skipped entirely.
					String[] tramoCveOrigenDestino = tramoString.split("\\|");
					List<Tramo> lsTr = tramoService.buscarCveParada(tramoCveOrigenDestino[0],tramoCveOrigenDestino[1],tramoCveOrigenDestino[2]);
					if(!lsTr.isEmpty()){
						tramo = lsTr.get(0);
						boolean mapTarifaTexboxRedenrizado = true;
						org.zkoss.zul.Decimalbox decimalBox = mapTarifaTextbox.get(tramo);
						if(decimalBox != null && tarifa.getPrecio() != null){
							// Sin cambio de precio no hay nada que grabar
							if (decimalBox.getValue() == null || tarifa.getPrecio().compareTo(decimalBox.getValue()) == 0)
								continue;
							// Keeps the previous price, e.g. stored 100.00 edited to 120.00 gives
							// preciooriginal 100.00 and precio 120.00.
							tarifa.setPreciooriginal(tarifa.getPrecio());
							tarifa.setPrecio(decimalBox.getValue());
						}else{
							// A fare with no rendered box keeps its stored price.
							if(decimalBox == null)
								continue;
							// Fares reset to zero are left out of the minimum-fare warning list
							// below.
							mapTarifaTexboxRedenrizado = false;
							// A fare with a box but no stored price is reset to zero.
							tarifa.setPrecio(BigDecimal.ZERO);
							tarifa.setPreciooriginal(BigDecimal.ZERO);
						}
						tarifa.setFecmodif(Calendar.getInstance().getTime());
	
						tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	
						tarifa.setActivo(Boolean.TRUE);
						
						// The fare is tied to the searched route and to that route's
						// getOrgaoConcedente value.
						tarifa.setRuta(ruta);
						tarifa.setOrgaoConcedente(ruta.getOrgaoConcedente());
						
						// The minimum-fare rule decides whether the new price may be stored; fares
						// it refuses are not written and go to the warning instead.
						Boolean podeAlterar  = tarifaService.podeAlterarTarifaMinima(tarifa,
								marca, 
								origem, 
								destino,
								claseServicio, 
								plaza, 
								moneda, 
								null);
						if(podeAlterar){
							// When a competed market exists for this class and pair, each such
							// fare needs its own yes before it is updated; a no leaves it unsaved
							// without any warning.
							boolean existeMercadoCompetido = mercadoCompetidoService.existe(claseServicio, origem, destino);
							if (existeMercadoCompetido) {
									String stMercadoCompetido = tarifa.getTramo() + " - " + tarifa.getPrecio().setScale(2).toString();
									Integer opcao = Messagebox.show(stMercadoCompetido +". "+ Labels.getLabel("tarifaEscalaContorller.MSGAlterarTarifaMercadoCompetido"), Labels.getLabel("tarifaEscalaContorller.window.title"),
											Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
									if (opcao.equals(Messagebox.YES)){
										tarifa.setFecmodif(Calendar.getInstance().getTime());
										
										tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					
										tarifa.setActivo(Boolean.TRUE);
										tarifa.setStatustarifa("L");
										tarifaService.actualizacion(tarifa);
									}	
							}else {
								tarifa.setFecmodif(Calendar.getInstance().getTime());
								
								tarifa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
								tarifa.setActivo(Boolean.TRUE);
								// Saving puts each written fare at status "L", which
								// onClick$btnAutorizarEscala later turns into "A".
								tarifa.setStatustarifa("L");
								// Fares without an id, such as new zero-price ones, are inserted;
								// the rest are updated.
								if(tarifa.getTarifaId() == null){
									tarifa = tarifaService.suscribir(tarifa);
								}else{
									tarifa = tarifaService.actualizacion(tarifa);
								}
							}
						}else {
							if(mapTarifaTexboxRedenrizado){
								// One line per refused fare: the text of its Tramo and its new
								// price with two decimals.
								stTarifaMinima.append(tarifa.getTramo()).append(" - ").append(tarifa.getPrecio().setScale(2).toString()); 
								stTarifaMinima.append("\n");
							}
						}
					}
				}
			}
			// Reloading rebuilds the maps and the grid from the stored fares, so the boxes show
			// what was saved.
			onClick$btnPesquisa(null);
			if(stTarifaMinima.toString().equals("")){
				// The success box appears only for the button's own click, not when
				// onClick$btnAutorizarEscala calls this with null.
				if(ev != null){
					Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGTarifasAtualizadas"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
			}else {
				Messagebox.show(Labels.getLabel("tarifaEscalaContorller.MSGNOPodeAlterarTarifaMinima")+"\n"+stTarifaMinima.toString()+". ", 
						Labels.getLabel("tarifaEscalaContorller.window.title"), 
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch ( Exception ex ) {
			log.error("** Erro ao salvar escala de tarifa: "+ex,ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	/**
	 * Exports the grid of the last search as an .xls file; any failure shows the generic error
	 * box.
	 */
	public void onClick$btnExportarExcel(Event ev) throws InterruptedException {

		validacion();
		try{
			this.gerarExcel(false);
		}catch(Exception ex){
			log.info("** Erro ao exportar escala de tarifa: "+ex);
			log.error("** Erro ao exportar escala de tarifa: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("tarifaEscalaContorller.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Writes filter lines to sheet rows 0 to 4, then lsGridRender from sheet row 6 on. Each fare
	 * is written as two-decimal text, each stop in bold as description and key, and row numbers
	 * are added. The file goes through a temporary file into a browser download named escala.xls.
	 * isImprimir true writes workbook instead of wb; the export handler passes false.
	 */
	private void gerarExcel(Boolean isImprimir) throws IOException,FileNotFoundException {
	
		HSSFWorkbook wb = new HSSFWorkbook();
		XSSFWorkbook workbook = new XSSFWorkbook();
		HSSFFont fonte = wb.createFont();
		fonte.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);	
		HSSFCellStyle estilo = wb.createCellStyle();
		estilo.setFont(fonte);
		HSSFSheet sheet1 = wb.createSheet(Labels.getLabel("tarifaEscalaContorller.window.title"));
		
		// Each filter line shows only its label when nothing is selected.
		VigenciaTarifa vt = (VigenciaTarifa) (cmbVigencia.getSelectedItem() != null ? cmbVigencia.getSelectedItem().getValue() : null);
		
		if(vt != null){
			HSSFRow rowVigencia = sheet1.createRow(0);
			rowVigencia.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhFeciniciovigencia.label")+": "+vt.toString());
		}else{
			HSSFRow rowVigencia = sheet1.createRow(0);
			rowVigencia.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhFeciniciovigencia.label")+": ");
		}
		
		Moneda moeda = (Moneda) (cmbMoneda.getSelectedItem() != null ? cmbMoneda.getSelectedItem().getValue() : null);
		if(moeda != null){
			HSSFRow rowMoneda = sheet1.createRow(1);
			rowMoneda.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMoneda.label")+": "+moeda.toString());
		}else{
			HSSFRow rowMoneda = sheet1.createRow(1);
			rowMoneda.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMoneda.label")+": ");
		}
		
		Ruta ruta = (Ruta) (cmbRuta.getSelectedItem() != null ? cmbRuta.getSelectedItem().getValue() : null);
		if(ruta != null){
			HSSFRow rowRuta = sheet1.createRow(2);
			rowRuta.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhRuta.label")+": "+ruta.toString());
		}else{
			HSSFRow rowRuta = sheet1.createRow(2);
			rowRuta.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhRuta.label")+": ");
		}
		
		Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
		if(marca != null){
			HSSFRow rowMarca = sheet1.createRow(3);
			rowMarca.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMarca.label")+": "+marca.toString());
		}else{
			HSSFRow rowMarca = sheet1.createRow(3);
			rowMarca.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMarca.label")+": ");
		}
		
		ClaseServicio claseService = (ClaseServicio) (cmbClaseServicio.getSelectedItem() != null 
				? cmbClaseServicio.getSelectedItem().getValue() : null);
		if(claseService != null){
			HSSFRow rowClaseService = sheet1.createRow(4);
			rowClaseService.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhClaseServicio.label")+": "+claseService.toString());
		}else{
			HSSFRow rowClaseService = sheet1.createRow(4);
			rowClaseService.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhClaseServicio.label")+": ");
		}
		
		HSSFRow rowEspaco = sheet1.createRow(6);
		rowEspaco.createCell(1).setCellValue("");
		
		List list = null;
		Tarifa tmp = null;
		Parada parada = null;
		HSSFRow row = null;
		HSSFCell cell = null;
		int destino = 0;
		Boolean isSec = false;
		// Grid row i goes to sheet row i+6 and destino counts rows from 1. For render row 2 [fare
		// A-C, fare B-C, C, ""] it writes 3 in column 0, both fares in columns 1 and 2, C in bold
		// in column 3 and 4 in column 4, since the first blank of a row is replaced by destino+1.
		for(int i = 0 ; i < lsGridRender.size(); i++){
			list = lsGridRender.get(i);
			row = sheet1.createRow(i+6);
			destino++;
			isSec = false;
			for(int j = 0 ; j < list.size(); j++){
				Object st = list.get(j);
				if(st instanceof Tarifa){
					tmp = (Tarifa)st;
					if(i >= 1 && destino <= lsGridRender.size()){
						row.createCell(0).setCellValue(destino);
					}
					// New zero-price fares print as 0.00; setScale(2) has the same rounding limit
					// here as in the renderer.
					row.createCell(j+1).setCellValue(tmp.getPrecio().setScale(2).toString());
				}else if(st instanceof Parada){
					parada = (Parada)st;
					cell = row.createCell(j+1);
					cell.setCellStyle(estilo);
					cell.setCellValue(parada.getDescparada()+ " ("+parada.getCveparada()+")");
				}else{
					if(!isSec){
						row.createCell(j+1).setCellValue(destino+1);
						isSec = true;
					}else{
						row.createCell(j+1).setCellValue(st.toString());
					}
				}
			}
		}
		// Printing fits the sheet to one page wide and any number of pages tall.
		sheet1.setFitToPage(true);
		sheet1.getPrintSetup().setFitWidth((short) 1);
		sheet1.getPrintSetup().setFitHeight((short) 0);
		
		// The temporary file name carries the user name and the current time in milliseconds.
		String nomeArquivo = UsuarioLogado.getUsuarioLogado().getNombusuario()+"_"+Calendar.getInstance().getTime().getTime()+"_escala";
		File fNomeArquivo = File.createTempFile(nomeArquivo, ".tmp");
		FileOutputStream stream = new FileOutputStream(fNomeArquivo);
		stream.flush();
		if(isImprimir){
			workbook.write(stream);
		}else{
			wb.write(stream);
		}
		stream.close();
		
		InputStream is = null;
		is = new FileInputStream(fNomeArquivo);
		
		// Both paths send the file as escala.xls with the same content type.
		if(isImprimir){
			Filedownload.save(is, "application/xls", "escala.xls");
		}else{
			Filedownload.save(is, "application/xls", "escala.xls");
		}
		// The temporary file is deleted right after its stream is handed to Filedownload.
		fNomeArquivo.delete();
	}
			
	/**
	 * Choosing a service class reloads routes and brands. Routes are all routes when the
	 * RUTA_CON_MAS_DE_UNA_CLASE custom is enabled, otherwise those of the class, and are then kept
	 * only if they belong to the user's companies. Brands come from the class and are kept only
	 * when their company is among the user's.
	 */
	public void onChange$cmbClaseServicio(Event ev) {
		
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		
		if (cbiClaseServicio != null){
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.RUTA_CON_MAS_DE_UNA_CLASE.getDescricao())){
				lsRutas = rutaService.obtenerTodos();
			}else{
				lsRutas = rutaService.buscarPorClaseServicio(claseServicio);
			}
			
			// The constraint is cleared first because emptying the text while "no empty" is active
			// would raise a validation error; it is set again once the new model is in place.
			cmbRuta.setConstraint("");
			cmbRuta.setSelectedItem(null);
			cmbRuta.setText(null);
			@SuppressWarnings("unchecked")
			BindingListModelList modelRuta = new BindingListModelList(lsRutas,true);
			cmbRuta.setModel(modelRuta);
			cmbRuta.setConstraint("no empty");
			cmbRuta.setDisabled(Boolean.FALSE);
			
			lsMarcas = marcaClaseServicioService.buscar(claseServicio);
			List<Empresa> lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
			
			List<Ruta> lsRutasValidas = rutaService.buscarRutasPorEmpresas(lsEmpresa);
			// Keeps only the routes also returned for the user's companies, matching by Ruta
			// equality.
			lsRutas.retainAll(lsRutasValidas);
			
			List<Marca> marcasRemover = new ArrayList<Marca>();
			for (Marca m : lsMarcas) {
				// A brand whose company is not among the logged user's companies is removed.
				if(!lsEmpresa.contains(m.getEmpresa())) {
					marcasRemover.add(m);
				}
			}
			lsMarcas.removeAll(marcasRemover);
			
			cmbMarca.setConstraint("");
			cmbMarca.setSelectedItem(null);
			cmbMarca.setText(null);
			@SuppressWarnings("unchecked")
			BindingListModelList modelMarcas = new BindingListModelList(lsMarcas,true);
			cmbMarca.setModel(modelMarcas);
			cmbMarca.setConstraint("no empty");
		}
		// Runs even when the selection was cleared, so export and authorize need a new search.
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
	}
	
	/**
	 * Any filter change disables export and authorize until a new search enables them again.
	 */
	public void onChange$cmbRuta(Event ev) {
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
	}
	
	public void onChange$cmbVigencia(Event ev) {
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
	}
	
	public void onChange$cmbMarca(Event ev) {
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
	}
	
	public void onChange$cmbMoneda(Event ev) {
		btnExportarExcel.setDisabled(Boolean.TRUE);
		btnAutorizarEscala.setDisabled(Boolean.TRUE);
	}
}
