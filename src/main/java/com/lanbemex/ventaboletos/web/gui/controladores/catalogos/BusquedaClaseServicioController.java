/*
 * Backs a search screen for active service classes, with a description text box, a paged listbox
 * and buttons that rerun the search or open an editor. Each search builds a fresh
 * HibernateSearchObject from the current text and passes it, with the listbox and paging control,
 * to the injected PagedListWrapper. When nothing comes back it shows an information box.
 * Double-clicking a row or pressing the new button opens the same modal edit window, with an
 * existing or a blank entity.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClaseServicio;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes Spring return a new instance on every lookup, so these per-screen
 * component fields are not shared between lookups.
 */
@Controller("busquedaClaseServicioController")
@Scope("prototype")
public class BusquedaClaseServicioController extends MyGenericForwardComposer {
	
	//Wires
	@Autowired
	private transient PagedListWrapper<ClaseServicio> plwClaseServico;
	
	private MyListbox claseServicioList;
	private Paging pagingClaseServicio;
	private Textbox txtNome;
	
	//Getters y Setters
	public MyListbox getClaseServicioList() {
		return claseServicioList;
	}

	public void setClaseServicioList(MyListbox claseServicioList) {
		this.claseServicioList = claseServicioList;
	}

	public Paging getPagingClaseServicio() {
		return pagingClaseServicio;
	}

	public void setPagingClaseServicio(Paging pagingClaseServicio) {
		this.pagingClaseServicio = pagingClaseServicio;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}
	
	//Metodos
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Has to run before the listbox, paging and text box are used below, because nothing else
		// in this class assigns those fields except their setters.
		super.doAfterCompose(comp);

		claseServicioList.setItemRenderer(new RenderClaseServicio());
		claseServicioList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// getSelected may give null when no row is selected, and verClaseServicio then
				// returns without opening anything.
				ClaseServicio c = (ClaseServicio)claseServicioList.getSelected();
				verClaseServicio(c);
			}
		});
		
		// The first search uses whatever the text box holds at this point, so with an empty box
		// every active class except id -1 is listed.
		refreshLista();
		txtNome.focus();
	}
	
	private void verClaseServicio(ClaseServicio c) {
		if(c == null) return;
		Map args = new HashMap();
		args.put("claseServicio", c);
		// The listbox is passed along with the entity so the edit window has a handle on this
		// screen's list.
		args.put("claseServicioList", claseServicioList);
		openWindow("/gui/catalogos/editarClaseServicio.zul", 
				   Labels.getLabel("editarClaseServicioController.window.title"),
				   args, 
				   MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<ClaseServicio> claseServicioBusqueda = new HibernateSearchObject<>(ClaseServicio.class, pagingClaseServicio.getPageSize());
		// Wraps the trimmed text in wildcards for a contains match, so ' ab ' becomes '%ab%'. An
		// empty box gives '%%', which puts no limit on the description.
		claseServicioBusqueda.addFilterLike("descclase", "%".concat(txtNome.getText().trim().concat("%")));
		// Leaves the record whose id is -1 out of every result.
		claseServicioBusqueda.addFilterNotEqual("claseservicioId", -1);
		claseServicioBusqueda.addSortAsc("descclase");
		claseServicioBusqueda.addFilterEqual("activo", true);
		plwClaseServico.init(claseServicioBusqueda, claseServicioList, pagingClaseServicio);
		
		// Checked after init so it reflects the rows just loaded. An empty result shows an OK-only
		// information box titled with this screen's label.
		if(claseServicioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),  Labels.getLabel("busquedaClaseServicioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		// A blank ClaseServicio is never null, so verClaseServicio always opens the editor.
		verClaseServicio(new ClaseServicio());
	}
}
