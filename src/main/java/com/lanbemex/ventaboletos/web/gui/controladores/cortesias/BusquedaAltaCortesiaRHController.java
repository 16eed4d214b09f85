/*
 * Lists courtesy records for a search screen and opens a modal editor for one of them.
 * doAfterCompose loads the travel-reason and courtesy-type lists, lets the superclass compose the
 * page, installs the row renderer and a double-click handler, and runs a first search. The search
 * and refresh buttons call refreshLista, which rebuilds the query from the current filter widgets
 * and reloads the paged list box through plwCortesia. Double-click and the new button both go
 * through verEmpleadoCortesia, which hands the record and the list box to the editor page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.MotivoViaje;
import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.service.MotivoViajeService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCortesia;
import com.trg.search.Filter;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/** Controlador para la busqueda de altas e interfases de solicitudes de RH a cortesías
 */
@Controller("busquedaAltaCortesiaRHController")
@Scope("prototype")
public class BusquedaAltaCortesiaRHController extends MyGenericForwardComposer {
	
	/**
	 * Paged loader that runs the search object and fills cortesiaList and pagingCortesia; it is
	 * transient, so default Java serialization of the controller skips it.
	 */
	@Autowired
	private transient PagedListWrapper<Cortesia> plwCortesia;
	@Autowired
	private MotivoViajeService motivoViajeService;
	@Autowired
	private TipoCortesiaService tipoCortesiaService;
	
	/**
	 * Result list box; it is used right after super.doAfterCompose, so that step must have set it
	 * before the renderer and listener are attached.
	 */
	private MyListbox cortesiaList;
	private Paging pagingCortesia;
	private Textbox txtClave;
	
	private List<TipoCortesia> tipoCortesiaList;
	
	private Textbox txtCortesiaId;
	private Combobox cmbStatus;
	private Combobox cmbMotivoViaje;
	private Combobox cmbTipoCortesia;
	private List<MotivoViaje> motivoViajeList;	
	
	/**
	 * @return the cortesiaList
	 */
	public MyListbox getCortesiaList() {
		return cortesiaList;
	}
	/**
	 * @param cortesiaList the cortesiaList to set
	 */
	public void setCortesiaList(MyListbox cortesiaList) {
		this.cortesiaList = cortesiaList;
	}
	/**
	 * @return the pagingCortesia
	 */
	public Paging getPagingCortesia() {
		return pagingCortesia;
	}
	/**
	 * @param pagingCortesia the pagingCortesia to set
	 */
	public void setPagingCortesia(Paging pagingCortesia) {
		this.pagingCortesia = pagingCortesia;
	}
	/**
	 * @return the plwCortesia
	 */
	public PagedListWrapper<Cortesia> getPlwCortesia() {
		return plwCortesia;
	}
	/**
	 * @param plwCortesia the plwCortesia to set
	 */
	public void setPlwCortesia(PagedListWrapper<Cortesia> plwCortesia) {
		this.plwCortesia = plwCortesia;
	}
	/**
	 * @return the txtClave
	 */
	public Textbox getTxtClave() {
		return txtClave;
	}
	/**
	 * @param txtClave the txtClave to set
	 */
	public void setTxtClave(Textbox txtClave) {
		this.txtClave = txtClave;
	}
	/**
	 * @return the txtCortesiaId
	 */
	public Textbox getTxtCortesiaId() {
		return txtCortesiaId;
	}
	/**
	 * @param txtCortesiaId the txtCortesiaId to set
	 */
	public void setTxtCortesiaId(Textbox txtCortesiaId) {
		this.txtCortesiaId = txtCortesiaId;
	}
	
