/*
 * Backs the service-type search window. Opening it, and each search or refresh click, rebuild the
 * paged query and pass it, with the list and its paging control, to the injected wrapper that
 * fills the list. A double click on a row, or the new button with an empty TipoServicio, goes
 * through verPeriodo. verPeriodo opens the edit page as a modal window with the entity and this
 * list, and does nothing when the entity is null.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoServicio;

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
 * Search screen for service types: the active records whose descservicio contains the typed name,
 * except id -1, sorted by descservicio.
 */
@Controller("busquedaTipoServicioController")
@Scope("prototype")
public class BusquedaTipoServicioController extends MyGenericForwardComposer {
	// servicios
	@Autowired
	private transient PagedListWrapper<TipoServicio> plwTipoServicio;

	// controles
	private MyListbox tipoServicioList;
	private Paging pagingTipoServicio;
	/**
	 * This is the only filter input; its text is read on every refresh, including the one run when
	 * the window opens.
	 */
	private Textbox txtNombre;

	public Paging getPagingTipoServicio() {
		return pagingTipoServicio;
	}

	public void setPagingTipoServicio(Paging pagingTipoServicio) {
		this.pagingTipoServicio = pagingTipoServicio;
	}

	public MyListbox getTipoServicioList() {
		return tipoServicioList;
	}

	public void setTipoServicioList(MyListbox tipoServicioList) {
		this.tipoServicioList = tipoServicioList;
	}

	public PagedListWrapper<TipoServicio> getPlwTipoServicio() {
		return plwTipoServicio;
	}

	public void setPlwTipoServicio(PagedListWrapper<TipoServicio> plwTipoServicio) {
		this.plwTipoServicio = plwTipoServicio;
	}

	// evento click en button PESQUISA
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	// evento click en button REFRESH
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	// evento click en button NOVO
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new TipoServicio());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The controls used below must be bound once this returns. The renderer is set before
		// refreshLista so the first load already uses it.
		super.doAfterCompose(comp);
		// formato ao resultado da consulta
		tipoServicioList.setItemRenderer(new RenderTipoServicio());
		// ativa o doble click na lista...
		tipoServicioList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {

			public void onEvent(Event event) throws Exception {
				// The cast relies on refreshLista loading only TipoServicio rows into this list; a
				// null selection is dropped by verPeriodo.
				TipoServicio ts = (TipoServicio) tipoServicioList.getSelected();
				verPeriodo(ts);
			}

		});

		refreshLista();
		// Focus moves to the name box after the first load so a filter can be typed right away.
		txtNombre.focus();
	}

	private void verPeriodo(TipoServicio ts) {
		if (ts == null)
			return;
		Map args = new HashMap();
		// The entity and the list go to the edit page under these keys, so that window can work on
		// the same list shown here.
		args.put("tipoServicio", ts);
		args.put("tipoServicioList", tipoServicioList);

		openWindow("/gui/catalogos/editarTipoServicio.zul",
				Labels.getLabel("editarTipoServicioController.window.title"), args, MODAL);
	}

	/**
	 * Both btnPesquisa and btnRefresh filter by the name in txtNombre.
	 */
	private void refreshLista() {

		HibernateSearchObject<TipoServicio> tipoServicioBusqueda =
		//
				new HibernateSearchObject<TipoServicio>(TipoServicio.class, pagingTipoServicio.getPageSize());

		// The text is trimmed and wrapped in "%": " ab " becomes "%ab%" and matches "xaby", while
		// an empty box gives "%%".
		tipoServicioBusqueda.addFilterLike("descservicio", "%" + txtNombre.getText().trim().concat("%"));
		tipoServicioBusqueda.addFilterEqual("activo", true);
		tipoServicioBusqueda.addSortAsc("descservicio");
		// The record with id -1 never appears, whatever name is typed.
		tipoServicioBusqueda.addFilterNotEqual("tiposervicioId", -1);

		plwTipoServicio.init(tipoServicioBusqueda, tipoServicioList, pagingTipoServicio);

		// This is read after init has loaded the list, so a search that matches nothing shows the
		// information box. The InterruptedException from Messagebox.show is swallowed, so
		// refreshLista declares none.
		if (tipoServicioList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

		}
	}
}
