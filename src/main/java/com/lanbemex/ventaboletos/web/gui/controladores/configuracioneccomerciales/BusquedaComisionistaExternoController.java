/*
 * Drives a paged search for external commission agents (ComisionistaExterno) by name. refreshLista
 * always builds a like filter from txtNombre, adds the active flag and name ordering, and
 * PagedListWrapper loads the results into comisionistaExternoList through
 * pagingComisionistaExterno. The list is filled once when the view is composed and again by the
 * search and refresh buttons. A double-click on a row and the new button both open the modal edit
 * window through verComisionistaExterno.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderComisionistaExterno;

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

@Controller("busquedaComisionistaExternoController")
@Scope("prototype")
public class BusquedaComisionistaExternoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	@Autowired	
	private transient PagedListWrapper <ComisionistaExterno> plwComisionistaExterno;
	
	private MyListbox comisionistaExternoList;
	private Paging pagingComisionistaExterno;
	private Textbox txtNombre;
	
	
	public MyListbox getComisionistaExternoList() {
		return comisionistaExternoList;
	}

	public void setComisionistaExternoList(MyListbox comisionistaExternoList) {
		this.comisionistaExternoList = comisionistaExternoList;
	}

	public Paging getPagingComisionistaExterno() {
		return pagingComisionistaExterno;
	}

	public void setPagingComisionistaExterno(Paging pagingComisionistaExterno) {
		this.pagingComisionistaExterno = pagingComisionistaExterno;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The renderer and double-click listener are attached before the first refreshLista, so
		// the first rows are drawn with them.
		comisionistaExternoList.setItemRenderer(new RenderComisionistaExterno());
		
		comisionistaExternoList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				ComisionistaExterno c = (ComisionistaExterno) comisionistaExternoList.getSelected();
				verComisionistaExterno(c);
			}
		});
		refreshLista();
		
		txtNombre.focus();
	}
	
	@SuppressWarnings("unchecked")
	private void verComisionistaExterno(ComisionistaExterno c){
		// A double-click with no selected row gives null here, and nothing opens.
		if (c == null)
			return;
		// The edit window gets the agent under key comisionistaExterno and this listbox under
		// comisionistaExternoList; btnNovo sends a fresh ComisionistaExterno down the same path
		// for creation.
		Map args = new HashMap();
		args.put("comisionistaExterno",c);
		args.put("comisionistaExternoList",comisionistaExternoList);
		
		openWindow("/gui/configuraciones_comerciales/editarComisionistaExterno.zul", Labels.getLabel("editarComisionistaExternoController.window.title"), args, MyGenericForwardComposer.MODAL);		
	}

	private void refreshLista(){
		HibernateSearchObject <ComisionistaExterno> comisionistaExternoBusqueda = 
			new HibernateSearchObject<ComisionistaExterno>(ComisionistaExterno.class, pagingComisionistaExterno.getPageSize());
		
		// The name filter applies even when the box is empty: the trimmed text "" gives %%, which
		// matches every non-null description, so an empty search lists all active agents.
		comisionistaExternoBusqueda.addFilterLike("desccomisionista","%" + txtNombre.getText().trim().concat("%"));
		comisionistaExternoBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		comisionistaExternoBusqueda.addSortAsc("desccomisionista");
				
		plwComisionistaExterno.init(comisionistaExternoBusqueda, comisionistaExternoList, pagingComisionistaExterno);

		// No rows after init shows an information box; the InterruptedException declared by
		// Messagebox.show is swallowed.
		if (comisionistaExternoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaComisionistaExternoController.window.title"), Messagebox.OK,  "z-msgbox z-msgbox-information");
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
		verComisionistaExterno(new ComisionistaExterno());
	}
}
