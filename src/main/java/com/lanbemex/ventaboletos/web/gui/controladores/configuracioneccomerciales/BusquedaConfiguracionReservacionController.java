/*
 * Lists active reservation-control periods in a paged listbox ordered by fecinicio, and opens a
 * modal editor for a selected or new period. doAfterCompose installs the renderer and the
 * double-click handler, then loads every active period. The search button narrows the list by a
 * date range, and refresh goes back to the unfiltered list. Each load builds a fresh
 * HibernateSearchObject sized by the pager's page size and passes it, with the listbox and pager,
 * to plwReservacionCtrl.init. The editor receives both the period and the listbox itself.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionReservacion;

import java.util.Date;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("busquedaConfiguracionReservacionController")
@Scope("prototype")
public class BusquedaConfiguracionReservacionController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<ReservacionCtrl> plwReservacionCtrl;

	/**
	 * These components are used in doAfterCompose right after super.doAfterCompose, so they must
	 * already be assigned by then; nothing in this class assigns them except the setters.
	 */
	private MyListbox reservacionCtrlList;
	private Paging pagingReservacionCtrl;
	private Datebox fecInicio, fecFinal;

	public Paging getPagingReservacionCtrl() {
		return pagingReservacionCtrl;
	}

	public void setPagingReservacionCtrl(Paging pagingReservacionCtrl) {
		this.pagingReservacionCtrl = pagingReservacionCtrl;
	}

	public MyListbox getReservacionCtrlList() {
		return reservacionCtrlList;
	}

	public void setReservacionCtrlList(MyListbox reservacionCtrlList) {
		this.reservacionCtrlList = reservacionCtrlList;
	}

	public PagedListWrapper<ReservacionCtrl> getPlwReservacionCtrl() {
		return plwReservacionCtrl;
	}

	public void setPlwReservacionCtrl(PagedListWrapper<ReservacionCtrl> plwReservacionCtrl) {
		this.plwReservacionCtrl = plwReservacionCtrl;
	}

	/**
	 * Handler names follow ZK's onEvent$componentId convention, so renaming a button id in the
	 * page also requires renaming the method.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		pesquisarLista();
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * A new, empty ReservacionCtrl goes through the same editor path used for existing rows.
	 */
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new ReservacionCtrl());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		reservacionCtrlList.setItemRenderer(new RenderConfiguracionReservacion());
		reservacionCtrlList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// getSelected is null when the double-click lands with no row selected, and
				// verPeriodo returns early in that case.
				ReservacionCtrl rc = (ReservacionCtrl) reservacionCtrlList.getSelected();
				verPeriodo(rc);
			}
		});

		// Loads all active periods before focusing the start date, so the list is already filled
		// when the page first shows.
		refreshLista();
		fecInicio.focus();
	}

	@SuppressWarnings("unchecked")
	private void verPeriodo(ReservacionCtrl rc) {
		// Guards the double-click case with no selection, so no editor opens.
		if (rc == null)
			return;

		Map<String,Object> args = new HashMap<String,Object>();

		args.put("reservacionCtrl", rc);
		args.put("reservacionCtrlList", reservacionCtrlList);

		openWindow("/gui/configuraciones_comerciales/editarConfiguracionReservacion.zul", Labels.getLabel("editarConfiguracionReservacionController.window.title"), args, MODAL);
	}

	private void refreshLista() throws InterruptedException {
		// The search object is sized with the pager's page size, so the query and the pager agree
		// on rows per page.
		HibernateSearchObject<ReservacionCtrl> reservacionCtrlBusqueda = new HibernateSearchObject<ReservacionCtrl>(ReservacionCtrl.class, pagingReservacionCtrl.getPageSize());
		reservacionCtrlBusqueda.addFilterEqual("activo", Boolean.TRUE);
		reservacionCtrlBusqueda.addSortAsc("fecinicio");
		plwReservacionCtrl.init(reservacionCtrlBusqueda, reservacionCtrlList, pagingReservacionCtrl);
	}

	private void pesquisarLista() throws InterruptedException {
		HibernateSearchObject<ReservacionCtrl> reservacionCtrlBusqueda = new HibernateSearchObject<ReservacionCtrl>(ReservacionCtrl.class, pagingReservacionCtrl.getPageSize());
		// Both dates are needed for a range. The filter keeps periods whose fecinicio is on or
		// after the start and whose fecfinal is on or before the end. A period that begins before
		// the start or ends after the end is therefore left out, even if it overlaps the range.
		if((fecInicio.getValue() != null) && (fecFinal.getValue() != null)) {
			Date inicio = DateUtil.inicioFecha(fecInicio.getValue());
			Date fin = DateUtil.fimFecha(fecFinal.getValue());
			reservacionCtrlBusqueda.addFilterGreaterOrEqual("fecinicio", inicio);
			reservacionCtrlBusqueda.addFilterLessOrEqual("fecfinal", fin);
		}else {
			// When either date is missing, the warning is shown but the method does not return.
			// The search below still runs with only the active filter and gives the same rows as
			// refreshLista.
			Messagebox.show(Labels.getLabel("busquedaConfiguracionReservacionController.periodo.label"), Labels.getLabel("busquedaConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
		reservacionCtrlBusqueda.addFilterEqual("activo", Boolean.TRUE);
		reservacionCtrlBusqueda.addSortAsc("fecinicio");
		plwReservacionCtrl.init(reservacionCtrlBusqueda, reservacionCtrlList, pagingReservacionCtrl);

		// Checked after init so that the message reflects the rows just loaded.
		if(reservacionCtrlList.getData().length==0) {
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionReservacionController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

}