	/**
	 * btnPesquisa.onClick
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	/**
	 * btnRefresh.onClick
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * btnNovo.onClick
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {
		// A fresh, empty Cortesia goes through the same editor path as a double-clicked row, so
		// creating and editing share one window.
		verEmpleadoCortesia(new Cortesia());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both combo lists are loaded before super.doAfterCompose, so getMotivoViajeList and
		// getTipoCortesiaList already return data during that step; the argument 3 is passed to
		// the service as it stands.
		motivoViajeList = motivoViajeService.obtenerTodos();
		tipoCortesiaList = tipoCortesiaService.obtenerGrupoCortesia(3);
		
		super.doAfterCompose(comp);
		cortesiaList.setItemRenderer( new RenderCortesia() );
		cortesiaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected is null when no row is selected, and verEmpleadoCortesia then
				// returns without opening anything.
				Cortesia cortesia = (Cortesia) cortesiaList.getSelected();
				verEmpleadoCortesia(cortesia);
			}
		});
		
		// Runs the search once at load, so the list is filled on first display and the no-records
		// message can appear as soon as the page opens.
		refreshLista();
	}
	
	/**
	 * Abre la ventana para ver los datos de una cortesia
	 * @param cortesia
	 */
	private void verEmpleadoCortesia( Cortesia cortesia) {
		if( cortesia == null )
			return;
	    final Map<String, Object> args = new HashMap<String, Object>();
	    args.put("cortesia", cortesia);
	    // The list box travels with the record, so the modal editor gets a reference to the list
	    // it was opened from.
	    args.put("cortesiaList", cortesiaList);
	    openWindow("/gui/cortesias/editarAltaCortesiaRH.zul", Labels.getLabel("editarAltaCortesiaRHController.window.title"), args, MODAL);
	}
	
	/**
	 * Refresca la lista de Altas de cortesías RH
	 */
	private void refreshLista() {
		// Page size comes from the paging control, so each query fetches one page of that size.
		HibernateSearchObject<Cortesia> cortesiaBusqueda =
			new HibernateSearchObject<Cortesia>(Cortesia.class, pagingCortesia.getPageSize());
		String cveEmpleado = txtClave.getValue();
		// A blank employee key adds no filter. Any other text must match empleado.cveEmpleado
		// exactly, so typing 123 finds only rows whose key is 123, not 1234.
		if (!cveEmpleado.equals("")) {
			cortesiaBusqueda.addFilterEqual("empleado.cveEmpleado", cveEmpleado);
		}
		// Each combo filter applies only when an item is selected, and the item's value is
		// compared as the whole entity.
		if( cmbMotivoViaje.getSelectedItem() != null ) {
			cortesiaBusqueda.addFilterEqual("motivoViaje", (MotivoViaje) cmbMotivoViaje.getSelectedItem().getValue() );
		}
		if( cmbTipoCortesia.getSelectedItem() != null ) {
			cortesiaBusqueda.addFilterEqual("tipoCortesia", (TipoCortesia) cmbTipoCortesia.getSelectedItem().getValue() );
		}
		
		if ( cmbStatus.getSelectedItem() != null) {
			// The status combo works as a two-way switch. The value P keeps only rows whose
			// ndstatus is P, and any other selected value keeps every row whose ndstatus is not P.
			// With no selection, status is not filtered.
			if ( cmbStatus.getSelectedItem().getValue().equals("P")) {
				cortesiaBusqueda.addFilterEqual("ndstatus", "P");
			} else {
				cortesiaBusqueda.addFilterNot(Filter.equal("ndstatus", "P"));
			}
		}
		// Rows with activo false never appear, whatever the other filters.
		cortesiaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// init runs the query and fills both the list box and the pager. The empty check below
		// reads the list box, so it must come after this call.
		plwCortesia.init(cortesiaBusqueda, cortesiaList, pagingCortesia);
		
		// Only an empty result shows the information box. Its InterruptedException is caught and
		// ignored, so a refresh never throws to the button handlers or to doAfterCompose.
		if (cortesiaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarAltaCortesiaRHController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
	/**
	 * @return the motivoViajeList
	 */
	public List<MotivoViaje> getMotivoViajeList() {
		return motivoViajeList;
	}
	/**
	 * @param motivoViajeList the motivoViajeList to set
	 */
	public void setMotivoViajeList(List<MotivoViaje> motivoViajeList) {
		this.motivoViajeList = motivoViajeList;
	}
	/**
	 * @return the tipoCortesiaList
	 */
	public List<TipoCortesia> getTipoCortesiaList() {
		return tipoCortesiaList;
	}
	/**
	 * @param tipoCortesiaList the tipoCortesiaList to set
	 */
	public void setTipoCortesiaList(List<TipoCortesia> tipoCortesiaList) {
		this.tipoCortesiaList = tipoCortesiaList;
	}
}
