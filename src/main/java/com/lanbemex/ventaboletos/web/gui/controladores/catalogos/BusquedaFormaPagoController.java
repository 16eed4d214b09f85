/*
 * Drives a search screen for active FormaPago records. After the page is composed, doAfterCompose
 * gives the list a row renderer and a double-click handler, then runs the query once. refreshLista
 * builds a HibernateSearchObject from the two text boxes and passes it, with the list and pager,
 * to the shared PagedListWrapper. Double-clicking a row or pressing the new button opens the same
 * modal editor through verFormaPago.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFormaPago;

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
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("busquedaFormaPagoController")
@Scope("prototype")
public class BusquedaFormaPagoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected by Spring and marked transient, so it is skipped when the controller is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<FormaPago> plwFormaPago;
	private MyListbox formaPagoList;
	private Paging pagingFormaPago;
	private Textbox txtNome;
	private Textbox txtEquivalencia;
	/**
	 * Shown only when the MOSTRAR_EQUIVALENCIA custom is enabled; doAfterCompose hides both
	 * otherwise.
	 */
	private Row rowEquivalencia;
	private Listheader headerEquivalencia;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because the list, pager and text boxes are used immediately after it.
		super.doAfterCompose(comp);
		formaPagoList.setItemRenderer(new RenderFormaPago());
		formaPagoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// If nothing is selected and this yields null, verFormaPago returns without
				// opening a window.
				FormaPago c = (FormaPago) formaPagoList.getSelected();
				verFormaPago(c);
			}
		});
		refreshLista();
		// The visibility switch runs after the first query, so the equivalence box still feeds
		// that query; while its text is empty it adds no filter.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(false);
			headerEquivalencia.setVisible(false);
		}
		txtNome.focus();
	}

	private void verFormaPago(FormaPago formaPago) {
		if (formaPago == null)
			return;
		// The editor gets the record, the live list and this controller, whose refreshLista is
		// public and can re-run the search.
		Map args = new HashMap();
		args.put("formaPago", formaPago);
		args.put("busquedaFormaPagoController", this);
		args.put("formaPagoList", formaPagoList);
		openWindow("/gui/catalogos/editarFormaPago.zul", Labels.getLabel("editarFormaPagoController.window.title"),
				args, MODAL);
	}

	public void refreshLista() {
		HibernateSearchObject<FormaPago> formaPagoBusqueda = new HibernateSearchObject<FormaPago>(FormaPago.class,
				pagingFormaPago.getPageSize());
		// Contains-match on the trimmed name: " Tar " becomes "%Tar%", and an empty box gives
		// "%%".
		formaPagoBusqueda.addFilterLike("descpago", "%" + txtNome.getText().trim().concat("%"));
		// The emptiness test uses the untrimmed text, so a box holding only spaces still adds a
		// filter, with pattern "%". Equivalence is a prefix match: "AB" becomes "AB%".
		if(!txtEquivalencia.getText().isEmpty()) {
			formaPagoBusqueda.addFilterLike("equivalenciaId", txtEquivalencia.getText().trim().concat("%"));
		}
		
		// Keeps the record whose id is -1 out of every search.
		formaPagoBusqueda.addFilterNotEqual("formapagoId", -1);
		formaPagoBusqueda.addSortAsc("descpago");
		formaPagoBusqueda.addFilterEqual("activo", true);

		// The renderer set in doAfterCompose must already be installed, because this call loads
		// the list that getData reads next.
		plwFormaPago.init(formaPagoBusqueda, formaPagoList, pagingFormaPago);

		// Only an empty result shows the info box; an interruption while it is shown is ignored
		// and the list stays empty.
		if (formaPagoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaFormaPagoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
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
		verFormaPago(new FormaPago());
	}

}
