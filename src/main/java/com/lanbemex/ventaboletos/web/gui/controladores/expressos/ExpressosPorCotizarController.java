/*
 * Lists express requests still waiting on a quotation, rebuilding a paged search from the filter
 * widgets on page load and on each search or refresh click. doAfterCompose caches every request
 * status and installs a row renderer that receives this controller, so rows can call back into
 * getStatus and the permission check. refreshLista combines the optional date-range, inactive-only
 * and request-number filters with a fixed status restriction, then gives the search, listbox and
 * paging component to the paged wrapper, which runs the query and fills the list page by page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExpresosPorCotizar;

import java.util.ArrayList;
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

@Controller("expressosPorCotizarController")
@Scope("prototype")
public class ExpressosPorCotizarController extends
		MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	/**
	 * Paged wrapper that runs each search and fills expresosList and pagingExpresos; transient, so
	 * it is not serialized with the composer.
	 */
	@Autowired
	private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;
	@Autowired
	private StatusSolicitudExpresosService statusSolicitudExpresosService;
	@Autowired
	private PerfilFuncionService perfilFuncionService;

	private List<Empresa> lsEmpresa;

	private Combobox cmbEmpresa;
	private MyListbox expresosList;
	private Paging pagingExpresos;
	private Checkbox ckServiciosInactivos;
	private MyDatebox txtFechaInicio;
	private MyDatebox txtFechaFin;
	private Intbox txtNumSolicitud;
	
	/**
	 * Every status, loaded once at compose time and exposed through getStatus for the renderer;
	 * refreshLista queries the service again instead of reading this list.
	 */
	private List<StatusSolicitudExpreso> status;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass call comes first so the widget fields used below are already wired.
		super.doAfterCompose(comp);
		status = statusSolicitudExpresosService.obtenerTodos();
		// The renderer is set before the first refresh so the first page is drawn with it.
		expresosList.setItemRenderer(new RenderExpresosPorCotizar(this));
		refreshLista();
	}

	public void refreshLista() {
		// The page size comes from the paging component, so each query fetches one page.
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class, pagingExpresos.getPageSize());
		Date fechaInicio = txtFechaInicio.getValue();
        if(fechaInicio != null) {
        	buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);
        }
        Date fechaFin = txtFechaFin.getValue();
        if(fechaFin != null) {
        	// Only the end date goes through DateUtil.fimFecha before becoming the upper bound;
        	// the start date is used as entered.
        	buscarExpresos.addFilterLessOrEqual("fechaSolicitud", DateUtil.fimFecha(fechaFin));
        }
        // Checked shows only inactive requests; unchecked adds no activo filter at all, so active
        // and inactive requests both appear.
        if(ckServiciosInactivos.isChecked()){
        	buscarExpresos.addFilterEqual("activo", Boolean.FALSE);
        }
        if (txtNumSolicitud.getValue() != null && (txtNumSolicitud.getValue().toString() != "")) {
			buscarExpresos.addFilterEqual("solicitudExpresoId",txtNumSolicitud.getValue());
		}
        // Status ids are collected by matching descriptions, not hard-coded; for instance, if
        // SOLICITADA had id 1 and COTIZACION_ENVIADA id 3, the list would be [1, 3].
        List<Integer> filterStatusSolicitudExpreso = new ArrayList<Integer>();
		for (StatusSolicitudExpreso status:statusSolicitudExpresosService.obtenerTodos()){
			switch (status.getDescStatusSolicitudExpreso()) {
				case "SOLICITADA":
					filterStatusSolicitudExpreso.add(status.getStatusSolicitudExpresoId());
					break;
				case "COTIZACION_ENVIADA":
					filterStatusSolicitudExpreso.add(status.getStatusSolicitudExpresoId());
					break;
	
				default:
					break;
			}
        }
			// The status restriction is added on every refresh, alongside whichever optional
			// filters were set above.
			buscarExpresos.addFilterIn("statusSolicitudExpresoId", filterStatusSolicitudExpreso);
			
        // A new search object is built on each call, so filters from a previous search do not
        // carry over.
        plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);
	}

	/**
	 * Public so the row renderer, which holds this controller, can ask whether a user may use a
	 * given route.
	 */
	public boolean usuarioPossuiPermissaoFuncionalidade(Integer usuarioId, String descRuta) {
		return perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(usuarioId, descRuta);
	}
	
	public List<StatusSolicitudExpreso> getStatus() {
		return status;
	}

	/**
	 * The refresh and search buttons both rerun the same query with the current filter values.
	 */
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
