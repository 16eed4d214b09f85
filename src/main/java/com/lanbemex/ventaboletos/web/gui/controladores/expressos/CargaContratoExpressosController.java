/*
 * Lists express requests and stores a PDF contract, uploaded per row, on the chosen request.
 * refreshLista builds a paged Hibernate search from the date, inactive and request-number filters.
 * It always adds a fixed status filter, then hands the query to plwTrayectosExpresos to fill
 * expresosList and pagingExpresos. Each row is drawn by RenderCargaContratoExpresos with a
 * listener that snapshots the row's entity and asks for an upload. The listener accepts only PDF
 * media, saves the bytes through SolicitudExpresosService and audits old versus new. It then
 * re-runs refreshLista, so the list and the upload share the same filter fields.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCargaContratoExpresos;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("cargaContratoExpressosController")
@Scope("prototype")
public class CargaContratoExpressosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Pager that runs the search built in refreshLista and binds its pages to expresosList and
	 * pagingExpresos. It is re-initialised on every refresh.
	 */
	@Autowired
	private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;  

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	SolicitudExpresosService solicitudExpresosService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	private List<Empresa> lsEmpresa;
	
	private Combobox cmbEmpresa;
	
	private MyListbox expresosList;	

	private Paging pagingExpresos;
	
	private Checkbox ckServiciosInactivos;
	
	private MyDatebox txtFechaInicio;
	
	private MyDatebox txtFechaFin;
	
	/**
	 * Request whose contract is being uploaded, taken from the clicked row. expresoClone holds its
	 * state from before the change, for the audit.
	 */
	SolicitudExpreso expreso;
	
	SolicitudExpreso expresoClone;

	private Intbox txtNumSolicitud;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Companies are loaded before the superclass call. Component fields such as expresosList
		// are used only after that call.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
		
		expresosList.setItemRenderer(new RenderCargaContratoExpresos(this, new EventListener() {
			public void onEvent(Event event) throws Exception {
				
				// The renderer is expected to put the row's SolicitudExpreso in the "data"
				// attribute of the component that fires the event.
				expreso = (SolicitudExpreso) event.getTarget().getAttribute("data");	
				// The clone is taken before setDocContrato, so the audit at the end compares the
				// untouched copy with the updated entity.
				expreso.clonar();
				expresoClone = expreso.getCloneObject();
				
				// ZK's Fileupload.get shows an upload dialog and returns null when nothing is
				// uploaded, which leads to the "file not selected" message.
				Media contrato = Fileupload.get();
				if (contrato != null) {
					// The format check ignores case, so "PDF" passes, while e.g. "docx" is
					// rejected with the media appended to the message and nothing saved.
					if("pdf".equalsIgnoreCase(contrato.getFormat())){
						InputStream inputStream = contrato.getStreamData();
						byte[] bytesIs = IOUtils.toByteArray(inputStream);
						expreso.setDocContrato(bytesIs);
						
						// The whole entity is persisted, carrying the new contract bytes.
						solicitudExpresosService.actualizacion(expreso);
						logAuditoriaService.auditar(expresoClone, expreso, null);
						Messagebox.show(Labels.getLabel("expresoController.MSG.archivoGuardadoConExito"), Labels.getLabel("winExpressoCargaContrato.title"), Messagebox.OK, Messagebox.INFORMATION);
						// The list is rebuilt with the current filters so the saved row shows its
						// new state.
						refreshLista();
					}else{
						Messagebox.show(Labels.getLabel("cargaContratoController.MSG.errorFormatoContrato") + " " + contrato, Labels.getLabel("winExpressoCargaContrato.title"), Messagebox.OK, Messagebox.ERROR);
					}
				} else {
					Messagebox.show(Labels.getLabel("expresoController.MSG.archivoNoSeleccionado"), Labels.getLabel("winExpressoCargaContrato.title"), Messagebox.OK, Messagebox.ERROR);
				}
			}
		}));
		
		// On first load the date, checkbox and number filters are normally empty, so only the
		// status filter narrows the list.
		refreshLista();
	}
	
	private void refreshLista(){
		// Page size comes from the paging component, so each query fetches exactly one page of
		// rows.
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class,pagingExpresos.getPageSize());
		
		Date fechaInicio = txtFechaInicio.getValue();
		if (fechaInicio != null) {
			buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);
		}
		
		Date fechaFin = txtFechaFin.getValue();
		if (fechaFin  != null) {
			// The end date passes through DateUtil.fimFecha before being used as an inclusive
			// upper bound on fechaSolicitud.
			buscarExpresos.addFilterLessOrEqual("fechaSolicitud", DateUtil.fimFecha(fechaFin));
		}
		
		// Checked shows only inactive requests. Unchecked adds no activo filter at all, so active
		// and inactive rows both appear.
		if (ckServiciosInactivos.isChecked()) {
			buscarExpresos.addFilterEqual("activo", false);
		}
		
		// A request number, when given, narrows the result to that single solicitudExpresoId.
		if(txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != ""){
			buscarExpresos.addFilterEqual("solicitudExpresoId", txtNumSolicitud.getValue());
		}
		
		//Filtro para recuperar solicitudes con status 3
		List<Integer> filterStatusSolicitudExpreso = new ArrayList<Integer>();
		filterStatusSolicitudExpreso.add(3);		
		// Applied on every refresh, whatever else is set: only rows whose statusSolicitudExpresoId
		// is in the one-element list [3] are returned.
		buscarExpresos.addFilterIn("statusSolicitudExpresoId", filterStatusSolicitudExpreso);

		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos);		
	}
	
	public void onClick$btnRefresh(Event ev) { refreshLista(); }
	
	public void onClick$btnPesquisa(Event ev) { refreshLista(); }	
	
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

	public void setPlwTrayectosExpresos(PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}	
}
