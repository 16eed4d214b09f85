/*
 * Drives a paged search for control alerts (AlertaCtrl). refreshLista turns the service class,
 * route, origin, destination, trip id and high/low radio choices into filters, and
 * PagedListWrapper runs the query into alertaCtrlList. Route choices depend on the service class:
 * picking a class in cmbClaseServicio loads its routes into cmbRuta and clears the previous route.
 * A double-click on a row and the new button both open the modal edit window through
 * verAlertaCtrl, passing it the alert and the list. The search and refresh buttons rerun the query
 * with the current field values.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAlertaCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;

@Controller("busquedaAlertaCtrlController")
@Scope("prototype")
public class BusquedaAlertaCtrlController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired	
	private transient PagedListWrapper <AlertaCtrl> plwAlertaCtrl;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	private List<ClaseServicio> lsClaseServicio;
	
	private MyListbox alertaCtrlList;
	private Paging pagingAlertaCtrl;
	private Combobox cmbRuta;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Combobox cmbClaseServicio;
	
	/**
	 * Starts empty and is replaced by the routes of the selected service class each time
	 * onChange$cmbClaseServicio runs.
	 */
	private List<Ruta> lsRuta;
	
	private Intbox txtIdCorrida;
	private Radio rdAlta;
	private Radio rdBaja;
			
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		lsRuta = new ArrayList<>();
		
		alertaCtrlList.setItemRenderer(new RenderAlertaCtrl());
		
		alertaCtrlList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				AlertaCtrl c = (AlertaCtrl) alertaCtrlList.getSelected();
				verAlertaCtrl(c);
			}
		});
		
		// Runs before the service class combobox gets its model, so the first load cannot be
		// narrowed by a class chosen from that list.
		refreshLista();
		
		lsClaseServicio = claseServicioService.obtenerTodos();
		// With the live flag true, the model wraps lsClaseServicio directly instead of copying it.
		BindingListModelList modelClaseServicio = new BindingListModelList(lsClaseServicio, true);						
		cmbClaseServicio.setModel(modelClaseServicio);	
		
		cmbClaseServicio.focus();

	}
	
	@SuppressWarnings("unchecked")
	private void verAlertaCtrl(AlertaCtrl a){
		if (a == null)
			return;
		Map args = new HashMap();
		args.put("alertaCtrl",a);
		args.put("alertaCtrlList",alertaCtrlList);
		
		openWindow("/gui/configuraciones_comerciales/editarAlertaCtrl.zul", Labels.getLabel("busquedaAlertaCtrlController.window.title"), args, MyGenericForwardComposer.MODAL);		
	}

	private void refreshLista(){
		
		HibernateSearchObject <AlertaCtrl> alertaCtrlBusqueda = new HibernateSearchObject<AlertaCtrl>(AlertaCtrl.class, pagingAlertaCtrl.getPageSize());
		
		// Only active alerts are searched; each other filter is added only when its field holds a
		// value.
		alertaCtrlBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		
		if (cbiRuta != null){
			
			Ruta ruta = (Ruta) cbiRuta.getValue();
			alertaCtrlBusqueda.addFilterEqual("ruta", ruta);
		}
		
		Comboitem cbiOrigem = cmbOrigem.getSelectedItem();
		
		if (cbiOrigem != null){
			
			Parada origem = (Parada) cbiOrigem.getValue();
			alertaCtrlBusqueda.addFilterEqual("origem", origem);
		}
		
		Comboitem cbiDestino = cmbDestino.getSelectedItem();
		
		if (cbiDestino != null){
			
			Parada destino = (Parada) cbiDestino.getValue();
			alertaCtrlBusqueda.addFilterEqual("destino", destino);
		}
		
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		
		if (cbiClaseServicio != null){
			
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			alertaCtrlBusqueda.addFilterEqual("claseServicio", claseServicio);
		}

		Integer idCorrida = txtIdCorrida.getValue();
		if (idCorrida != null){
			// Filters on a nested property path, the corridaId inside the trip's id; an empty
			// Intbox yields null and adds no filter.
			alertaCtrlBusqueda.addFilterEqual("corrida.id.corridaId", idCorrida);
		}
		
		// High selects alerts with porcalta set and porcbaja empty, low the opposite; with neither
		// radio checked, both kinds are listed.
		if (rdAlta.isChecked()){
			
			alertaCtrlBusqueda.addFilterNotNull("porcalta");
			alertaCtrlBusqueda.addFilterNull("porcbaja");
			
		}else if (rdBaja.isChecked()){
			
			alertaCtrlBusqueda.addFilterNotNull("porcbaja");
			alertaCtrlBusqueda.addFilterNull("porcalta");
		}
				
		plwAlertaCtrl.init(alertaCtrlBusqueda, alertaCtrlList, pagingAlertaCtrl);

		// Checked after init has loaded the first page; no rows shows an information box, and the
		// InterruptedException declared by Messagebox.show is swallowed.
		if (alertaCtrlList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaAlertaCtrlController.window.title"), Messagebox.OK,  "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verAlertaCtrl(new AlertaCtrl());
	}
	
	public void onChange$cmbClaseServicio(Event ev){
		
		Comboitem cbiClaseServicio = cmbClaseServicio.getSelectedItem();
		
		// With no item selected, e.g. typed text matching no entry, the route list keeps whatever
		// it held before.
		if (cbiClaseServicio != null){
			
			ClaseServicio claseServicio = (ClaseServicio) cbiClaseServicio.getValue();
			lsRuta = rutaService.buscarPorClaseServicio(claseServicio);
			// Selection and text are cleared before the new model goes in, so a route from the
			// previously chosen class is not left in the box to act as a filter.
			cmbRuta.setSelectedItem(null);
			cmbRuta.setText(null);
			BindingListModelList modelRuta = new BindingListModelList(lsRuta, true);
			cmbRuta.setModel(modelRuta);
		}
	}
}
