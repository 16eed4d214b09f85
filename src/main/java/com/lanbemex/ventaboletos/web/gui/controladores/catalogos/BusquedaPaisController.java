/*
 * Backs a country search screen. refreshLista builds a contains filter on nombpais from txtNombre
 * over active Pais rows, sorted by name, and plwPais loads it into the paged listbox, with an
 * information box when nothing matches. doAfterCompose wires the renderer and a double-click
 * listener, runs the first search and focuses the name box. Double-clicking a row or pressing the
 * new button opens editarPais.zul as a modal, passing the country, the listbox and this
 * controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Pais;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPais;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaPaisController")
@Scope("prototype")
public class BusquedaPaisController extends MyGenericForwardComposer {

	/**
	 * refreshLista hands this helper a new search object, together with paisList and pagingPais,
	 * on every search.
	 */
	@Autowired
	private transient PagedListWrapper<Pais> plwPais;

	private MyListbox paisList;
	private Paging pagingPais;

	private Textbox txtNombre;

	private Row rowEquivalencia;
	private Listheader headerEquivalencia;
	
	
	public Paging getPagingPais() {
		return pagingPais;
	}

	public void setPagingPais(Paging pagingPais) {
		this.pagingPais = pagingPais;
	}

	public MyListbox getPaisList() {
		return paisList;
	}

	public void setPaisList(MyListbox paisList) {
		this.paisList = paisList;
	}

	public PagedListWrapper<Pais> getPlwPais() {
		return plwPais;
	}

	public void setPlwPais(PagedListWrapper<Pais> plwPais) {
		this.plwPais = plwPais;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	public Listheader getHeaderEquivalencia() {
		return headerEquivalencia;
	}

	public void setHeaderEquivalencia(Listheader headerEquivalencia) {
		this.headerEquivalencia = headerEquivalencia;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev){
		verPeriodo(new Pais());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The component fields used below are expected to be set by this call, so it has to stay
		// first.
		super.doAfterCompose(comp);

		paisList.setItemRenderer(new RenderPais());

		paisList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				Pais c = (Pais) paisList.getSelected();
				verPeriodo(c);
			}
		});

		refreshLista();

		txtNombre.focus();
	}

	private void verPeriodo(Pais c){
		// A null item opens nothing.
		if (c == null) return;
		Map args = new HashMap();
		// This controller goes along with the item, so the edit window holds a reference whose
		// public refreshLista it can call.
		args.put("busquedaPaisController", this);
		args.put("pais",c);
		args.put("paisList", paisList);
		openWindow("/gui/catalogos/editarPais.zul", Labels.getLabel("editarPaisController.window.title"), args, MODAL);
	}

	/**
	 * Declares InterruptedException because the zul Messagebox.show used below throws it, and the
	 * button handlers and doAfterCompose pass it on.
	 */
	public void refreshLista()throws InterruptedException {
		HibernateSearchObject<Pais> paisBusqueda = new HibernateSearchObject(Pais.class, pagingPais.getPageSize());
		// This is a contains match on the trimmed name: ' bra ' becomes %bra%, and an empty box
		// gives %%, matching any non-null name.
		paisBusqueda.addFilterLike("nombpais", "%" + txtNombre.getText().trim().concat("%"));
		paisBusqueda.addFilterEqual("activo", Boolean.TRUE);
		paisBusqueda.addSortAsc("nombpais");
		plwPais.init(paisBusqueda, paisList, pagingPais);
		if (paisList.getData().length == 0){
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPaisController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
}
