/*
 * Shows a paged list of active places filtered by a name fragment, and opens a modal editor for a
 * chosen place. After composition the list gets its renderer and a double-click handler, is filled
 * once, and the text box takes focus. The search and refresh buttons rebuild the same query from
 * the text box. The new button opens the editor with an empty place, and the listbox is passed to
 * the editor together with the place.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPlaza;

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

@Controller("busquedaPlazaController")
@Scope("prototype")
public class BusquedaPlazaController extends MyGenericForwardComposer {
	
	@Autowired
	private transient PagedListWrapper<Plaza> plwPlaza;
	
	private MyListbox plazaList;
	private Paging pagingPlaza;
	private Textbox txtNome;

	public MyListbox getPlazaList() {
		return plazaList;
	}

	public void setPlazaList(MyListbox plazaList) {
		this.plazaList = plazaList;
	}

	public Paging getPagingPlaza() {
		return pagingPlaza;
	}

	public void setPagingPlaza(Paging pagingPlaza) {
		this.pagingPlaza = pagingPlaza;
	}
	
	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	/**
	 * Metodo principal
	 * */
	public void doAfterCompose(Component comp) throws Exception {
		// The listbox, paging and text box fields are read right after this call, so the base
		// composer must have set them by then.
		super.doAfterCompose(comp);
		plazaList.setItemRenderer(new RenderPlaza());
		plazaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// With no row selected the cast gives null, and verPlaza returns without opening a
				// window.
				Plaza c = (Plaza)plazaList.getSelected();
				verPlaza(c);
			}
		});
		refreshLista();	
		txtNome.focus();
	}
	
	private void verPlaza(Plaza plaza) {
		if (plaza == null) return;
		
		Map args = new HashMap();		
		args.put("plaza", plaza);
		args.put("plazaList", plazaList);
		
		// Opens the editor modally, passing the place and the listbox under the keys "plaza" and
		// "plazaList", which the editor page must use.
		openWindow("/gui/catalogos/editarPlaza.zul", Labels.getLabel("editarPlazaController" +".window.title"), args, MODAL);	
	}
	
	/**
	 * Atualiza lista conforme os parametros desejados
	 * */
	private void refreshLista() {
		HibernateSearchObject<Plaza> plazaBusqueda = new HibernateSearchObject<Plaza>(Plaza.class, pagingPlaza.getPageSize());		
		// The typed text is trimmed and wrapped in wildcards, so " Mon " becomes "%Mon%", and an
		// empty box gives "%%", which matches every name.
		plazaBusqueda.addFilterLike("nombplaza", "%" + txtNome.getText().trim().concat("%"));
		plazaBusqueda.addSortAsc("nombplaza");		
		// Rows whose plazaId is -1 are left out of every search.
		plazaBusqueda.addFilterNotEqual("plazaId", -1);
		plazaBusqueda.addFilterEqual("activo", Boolean.TRUE);		
		// The page size of the paging control was given to the search object above, so it sets how
		// many rows each page holds.
		plwPlaza.init(plazaBusqueda, plazaList,	pagingPlaza);
		// Checks the rows that init loaded into the listbox, and shows an information box when
		// none match.
		if (plazaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPlazaController" +".window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}		
	}
	
	// EVENTOS ZUL	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {		
		verPlaza(new Plaza());
	}
}
