/*
 * Backs the sale-type search window. On opening and on each search or refresh click, refreshLista
 * filters the records by description and active flag and hands the query, the list and the paging
 * control to the injected wrapper. A double click on a row, or the new button with an empty
 * TipoVenta, opens the edit page as a modal window through verPeriodo, passing the entity and this
 * list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoVenta;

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

@Controller("busquedaTipoVentaController")
@Scope("prototype")
public class BusquedaTipoVentaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	// servicios
	@Autowired
	private transient PagedListWrapper<TipoVenta> plwTipoVenta;

	// controles
	private MyListbox tipoVentaList;
	private Paging pagingTipoVenta;
	private Textbox txtNombre;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The list, paging control and text box are used below without being assigned here, so
		// they must be bound by this point.
		super.doAfterCompose(comp);
		// formato ao resultado da consulta
		tipoVentaList.setItemRenderer(new RenderTipoVenta());
		// ativa o doble click na lista...
		tipoVentaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// verPeriodo returns at once on a null value, so a double click without a
				// selection opens nothing.
				TipoVenta ts = (TipoVenta) tipoVentaList.getSelected();
				verPeriodo(ts);
			}
		});

		// The first search runs on opening, so the list is filled, or the no-records box is shown,
		// before the user types anything.
		refreshLista();
		txtNombre.focus();
	}

	private void verPeriodo(TipoVenta ts) {
		if (ts == null)
			return;
		Map args = new HashMap();
		// The edit page reads the entity and the list by these two keys.
		args.put("tipoVenta", ts);
		args.put("tipoVentaList", tipoVentaList);

		openWindow("/gui/catalogos/editarTipoVenta.zul", Labels.getLabel("editarTipoVentaController.window.title"), args,
				MODAL);
	}

	private void refreshLista() {

		HibernateSearchObject<TipoVenta> claseVentaBusqueda =
		//
				new HibernateSearchObject<TipoVenta>(TipoVenta.class, pagingTipoVenta.getPageSize());

		// This builds the same pattern as the other search screens: " ab " is trimmed to "ab" and
		// becomes "%ab%", and an empty box gives "%%".
		claseVentaBusqueda.addFilterLike("desctipoventa", "%" + txtNombre.getText().trim() + "%");
		claseVentaBusqueda.addFilterEqual("activo", true);
		claseVentaBusqueda.addSortAsc("desctipoventa");
		// The row with id -1 is always excluded.
		claseVentaBusqueda.addFilterNotEqual("tipoventaId", -1);

		plwTipoVenta.init(claseVentaBusqueda, tipoVentaList, pagingTipoVenta);

		// This is checked after init, so it reflects the filter just applied. The
		// InterruptedException declared by Messagebox.show is caught and ignored.
		if (tipoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaTipoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}

		}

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
		verPeriodo(new TipoVenta());
	}

}
