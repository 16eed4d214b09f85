/*
 * Runs the search screen for active reprint reasons. It shows them in a paged list filtered by a
 * text fragment of the description and sorted by it, and it opens a modal editor for a new reason
 * or a double-clicked row. doAfterCompose wires the renderer and the double-click listener and
 * then loads the list once. After that, the search and refresh buttons rebuild the query through
 * refreshLista, and both the new button and a double click go through verPeriodo.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivoReimpresion;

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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaMotivoReimpresionController")
@Scope("prototype")
public class BusquedaMotivoReimpresionController extends MyGenericForwardComposer{
	/**
	 * Spring injects this into each instance, since the controller is prototype-scoped. The field
	 * is transient, so Java serialization skips it.
	 */
	@Autowired
	private transient PagedListWrapper<MotivoReimpresion> plwMotivoReimpresion;

	private MyListbox motivoReimpresionList;
	private Paging pagingMotivoReimpresion;
	private Textbox txtNombre;
	
	public Paging getPagingMotivoReimpresion() {
		return pagingMotivoReimpresion;
	}
	public void setPagingMotivoReimpresion(Paging pagingMotivoReimpresion) {
		this.pagingMotivoReimpresion = pagingMotivoReimpresion;
	}

	public MyListbox getMotivoReimpresionList() {
		return motivoReimpresionList;
	}
	public void setMotivoReimpresionList(MyListbox motivoReimpresionList) {
		this.motivoReimpresionList = motivoReimpresionList;
	}

	public PagedListWrapper<MotivoReimpresion> getPlwMotivoReimpresion() {
		return plwMotivoReimpresion;
	}

	public void setPlwMotivoReimpresion(
			PagedListWrapper<MotivoReimpresion> plwMotivoReimpresion) {
		this.plwMotivoReimpresion = plwMotivoReimpresion;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
			refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev){
		verPeriodo(new MotivoReimpresion());
	}
	/**
	 * All fields are read right after the base call, so it must run first. The list is loaded
	 * before txtNombre takes focus.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		motivoReimpresionList.setItemRenderer(new RenderMotivoReimpresion());
		
		// If no row is selected and getSelected returns null, verPeriodo exits and no window
		// opens.
		motivoReimpresionList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				MotivoReimpresion mr = (MotivoReimpresion)motivoReimpresionList.getSelected();
				verPeriodo(mr);
			}
		});
		refreshLista();
		txtNombre.focus();
	}
	
	/**
	 * The entity and the listbox go to the edit form under fixed keys. The "new" button passes a
	 * freshly built MotivoReimpresion instead of a selected one.
	 */
	private void verPeriodo(MotivoReimpresion mr){
		if(mr == null)
			return;
		
		Map args = new HashMap();
		args.put("motivoReimpresion", mr);
		args.put("motivoReimpresionList", motivoReimpresionList);
		openWindow("/gui/configuraciones_comerciales/editarMotivoReimpresion.zul", Labels.getLabel("editarMotivoReimpresionController.window.title"), args, MODAL);
	}

	
	/**
	 * Keeps only active reasons whose description contains the trimmed input, sorted by
	 * description. An input of "copia " gives the pattern "%copia%". Each query fetches one page,
	 * sized from the paging bar.
	 */
	private void refreshLista() {
		HibernateSearchObject<MotivoReimpresion> motivoReimpresionBusqueda = new HibernateSearchObject<MotivoReimpresion>(
				MotivoReimpresion.class, getPagingMotivoReimpresion().getPageSize());
		motivoReimpresionBusqueda.addFilterLike("descmotivo", "%"+txtNombre.getText().trim().concat("%"));
		motivoReimpresionBusqueda.addFilterEqual("activo", true);
		motivoReimpresionBusqueda.addSortAsc("descmotivo");
		plwMotivoReimpresion.init(motivoReimpresionBusqueda,motivoReimpresionList, pagingMotivoReimpresion);

		// When init leaves the listbox with no rows, an information box reports it. An
		// InterruptedException from the box is ignored.
		if (motivoReimpresionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaMotivoReimpresionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
