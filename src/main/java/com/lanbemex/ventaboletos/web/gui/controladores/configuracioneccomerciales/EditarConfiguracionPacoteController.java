/*
 * Backs a ZK window that creates or edits a Pacote together with its items, fares and ticket
 * discounts. doAfterCompose loads the lookup lists and takes the pacote and the caller's listbox
 * from the execution arguments; when the pacote already has an id, it reloads it, fills the form
 * and fills the three child listboxes. The add and remove buttons for items, fares and discounts
 * call their services at once, while the pacote's own fields are written only in
 * onClick$btnSalvar. Fares are entered in a separate modal window that receives this controller's
 * fare listbox. Saving inserts or updates the pacote, refreshes the caller's pacoteList and closes
 * the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;
import com.lanbemex.ventaboletos.entidad.PacoteItem;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
import com.lanbemex.ventaboletos.service.PacoteDescontoBilheteService;
import com.lanbemex.ventaboletos.service.PacoteItemService;
import com.lanbemex.ventaboletos.service.PacoteService;
import com.lanbemex.ventaboletos.service.PacoteTarifaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPacoteDescontoBilhete;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPacoteItem;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaPacote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkforge.fckez.FCKeditor;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes Spring build a new controller for each lookup, so the fields below hold
 * the state of one open window.
 */
