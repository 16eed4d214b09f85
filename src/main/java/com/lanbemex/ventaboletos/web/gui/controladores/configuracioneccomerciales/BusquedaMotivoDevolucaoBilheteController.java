/*
 * Backs a search screen for active ticket-return reasons: it lists them page by page, filtered by
 * part of their description and sorted by it, and opens a modal editor for a new or double-clicked
 * entry. doAfterCompose sets up the row renderer and double-click listener, then runs the first
 * search. The search and refresh buttons both call refreshLista, and the new button calls
 * verPeriodo. refreshLista hands its query, the listbox and the paging bar to the injected
 * PagedListWrapper, which fills the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoDevolucaoBilhete;

import java.util.HashMap;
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

@Controller("busquedaMotivoDevolucaoBilheteController")
@Scope("prototype")
public class BusquedaMotivoDevolucaoBilheteController extends MyGenericForwardComposer{
	/**
	 * Injected by Spring into each new instance of this prototype-scoped controller. Being
	 * transient, it is left out of Java serialization of the controller.
	 */
	@Autowired
	private transient PagedListWrapper<MotivoDevolucaoBilhete> plwMotivoDevolucaoBilhete;

	private MyListbox motivoDevolucaoBilheteList;
	private Paging pagingMotivoDevolucaoBilhete;
	/**
	 * Its text becomes the description filter. It takes focus once the first load has finished.
	 */
	private Textbox txtNombre;
	private Combobox cmbTipoMotivo;
	
	
	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}
	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}
	
	public Paging getPagingMotivoDevolucaoBilhete() {
		return pagingMotivoDevolucaoBilhete;
	}
	public void setPagingMotivoDevolucaoBilhete(Paging pagingMotivo) {
		this.pagingMotivoDevolucaoBilhete = pagingMotivo;
	}

	public MyListbox getMotivoDevolucaoBilheteList() {
		return motivoDevolucaoBilheteList;
	}
	public void setMotivoDevolucaoBilheteList(MyListbox motivoList) {
		this.motivoDevolucaoBilheteList = motivoList;
	}

	public PagedListWrapper<MotivoDevolucaoBilhete> getPlwMotivoDevolucaoBilhete() {
		return plwMotivoDevolucaoBilhete;
	}

	public void setPlwMotivoDevolucaoBilhete(
			PagedListWrapper<MotivoDevolucaoBilhete> plwMotivo) {
		this.plwMotivoDevolucaoBilhete = plwMotivo;
	}
	

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
			refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev){
		verPeriodo(new MotivoDevolucaoBilhete());
	}
	/**
	 * The base call comes first because every field used below is read right after it. The first
	 * search runs before the focus moves, so the list is already filled when the screen opens.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		motivoDevolucaoBilheteList.setItemRenderer(new RenderMotivoDevolucaoBilhete());
		
		// A double click opens the editor for the selected row. If getSelected returns null,
		// verPeriodo returns without opening anything.
		motivoDevolucaoBilheteList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				MotivoDevolucaoBilhete mc = (MotivoDevolucaoBilhete)motivoDevolucaoBilheteList.getSelected();
				verPeriodo(mc);
			}
		});
		refreshLista();
		txtNombre.focus();
	}
	
	/**
	 * Opens the modal edit form. The form receives the entity under "motivoDevolucaoBilhete" and
	 * this listbox under "motivoDevolucaoBilheteList". A null entity is ignored.
	 */
	private void verPeriodo(MotivoDevolucaoBilhete mc){
		if(mc == null)
			return;
		
		Map args = new HashMap();
		args.put("motivoDevolucaoBilhete", mc);
		args.put("motivoDevolucaoBilheteList", motivoDevolucaoBilheteList);
		openWindow("/gui/configuraciones_comerciales/editarMotivoDevolucaoBilhete.zul", Labels.getLabel("editarMotivoDevolucaoBilheteController.window.title"), args, MODAL);
	}

	
	/**
	 * The query is rebuilt from the current text on every call. The page size is read from the
	 * paging bar, so each fetch covers one page.
	 */
	private void refreshLista() {
		HibernateSearchObject<MotivoDevolucaoBilhete> motivoDevolucaoBilheteBusqueda = new HibernateSearchObject<MotivoDevolucaoBilhete>(
				MotivoDevolucaoBilhete.class, getPagingMotivoDevolucaoBilhete().getPageSize());
		// The trimmed input is wrapped in % on both sides. For example, " lluv " becomes "%lluv%"
		// and matches any description that contains "lluv".
		motivoDevolucaoBilheteBusqueda.addFilterLike("descmotivo", "%"+txtNombre.getText().trim().concat("%"));
		motivoDevolucaoBilheteBusqueda.addFilterEqual("activo", true);
		motivoDevolucaoBilheteBusqueda.addSortAsc("descmotivo");
		plwMotivoDevolucaoBilhete.init(motivoDevolucaoBilheteBusqueda,motivoDevolucaoBilheteList, pagingMotivoDevolucaoBilhete);

		// After init, the listbox holds the fetched rows. When there are none, an information box
		// reports that nothing was found, and an interruption of that box is ignored.
		if (motivoDevolucaoBilheteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMotivoDevolucaoBilheteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
