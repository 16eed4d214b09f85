/*
 * Drives the search screen for active holiday periods. It lists them page by page in order of
 * start date, optionally narrowed by a start and an end date, and opens a modal editor for a new
 * or double-clicked period. The search button first checks the two dates against each other, while
 * the refresh button and the first load in doAfterCompose query directly. refreshLista sends its
 * query, the listbox and the paging bar to the injected PagedListWrapper, and the listbox is also
 * handed to the editor window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPeriodoVacacional;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("busquedaPeriodoVacacionalController")
@Scope("prototype")
public class BusquedaPeriodoVacacionalController extends MyGenericForwardComposer{
	/**
	 * Spring injects a wrapper into each instance of this prototype-scoped controller. The field
	 * is transient, so serialization leaves it out.
	 */
	@Autowired
	private transient PagedListWrapper<PeriodoVacacional> plwPeriodoVacacional;

	private MyListbox periodoVacacionalList;
	private Paging pagingPeriodoVacacional;
	
	/**
	 * Each date is optional. Only a filled date adds a bound to the query.
	 */
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	public Paging getPagingPeriodoVacacional() {
		return pagingPeriodoVacacional;
	}
	public void setPagingPeriodoVacacional(Paging pagingPeriodoVacacional) {
		this.pagingPeriodoVacacional = pagingPeriodoVacacional;
	}

	public MyListbox getPeriodoVacacionalList() {
		return periodoVacacionalList;
	}
	public void setPeriodoVacacionalList(MyListbox periodoVacacionalList) {
		this.periodoVacacionalList = periodoVacacionalList;
	}

	public PagedListWrapper<PeriodoVacacional> getPlwPeriodoVacacional() {
		return plwPeriodoVacacional;
	}

	public void setPlwPeriodoVacacional(
			PagedListWrapper<PeriodoVacacional> plwPeriodoVacacional) {
		this.plwPeriodoVacacional = plwPeriodoVacacional;
	}

	/**
	 * When only one date, or neither, is filled, nothing needs checking and the search runs.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
			// only search when the start date is not after the end date
			if(fecInicio.getValue() != null && fecFinal.getValue() != null) {
				// With a start of 10 March and an end of 5 March, an information box is shown and
				// the list is left as it was. Equal dates are not "after", so they pass.
				if(fecInicio.getValue().after(fecFinal.getValue())) {
					Messagebox.show(Labels.getLabel("editarPeriodoVacacionalController.MSG.busquedaPeriodo"), Labels.getLabel("editarPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}
				else {
					refreshLista();
				}
			}
			else {
				refreshLista();
			}
			// The focus returns to the start date whether the search ran or was refused.
			fecInicio.focus();
	}

	/**
	 * Unlike the search button, refresh skips the date-order check. A start after the end simply
	 * yields an empty list.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev){
		verPeriodo(new PeriodoVacacional());
	}
	/**
	 * Wires the renderer and the double-click listener, then loads the list. Unlike the other
	 * search screens, it sets no initial focus.
	 */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		periodoVacacionalList.setItemRenderer(new RenderPeriodoVacacional());
		periodoVacacionalList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				PeriodoVacacional pv = (PeriodoVacacional)periodoVacacionalList.getSelected();
				verPeriodo(pv);
			}
		});
		refreshLista();
	}
	
	/**
	 * A null period is ignored. Otherwise the modal editor receives the period and this listbox
	 * under fixed keys.
	 */
	private void verPeriodo(PeriodoVacacional pv){
		if(pv == null)
			return;
		
		Map args = new HashMap();
		args.put("periodoVacacional", pv);
		args.put("periodoVacacionalList", periodoVacacionalList);
		openWindow("/gui/configuraciones_comerciales/editarPeriodoVacacional.zul", Labels.getLabel("editarPeriodoVacacionalController.window.title"), args, MODAL);
	}

	
	/**
	 * Only active periods are queried, oldest start first. The page size is read from the paging
	 * bar.
	 */
	private void refreshLista() {
		HibernateSearchObject<PeriodoVacacional> periodoVacacionalBusqueda = new HibernateSearchObject<PeriodoVacacional>(
				PeriodoVacacional.class, getPagingPeriodoVacacional().getPageSize());
		periodoVacacionalBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Both bounds are checked against the period's own fields. For the range 1 to 31 July, a
		// period from 25 July to 5 August is excluded because its end falls after 31 July, so only
		// periods lying wholly inside the range match.
		if(fecInicio.getValue() != null)
			periodoVacacionalBusqueda.addFilterGreaterOrEqual("fecinicio", fecInicio.getValue());
		if(fecFinal.getValue() != null)
			periodoVacacionalBusqueda.addFilterLessOrEqual("fecfinal", fecFinal.getValue());
		periodoVacacionalBusqueda.addSortAsc("fecinicio");
		plwPeriodoVacacional.init(periodoVacacionalBusqueda,periodoVacacionalList, pagingPeriodoVacacional);

		// An empty listbox after init brings up a "no record" information box. An interruption of
		// that box is ignored.
		if (periodoVacacionalList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
