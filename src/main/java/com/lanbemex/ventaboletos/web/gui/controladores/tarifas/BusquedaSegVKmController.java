/*
 * Lists active SegVKM records, sorted by serie, in a paged listbox and opens a modal editor for a
 * chosen or new record. After the base composer runs, doAfterCompose installs the renderer and the
 * double-click handler, loads the list and focuses the serie box. The search and refresh buttons
 * both run refreshLista, so both apply whatever text is in txtSerie.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.SegVKM;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSegVKM;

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

@Controller("busquedaSegVKMController")
@Scope("prototype")
public class BusquedaSegVKmController extends MyGenericForwardComposer {

	/** Atributos ***********************************************************************************************************/
	private static final long serialVersionUID = 1L;

	@Autowired
	private transient	PagedListWrapper<SegVKM> plwSerie;

	private MyListbox	segVKmList;
	private Paging		pagingSegVKm;
	private Textbox 	txtSerie;
			
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		segVKmList.setItemRenderer(new RenderSegVKM());
		// A double-click edits the selected row. A null selection makes verSegVKm return without
		// opening a window.
		segVKmList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				SegVKM s = (SegVKM) segVKmList.getSelected();
				verSegVKm(s);
			}
		});
		refreshLista();
		txtSerie.focus();
	}
	
	private void verSegVKm(SegVKM s) {
		if (s == null) {
			return;
		}
		
		Map args = new HashMap();
		// The editor receives the record under the key segVKM and the listbox under segVKmList.
		// These key strings must match what the editor page reads.
		args.put("segVKM", s);
		args.put("segVKmList", segVKmList);
		
		openWindow("/gui/tarifas/editarSegVKm.zul", Labels.getLabel("busquedaSegVKmController.window.title"),args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<SegVKM> seguroKmBusqueda = new HibernateSearchObject<SegVKM>(SegVKM.class, pagingSegVKm.getPageSize());
		seguroKmBusqueda.addFilterEqual("activo", true);
		
		// Emptiness is tested on the untrimmed value, but the pattern uses the trimmed text. So "
		// A1 " becomes %A1%, while input of only spaces passes the test, becomes %%, and matches
		// every non-null serie.
		if (!txtSerie.getValue().equals(""))
			seguroKmBusqueda.addFilterLike("serie", "%".concat(txtSerie.getText().trim().concat("%")));
		
		// The ascending sort on serie is added after the optional filter, so every load comes back
		// in serie order.
		seguroKmBusqueda.addSortAsc("serie");
		
		plwSerie.init(seguroKmBusqueda, segVKmList, pagingSegVKm);
		// InterruptedException from Messagebox.show is swallowed, leaving the list as loaded.
		if (segVKmList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaSegVKmController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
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
	
	public void onClick$btnNovo(Event ev) {
		// A new SegVKM is never null, so the editor always opens for it.
		verSegVKm(new SegVKM());
	}

	/** getters e setters *************************************************************************************************/
	public PagedListWrapper<SegVKM> getPlwSerie() {
		return plwSerie;
	}

	public void setPlwSerie(PagedListWrapper<SegVKM> plwSerie) {
		this.plwSerie = plwSerie;
	}

	public MyListbox getSegVKmList() {
		return segVKmList;
	}

	public void setSegVKmList(MyListbox segVKmList) {
		this.segVKmList = segVKmList;
	}

	public Paging getPagingSegVKm() {
		return pagingSegVKm;
	}

	public void setPagingSegVKm(Paging pagingSegVKm) {
		this.pagingSegVKm = pagingSegVKm;
	}

	public Textbox getTxtSerie() {
		return txtSerie;
	}

	public void setTxtSerie(Textbox txtSerie) {
		this.txtSerie = txtSerie;
	}
	
	

}
