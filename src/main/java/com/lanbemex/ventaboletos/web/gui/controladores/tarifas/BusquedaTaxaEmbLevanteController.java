/*
 * Search screen for active boarding/lifting fee records, each filtered by route and by origin and
 * destination stops. Picking a route reloads that route and fills the origin and destination
 * comboboxes from its segments. Each search builds a paged query sorted by route description. A
 * single click stores the row in the taxaEmbLevanteCtrl field, which the delete button then uses;
 * a double click or the new button opens the modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TaxaEmbLevanteCtrlService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTaxaEmbLevanteCtrl;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaTaxaEmbLevanteController")
@Scope("prototype")
public class BusquedaTaxaEmbLevanteController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	//static
	private static Logger log = Logger.getLogger(BusquedaTaxaEmbLevanteController.class);
	//services
	@Autowired
	private TaxaEmbLevanteCtrlService taxaEmbLevanteCtrlService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private transient PagedListWrapper<TaxaEmbLevanteCtrl> plwTaxaEmbLevanteCtrl;
	//autowired
	private MyListbox taxaEmbLevanteCtrlList;
	/**
	 * The row last clicked or double-clicked. The delete button works on this record, so deleting
	 * depends on a row having been clicked first.
	 */
	private TaxaEmbLevanteCtrl taxaEmbLevanteCtrl;
	private Paging pagingTaxaEmbLevanteCtrl;
	private List<Ruta> lsRuta; 
	private Combobox cmbRuta;
	private Combobox cmbParadaOrigem;
	/**
	 * The same list objects are cleared and refilled on each route change rather than replaced.
	 */
	private List<Parada> lsParadaOrigem;
	private Combobox cmbParadaDestino;
	private List<Parada> lsParadaDestino;
	
	/**
	 * The route list and both stop lists are set before super.doAfterCompose, so they are already
	 * non-null while composition runs; the stop lists stay empty until a route is chosen.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsRuta = rutaService.obtenerTodos();
		lsParadaOrigem = new ArrayList<Parada>();
		lsParadaDestino = new ArrayList<Parada>();
		
		super.doAfterCompose(comp);
		
		
		taxaEmbLevanteCtrlList.setItemRenderer(new RenderTaxaEmbLevanteCtrl());
		taxaEmbLevanteCtrlList.addEventListener(Events.ON_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {			
				// Only remembers the selection; the delete button reads it later.
				taxaEmbLevanteCtrl = (TaxaEmbLevanteCtrl) taxaEmbLevanteCtrlList.getSelected();
			}
		});
		
		taxaEmbLevanteCtrlList.addEventListener(Events.ON_DOUBLE_CLICK, 
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {			
						taxaEmbLevanteCtrl = (TaxaEmbLevanteCtrl) taxaEmbLevanteCtrlList.getSelected();
						itemSelecionado(taxaEmbLevanteCtrl);
					}
				}
		);
		refreshLista();
	}
	
	/**
	 * Reloads the chosen route by id to read its sequence list, then builds both stop lists from
	 * its segments in sequence order. For example, segments A→B and B→C give origins [A, B] and
	 * destinations [B, C]. Fresh models are then set on both comboboxes so they show the new
	 * entries.
	 */
	public void onSelect$cmbRuta(Event ev){
		Ruta ruta = (Ruta) cmbRuta.getSelectedItem().getValue();
		//buscar lista da ruta
		ruta = rutaService.obtenerID(ruta.getRutaId());
		
		lsParadaOrigem.clear();
		lsParadaDestino.clear();
		for (RutaSecuencia rutaSecuencia : ruta.getRutaSecuenciaList()) {
			lsParadaOrigem.add(rutaSecuencia.getTramo().getOrigem());
			lsParadaDestino.add(rutaSecuencia.getTramo().getDestino());
		}
		
		BindingListModelList list = new BindingListModelList(lsParadaOrigem, true);
		cmbParadaOrigem.setModel(list);
		
		BindingListModelList list1 = new BindingListModelList(lsParadaDestino, true);
		cmbParadaDestino.setModel(list1);
	}
	
	public void onClick$btnNovo(Event ev) {
		itemSelecionado(new TaxaEmbLevanteCtrl());
	}
	/**
	 * Used for both the selected record and a new empty one; the listbox goes to the edit window
	 * along with it.
	 */
	public void itemSelecionado(TaxaEmbLevanteCtrl taxa){
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("taxaEmbLevanteCtrl", taxa);

		args.put("taxaEmbLevanteCtrlList", taxaEmbLevanteCtrlList);

		openWindow("/gui/tarifas/editarTaxaEmbLevante.zul", Labels.getLabel("busquedaTaxaEmbLevanteController.editar.window.title"), args,MODAL);
	}
	
	/**
	 * Deletes only after the user answers yes. It then confirms, and takes the record off the
	 * listbox without a new query. Any exception from these steps is logged and replaced by a
	 * generic error message.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox.show(Labels.getLabel("busquedaTaxaEmbLevanteController.MSG.borrarPergunta"), Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				
				taxaEmbLevanteCtrlService.borrar(taxaEmbLevanteCtrl);			

				Messagebox.show(Labels.getLabel("busquedaTaxaEmbLevanteController.MSG.borrarOK"), Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				
				taxaEmbLevanteCtrlList.removeItem(taxaEmbLevanteCtrl);
			}
		} catch (Exception ex) {			
			log.error("Erro apagar pricing : " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * Route, origin and destination filters apply only when their combobox has a selection, while
	 * the active-only filter and the ascending sort on the route's description always apply.
	 */
	public void refreshLista() {
		HibernateSearchObject<TaxaEmbLevanteCtrl> busquedaTaxaEmbLevanteCtrl = new HibernateSearchObject<TaxaEmbLevanteCtrl>(TaxaEmbLevanteCtrl.class, pagingTaxaEmbLevanteCtrl.getPageSize());
		
		Comboitem rutaItem = cmbRuta.getSelectedItem();
		if(rutaItem != null){
			Ruta ruta = (Ruta) rutaItem.getValue();
			busquedaTaxaEmbLevanteCtrl.addFilterEqual("ruta", ruta);
		}
		Comboitem origenItem = cmbParadaOrigem.getSelectedItem();
		if(origenItem != null){
			Parada origen = (Parada) origenItem.getValue();
			busquedaTaxaEmbLevanteCtrl.addFilterEqual("origem", origen);
		}
		Comboitem destinoItem = cmbParadaDestino.getSelectedItem();
		if(destinoItem != null){
			Parada destino = (Parada) destinoItem.getValue();
			busquedaTaxaEmbLevanteCtrl.addFilterEqual("destino", destino);
		}
		busquedaTaxaEmbLevanteCtrl.addFilterEqual("activo", Boolean.TRUE);
		busquedaTaxaEmbLevanteCtrl.addSortAsc("ruta.descruta");
		

		// Runs the query and fills the listbox and pager; an empty first page leads to the
		// information message below, and an interruption of that message is ignored.
		plwTaxaEmbLevanteCtrl.init(busquedaTaxaEmbLevanteCtrl, taxaEmbLevanteCtrlList, pagingTaxaEmbLevanteCtrl);
		if (taxaEmbLevanteCtrlList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTaxaEmbLevanteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		}
	}

	public MyListbox getTaxaEmbLevanteCtrlList() {
		return taxaEmbLevanteCtrlList;
	}

	public void setTaxaEmbLevanteCtrlList(MyListbox taxaEmbLevanteCtrlList) {
		this.taxaEmbLevanteCtrlList = taxaEmbLevanteCtrlList;
	}
	
	public Paging getPagingTaxaEmbLevanteCtrl() {
		return pagingTaxaEmbLevanteCtrl;
	}

	public void setPagingTaxaEmbLevanteCtrl(Paging pagingTaxaEmbLevanteCtrl) {
		this.pagingTaxaEmbLevanteCtrl = pagingTaxaEmbLevanteCtrl;
	}

	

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

	public PagedListWrapper<TaxaEmbLevanteCtrl> getPlwTaxaEmbLevanteCtrl() {
		return plwTaxaEmbLevanteCtrl;
	}

	public void setPlwTaxaEmbLevanteCtrl(
			PagedListWrapper<TaxaEmbLevanteCtrl> plwTaxaEmbLevanteCtrl) {
		this.plwTaxaEmbLevanteCtrl = plwTaxaEmbLevanteCtrl;
	}

	
}
