/*
 * Runs the search screen for fare classes. After the window is composed it sets the row renderer,
 * hooks double click to open the edit window and loads the first search with empty filters. Each
 * search builds a HibernateSearchObject from the description and code fields and keeps only active
 * classes. The object is loaded through the injected paged wrapper, and an information box appears
 * when nothing is found. Double click and the new button both go through
 * verPricingClasseTarifaria, which passes the class and this listbox to
 * editarPricingClasseTarifaria.zul as a modal window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingClasseTarifaria;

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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Search screen of the active fare classes (menu Pricing por Classe Tarifária); double-click or
 * the new button opens EditarPricingClasseTarifariaController with the class and this list.
 */
@Controller("busquedaPricingClasseTarifariaController")
@Scope("prototype")
public class BusquedaPricingClasseTarifariaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<PricingClasseTarifaria> plwPricingClasseTarifaria;

	private MyListbox pricingClasseTarifariaList;
	private Paging pagingPricingClasseTarifaria;

	private Textbox txtDescricao;
	private Textbox txtSigla;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The renderer is set after super.doAfterCompose, when the list field has been wired.
		pricingClasseTarifariaList.setItemRenderer(new RenderPricingClasseTarifaria());
		pricingClasseTarifariaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				PricingClasseTarifaria pct = (PricingClasseTarifaria) pricingClasseTarifariaList.getSelected();
				// A double click with no selected row passes null, which verPricingClasseTarifaria
				// ignores.
				verPricingClasseTarifaria(pct);
			}
		});

		// The first load runs with both fields empty, so every active class is listed. The
		// description box then gets the focus.
		refreshLista();

		txtDescricao.focus();
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	/**
	 * The refresh button reruns the same search with the current field values.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A fresh, unsaved instance opens the same edit window used for existing rows.
		verPricingClasseTarifaria(new PricingClasseTarifaria());
	}

	private void verPricingClasseTarifaria(PricingClasseTarifaria pct) {
		if (pct == null) {
			return;
		}
		Map args = new HashMap();
		args.put("pricingClasseTarifaria", pct);
		// The listbox itself goes into the arguments under pricingClasseTarifariaList, next to the
		// class.
		args.put("pricingClasseTarifariaList", pricingClasseTarifariaList);
		openWindow("/gui/pricing/editarPricingClasseTarifaria.zul", Labels.getLabel("editarPricingClasseTarifariaController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<PricingClasseTarifaria> busqueda = new HibernateSearchObject<PricingClasseTarifaria>(PricingClasseTarifaria.class, pagingPricingClasseTarifaria.getPageSize());
		// The trimmed description is wrapped in % on both sides, so "exec" becomes "%exec%". An
		// empty box gives "%%", which matches any description.
		busqueda.addFilterLike("descClasseTarifaria", "%" + txtDescricao.getText().trim().concat("%"));
		// The code filter is an exact match and is added only when the trimmed code is not empty.
		if (!txtSigla.getText().trim().isEmpty()) {
			busqueda.addFilterEqual("sigla", txtSigla.getText().trim());
		}
		// activo is compared with Boolean.TRUE, so inactive classes never appear.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("descClasseTarifaria");

		plwPricingClasseTarifaria.init(busqueda, pricingClasseTarifariaList, pagingPricingClasseTarifaria);

		// The empty-result check looks at the data just loaded into the list. An interrupted
		// message box is swallowed, and the search result stays as loaded.
		if (pricingClasseTarifariaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarPricingClasseTarifariaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public MyListbox getPricingClasseTarifariaList() {
		return pricingClasseTarifariaList;
	}

	public void setPricingClasseTarifariaList(MyListbox pricingClasseTarifariaList) {
		this.pricingClasseTarifariaList = pricingClasseTarifariaList;
	}

	public Paging getPagingPricingClasseTarifaria() {
		return pagingPricingClasseTarifaria;
	}

	public void setPagingPricingClasseTarifaria(Paging pagingPricingClasseTarifaria) {
		this.pagingPricingClasseTarifaria = pagingPricingClasseTarifaria;
	}
}
