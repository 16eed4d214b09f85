/*
 * A search screen that lists express requests in a paged listbox, filtered by a request-date
 * range, a request number and an inactive-only checkbox. On compose it loads all companies, wires
 * the components, installs a row renderer that is given this controller, and runs an initial
 * search. The refresh and search buttons both rebuild the query from the current field values. A
 * paged list wrapper takes each query and fills the listbox and paging control from it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderProgramacionVehiculosExpresos;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

@Controller("programacionVehiculoExpresosController")
@Scope("prototype")

public class ProgramacionVehiculosExpresosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected and transient; init hands it the query, listbox and paging component.
	 */
	@Autowired
	private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;

	@Autowired
	private EmpresaService empresaService;
	
	private List<Empresa> lsEmpresa;
	
	private Combobox cmbEmpresa;
	private MyListbox expresosList;
	private Paging pagingExpresos;
	private Checkbox ckServiciosInactivos;
	private MyDatebox txtFechaInicio;
	private MyDatebox txtFechaFin;
	private Intbox txtNumSolicitud;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before super.doAfterCompose, so the list is already set when the components are
		// wired.
		lsEmpresa = empresaService.obtenerTodos();
				
		super.doAfterCompose(comp);
		
		// The renderer is built with this controller, so it can reach the controller's getters.
		expresosList.setItemRenderer(new RenderProgramacionVehiculosExpresos(this));
		
		refreshLista();
	}
	
	/**
	 * Builds a new query on each call, using the page size of the paging component. Each field
	 * that is filled adds one filter, so with every field blank all requests are listed.
	 */
	private void refreshLista() {
		
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(
				SolicitudExpreso.class, pagingExpresos.getPageSize());
		
		Date fechaInicio = txtFechaInicio.getValue();
		if (fechaInicio != null) {
			// The start date is compared on fechaSolicitud exactly as entered.
			buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);
		}
		
		Date fechaFin = txtFechaFin.getValue();
		if (fechaFin != null) {
			// The end date goes through DateUtil.fimFecha before it is used as the upper bound.
			buscarExpresos.addFilterLessOrEqual("fechaSolicitud", DateUtil.fimFecha(fechaFin));
		}
		
		if (txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != "") {
			buscarExpresos.addFilterEqual("solicitudExpresoId", txtNumSolicitud.getValue());
		}

		// When checked, only rows with activo = false are shown; when unchecked, no activity
		// filter is added, so both active and inactive requests appear.
		if (ckServiciosInactivos.isChecked()) {
			buscarExpresos.addFilterEqual("activo", false);
		}

		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);
	
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyListbox getExpresosList() {
		return expresosList;
	}

	public void setExpresosList(MyListbox expresosList) {
		this.expresosList = expresosList;
	}

	public Paging getPagingExpresos() {
		return pagingExpresos;
	}

	public void setPagingExpresos(Paging pagingExpresos) {
		this.pagingExpresos = pagingExpresos;
	}

	public MyDatebox getTxtFechaInicio() {
		return txtFechaInicio;
	}

	public void setTxtFechaInicio(MyDatebox txtFechaInicio) {
		this.txtFechaInicio = txtFechaInicio;
	}

	public PagedListWrapper<SolicitudExpreso> getPlwTrayectosExpresos() {
		return plwTrayectosExpresos;
	}

	public void setPlwTrayectosExpresos(
			PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}

}
