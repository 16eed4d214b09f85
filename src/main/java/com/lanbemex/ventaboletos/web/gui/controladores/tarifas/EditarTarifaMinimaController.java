/*
 * Drives a ZK dialog that creates, edits or deletes one minimum fare (TarifaMinima) for the
 * caller's list. doAfterCompose takes the fare and the caller's listbox from the execution
 * arguments, loads the option lists, and reloads a stored fare. It also fills the category list,
 * the discount radios and the route combo. The change handlers keep origin and destination,
 * metropolitan region and fare coefficient from being chosen together. Save copies the remaining
 * combo choices into the fare, checks required fields, inserts it after a duplicate search or
 * updates it, then rewrites its categories. Delete marks the fare inactive and removes it after
 * the user confirms.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PlazaService;
import com.lanbemex.ventaboletos.service.RegionMetropolitanaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaMinimaCategoria;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

/**
 * With prototype scope each lookup of this bean yields a new instance, so the per-window state
 * held in the fields below is not shared.
 */
@Controller("editarTarifaMinimaController")
@Scope("prototype")
public class EditarTarifaMinimaController extends MyGenericForwardComposer {

	/**
	 * Message key passed to MensagensUtils for the generic error dialog; TITULO_TARIFA_MINIMA is
	 * the key used as every dialog's title.
	 */
	private static final String MSG_ERROR = "MSG.Error";
	private static final String TITULO_TARIFA_MINIMA = "editarTarifaMinimaController.window.title";

	private static final long serialVersionUID = 1L;

	@Autowired
	private TarifaMinimaService tarifaMinimaService;

	@Autowired
	private MarcaService marcaService;

	@Autowired
	private ClaseServicioService claseServicioService;

	@Autowired
	private PlazaService plazaService;

	@Autowired
	private MonedaService monedaService;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	@Autowired
	private CategoriaService categoriaService;

	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;

	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private RegionMetropolitanaService regionMetropolitanaService;
	
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;

	private List<Moneda> lsMoneda;

	private List<Marca> lsMarcas;

	private List<ClaseServicio> lsClaseServico;

	private List<Plaza> lsPlaza;
	
	private List<RegionMetropolitana> lsRegionMetropolitana;
	
	/**
	 * The caller's listbox, received as an argument; save and delete add, update or remove the
	 * fare in it.
	 */
	private MyListbox tarifaMinimaList;

	private Combobox cmbMarca;
	
	private MyComboboxParada cmbOrigem;
	
	private MyComboboxParada cmbDestino;

	private Combobox cmbClaseServicio;

	private Combobox cmbMoneda;

	private Combobox cmbPlaza;

	private Combobox cmbOrgaoConcedente;

	/**
	 * The fare every handler reads and writes; for an existing fare it is replaced by the copy
	 * loaded from the service in doAfterCompose.
	 */
	private TarifaMinima tarifaMinima;

	private Button btnApagar;

	private MyTextboxDecimal txtImportancia;

	private List<OrgaoConcedente> lsOrgaoConcedente;

	private static Logger log = Logger.getLogger(EditarTarifaMinimaController.class);

	private List<Categoria> lsCategorias;

	private MyComboboxEstandar cmbCategorias;

	/**
	 * Holds the fare's categories as edited in the window; its model is the set
	 * salvarTarifaMinimaCategoria writes back to storage.
	 */
	private MyListbox tarifaMinimaCategoriaList;

	private Combobox cmbVigencia;
	
	private MyComboboxEstandar cmbRegionMetropolitana;
	
	private Combobox cmbCoeficienteTarifa;

	/**
	 * Starts with a null entry, added in doAfterCompose, ahead of the stored vigencias.
	 */
	private List<VigenciaTarifa> lsVigenciaTarifa;
	
	/**
	 * Rebuilt by llenarRutasPorClase each time the service class changes; it backs the model of
	 * cmbRuta.
	 */
	private List<Ruta> lsRuta;
	
	private List<CoeficienteTarifa> lsCoeficienteTarifa;

	private Combobox cmbRuta;
	
	/**
	 * The Yes/No pair mapped to aplicaDescuento; save reads only the Yes radio.
	 */
	private Radio rAplicaDescontoSim;
	private Radio rAplicaDescontoNao;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The component fields are never assigned in this class, so they must be populated before
		// the steps below use them.
		super.doAfterCompose(comp);
		
