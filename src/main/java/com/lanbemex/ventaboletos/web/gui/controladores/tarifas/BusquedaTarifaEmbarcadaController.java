/*
 * Searches onboard fares (TarifaEmbarcada) by the filters chosen in a set of combo boxes, shows
 * the results page by page, and lets the user open a fare in a modal editor or delete all matching
 * fares at once. doAfterCompose loads the option lists, wires the listeners and runs a first
 * search. refreshLista reads the combos, rejects text that matches no item, and only then copies
 * the selections into fields. onClick$btnExcluirTodos later sends those fields to the delete
 * service, so a bulk delete applies to the last successful search, not to whatever the combos show
 * at that moment.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaEmbarcadaService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaEmbarcada;

import java.util.ArrayList;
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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;

@SuppressWarnings("serial")
@Controller("busquedaTarifaEmbarcadaController")
@Scope("prototype")
public class BusquedaTarifaEmbarcadaController extends MyGenericForwardComposer {

	/**
	 * Used only to log exceptions thrown during a bulk delete.
	 */
	private static Logger log = Logger.getLogger(BusquedaTarifaEmbarcadaController.class);	
	
	/**
	 * refreshLista calls init on it to bind each new search object to tarifaList and pagingTarifa.
	 */
	@Autowired
	private transient PagedListWrapper<TarifaEmbarcada> plwTarifa;
	/**
	 * Its page size sets the page size of every search object built in refreshLista.
	 */
	private Paging pagingTarifa;

	@Autowired
	private TarifaEmbarcadaService tarifaEmbarcadaService;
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
	private ViaService viaService;
	
	/**
	 * Holds only the brands of the logged user's company, with no leading blank entry, so it can
	 * serve as the IN filter when no brand is chosen.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Tramo> lsTramos;
	private List<Moneda> lsMonedas;
	private List<VigenciaTarifa> lsVigencias;
	private List<Ruta> lsRuta;
	private List<Via> lsVia;
	private List<String> lsVende;
	
	
	private MyListbox tarifaList;

	private Combobox cmbMarca;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Combobox cmbMoneda;
	private Combobox cmbClaseServicio;
	private Combobox cmbVigenciaTarifa;
	private Combobox cmbRuta;
	private Combobox cmbVia;
	
	private Button btnExcluirTodos;
	
	/**
	 * Snapshot of the filters from the last search that passed validation; bulk delete and the
	 * button check read these instead of the combos.
	 */
	private Moneda moneda;
	private Marca marca;
	private ClaseServicio claseServicio;
	private VigenciaTarifa vigenciaTarifa;
	private Parada origem;
	private Parada destino;
	private Ruta ruta;
	private Via via;
	
	private Listheader listheaderTPP;
	
	private Combobox cmbVende;

	/**
	 * Null when no sell option is chosen; otherwise the result of returnStatusVende.
	 */
	private Boolean vende;
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Shows the TPP column only when the EXIBE_TPP custom setting is enabled.
		listheaderTPP.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao()));
		
		// When the brand changes, the route list is rebuilt: a null first entry for "no route",
		// then the routes of the brand's company, or every route when the brand is cleared.
		cmbMarca.addEventListener("onChange", new EventListener(){
			public void onEvent(Event event) throws Exception {
				Marca marca = getIfSelected(cmbMarca);
				lsRuta = new ArrayList<Ruta>();
				lsRuta.add(null);
				if(marca!=null){
					lsRuta.addAll(rutaService.obtenerPorEmpresa(marca.getEmpresa()));
				}else{
					lsRuta.addAll(rutaService.obtenerTodos());
				}
				// The list refreshes before the route combo gets its new model, so this search
				// still reads the route selected before the brand changed.
				refreshLista(true);
				cmbRuta.setModel(new BindingListModelList(lsRuta, true));
			}
		});
		
		tarifaList.setItemRenderer(new RenderTarifaEmbarcada());
		// Double-clicking a row opens it in the editor; with no row selected, verTarifa gets null
		// and does nothing.
		tarifaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				TarifaEmbarcada t = (TarifaEmbarcada) tarifaList.getSelected();
				verTarifa(t);
			}
		});

		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado
				.getUsuarioLogado().getEmpresa());

		// Each list after this starts with null so that its combo offers a blank choice, which
		// getIfSelected turns into "no filter".
		lsClaseServico = new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());

		lsMonedas = new ArrayList<Moneda>();
		lsMonedas.add(null);
		lsMonedas.addAll(monedaService.obtenerTodos());
		
		lsVigencias = new ArrayList<VigenciaTarifa>();
		lsVigencias.add(null);
		lsVigencias.addAll(vigenciaTarifaService.obtenerTodos());
		
		lsVia = new ArrayList<Via>();
		lsVia.add(null);
		lsVia.addAll(viaService.obtenerTodos());
		
		// Only the labels are stored; returnStatusVende maps "Sim" to true and any other text to
		// false.
		lsVende = new ArrayList<String>();
		lsVende.add(null);
		lsVende.add("Sim");
		lsVende.add("N\u00c3O");
		
		// Starts disabled for users without the bulk-delete permission; HabilitarBotaoExcluirTodos
		// checks the permission again after every search.
		if(!temPermissao("COM.LANBEMEX.VENTABOLETOS.GUI.ADM.PRECO.EXCLUIR.TODAS.PESQUISA"))
			btnExcluirTodos.setDisabled(true);
		
		refreshLista(true);
		
	}

	/**
	 * Opens the modal editor with the fare and the listbox, so the editor can reach the list it
	 * came from. A null fare returns without opening anything.
	 */
	private void verTarifa(TarifaEmbarcada t) {
		if (t == null) {
			// Hay que seleccionar el elemento.
			return;
		}
		Map<String, Object> args = new HashMap<String, Object>();

		args.put("tarifa", t);
		args.put("tarifaList", tarifaList);

		openWindow("/gui/tarifas/editarTarifaEmbarcada.zul", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
				args, MODAL);
	}
	
	/**
	 * Deletes every fare that matches the last validated filters after a yes/no confirmation. If
	 * no filter is set it only shows a message, so a search with no filters can never be deleted
	 * in bulk. vende is not part of that check, but refreshLista only accepts vende together with
	 * both origin and destination, so it is never set on its own.
	 */
	public void onClick$btnExcluirTodos(Event ev) throws InterruptedException {
		try{
			if(moneda == null && marca == null && claseServicio == null && vigenciaTarifa == null 
					&& origem == null && destino == null && ruta == null && via == null){
				Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.pesquisaobrigatoria"), Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			int opcao = Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.Deseja.BorrarEmLote"),
					Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (opcao == Messagebox.YES) {
				
				tarifaEmbarcadaService.excluirTodasTarifas(moneda,marca,claseServicio,vigenciaTarifa,origem,destino,ruta,via,vende);		
				
				Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.borrarEmLoteOK"),
						Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				
			}	
		}catch (Exception ex) {
			log.error(ex);
		}
		
		// Passes false so that a list emptied by the delete does not trigger the "no records"
		// message.
		refreshLista(false);
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista(true);
	}

	public void onClick$btnNovo(Event ev) {
		// A new, empty fare goes through the same editor as an existing one.
		verTarifa(new TarifaEmbarcada());
	}

	@SuppressWarnings("unchecked")
	private <T> T getIfSelected(Combobox cb) {
		return cb.getSelectedItem() != null ? (T) cb.getSelectedItem()
				.getValue() : null;
	}
	
	
	public Button getBtnExcluirTodos() {
		return btnExcluirTodos;
	}

	public void setBtnExcluirTodos(Button btnExcluirTodos) {
		this.btnExcluirTodos = btnExcluirTodos;
	}


	/**
	 * The flag controls only the "no records" message. Validation messages always show, and each
	 * one ends the method before the stored filters or the list are changed.
	 */
	private void refreshLista(Boolean exibirMsgNenhumRegistro) throws InterruptedException {

		Moneda moneda = getIfSelected(cmbMoneda);
		Marca marca = getIfSelected(cmbMarca);
		ClaseServicio claseServicio = getIfSelected(cmbClaseServicio);
		VigenciaTarifa vigenciaTarifa = getIfSelected(cmbVigenciaTarifa);
		Parada origem = getIfSelected(cmbOrigem);
		Parada destino = getIfSelected(cmbDestino);
		Ruta ruta = getIfSelected(cmbRuta);
		Via via = getIfSelected(cmbVia);
		// Calls getIfSelected twice so that returnStatusVende never receives null; for example,
		// selecting "Sim" gives true, and the blank entry gives null.
		Boolean vende = (getIfSelected(cmbVende) != null ? returnStatusVende(getIfSelected(cmbVende)) : null);
		
		// True when the user typed text that matched no item, as opposed to leaving the combo
		// empty.
		boolean origemEmpty = (origem == null && !cmbOrigem.getText().isEmpty());
		boolean destinoEmpty = (destino == null && !cmbDestino.getText().isEmpty());
		
		if (moneda == null && !cmbMoneda.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Moneda.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if (marca == null && !cmbMarca.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Marca.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if (claseServicio == null && !cmbClaseServicio.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Clase servicio.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if (vigenciaTarifa == null && !cmbVigenciaTarifa.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Vigencia Tarifa.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if(origemEmpty) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Origen.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if(destinoEmpty) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Destino.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if(ruta == null && !cmbRuta.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Ruta.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if (via == null && !cmbVia.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Via.", Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}else if((origem == null || destino == null) && vende != null){
			Messagebox.show(Labels.getLabel("modificacionMasivaTarifasController.MSG.informarOrigemEDestino"), Labels.getLabel("editarTarifaEmbarcadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		// The fields are copied only here, after every check has passed, so a rejected search
		// keeps the previous filters for bulk delete.
		this.moneda = moneda;
		this.marca = marca;
		this.claseServicio = claseServicio;
		this.vigenciaTarifa = vigenciaTarifa;
		this.origem = origem;
		this.destino = destino;
		this.ruta = ruta;
		this.via = via;
		this.vende = vende;
		
		HibernateSearchObject<TarifaEmbarcada> tarifaBusqueda = new HibernateSearchObject<TarifaEmbarcada>(
				TarifaEmbarcada.class, pagingTarifa.getPageSize());

			// Only active fares are listed.
			tarifaBusqueda.addFilterEqual("activo", true);
			tarifaBusqueda.addFilterEqual("moneda", moneda);
			// With no brand chosen, results are still limited to the brands of the logged user's
			// company.
			if(marca != null)
				tarifaBusqueda.addFilterEqual("marca",marca);
			else
				tarifaBusqueda.addFilterIn("marca", lsMarcas);
			tarifaBusqueda.addFilterEqual("claseServicio",claseServicio);
			tarifaBusqueda.addFilterEqual("vigenciaTarifa",vigenciaTarifa);
			tarifaBusqueda.addFilterEqual("tramo.origem",origem);
			tarifaBusqueda.addFilterEqual("tramo.destino",destino);
			if(ruta != null)
				tarifaBusqueda.addFilterEqual("ruta",ruta);
			if(via != null)
				tarifaBusqueda.addFilterEqual("tramo.via",via);
			
			// Keeps only fares whose route has an active combination for the same origin and
			// destination with the chosen sell flag; tramo is fetched along with the results.
			if(vende != null){
				tarifaBusqueda.addFetch("tramo");
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.indventa", vende);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.origem",origem);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.destino",destino);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.activo",true);
			}
				plwTarifa.init(tarifaBusqueda, tarifaList, pagingTarifa);


		// getData reflects the data loaded by plwTarifa.init just above. An interrupted message
		// box is ignored so that the button check still runs.
		if(tarifaList.getData().length==0 && exibirMsgNenhumRegistro)
				try {
					Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
							Labels.getLabel("editarTarifaEmbarcadaController.window.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				} catch (InterruptedException e) {	}
				
		HabilitarBotaoExcluirTodos();
	}
	
	/**
	 * Enables the bulk-delete button only when at least one stored filter is set, the list has
	 * rows and the user has the permission. If no filter is set, the button is left in whatever
	 * state it was already in.
	 */
	private  void HabilitarBotaoExcluirTodos(){
		
		Boolean selecionouAoMenosUmCampoPesquisa = false;
		
		if(moneda != null || marca != null || claseServicio != null || vigenciaTarifa != null 
				|| origem != null || destino != null || ruta != null ||via != null){
			selecionouAoMenosUmCampoPesquisa = true;
			
			if(selecionouAoMenosUmCampoPesquisa && tarifaList.getSize() > 0 && temPermissao("COM.LANBEMEX.VENTABOLETOS.GUI.ADM.PRECO.EXCLUIR.TODAS.PESQUISA"))
				btnExcluirTodos.setDisabled(false);
			else
				btnExcluirTodos.setDisabled(true);
		}
	}
	
	/**
	 * Case-insensitive, so "SIM" and "sim" also give true. Callers must not pass null, because
	 * equalsIgnoreCase is called on the argument.
	 */
	private Boolean returnStatusVende(String stringVende){

		if(stringVende.equalsIgnoreCase("sim")){
			return true;
		}
			
		return false;
	}

	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista(true);
	}
	
	/**
	 * Checks the permission key against the user logged in at the time of the call.
	 */
	private boolean temPermissao(String permissao) {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave(permissao);
	}


	/**
	 * The getters and setters from here down expose the combos and option lists as bean
	 * properties.
	 */
	public Combobox getCmbVende() {
		return cmbVende;
	}

	public void setCmbVende(Combobox cmbVende) {
		this.cmbVende = cmbVende;
	}

	public List<String> getLsVende() {
		return lsVende;
	}

	public void setLsVende(List<String> lsVende) {
		this.lsVende = lsVende;
	}

	public List<VigenciaTarifa> getLsVigencias() {
		return lsVigencias;
	}

	public void setLsVigencias(List<VigenciaTarifa> lsVigencias) {
		this.lsVigencias = lsVigencias;
	}

	public Combobox getCmbVigenciaTarifa() {
		return cmbVigenciaTarifa;
	}

	public void setCmbVigenciaTarifa(Combobox cmbVigenciaTarifa) {
		this.cmbVigenciaTarifa = cmbVigenciaTarifa;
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

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Combobox getCmbVia() {
		return cmbVia;
	}

	public void setCmbVia(Combobox cmbVia) {
		this.cmbVia = cmbVia;
	}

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

	public List<Tramo> getLsTramos() {
		return lsTramos;
	}

	public void setLsTramos(List<Tramo> lsTramos) {
		this.lsTramos = lsTramos;
	}

	public MyListbox getTarifaList() {
		return tarifaList;
	}

	public void setTarifaList(MyListbox tarifaList) {
		this.tarifaList = tarifaList;
	}

	/**
	 * onChange on cmbMarca replaces this list with a new one, so a reference taken earlier keeps
	 * the old routes.
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public List<Via> getLsVia() {
		return lsVia;
	}

	public void setLsVia(List<Via> lsVia) {
		this.lsVia = lsVia;
	}

}
