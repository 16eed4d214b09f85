/*
 * Searches active courtesy groups by a fragment of their description and opens a modal editor for
 * one of them. doAfterCompose lets the superclass compose the page, installs the row renderer and
 * a double-click handler, runs a first search and then moves focus to the name box. The search and
 * refresh buttons call refreshLista, which rebuilds the query from txtNombre and reloads the paged
 * list through plwGrupoCortesias. Double-click and the new button both go through
 * verGrupoCortesia, which hands the group and the list box to the editor page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGrupoCortesias;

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

/** Controlador para búsqueda de grupos de cortesías
 */
@Controller("busquedaGrupoCortesiasController")
@Scope("prototype")
public class BusquedaGrupoCortesiasController extends MyGenericForwardComposer {
	
	/**
	 * Paged loader that runs the search object and fills grupoCortesiaList and
	 * pagingGrupoCortesia; it is transient, so default serialization skips it.
	 */
	@Autowired
	private transient PagedListWrapper<GrupoCortesia> plwGrupoCortesias;
	
	private MyListbox grupoCortesiaList;
	private Paging pagingGrupoCortesia;
	private Textbox txtNombre;
	
	/**
	 * @return the txtNombre
	 */
	public Textbox getTxtNombre() {
		return txtNombre;
	}
	/**
	 * @param txtNombre the txtNombre to set
	 */
	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}
	/**
	 * @return the grupoCortesiaList
	 */
	public MyListbox getGrupoCortesiaList() {
		return grupoCortesiaList;
	}
	/**
	 * @param grupoCortesiaList the grupoCortesiaList to set
	 */
	public void setGrupoCortesiaList(MyListbox grupoCortesiaList) {
		this.grupoCortesiaList = grupoCortesiaList;
	}
	/**
	 * @return the pagingGrupoCortesia
	 */
	public Paging getPagingGrupoCortesia() {
		return pagingGrupoCortesia;
	}
	/**
	 * @param pagingGrupoCortesia the pagingGrupoCortesia to set
	 */
	public void setPagingGrupoCortesia(Paging pagingGrupoCortesia) {
		this.pagingGrupoCortesia = pagingGrupoCortesia;
	}
	/**
	 * @return the plwGrupoCortesias
	 */
	public PagedListWrapper<GrupoCortesia> getPlwGrupoCortesias() {
		return plwGrupoCortesias;
	}
	/**
	 * @param plwGrupoCortesias the plwGrupoCortesias to set
	 */
	public void setPlwGrupoCortesias(PagedListWrapper<GrupoCortesia> plwGrupoCortesias) {
		this.plwGrupoCortesias = plwGrupoCortesias;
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
		// A new, empty GrupoCortesia uses the same editor path as a double-clicked row, so
		// creating and editing share one window.
		verGrupoCortesia(new GrupoCortesia());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		grupoCortesiaList.setItemRenderer( new RenderGrupoCortesias() );
		grupoCortesiaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// With no row selected, getSelected gives null and verGrupoCortesia opens nothing.
				GrupoCortesia gc = (GrupoCortesia) grupoCortesiaList.getSelected();
				verGrupoCortesia(gc);
			}
		});
		
		refreshLista();
		// Focus is set after the initial search, leaving the name box ready for typing.
		txtNombre.focus();
	}
	
	/**
	 * Abre la ventana para ver los datos de un grupo de cortesías
	 * @param gc
	 */
	private void verGrupoCortesia( GrupoCortesia gc) {
		if( gc == null )
			return;
	    final Map<String, Object> args = new HashMap<String, Object>();
	    args.put("grupoCortesia", gc);
	    // The list box travels with the record, so the modal editor gets a reference to the list
	    // it came from.
	    args.put("grupoCortesiaList", grupoCortesiaList);
	    openWindow("/gui/cortesias/editarGrupoCortesias.zul", Labels.getLabel("editarGrupoCortesiasController.window.title"), args, MODAL);
	}
	
	/**
	 * Refresca la lista de grupos de cortesías
	 */
	private void refreshLista() {
		HibernateSearchObject<GrupoCortesia> grupoCortesiaBusqueda =
			new HibernateSearchObject<GrupoCortesia>(GrupoCortesia.class, pagingGrupoCortesia.getPageSize());
		// The typed text is trimmed and wrapped in % on both sides, so it matches anywhere in
		// descgrupo. For example, "  norte " becomes %norte%, and a blank box becomes %%, which
		// places no limit on the text.
		grupoCortesiaBusqueda.addFilterLike("descgrupo", "%".concat(txtNombre.getText().trim().concat("%")));
		// Results come sorted by description in ascending order, and only groups with activo true
		// are listed.
		grupoCortesiaBusqueda.addSortAsc("descgrupo");
		grupoCortesiaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwGrupoCortesias.init(grupoCortesiaBusqueda, grupoCortesiaList, pagingGrupoCortesia);
		
		// Only an empty result shows the information box. Its InterruptedException is caught and
		// ignored, so a refresh never throws to its callers.
		if (grupoCortesiaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaGrupoCortesiasController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
}
