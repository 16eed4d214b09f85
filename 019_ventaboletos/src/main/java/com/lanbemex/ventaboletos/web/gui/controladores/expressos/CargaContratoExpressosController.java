/*
 * Lists express-service requests filtered by request date range, request number, an active flag
 * and a fixed status list, and lets the user upload a PDF contract for each row. Filters are read
 * from the page controls each time refreshLista runs, which happens at composition and on the
 * refresh and search buttons. The row listener clones the chosen request, stores the uploaded
 * bytes as its contract, saves it and writes an audit entry comparing the clone with the saved
 * request. expreso and expresoClone are fields shared between the listener calls.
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
	 * Paged loader for requests, despite its name; it binds query results to expresosList and
	 * pagingExpresos.
	 */
	@Autowired
    private transient PagedListWrapper<SolicitudExpreso> plwTrayectosExpresos;
	
    @Autowired
	private EmpresaService empresaService;
    
    @Autowired
    SolicitudExpresosService solicitudExpresosService;
    
    @Autowired
    private LogAuditoriaService logAuditoriaService;
    
	/**
	 * Filled before the super call and exposed through getLsEmpresa.
	 */
	private List<Empresa> lsEmpresa;
	
	private Combobox cmbEmpresa;
	
	private MyListbox expresosList;
	
	private Paging pagingExpresos;
	
	private Checkbox ckServiciosInactivos;
	
	private MyDatebox txtFechaInicio;
	
	private MyDatebox txtFechaFin;
	
	SolicitudExpreso expreso;
	/**
	 * Copy of expreso taken before the contract is set, used as the old value in the audit log.
	 */
	SolicitudExpreso expresoClone;

    private Intbox txtNumSolicitud;

    
    
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = this.empresaService.obtenerTodos() ;
		
		super.doAfterCompose(comp);
		
		// The renderer gets the controller and one listener shared by all rows; the row's request
		// is read from the event target's "data" attribute.
		expresosList.setItemRenderer(new RenderCargaContratoExpresos(this, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				expreso = (SolicitudExpreso) event.getTarget().getAttribute("data");
				
				//Objeto a ser campturado para log auditoria
				expreso.clonar();
				expresoClone = expreso.getCloneObject();

				Media contrato = Fileupload.get();

				if (contrato != null){
					// Case-insensitive check, so "PDF" also passes; other formats only show an
					// error and nothing is saved.
					if (contrato.getFormat().equalsIgnoreCase("pdf")) {
						
						InputStream inputStream = contrato.getStreamData();
						byte[] bytesIs = IOUtils.toByteArray(inputStream);
						
						expreso.setDocContrato(bytesIs);
						solicitudExpresosService.actualizacion(expreso);
						// Runs after the save, so an audit entry is only written when the update
						// returns normally.
						logAuditoriaService.auditar(expresoClone, expreso, null);
						
						// The list is not reloaded after a successful upload; rows change only on
						// the next refreshLista.
						Messagebox.show(Labels.getLabel("expresoController.MSG.archivoGuardadoConExito"), Labels.getLabel("winExpressoCargaContrato.title") , Messagebox.OK, Messagebox.INFORMATION);
						
					} else {
						Messagebox.show(Labels.getLabel("cargaContratoController.MSG.errorFormatoContrato") + " " + contrato, Labels.getLabel("winExpressoCargaContrato.title") , Messagebox.OK, Messagebox.ERROR);
					}
				} else {
					Messagebox.show(Labels.getLabel("expresoController.MSG.archivoNoSeleccionado"), Labels.getLabel("winExpressoCargaContrato.title") , Messagebox.OK, Messagebox.ERROR);
				}
			}
		}));
		
		refreshLista();
		
	}
	
	
	/**
	 * Each control adds its filter only when it has a value, so with every box empty the query is
	 * limited only by the status list.
	 */
	private void refreshLista() {
		
		HibernateSearchObject<SolicitudExpreso> buscarExpresos = new HibernateSearchObject<SolicitudExpreso>(SolicitudExpreso.class, pagingExpresos.getPageSize());
		
		Date fechaInicio = txtFechaInicio.getValue();
		if (fechaInicio != null) {
			// Both date bounds are inclusive; with only a start date of 1 March, every request
			// dated 1 March or later matches.
			buscarExpresos.addFilterGreaterOrEqual("fechaSolicitud", fechaInicio);	
		}
		Date fechaFin = txtFechaFin.getValue();
		if (fechaFin !=null){
			buscarExpresos.addFilterLessOrEqual("fechaSolicitud", fechaFin);
		}

		// When the checkbox is ticked, the query adds a filter on "ACTIVO" equal to true;
		// unticked, no active filter is added.
		if (ckServiciosInactivos.isChecked()) {
			buscarExpresos.addFilterEqual("ACTIVO", true);
		}
		
		if (txtNumSolicitud.getValue() != null && txtNumSolicitud.getValue().toString() != ""){
			buscarExpresos.addFilterEqual("solicitudExpresoId", txtNumSolicitud.getValue());
		}
		
		// The status filter is always applied and holds a single id, 3, so only requests with that
		// status id are listed.
		List<Integer> filterStatusSolicitudExpreso = new ArrayList<Integer>();
		filterStatusSolicitudExpreso.add(3);
		buscarExpresos.addFilterIn("statusSolicitudExpresoId", filterStatusSolicitudExpreso);
		
		plwTrayectosExpresos.init(buscarExpresos, expresosList, pagingExpresos );

	}
	
	/**
	 * Both buttons rerun the same query with the current filter values.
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
