/*
 * Backs a fare search screen. On compose it fills each filter combobox's option list, then every
 * search reads the selected values into fields, rejects any combobox whose typed text matched no
 * item, and runs a paged, filtered query of active fares into the listbox. Changing the brand
 * rebuilds the route options. Double-clicking a row, or the new button, opens the edit window. The
 * bulk delete and the enabling of its button reuse the filter fields captured by the most recent
 * refreshLista call, so refreshLista must run before either of them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tarifa;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifa;
import com.trg.search.Filter;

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

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the filter fields and
 * option lists below belong to a single screen.
 */
@Controller("busquedaTarifaController")
@Scope("prototype")
public class BusquedaTarifaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 152133603059627025L;

	/**
	 * Runs the search object built in refreshLista and fills tarifaList and pagingTarifa with the
	 * current page of results.
	 */
	@Autowired
	private transient PagedListWrapper<Tarifa> plwTarifa;
	/**
	 * Its page size also sets the page size of each search object built in refreshLista.
	 */
	private Paging pagingTarifa;

	@Autowired
	private TarifaService tarifaService;
	@Autowired
	private UsuarioService usuarioService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private ViaService viaService;

	/**
	 * Brands of the logged-in user's company. When no brand is chosen, refreshLista filters fares
	 * with marca IN this list, so results never go beyond these brands.
	 */
	private List<Marca> lsMarcas;
	/**
	 * Each option list below that starts with a null entry gives its combobox an empty choice,
	 * which means "no filter".
	 */
	private List<ClaseServicio> lsClaseServico;
	private List<Tramo> lsTramos;
	private List<Moneda> lsMonedas;
	private List<VigenciaTarifa> lsVigencias;
	private List<Categoria> lsCategoria;
	private List<TipoPuntoVenta> lsTipoPontoVenta;
	private List<Ruta> lsRuta;
	private List<Via> lsVia;
	/**
	 * Options for the sells filter: null, "Sim" or "Não". returnStatusVende turns the chosen text
	 * into the vende flag.
	 */
	private List<String> lsVende;

	private MyListbox tarifaList;
	private Combobox cmbMarca;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Combobox cmbMoneda;
	private Combobox cmbClaseServicio;
	private Combobox cmbVigenciaTarifa;
	private Combobox cmbCategoria;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbRuta;
	private Combobox cmbVia;
	private Button btnExcluirTodos;


	/**
	 * Filter values captured at the start of refreshLista. The bulk delete and
	 * HabilitarBotaoExcluirTodos read them later instead of reading the comboboxes again.
	 */
	private Moneda moneda;
	private Marca marca;
	private ClaseServicio claseServicio;
	private VigenciaTarifa vigenciaTarifa;
	private Categoria categoria;
	private TipoPuntoVenta tipoPuntoVenta;
	private Parada origem;
	private Parada destino;
	private Ruta ruta;
	private Via via;

	private Listheader listheaderTPP;
	private Combobox cmbVende;
	/**
	 * Null means no filter on sales. True or false comes from "Sim" or any other chosen text.
	 */
	private Boolean vende;

	private static final Logger log = Logger.getLogger(BusquedaTarifaController.class);

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The TPP column is shown only when the EXIBE_TPP custom setting is enabled.
		listheaderTPP.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao()));

		// On a brand change, the route options are rebuilt with a leading null. They hold the
		// routes of the brand's company, or every route when the brand is cleared. The fare list
		// is also searched again.
		cmbMarca.addEventListener("onChange",  new EventListener() {
				public void onEvent(Event event) throws Exception {
					Marca marca = getIfSelected(cmbMarca);
					lsRuta = new ArrayList<Ruta>();
					lsRuta.add(null);
					if (marca != null) {
						lsRuta.addAll(rutaService.obtenerPorEmpresa(marca.getEmpresa()));
					} else {
						lsRuta.addAll(rutaService.obtenerTodos());
					}
					refreshLista(true);
					cmbRuta.setModel(new BindingListModelList(lsRuta, true));
				}
		});

		// RenderTarifa turns each Tarifa in the listbox model into a row.
		tarifaList.setItemRenderer(new RenderTarifa());


		// Opens the selected fare for editing. If nothing is selected, getSelected's result goes
		// to verTarifa, which ignores null.
		tarifaList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				Tarifa t = (Tarifa) tarifaList.getSelected();
				verTarifa(t);
			}
		});

		// Se ejecuta cada vez que cargas la pagina
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		// The list starts with a null for the empty option. The entry equal to a ClaseServicio
		// built with id -1 is then removed, using whatever equality ClaseServicio defines.
		lsClaseServico = new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());
		lsClaseServico.remove(new ClaseServicio(-1));

		lsMonedas = new ArrayList<Moneda>();
		lsMonedas.add(null);
		lsMonedas.addAll(monedaService.obtenerTodos());
		lsVigencias = new ArrayList<VigenciaTarifa>();
		lsVigencias.add(null);
		lsVigencias.addAll(vigenciaTarifaService.obtenerTodos());
		lsCategoria = new ArrayList<Categoria>();
		lsCategoria.add(null);
		lsCategoria.addAll(categoriaService.obtenerTodos());
		lsTipoPontoVenta = new ArrayList<TipoPuntoVenta>();
		lsTipoPontoVenta.add(null);
		lsTipoPontoVenta.addAll(tipoPuntoVentaService.obtenerTodos());
		lsVia = new ArrayList<Via>();
		lsVia.add(null);
		lsVia.addAll(viaService.obtenerTodos());

		// The "Sim" text matters: returnStatusVende maps it, in any case, to true, and every other
		// text to false.
		lsVende = new ArrayList<String>();
		lsVende.add(null);
		lsVende.add("Sim");
		lsVende.add("N\u00e3o");

		// Without this permission the bulk delete button starts disabled. refreshLista and
		// HabilitarBotaoExcluirTodos check the permission again on every search.
		if(!temPermissao("COM.LANBEMEX.VENTABOLETOS.GUI.ADM.PRECO.EXCLUIR.TODAS.PESQUISA")){
			btnExcluirTodos.setDisabled(true);
		}

		// The first search runs with all comboboxes empty, so it lists every active fare of the
		// user's brands. It shows a message if there are none.
		refreshLista(true);

	}

	/**
	 * Opens the edit window as a modal. It receives the fare, which is a blank one for a new
	 * record, and this screen's listbox. A null fare opens nothing.
	 */
	private void verTarifa(Tarifa t) {
		if (t == null) {
			return;
		}

		Map<String, Object> arg = new HashMap<String, Object>();
		arg.put("tarifa", t);
		arg.put("tarifaList", tarifaList);

		openWindow("/gui/tarifas/editarTarifas.zul", Labels.getLabel("editarTarifaController.window.title"), arg, MODAL);
	}

	/**
	 * Deletes in one batch every fare that matches the captured filters. At least one of the ten
	 * entity filters must be set; the sells flag alone does not count. The user must confirm
	 * first. Any exception is only logged. Except for the early "search required" return, the list
	 * is always refreshed afterwards without the empty-result message, whether the user confirmed
	 * or cancelled.
	 */
	public void onClick$btnExcluirTodos(Event ev) throws InterruptedException {

		try{
			if( (moneda == null) && (marca == null) && (claseServicio == null) && (vigenciaTarifa == null) &&
				(categoria == null) && (tipoPuntoVenta == null) && (origem == null) && 
				(destino == null) && (ruta == null) && (via == null) 
				){
					
					Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.pesquisaobrigatoria"),
					    			Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
					return;
				}
		
			
			int opcao = Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.Deseja.BorrarEmLote"),
				Labels.getLabel("editarTarifaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
	
			if (opcao == Messagebox.YES) {
	
				// Passes the same filter values the last search used, including vende, so the
				// delete targets what the last search selected rather than what the comboboxes
				// show now.
				tarifaService.excluirTodasTarifas(moneda, marca, claseServicio, vigenciaTarifa, origem, destino,
						categoria, tipoPuntoVenta, ruta, via, vende);
	
				Messagebox.show(Labels.getLabel("editarTarifaController.btnFechar.MSG.borrarEmLoteOK"),
						Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			}
		}catch(Exception ex){
			log.error(ex);
		}

		// Runs after a refusal, a success or a logged failure, so the listbox shows the state
		// after the attempt.
		refreshLista(false);
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista(true);
	}

	public void onClick$btnNovo(Event ev) {
		Tarifa t = new Tarifa();
		verTarifa(t);
	}

	/**
	 * Returns the value of the selected item, or null when no item is selected, even if the box
	 * holds typed text. The unchecked cast means a wrong target type fails only where the caller
	 * assigns the result.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getIfSelected(Combobox cb) {
		return (T) (cb.getSelectedItem() != null ? cb.getSelectedItem().getValue() : null);
	}

	public Button getBtnExcluirTodos() {
		return btnExcluirTodos;
	}

	public void setBtnExcluirTodos(Button btnExcluirTodos) {
		this.btnExcluirTodos = btnExcluirTodos;
	}

	/**
	 * Captures every filter, validates typed text, builds and runs the search, and then decides
	 * whether the bulk delete may be enabled. The flag controls only the "no records" message: the
	 * bulk delete passes false so that no message follows its own confirmation.
	 */
	private void refreshLista(Boolean exibirMsgNenhumRegistro) throws InterruptedException {

		// The fields are assigned before validation. After an early return they therefore hold the
		// new values, with null wherever the text matched no item.
		moneda = getIfSelected(cmbMoneda);
		marca = getIfSelected(cmbMarca);
		claseServicio = getIfSelected(cmbClaseServicio);
		vigenciaTarifa = getIfSelected(cmbVigenciaTarifa);
		categoria = getIfSelected(cmbCategoria);
		tipoPuntoVenta = getIfSelected(cmbTipoPontoVenta);
		origem = getIfSelected(cmbOrigem);
		destino = getIfSelected(cmbDestino);
		ruta = getIfSelected(cmbRuta);
		via = getIfSelected(cmbVia);
		// getIfSelected is called twice here; the second call supplies the String that
		// returnStatusVende maps.
		vende = getIfSelected(cmbVende) != null ? returnStatusVende((String) getIfSelected(cmbVende)) : null;

		boolean origemEmpty = (origem == null && !cmbOrigem.getText().isEmpty());
		boolean destinoEmpty = (destino == null && !cmbDestino.getText().isEmpty());

		btnExcluirTodos.setDisabled(true);

		// Each check stops the refresh at the first combobox whose typed text has no matching
		// item. The list then keeps its previous state and the bulk-delete button stays disabled.
		if (moneda == null && !cmbMoneda.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Moneda.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (marca == null && !cmbMarca.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Marca.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (claseServicio == null && !cmbClaseServicio.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Clase servicio.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (vigenciaTarifa == null && !cmbVigenciaTarifa.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Vigencia Tarifa.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (origemEmpty) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Origen.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (destinoEmpty) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Destino.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (tipoPuntoVenta == null && !cmbTipoPontoVenta.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Tipo Punto de Venta.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (categoria == null && !cmbCategoria.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Tipo de Pasajero.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (ruta == null && !cmbRuta.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Ruta.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (via == null && !cmbVia.getText().isEmpty()) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Via.",
					Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		// Only active fares are searched. The remaining filters narrow the results by each
		// captured value.
		HibernateSearchObject<Tarifa> tarifaBusqueda = new HibernateSearchObject<Tarifa>(Tarifa.class, pagingTarifa.getPageSize());
		tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		tarifaBusqueda.addFilterEqual("moneda", moneda);
		// Example: with no brand chosen and lsMarcas holding brands A and B, only fares of A or B
		// are listed.
		if (marca != null) {
			tarifaBusqueda.addFilterEqual("marca", marca);
		} else {
			tarifaBusqueda.addFilterIn("marca", lsMarcas);
		}
		tarifaBusqueda.addFilterEqual("claseServicio", claseServicio);
		tarifaBusqueda.addFilterEqual("vigenciaTarifa", vigenciaTarifa);
		tarifaBusqueda.addFilterEqual("tramo.origem", origem);
		tarifaBusqueda.addFilterEqual("tramo.destino", destino);
		// A fare matches when at least one of its category links has the chosen category id. The
		// point-of-sale type filter below works the same way.
		if (categoria != null) {
			tarifaBusqueda.addFilterSome("lsTarifaCategoria", Filter.equal("categoria.categoriaId", categoria.getCategoriaId()));
		}
		if (tipoPuntoVenta != null) {
			tarifaBusqueda.addFilterSome("lsTarifaTipoptovta", Filter.equal("tipoPuntoVenta.tipoptovtaId", tipoPuntoVenta.getTipoptovtaId()));
		}
		if (ruta != null) {
			tarifaBusqueda.addFilterEqual("ruta", ruta);
		}
		if (via != null) {
			tarifaBusqueda.addFilterEqual("tramo.via", via);
		}
		// Filters through the route's combinations. A fare matches when its route has an active
		// combination whose indventa equals vende. When origin or destination is set, that
		// combination's segment must also match it.
		if (vende != null) {
			tarifaBusqueda.addFetch("tramo");
			tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.indventa", vende);
			tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.activo", Boolean.TRUE);

			// A route can have several matching combinations, so the same fare can come back more
			// than once. Distinct results are requested whenever origin or destination is missing.
			if (origem == null || destino == null) {
				tarifaBusqueda.setDistinct(true);
			}

			if (origem != null) {
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.origem", origem);
			}
			if (destino != null) {
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.destino", destino);
			}

		}

		// Replaces the listbox contents and the paging state with the first page of this search.
		plwTarifa.init(tarifaBusqueda, tarifaList, pagingTarifa);
		// Only the current page is counted. An interruption while the message is shown is ignored,
		// and the method goes on to the button check.
		if (tarifaList.getData().length == 0 && exibirMsgNenhumRegistro) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarTarifaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}

		// Reached only when every combobox validated. On an early return, the button stays
		// disabled from the earlier step.
		HabilitarBotaoExcluirTodos();
	}

	/**
	 * Enables the bulk delete only when a filter is set, the listbox has rows and the user holds
	 * the permission. When none of the ten entity filters is set, the method does nothing. For
	 * example, with only the sells filter chosen, the button stays in the disabled state
	 * refreshLista gave it.
	 */
	private void HabilitarBotaoExcluirTodos() {
		if( (moneda != null) || (marca != null) || (claseServicio != null) || (vigenciaTarifa != null) ||
				(categoria != null) || (tipoPuntoVenta != null) || (origem != null) || 
				(destino != null) || (ruta != null) || (via != null) 
				){
			Boolean selecionouAoMenosUmCampoPesquisa = true;
			if(selecionouAoMenosUmCampoPesquisa && tarifaList.getSize() > 0 && temPermissao("COM.LANBEMEX.VENTABOLETOS.GUI.ADM.PRECO.EXCLUIR.TODAS.PESQUISA")){
				btnExcluirTodos.setDisabled(false);

			}else{
				btnExcluirTodos.setDisabled(true);
			}

				
			
		}		
	}

	/**
	 * The only caller passes a non-null string, because it checks the selection first.
	 */
	private Boolean returnStatusVende(String stringVende){
        if(stringVende.equalsIgnoreCase("sim")){
            return true;
        }else {
            return false;
        }
    }

	/**
	 * Same as refresh: validates the comboboxes and searches again, showing the empty-result
	 * message.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista(true);
	}

	/**
	 * Asks the logged-in user whether they hold the given permission key. It is read again on each
	 * call, so changes take effect on the next search.
	 */
	private boolean temPermissao(String permissao) {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave(permissao);
	}

	/**
	 * Public accessors for the option lists and comboboxes. The lists are the option sources
	 * filled in doAfterCompose.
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

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<TipoPuntoVenta> getLsTipoPontoVenta() {
		return lsTipoPontoVenta;
	}

	public void setLsTipoPontoVenta(List<TipoPuntoVenta> lsTipoPontoVenta) {
		this.lsTipoPontoVenta = lsTipoPontoVenta;
	}

	/**
	 * The brand listener assigns a new list on each change, so a caller holding an older reference
	 * keeps the previous routes.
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

	public Combobox getCmbCategoria() {
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public Combobox getCmbTipoPontoVenta() {
		return cmbTipoPontoVenta;
	}

	public void setCmbTipoPontoVenta(Combobox cmbTipoPontoVenta) {
		this.cmbTipoPontoVenta = cmbTipoPontoVenta;
	}

}
