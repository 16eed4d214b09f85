/*
 * Edits one TaxaEmbLevanteCtrl, a record keyed by route, origin stop and destination stop,
 * together with its child list of per-stop TaxaEmbLevante entries. The opening window passes the
 * record and its own listbox as execution arguments. doAfterCompose reloads an existing record,
 * fills the route and stop comboboxes and shows the child entries. Entries are added or edited in
 * a modal window that receives listTaxaLevante and changes it in place, while deleting here only
 * marks an entry inactive. onClick$btnSalvar attaches that list to the record, persists it through
 * the service and refreshes the opener's listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevante;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TaxaEmbLevanteCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbLevante;

import java.util.ArrayList;
import java.util.Calendar;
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
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

@Controller("editarTaxaEmbLevanteController")
@Scope("prototype")
public class EditarTaxaEmbLevanteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarTaxaEmbLevanteController.class);

	@Autowired
	private TaxaEmbLevanteCtrlService taxaEmbLevanteCtrlService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ParadaService paradaService;
	
	/**
	 * Row last clicked or double-clicked in taxaEmbLevanteList; onClick$btnApagar acts on it, and
	 * it stays null until a row is clicked.
	 */
	private TaxaEmbLevante taxaEmbLevante;
	private TaxaEmbLevanteCtrl taxaEmbLevanteCtrl;
	/**
	 * Listbox of the window that opened this one, passed in as an argument; onClick$btnSalvar
	 * inserts or updates the saved record in it.
	 */
	private MyListbox taxaEmbLevanteCtrlList;
	private MyListbox taxaEmbLevanteList;
	
	private List<Ruta> lsRuta;
	private Combobox cmbRuta;
	
	private Combobox cmbParadaOrigem;
	private List<Parada> lsParadaOrigem;
	
	private Combobox cmbParadaDestino;
	private List<Parada> lsParadaDestino;
	
	/**
	 * Child entries of the record, handed by reference to the stop editor, which appends or
	 * replaces entries in it; onClick$btnSalvar sets it back on the record before persisting.
	 */
	private List<TaxaEmbLevante> listTaxaLevante;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		taxaEmbLevanteCtrl = (TaxaEmbLevanteCtrl) Executions.getCurrent().getArg().get("taxaEmbLevanteCtrl");
		taxaEmbLevanteCtrlList = (MyListbox) Executions.getCurrent().getArg().get("taxaEmbLevanteCtrlList");
		
		// A record with an id is fetched again through the service, so its child list comes from
		// storage rather than from the object the opener passed.
		if (taxaEmbLevanteCtrl.getTaxaEmbLevanteCtrlId() != null) {
			taxaEmbLevanteCtrl = taxaEmbLevanteCtrlService.obtenerID(taxaEmbLevanteCtrl.getTaxaEmbLevanteCtrlId());
		}
		
		// Never reassigned afterwards, so every stop editor opened from this window receives this
		// same list object.
		listTaxaLevante=taxaEmbLevanteCtrl.getTaxaEmbLevanteList();
		
		super.doAfterCompose(comp);
		
		taxaEmbLevanteList.setItemRenderer(new RenderTaxaEmbLevante());
		
		// A single click only records the selection, so the delete button knows which entry to
		// deactivate.
		taxaEmbLevanteList.addEventListener("onClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				taxaEmbLevante = (TaxaEmbLevante) taxaEmbLevanteList.getSelected();
			}
		});
		
		// A double click records the selection and opens the stop editor for it.
		taxaEmbLevanteList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				taxaEmbLevante = (TaxaEmbLevante) taxaEmbLevanteList.getSelected();
				itemSelecionado(taxaEmbLevante);
			}
			
			
		});
		
		// Only the route combobox gets a full list here; the stop lists start empty and are filled
		// by selectRuta once a route is chosen.
		lsRuta = rutaService.obtenerTodos();
		lsParadaOrigem = new ArrayList<Parada>();
		lsParadaDestino = new ArrayList<Parada>();
		
		if (taxaEmbLevanteCtrl.getTaxaEmbLevanteCtrlId() != null) {
			// For a stored record, an item holding the saved route is added and selected first,
			// because selectRuta reads cmbRuta's selected item and would find none otherwise.
			Comboitem ci = new Comboitem(taxaEmbLevanteCtrl.getRuta().toString());
			ci.setAttribute("value", taxaEmbLevanteCtrl.getRuta());
			ci.setValue(taxaEmbLevanteCtrl.getRuta());
			ci.setParent(cmbRuta);
			cmbRuta.setSelectedItem(ci);
			
			selectRuta();
			
			// The saved origin and destination are then added as items and selected, after
			// selectRuta has set the stop models.
			ci = new Comboitem(taxaEmbLevanteCtrl.getOrigem().getDescparada());
			ci.setAttribute("value", taxaEmbLevanteCtrl.getOrigem());
			ci.setValue(taxaEmbLevanteCtrl.getOrigem());
			ci.setParent(cmbParadaOrigem);
			cmbParadaOrigem.setSelectedItem(ci);
			
			ci = new Comboitem(taxaEmbLevanteCtrl.getDestino().getDescparada());
			ci.setAttribute("value", taxaEmbLevanteCtrl.getDestino());
			ci.setValue(taxaEmbLevanteCtrl.getDestino());
			ci.setParent(cmbParadaDestino);
			cmbParadaDestino.setSelectedItem(ci);
			
			// The record is fetched once more and the listbox shows the child list of this fetch;
			// a new record starts with an empty listbox.
			taxaEmbLevanteCtrl = taxaEmbLevanteCtrlService.obtenerID(taxaEmbLevanteCtrl.getTaxaEmbLevanteCtrlId());
			List<TaxaEmbLevante> list = taxaEmbLevanteCtrl.getTaxaEmbLevanteList();
			taxaEmbLevanteList.setData(list);
		} else {
			taxaEmbLevanteList.setData(new ArrayList<TaxaEmbLevante>());
		}
		

	}

	
	/**
	 * Opens the stop editor modally with the entry, this window's listbox, the record and the
	 * shared child list, so the editor can change listTaxaLevante and the listbox directly.
	 */
	public void itemSelecionado(TaxaEmbLevante taxa) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("taxaEmbLevante",taxa);
		args.put("taxaEmbLevanteList", taxaEmbLevanteList);
		args.put("taxaEmbLevanteCtrl", taxaEmbLevanteCtrl);
		args.put("listTaxaLevante", listTaxaLevante);
		openWindow("/gui/tarifas/editarTaxaEmbLevanteParada.zul", Labels.getLabel("busquedaTaxaEmbLevanteController.editar.window.title"), args, MyGenericForwardComposer.MODAL);
	}

	
	/**
	 * Checks route, origin and destination in that order, stopping with an error box at the first
	 * combobox without a selected value, before anything is set on storage.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		/** cmp Ruta **/
		if (cmbRuta.getSelectedItem() != null && cmbRuta.getSelectedItem().getValue() != null) {
			taxaEmbLevanteCtrl.setRuta((Ruta) cmbRuta.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		/**cmp Parada Origem**/
		if (cmbParadaOrigem.getSelectedItem() != null && cmbParadaOrigem.getSelectedItem().getValue() != null) {
			taxaEmbLevanteCtrl.setOrigem((Parada) cmbParadaOrigem.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		/** cmp Parada Destino **/
		if (cmbParadaDestino.getSelectedItem() != null && cmbParadaDestino.getSelectedItem().getValue() != null) {
			taxaEmbLevanteCtrl.setDestino((Parada) cmbParadaDestino.getSelectedItem().getValue());
		} else {
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		// Entries added, edited or deactivated since this window opened reach the save through
		// this list.
		taxaEmbLevanteCtrl.setTaxaEmbLevanteList(listTaxaLevante);
		
		// A record with an id is updated: its row is removed from the opener's listbox, the record
		// persisted, then the row put back; a record without an id is inserted and appended as a
		// new row, with the same success message.
		if (taxaEmbLevanteCtrl.getTaxaEmbLevanteCtrlId() != null) {
			 taxaEmbLevanteCtrlList.removeItem(taxaEmbLevanteCtrl); 
			 taxaEmbLevanteCtrlService.actualizacion(taxaEmbLevanteCtrl);
			 taxaEmbLevanteCtrlList.updateItem(taxaEmbLevanteCtrl);
			 Messagebox.show(Labels.getLabel("busquedaTaxaEmbLevanteControllerMSG.suscribirOK"),
  	                      Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.OK,
  	                      Messagebox.INFORMATION);
		} else {
			taxaEmbLevanteCtrlService.suscribir(taxaEmbLevanteCtrl);
			taxaEmbLevanteCtrlList.addItemNovo(taxaEmbLevanteCtrl);
			Messagebox.show(Labels.getLabel("busquedaTaxaEmbLevanteControllerMSG.suscribirOK"),
  	                      Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.OK,
  	                      Messagebox.INFORMATION);
		}
	}

	
	/**
	 * Soft delete: after confirmation the selected entry is stamped with the logged user and
	 * current time and set inactive, then kept in listTaxaLevante and removed only from the
	 * listbox, so the next save persists it as inactive rather than dropping it.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("busquedaTaxaEmbLevanteController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"),
					Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				taxaEmbLevante.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				taxaEmbLevante.setFecmodif(Calendar.getInstance().getTime());
				taxaEmbLevante.setActivo(false);
				// The position comes from indexOf, which compares through TaxaEmbLevante.equals.
				int index=listTaxaLevante.indexOf(taxaEmbLevante);
				listTaxaLevante.set(index, taxaEmbLevante);
				taxaEmbLevanteList.removeItem(taxaEmbLevante);
			}
		} catch (Exception ex) {
			log.error("Erro apagar pricing : " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), 
					Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	
	/**
	 * Passes a fresh entry whose id is null, so saving in the stop editor appends rather than
	 * replaces.
	 */
	public void onClick$btnNovo(Event ev) {
		itemSelecionado(new TaxaEmbLevante());
	}
	
	public void onSelect$cmbRuta(Event ev){
		selectRuta();
	}
	
	/**
	 * Reloads the selected route by id, then takes each sequence's leg: its origin joins the
	 * origin list and its destination the destination list. Example: legs A to B and B to C give
	 * origins A, B and destinations B, C plus one extra stop.
	 */
	public void selectRuta() {
		Ruta ruta = (Ruta) cmbRuta.getSelectedItem().getValue();
		ruta = rutaService.obtenerID(ruta.getRutaId());
		
		// drop the stops of a previously selected route
		lsParadaOrigem.clear();
		lsParadaDestino.clear();
		
		for (RutaSecuencia rutaSecuencia : ruta.getRutaSecuenciaList()) {
			lsParadaOrigem.add(rutaSecuencia.getTramo().getOrigem());
			lsParadaDestino.add(rutaSecuencia.getTramo().getDestino());
		}
		
		// Only the destination list gets this extra stop, fetched by Parada.ID_PARADA_TODOS and
		// appended after the route's stops.
		lsParadaDestino.add(paradaService.obtenerID(Parada.ID_PARADA_TODOS));
		
		BindingListModelList list = new BindingListModelList(lsParadaOrigem,true);
		cmbParadaOrigem.setModel(list);
		
		BindingListModelList list1 = new BindingListModelList(lsParadaDestino,true);
		cmbParadaDestino.setModel(list1);
	}
	
	// #### GETTERs * SETTERs  ########
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	public List<Parada> getLsParadaOrigem() {
		return lsParadaOrigem;
	}

	public void setLsParadaOrigem(List<Parada> lsParadaOrigem) {
		this.lsParadaOrigem = lsParadaOrigem;
	}

	public List<Parada> getLsParadaDestino() {
		return lsParadaDestino;
	}

	public void setLsParadaDestino(List<Parada> lsParadaDestino) {
		this.lsParadaDestino = lsParadaDestino;
	}
	
	public TaxaEmbLevanteCtrl getTaxaEmbLevanteCtrl() {
		return taxaEmbLevanteCtrl;
	}

	public void setTaxaEmbLevanteCtrl(TaxaEmbLevanteCtrl taxaEmbLevanteCtrl) {
		this.taxaEmbLevanteCtrl = taxaEmbLevanteCtrl;
	}

	public MyListbox getTaxaEmbLevanteCtrlList() {
		return taxaEmbLevanteCtrlList;
	}

	public void setTaxaEmbLevanteCtrlList(MyListbox taxaEmbLevanteCtrlList) {
		this.taxaEmbLevanteCtrlList = taxaEmbLevanteCtrlList;
	}

	public TaxaEmbLevante getTaxaEmbLevante() {
		return taxaEmbLevante;
	}

	public void setTaxaEmbLevante(TaxaEmbLevante taxaEmbLevante) {
		this.taxaEmbLevante = taxaEmbLevante;
	}
	
}