@Controller("editarConfiguracionPacoteController")
@Scope("prototype")
public class EditarConfiguracionPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarConfiguracionPacoteController.class);

	@Autowired private RutaService rutaService;
	@Autowired private EmpresaService empresaService;
	@Autowired private PacoteService pacoteService;
	@Autowired private PacoteItemService pacoteItemService;
	@Autowired private ItemAdicionalService itemAdicionalService;
	@Autowired private TipoTarifaPacoteService tipoTarifaPacoteService;
	@Autowired private PacoteTarifaService pacoteTarifaService;
	@Autowired private ClaseServicioService claseServicioService;
	@Autowired private PacoteDescontoBilheteService pacoteDescontoBilheteService;

	/**
	 * Filled from the logged-in user's companies rather than from EmpresaService, and exposed only
	 * through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;

	/**
	 * The first element is always a Ruta with null fields, which acts as the blank choice in the
	 * route combobox.
	 */
	private List<Ruta> lsRuta;
	private Combobox cmbRuta;

	private List<ItemAdicional> lsItemAdicional;
	private Combobox cmbItemAdicional;

	private List<TipoTarifaPacote> lsTipoTarifaPacote;
	private Combobox cmbTipoTarifaPacote;

	/**
	 * Arrives from the caller and is replaced by a freshly loaded copy when it has an id; every
	 * child row created here (items, fares, discounts) is linked to this object.
	 */
	private Pacote pacote;
	private MyTextbox txtNome;
	private FCKeditor descPacote;

	private Checkbox indVendaAgencia;
	private Radio radIndAutorizado, radIndLatente;

	private Combobox cmbEmpresa;

	private Combobox cmbClaseServicio;
	private List<ClaseServicio> lsClaseServicio;
	private MyTextboxDecimal txtPercdesconto;

	private MyListbox pacoteItemList;
	private MyListbox tarifaPacoteList;
	/**
	 * Listbox owned by the window that opened this one; save removes and re-adds the pacote in it.
	 */
	private MyListbox pacoteList;
	private MyListbox pacoteDescontoBilheteList;

	/**
	 * True until the pacote has an id; it is cleared only when an existing pacote is loaded, and
	 * is exposed through isBlockTab.
	 */
	private boolean blockTab;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call wires the components to their fields, so it must run before txtNome,
		// cmbRuta and the listboxes are used below.
		super.doAfterCompose(comp);

		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();

		lsRuta = new ArrayList<Ruta>();
		// The blank entry goes first; on save its null id fails the id check, so choosing it
		// leaves the pacote's route as it was.
		lsRuta.add(new Ruta(null, null));
		lsRuta.addAll(rutaService.buscarTodosExceto(new Integer[] { -1 }));

		lsItemAdicional = itemAdicionalService.obtenerTodos();

		lsTipoTarifaPacote = tipoTarifaPacoteService.obtenerTodos();

		lsClaseServicio = claseServicioService.buscarTodosExceto(new Integer[] { -1 });

		// Both arguments are read without a null check; a missing "pacote" argument would fail at
		// the getPacoteId call below.
		pacoteList = (MyListbox)Executions.getCurrent().getArg().get("pacoteList");
		pacote = (Pacote) Executions.getCurrent().getArg().get("pacote");

		blockTab = true;
		
		if(pacote.getPacoteId() != null) {
			// Reloaded from the service so the form shows the stored values and not whatever copy
			// the caller passed.
			pacote = pacoteService.obtenerID(pacote.getPacoteId());
			txtNome.setValue(pacote.getNompacote());
			descPacote.setValue(pacote.getDescpacote());
			indVendaAgencia.setChecked(pacote.getIndvendaagencia());

			// Only an active route is put into the combobox; for an inactive route nothing is
			// selected, and save then keeps the stored route because setRuta is skipped when no
			// item is selected.
			if(pacote.getRuta() != null && pacote.getRuta().getActivo()) {
				Comboitem ci = new Comboitem(pacote.getRuta().toString());
				ci.setAttribute("value", pacote.getRuta());
				ci.setValue(pacote.getRuta());
				ci.setParent(cmbRuta);
				cmbRuta.setSelectedItem(ci);
			}

			// The two radios always end up in opposite states, and on save only radIndAutorizado
			// is read back into activo.
			if(pacote.getActivo()) {
				radIndAutorizado.setChecked(true);
				radIndLatente.setChecked(false);
			} else {
				radIndAutorizado.setChecked(false);
				radIndLatente.setChecked(true);
			}

			// The stored company is appended as a selected item, so save finds it through
			// getSelectedItem even if the user never opens the combobox.
			if(pacote.getEmpresa() != null) {
				Comboitem ciEmpresa = new Comboitem(pacote.getEmpresa().toString());
				ciEmpresa.setAttribute("value", pacote.getEmpresa());
				ciEmpresa.setValue(pacote.getEmpresa());
				ciEmpresa.setParent(cmbEmpresa);
				cmbEmpresa.setSelectedItem(ciEmpresa);
			}

			// Child lists are filled only for an existing pacote; a new one starts with empty
			// lists.
			pacoteItemList.setData(pacoteItemService.buscaItensPacote(pacote));
			tarifaPacoteList.setData(pacoteTarifaService.buscaTarifasPacote(pacote));
			pacoteDescontoBilheteList.setData(pacoteDescontoBilheteService.obtenerTodos(pacote.getPacoteId()));
			blockTab = false;
		}

		/* Aba Itens do pacote */
		pacoteItemList.setItemRenderer(new RenderPacoteItem());
		// A double-click deletes the selected item after the same yes/no question as the remove
		// button.
		pacoteItemList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				removerItemSelecionado();
			}
		});

		/* Aba Tarifas do pacote */
		tarifaPacoteList.setItemRenderer(new RenderTarifaPacote());
		// A double-click opens the fare editor for the selected fare, passing its own fare type.
		tarifaPacoteList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				if(tarifaPacoteList.getSelected() != null) {
					PacoteTarifa pacoteTarifa = (PacoteTarifa)tarifaPacoteList.getSelected();
					editarTarifaSelecionado(pacoteTarifa, pacoteTarifa.getTipoTarifaPacote());
				}
			}
		});

		/* Aba Descuentos bilhete */
		pacoteDescontoBilheteList.setItemRenderer(new RenderPacoteDescontoBilhete());
	}


	/**
	 * Needs a selected additional item and a true result from verificaCadastroItemAdicional;
	 * either failure shows a message and returns. Otherwise the PacoteItem returned by
	 * vincularItemPacote is appended to the list.
	 */
	public void onClick$btnSelectItem(Event ev) throws InterruptedException  {
		Comboitem cbitem = cmbItemAdicional.getSelectedItem();
		ItemAdicional item = null;
		if(cbitem != null){
			item = (ItemAdicional)cbitem.getValue();
		}else{
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.cmbItemAdicional"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			return;
		}

		if(!pacoteService.verificaCadastroItemAdicional(pacote, item)){
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.itemAdicional"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			return;
		}

		PacoteItem pacoteItem = pacoteItemService.vincularItemPacote(null, pacote, item);
		pacoteItemList.addItemNovo(pacoteItem);
	}


	/**
	 * Needs a selected fare type that passes verificaCadastroTarifa, then opens the fare editor
	 * with no PacoteTarifa, so the "pacoteTarifa" key is left out of the arguments.
	 */
	public void onClick$btnSelectTarifa(Event ev) throws InterruptedException  {
		Comboitem cbtarifa = cmbTipoTarifaPacote.getSelectedItem();
		TipoTarifaPacote tarifa = null;
		if(cbtarifa != null){
			tarifa = (TipoTarifaPacote)cbtarifa.getValue();
		}else{
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.cmbTipoTarifaPacote"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			return;
		}

		if(!pacoteService.verificaCadastroTarifa(pacote, tarifa)) {
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.tipoTarifaPacote"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			return;
		}

		editarTarifaSelecionado(null, tarifa);
	}


	public void onClick$btnRemoverItemSelecionado(Event ev) throws InterruptedException  {
		removerItemSelecionado();
	}


	public void onClick$btnRemoverTarifaSelecionado(Event ev) throws InterruptedException  {
		removerTarifaSelecionado();
	}



	/**
	 * The row is deleted through the service before it leaves the listbox, so if borrar throws,
	 * the row stays visible. Answering NO changes nothing.
	 */
	private void removerTarifaSelecionado() throws InterruptedException  {
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.tipoTarifa.MSG.borrarPergunta"),
				Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.YES |
				Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){
			PacoteTarifa pacoteTarifa = (PacoteTarifa)tarifaPacoteList.getSelected();
			pacoteTarifaService.borrar(pacoteTarifa);
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.tipoTarifa.MSG.borrarOK"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			tarifaPacoteList.removeItem(pacoteTarifa);
		}
	}

	/**
	 * Same sequence as the fare removal: ask, delete through the service, confirm, then drop the
	 * row from the list.
	 */
	private void removerItemSelecionado() throws InterruptedException  {
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.borrarPergunta"),
				Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.YES |
				Messagebox.NO, Messagebox.QUESTION);
		if(resp == Messagebox.YES){
			PacoteItem pacoteItem = (PacoteItem)pacoteItemList.getSelected();
			pacoteItemService.borrar(pacoteItem);
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.borrarOK"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			pacoteItemList.removeItem(pacoteItem);
		}
	}



	/**
	 * Validates and copies the form into the pacote, then persists it. A missing company or an
	 * over-long description returns before anything is written.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException  {
		try {
			Comboitem ciEmpresa = cmbEmpresa.getSelectedItem();
			Comboitem ciRuta = cmbRuta.getSelectedItem();
			Ruta ruta = null;

			if(ciRuta != null) {
				ruta = (Ruta)ciRuta.getValue();
				// A route is assigned only when the selected value has a non-null id above -1. For
				// example, the blank entry has a null id, so pacote.getRuta() keeps its previous
				// value.
				if(ruta != null && ruta.getRutaId() != null && ruta.getRutaId() > -1) {
					pacote.setRuta(ruta);
				}
			}

			// A company is mandatory; without a selection the save stops with a message.
			if(ciEmpresa != null) {
				Empresa empresa = (Empresa)ciEmpresa.getValue();
				pacote.setEmpresa(empresa);
			} else {
				Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.cmbEmpresa"),
						Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
				return;
			}

			pacote.setNompacote(txtNome.getValue());

			String descricion = descPacote.getValue();
			// Descriptions over 4000 characters abort the save. A text of exactly 4000 characters
			// is accepted.
			if(descricion.length() > 4000) {
				Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.descPacote"),
						Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
				return;
			} else {
				pacote.setDescpacote(descPacote.getValue());
			}

			if(radIndAutorizado.isChecked()) {
				pacote.setActivo(true);
			}else{
				pacote.setActivo(false);
			}

			if(indVendaAgencia.isChecked()) {
				pacote.setIndvendaagencia(true);
			}else{
				pacote.setIndvendaagencia(false);
			}

			// A null id means insert via suscribir. Otherwise the old row is removed from the
			// caller's list before actualizacion, and the object is added back at the end, so the
			// list shows the updated pacote once.
			if(pacote.getPacoteId() == null) {
				pacoteService.suscribir(pacote);
			} else {
				pacoteList.removeItem(pacote);
				pacoteService.actualizacion(pacote);
			}

			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.salvarOK"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);

			pacoteList.addItemNovo(pacote);
			closeWindow();

		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure is logged and shown with the exception text. The window stays open
			// in that case because closeWindow is never reached.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.ERROR);
		}
	}


	/* Aba Descuentos bilhete */
	public void onClick$btnAdicionarDescontoBilhete(Event ev) throws InterruptedException  {
		txtPercdesconto.getValue();
		try {
			// Persists the discount through the service as soon as validation passes, then appends
			// it to the list. The pacote it links to is the one held by this controller.
			if( validarPacoteDescontoBilhete() ) {
				PacoteDescontoBilhete pacoteDescontoBilhete = new PacoteDescontoBilhete();
				pacoteDescontoBilhete.setPercdesconto(txtPercdesconto.getValueDecimal());
				pacoteDescontoBilhete.setPacote(pacote);
				// Safe to dereference because validarPacoteDescontoBilhete has already rejected an
				// empty class selection.
				pacoteDescontoBilhete.setClaseServicio( (ClaseServicio)cmbClaseServicio.getSelectedItem().getValue() );

				pacoteDescontoBilheteService.suscribir(pacoteDescontoBilhete);
				pacoteDescontoBilheteList.addItemNovo(pacoteDescontoBilhete);

			}
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.ERROR);
		}
	}

	/* Aba Descuentos bilhete */
	public void onClick$btnRemoverDescontoBilheteSelecionado(Event ev) throws InterruptedException  {
		try {
			PacoteDescontoBilhete pacoteDescontoBilhete = 
					(PacoteDescontoBilhete)pacoteDescontoBilheteList.getSelected();
			if(pacoteDescontoBilhete != null) {
				pacoteDescontoBilheteService.borrar(pacoteDescontoBilhete);
				pacoteDescontoBilheteList.removeItem(pacoteDescontoBilhete);
			}
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.ERROR);
		}
	}	
	
	/**
	 * Both checks always run, so the user can get two messages before false is returned. For
	 * example, no class selected and an empty percentage shows both messages and returns false;
	 * either check failing alone also gives false.
	 */
	private boolean validarPacoteDescontoBilhete() throws InterruptedException {
		boolean retorno = true;
		if(cmbClaseServicio.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.cmbClaseServicio"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			retorno = false;
		}

		if(txtPercdesconto.getValueDecimal() == null) {
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.MSG.error.txtPercdesconto"),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK,	Messagebox.INFORMATION);
			retorno = false;
		}
		
		return retorno;
	}	
	
	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public List<ItemAdicional> getLsItemAdicional() {
		return lsItemAdicional;
	}

	public void setLsItemAdicional(List<ItemAdicional> lsItemAdicional) {
		this.lsItemAdicional = lsItemAdicional;
	}

	public Combobox getCmbItemAdicional() {
		return cmbItemAdicional;
	}

	public void setCmbItemAdicional(Combobox cmbItemAdicional) {
		this.cmbItemAdicional = cmbItemAdicional;
	}

	public List<TipoTarifaPacote> getLsTipoTarifaPacote() {
		return lsTipoTarifaPacote;
	}

	public void setLsTipoTarifaPacote(List<TipoTarifaPacote> lsTipoTarifaPacote) {
		this.lsTipoTarifaPacote = lsTipoTarifaPacote;
	}

	public Combobox getCmbTipoTarifaPacote() {
		return cmbTipoTarifaPacote;
	}

	public void setCmbTipoTarifaPacote(Combobox cmbTipoTarifaPacote) {
		this.cmbTipoTarifaPacote = cmbTipoTarifaPacote;
	}

	public boolean isBlockTab() {
		return blockTab;
	}

	public void setBlockTab(boolean blockTab) {
		this.blockTab = blockTab;
	}
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}
	
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}
	
	public MyTextboxDecimal getTxtPercdesconto() {
		return txtPercdesconto;
	}

	public void setTxtPercdesconto(MyTextboxDecimal txtPercdesconto) {
		this.txtPercdesconto = txtPercdesconto;
	}
	
	
	/**
	 * Builds the argument map for the fare editor and opens it as a modal window. It passes the
	 * pacote, the fare type and this controller's fare listbox, plus the fare itself only when an
	 * existing one is being edited.
	 */
	private void editarTarifaSelecionado(PacoteTarifa pacoteTarifa, TipoTarifaPacote tipoTarifaPacote) {
		Map args = new HashMap();
		if(pacoteTarifa != null) {
			args.put("pacoteTarifa", pacoteTarifa);
		}
		args.put("pacote", pacote);
		args.put("tipoTarifaPacote", tipoTarifaPacote);
		args.put("tarifaPacoteList", tarifaPacoteList);

		openWindow("/gui/configuraciones_comerciales/editarPacoteTarifa.zul",		
				Labels.getLabel("editarConfiguracionPacoteController.window.title"), args,
				MyGenericForwardComposer.MODAL);
	}
	
	
}