		// The caller must pass both arguments; a missing tarifaMinima makes the id check below
		// fail.
		tarifaMinima = (TarifaMinima) Executions.getCurrent().getArg().get("tarifaMinima");
		tarifaMinimaList = (MyListbox)Executions.getCurrent().getArg().get("tarifaMinimaList");
		
		lsCategorias = categoriaService
				.obtenerTodos();
		
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		
		lsMoneda = monedaService.obtenerTodos();

		// Only brands of the logged-in user's company are offered.
		lsMarcas = marcaService.buscarMarcaPorEmpresa(
				UsuarioLogado.getUsuarioLogado().getEmpresa());

		lsClaseServico = claseServicioService.obtenerTodos();

		lsPlaza = plazaService.obtenerTodos();
		
		lsRegionMetropolitana = regionMetropolitanaService.obtenerTodos();
		
		lsCoeficienteTarifa = coeficienteTarifaService.obtenerTodos();
		
		// The leading null gives an entry with no vigencia; at save an item whose value is null
		// still leads to setVigenciaTarifa(null).
		lsVigenciaTarifa = new ArrayList<VigenciaTarifa>();
		lsVigenciaTarifa.add(null);
		lsVigenciaTarifa
				.addAll(vigenciaTarifaService.obtenerTodos());
		
		// A fare without an id is new, so there is nothing to delete. Otherwise the fare is read
		// again from the service so the form starts from stored values, not from the object the
		// list passed in.
		if (tarifaMinima.getTarifaminimaId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		}else{
			tarifaMinima = tarifaMinimaService.obtenerID(tarifaMinima.getTarifaminimaId());
		}

		txtImportancia.focus();
		
		tarifaMinimaCategoriaList
		.setItemRenderer(new RenderTarifaMinimaCategoria());
		
		// A new fare may have no category collection, in which case the category list simply stays
		// empty.
		if (tarifaMinima.getTarifaMinimaCategorias() != null ) {
			tarifaMinimaCategoriaList.setData(tarifaMinima.getTarifaMinimaCategorias());
		}
		
		// A null aplicaDescuento is shown the same as false, with the No radio checked.
		if (tarifaMinima.getAplicaDescuento() != null && tarifaMinima.getAplicaDescuento()) {
			rAplicaDescontoSim.setChecked(true);
			rAplicaDescontoNao.setChecked(false);
		} else {
			rAplicaDescontoSim.setChecked(false);
			rAplicaDescontoNao.setChecked(true);
		}

		// Fills the route combo for the class already chosen; for a new fare with no class this
		// does nothing.
		llenarRutasPorClase();
	}

	 public void onChange$cmbClaseServicio(InputEvent ev){
		 // Change events flagged as select-back are ignored, so the route list is only rebuilt for
		 // a real change of class.
		 if (ev.isChangingBySelectBack())
	            return;
		 
		 llenarRutasPorClase();
		 
	 }
	 
	 /**
	  * Choosing a region clears the coefficient, origin and destination, both in the fare and in
	  * their combos, so model and screen stay in step.
	  */
	 public void onChange$cmbRegionMetropolitana(InputEvent ev){
		 if (ev.isChangingBySelectBack())
	            return;
		 
		 tarifaMinima.setCoeficienteTarifa(null);
		 cmbCoeficienteTarifa.setSelectedItem(null);
		 
		 tarifaMinima.setOrigem(null);
		 cmbOrigem.setSelectedItem(null);
		 
		 tarifaMinima.setDestino(null);
		 cmbDestino.setSelectedItem(null);
	 }	 
	 
	 public void onChange$cmbOrigem(InputEvent ev){
		 if (ev.isChangingBySelectBack())
	            return;
		 
		 // Only the region combo is cleared here, not the fare field; save later copies the
		 // combo's empty selection into the fare as a null region.
		 cmbRegionMetropolitana.setSelectedItem(null);
	 }
	 
	 public void onChange$cmbDestino(InputEvent ev){
		 if (ev.isChangingBySelectBack())
	            return;
		 
		 cmbRegionMetropolitana.setSelectedItem(null);
	 }
	 
	 /**
	  * Coefficient and region exclude each other; choosing a coefficient clears the region in the
	  * fare and in its combo.
	  */
	 public void onChange$cmbCoeficienteTarifa(InputEvent ev){
		 if (ev.isChangingBySelectBack())
	            return;
		 
		 tarifaMinima.setRegionMetropolitana(null);
		 cmbRegionMetropolitana.setSelectedItem(null);
	 }
	 	
	public void onClick$btnSalvar (Event ev) throws InterruptedException {
		
		// Reading the values triggers the field constraints
		txtImportancia.getValue();
		cmbMoneda.getValue();
		cmbPlaza.getValue();
		cmbMarca.getValue();
		cmbClaseServicio.getValue();
		cmbOrgaoConcedente.getValue();
		
		// Audit fields and the active flag are stamped before validation, so they are set even
		// when validation then fails.
		tarifaMinima.setFecmodif(Calendar.getInstance().getTime());
		tarifaMinima.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		tarifaMinima.setActivo(Boolean.TRUE);
		
		// Route, vigencia, region and coefficient come from their combos here; an empty selection
		// writes null, clearing any value the fare held.
		Ruta ruta = null;
		Comboitem cbiRuta = this.cmbRuta.getSelectedItem();
		if (cbiRuta != null) {
			ruta = (Ruta) this.cmbRuta.getSelectedItem().getValue();
		}
		tarifaMinima.setRuta(ruta);
		
		VigenciaTarifa vigenciaTarifa = null;
		Comboitem cbiVigenciaTarifa = this.cmbVigencia
				.getSelectedItem();
		if (cbiVigenciaTarifa != null) {
			vigenciaTarifa = (VigenciaTarifa) this.cmbVigencia
					.getSelectedItem().getValue();
		}
		tarifaMinima.setVigenciaTarifa(vigenciaTarifa);
		
		RegionMetropolitana regionMetropolitana = null;
		Comboitem cbiRegionMetropolitana = this.cmbRegionMetropolitana
				.getSelectedItem();
		if (cbiRegionMetropolitana != null) {
			regionMetropolitana = (RegionMetropolitana) this.cmbRegionMetropolitana
					.getSelectedItem().getValue();
		}		
		tarifaMinima.setRegionMetropolitana(regionMetropolitana);
		
		CoeficienteTarifa coeficienteTarifa = null;
		Comboitem cbiCoeficienteTarifa = this.cmbCoeficienteTarifa
				.getSelectedItem();
		if (cbiCoeficienteTarifa != null) {
			coeficienteTarifa = (CoeficienteTarifa) this.cmbCoeficienteTarifa
					.getSelectedItem().getValue();
		}		
		tarifaMinima.setCoeficienteTarifa(coeficienteTarifa);
		
		// Only the Yes radio is checked; anything else, including neither radio checked, stores
		// FALSE.
		if (rAplicaDescontoSim.isChecked()) {
			tarifaMinima.setAplicaDescuento(Boolean.TRUE);
		} else {
			tarifaMinima.setAplicaDescuento(Boolean.FALSE);
		}
		
		// Any exception from validation or the service calls is logged and shown as a generic
		// error, and the window stays open.
		try {
			
			// A fare without an id takes the insert path with its duplicate search; one with an id
			// is updated in place.
			if (isCamposObrigatoriosValidos()) {			
				if (tarifaMinima.getTarifaminimaId() == null) {
					salvarNovaTarifa();
				} else {
					salvarEdicaoTarifa();
				}
			}
		} catch (Exception ex) {
			log.error("Editar tarifa minimas: ", ex);
			MensagensUtils.showMessageError(MSG_ERROR, TITULO_TARIFA_MINIMA);
		}
	}
		
	/**
	 * Checks run in a fixed order (organ, currency, plaza, brand, location, class), and only the
	 * first missing field is reported. The location check passes when any one of origin,
	 * destination or region is set. For example, a fare with only a destination passes it and goes
	 * on to the class check. The fields are read from the fare, not from the combos.
	 */
	private boolean isCamposObrigatoriosValidos() {

		if (tarifaMinima.getOrgaoConcedente() == null) {
			MensagensUtils.showMessageExclamation(
					"editarTarifaMinimaController.btnFechar.MSG.orgao",
					TITULO_TARIFA_MINIMA);
			return false;
		} if (tarifaMinima.getMoneda() == null) {
			MensagensUtils.showMessageExclamation(
					"editarTarifaMinimaController.btnFechar.MSG.moneda",
					TITULO_TARIFA_MINIMA);
			return false;
		} if (tarifaMinima.getPlaza() == null) {
			MensagensUtils.showMessageExclamation(
					"editarTarifaMinimaController.btnFechar.MSG.plaza",
					TITULO_TARIFA_MINIMA);
			return false;
		} if (tarifaMinima.getMarca() == null) {
			MensagensUtils.showMessageExclamation(
					"editarTarifaMinimaController.btnFechar.MSG.marca",
					TITULO_TARIFA_MINIMA);
			return false;
		} if (tarifaMinima.getOrigem() == null && tarifaMinima.getDestino() == null
				&& tarifaMinima.getRegionMetropolitana() == null) {
			MensagensUtils.showMessageExclamation(
				"editarTarifaMinimaController.btnFechar.MSG.parada",
					TITULO_TARIFA_MINIMA);
		
			return false;
		} else if (tarifaMinima.getClaseServicio() == null) {
			MensagensUtils.showMessageExclamation(
					"editarTarifaMinimaController.btnFechar.MSG.tipo",
					TITULO_TARIFA_MINIMA);
			return false;
			
		}
		
		return true;
		
	}

	/**
	 * Updates the stored fare, refreshes its row in the caller's list, then rewrites its
	 * categories before confirming and closing.
	 */
	private void salvarEdicaoTarifa() {
		tarifaMinimaService.actualizacion(tarifaMinima);
		tarifaMinimaList.updateItem(tarifaMinima);
		
		salvarTarifaMinimaCategoria();
		MensagensUtils
				.showMessageInformation(
						"editarTarifaMinimaController.btnFechar.MSG.SuscbrirOK",
						TITULO_TARIFA_MINIMA);
		closeWindow();
	}

	private void salvarNovaTarifa() {
		// The fare itself is the search filter; any match counts as an existing record, so nothing
		// is saved and the window stays open for changes.
		List<TarifaMinima> listaTarifaMinima = tarifaMinimaService.pesquisar(tarifaMinima);
		if (listaTarifaMinima.isEmpty()) {
			tarifaMinimaService.suscribir(tarifaMinima);
			tarifaMinimaList.addItemNovo(tarifaMinima);

			// Categories are written only after the fare itself has been stored.
			salvarTarifaMinimaCategoria();
			MensagensUtils.showMessageInformation(
					"editarTarifaMinimaController.btnFechar.MSG.SuscbrirOK",
					TITULO_TARIFA_MINIMA);
			closeWindow();
		} else {
			MensagensUtils.showMessageExclamation(
					"MSG.Registro.Existe",TITULO_TARIFA_MINIMA);
		}
	}


	public void onClick$btnApagar (Event ev) {
		// These stamps are applied before the question is asked, so borrar receives the fare with
		// the inactive flag and the new audit values.
		tarifaMinima.setFecmodif(Calendar.getInstance().getTime());
		tarifaMinima.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		tarifaMinima.setActivo(Boolean.FALSE);
		try {
			int opcao = MensagensUtils
					.showMessageQuestion(
							"editarTarifaMinimaController.btnFechar.MSG.Deseja.Borrar",
							TITULO_TARIFA_MINIMA);
			// Only a Yes answer goes on to delete, update the list and close. Any other
			// answer leaves everything as it is.
			if (opcao == Messagebox.YES) {
				tarifaMinimaService.borrar(tarifaMinima);
				tarifaMinimaList.removeItem(tarifaMinima);
				MensagensUtils
						.showMessageInformation(
								"editarTarifaMinimaController.btnFechar.MSG.borrarOK",
								TITULO_TARIFA_MINIMA);
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures here are only logged; no error message is shown to the user.
			log.error("", ex);
		}

	}
		
	public void onClick$btnAdicionarCategoria(Event ev)
			throws InterruptedException {
		try {
			// With nothing selected in the category combo the button does nothing.
			Categoria categoria = (Categoria) (cmbCategorias
					.getSelectedItem() != null ? cmbCategorias.getSelectedItem()
					.getValue() : null);
			if (categoria != null) {
				TarifaMinimaCategoria tarifaMinimaCategoria = new TarifaMinimaCategoria();
				tarifaMinimaCategoria.setCategoria(categoria);
				// Links the new entry to the fare being edited, which is what
				// salvarTarifaMinimaCategoria later stores.
				tarifaMinimaCategoria.setTarifaMinima(tarifaMinima);
				// The entry goes into the list only; nothing reaches storage until save runs
				// salvarTarifaMinimaCategoria.
				tarifaMinimaCategoriaList.updateItem(tarifaMinimaCategoria);
				MensagensUtils
						.showMessageInformation(
								"editarTarifaMinimaController.msg.adicionarTarifaMinimaCategoria",
								TITULO_TARIFA_MINIMA);



			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			MensagensUtils.showMessageError(MSG_ERROR, TITULO_TARIFA_MINIMA);
		}
	}
	
	public void onClick$btnRemoverCategoria(Event ev) throws InterruptedException {
		try {
			// Without a selected row no question is asked; removal, like adding, only changes the
			// list until save.
			if (tarifaMinimaCategoriaList.getSelected() != null) {
				int resp = MensagensUtils
						.showMessageQuestion(
								"editarTarifaMinimaController.msg.removerTarifaMinimaCategoriaPergunta",
								TITULO_TARIFA_MINIMA);
				if (resp == Messagebox.YES) {
					TarifaMinimaCategoria tarifaMinimaCategoria = (TarifaMinimaCategoria) tarifaMinimaCategoriaList
							.getSelected();
					tarifaMinimaCategoriaList.removeItem(tarifaMinimaCategoria);
					MensagensUtils
					.showMessageInformation(
							"editarTarifaMinimaController.msg.removerTarifaMinimaCategoria",
							TITULO_TARIFA_MINIMA);

				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			MensagensUtils.showMessageError(MSG_ERROR, TITULO_TARIFA_MINIMA);
		}
	}
	
	/**
	 * Loads the routes offered in cmbRuta for the fare's service class, narrowed to the brand's
	 * company when a brand is chosen.
	 */
	private void llenarRutasPorClase() {
		// With no class chosen yet the route combo keeps its current model.
		if (tarifaMinima.getClaseServicio() == null) {
			return;
		}
		// Between this call and the one after the lookup, the brand combo carries no constraint;
		// it is set back to "no empty" on both branches.
		cmbMarca.setConstraint("");
		if (cmbMarca.getSelectedItem() == null) {
			// No brand selected gives every route of the class; a selected brand limits them to
			// that brand's company.
			lsRuta = rutaService.buscarPorClaseServicio(tarifaMinima.getClaseServicio());
		} else {
			lsRuta = rutaService.buscarPorClaseServicioEmpresa(
					tarifaMinima.getClaseServicio(),
					((Marca) cmbMarca.getSelectedItem().getValue()).getEmpresa());
		}
		cmbMarca.setConstraint("no empty");
		// A stored fare whose route falls outside the filtered list gets it appended, so the combo
		// can still offer the saved route. This happens, for example, when that route belongs to
		// another company than the chosen brand's.
		if (tarifaMinima.getTarifaminimaId() != null
				&& tarifaMinima.getRuta() != null
				&& !lsRuta.contains(tarifaMinima.getRuta())) {
			lsRuta.add(tarifaMinima.getRuta());
		}
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		
		cmbRuta.setModel(l);
	}
	

	/**
	 * Rewrites the fare's categories by deleting and re-adding them. The delete pass uses the
	 * fare's stored collection when present, otherwise the list model. The add pass then stores
	 * every entry in the list model. For example, stored {A, B} and list {B, C} removes A and B,
	 * then adds B and C.
	 */
	private void salvarTarifaMinimaCategoria() {
		@SuppressWarnings("unchecked")
		List<TarifaMinimaCategoria> tarifaMinimaCategoriaSalva = (List<TarifaMinimaCategoria>) (tarifaMinima
				.getTarifaMinimaCategorias() == null ? tarifaMinimaCategoriaList
				.getModel() : tarifaMinima.getTarifaMinimaCategorias());
		for (TarifaMinimaCategoria tarifaMinimaCategoria : tarifaMinimaCategoriaSalva) {
			tarifaMinimaService.removerTarifaMinimaCategoria(tarifaMinimaCategoria);
		}
		for (int i = 0; i < tarifaMinimaCategoriaList.getModel().getSize(); i++) {
			TarifaMinimaCategoria tarifaMinimaCategoria = (TarifaMinimaCategoria) tarifaMinimaCategoriaList
					.getModel().getElementAt(i);
			tarifaMinimaCategoria = tarifaMinimaService
					.adicionarTarifaMinimaCategoria(tarifaMinimaCategoria);
		}
	}
	
	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public List<Categoria> getLsCategorias() {
		return lsCategorias;
	}

	public void setLsCategorias(List<Categoria> lsCategorias) {
		this.lsCategorias = lsCategorias;
	}
	
	/**
	 * Reads false for a fare without an id, which is how the new-fare path is told apart
	 * throughout this class.
	 */
	public Boolean isTarifaMinimaSalva() {
		return (getTarifaMinima().getTarifaminimaId() != null);
	}

	public Combobox getCmbVigencia() {
		return cmbVigencia;
	}

	public void setCmbVigencia(Combobox cmbVigencia) {
		this.cmbVigencia = cmbVigencia;
	}

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	/**
	 * Replacing this list after doAfterCompose drops the leading null entry unless the new list
	 * carries one.
	 */
	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}
	
	public List<RegionMetropolitana> getLsRegionMetropolitana() {
		return lsRegionMetropolitana;
	}

	public void setLsRegionMetropolitana(List<RegionMetropolitana> lsRegionMetropolitana) {
		this.lsRegionMetropolitana = lsRegionMetropolitana;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	/**
	 * Later calls to llenarRutasPorClase overwrite whatever list is set here.
	 */
	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public List<Plaza> getLsPlaza() {
		return lsPlaza;
	}

	public void setLsPlaza(List<Plaza> lsPlaza) {
		this.lsPlaza = lsPlaza;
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

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public MyComboboxParada getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxParada cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public void setCmbOrigem(MyComboboxParada cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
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

	public TarifaMinima getTarifaMinima() {
		return tarifaMinima;
	}

	/**
	 * Handlers read this field on each event, so a fare set here is the one later saved or
	 * deleted.
	 */
	public void setTarifaMinima(TarifaMinima tarifa) {
		this.tarifaMinima = tarifa;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbPlaza() {
		return cmbPlaza;
	}

	public void setCmbPlaza(Combobox cmbPlaza) {
		this.cmbPlaza = cmbPlaza;
	}

	public Combobox getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	public MyListbox getTarifaMinimaList() {
		return tarifaMinimaList;
	}

	/**
	 * Save and delete write to whichever listbox is set here, not necessarily the one passed in
	 * the arguments.
	 */
	public void setTarifaMinimaList(MyListbox tarifaMinimaList) {
		this.tarifaMinimaList = tarifaMinimaList;
	}

	public TarifaMinimaService getTarifaMinimaService() {
		return tarifaMinimaService;
	}

	/**
	 * Every save, delete and category write goes through the service set here.
	 */
	public void setTarifaMinimaService(TarifaMinimaService tarifaMinimaService) {
		this.tarifaMinimaService = tarifaMinimaService;
	}

	public MyTextboxDecimal getTxtImportancia() {
		return txtImportancia;
	}

	public void setTxtImportancia(MyTextboxDecimal txtImportancia) {
		this.txtImportancia = txtImportancia;
	}

	public Combobox getCmbRegionMetropolitana() {
		return cmbRegionMetropolitana;
	}

	public void setCmbRegionMetropolitana(MyComboboxEstandar cmbRegionMetropolitana) {
		this.cmbRegionMetropolitana = cmbRegionMetropolitana;
	}

	public List<CoeficienteTarifa> getLsCoeficienteTarifa() {
		return lsCoeficienteTarifa;
	}

	public void setLsCoeficienteTarifa(List<CoeficienteTarifa> lsCoeficienteTarifa) {
		this.lsCoeficienteTarifa = lsCoeficienteTarifa;
	}

	public Radio getrAplicaDescontoSim() {
		return rAplicaDescontoSim;
	}

	public void setrAplicaDescontoSim(Radio rAplicaDescontoSim) {
		this.rAplicaDescontoSim = rAplicaDescontoSim;
	}

	public Radio getrAplicaDescontoNao() {
		return rAplicaDescontoNao;
	}

	public void setrAplicaDescontoNao(Radio rAplicaDescontoNao) {
		this.rAplicaDescontoNao = rAplicaDescontoNao;
	}

}
