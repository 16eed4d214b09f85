/*
 * Shows one express-service request and its active routes, and lets the user attach a PDF route
 * document to each route row. doAfterCompose takes the request from the window's creation
 * arguments, fills read-only text boxes from it, and installs a row renderer whose shared listener
 * handles uploads. Each upload clones the route, stores the PDF bytes, saves and audits the route,
 * and may move the request to the PROGRAMADO status. The shared fields expreso, trayecto and
 * trayectoClone carry state between doAfterCompose, the listener and refreshLista.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAsignarBusExpresos;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Fileupload;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("asignarBusExpresosController")
@Scope("prototype")
public class AsignarBusExpresosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

    /**
     * Paged loader that runs the route query and fills trayectosList and its paging control.
     */
    @Autowired
    private transient PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos;
    
    @Autowired
    TrayectosExpresosService trayectoService;
    
    @Autowired
    private LogAuditoriaService logAuditoriaService;
    
    @Autowired
    StatusSolicitudExpresosService statusSolicitudExpresosService;
    
    @Autowired
    SolicitudExpresosService solicitudExpreso;
    
	MyTextbox txtNumSolicitud;
	MyTextbox txtRuta;
	MyTextbox txtIdaRegreso;
	MyTextbox txtCantPasajeros;
	MyTextbox txtFechaIda;
	MyTextbox txtFechaRegreso;
	MyTextbox txtSitioRecogidaIda;
	MyTextbox txtSitioRecogidaRegreso;
	
    private MyListbox trayectosList;
    private Paging pagingTrayectosExpresos;
    
    /**
     * Request passed in as the "expreso" argument; every query and status change works on this
     * object.
     */
    SolicitudExpreso expreso;
    TrayectosExpresos trayecto;
    /**
     * Snapshot of trayecto taken before it is changed, so the audit log can compare old and new
     * values.
     */
    TrayectosExpresos trayectoClone;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Read before the super call; a missing "expreso" argument leaves this null and the text
		// boxes below fail.
		expreso = (SolicitudExpreso)Executions.getCurrent().getArg().get("expreso");
		
		// The list, paging and text box fields are only used after this call.
		super.doAfterCompose(comp);
		
		// One listener instance is shared by every rendered row; which route it works on comes
		// from the clicked target's "data" attribute.
		trayectosList.setItemRenderer(new RenderAsignarBusExpresos(this, expreso, new EventListener() {
			@Override
			public void onEvent(Event arg) throws Exception {
				
				trayecto = (TrayectosExpresos)arg.getTarget().getAttribute("data");
				//Objeto a ser campturado para log auditoria
				trayecto.clonar();
				trayectoClone = trayecto.getCloneObject();
				
				// A null result is treated as no file chosen and only shows an error message.
				Media fluec = Fileupload.get();
				
				if (fluec == null) {
					Messagebox.show(Labels.getLabel("expresoController.MSG.archivoNoSeleccionado"), Labels.getLabel("winExpressoCargaContrato.title") , Messagebox.OK, Messagebox.ERROR);
				} else if (fluec.getFormat().equalsIgnoreCase("pdf")){
					
					InputStream inputStream = fluec.getStreamData();
					byte[] bytesIs = IOUtils.toByteArray(inputStream);
					
					trayecto.setDocFluec(bytesIs);
					
					// The document was just set, so in practice the request becomes PROGRAMADO
					// only when the route already has a plate number, for example one saved
					// earlier through the plate window.
					if (trayecto.getNumPlaca() !=null && trayecto.getDocFluec() !=null){
						expreso.setStatusSolicitudExpresoId(statusSolicitudExpresosService.obtenerStatusPorDesc("PROGRAMADO").getStatusSolicitudExpresoId());
						solicitudExpreso.actualizacion(expreso);
					}
					
					// The route is saved after the request update, and the audit then records the
					// pre-upload clone against the saved route.
					trayectoService.actualizacion(trayecto);
					logAuditoriaService.auditar(trayectoClone, trayecto, null);
					
				} else {
					Messagebox.show(Labels.getLabel("cargaContratoController.MSG.errorFormatoContrato") + " " + fluec, Labels.getLabel("winExpressoCargaContrato.title") , Messagebox.OK, Messagebox.ERROR);
				}
				
				// Runs after all three branches, so the list is reloaded even when the upload was
				// rejected.
				refreshLista();
			} 
		}));
		
		txtNumSolicitud.setValue(expreso.getSolicitudExpresoId().toString());
		txtRuta.setValue(expreso.getCiudadOrigen().getDescparada() + " - " + expreso.getCiudadDestino().getDescparada());
		// A true round-trip flag shows "Ida y Regreso", otherwise "Ida".
		txtIdaRegreso.setValue(expreso.getIndViajeRedondo() ? "Ida y Regreso" : "Ida");
		txtCantPasajeros.setValue(expreso.getCantidadPasajeros().toString());
		// Both dates are shown as day/month/year, for example 05/03/2024.
		txtFechaIda.setValue(DateUtil.getStringDate(expreso.getFechaHoraIda(), "dd/MM/yyyy"));
		txtFechaRegreso.setValue(DateUtil.getStringDate(expreso.getFechaHoraRegreso(), "dd/MM/yyyy"));
		txtSitioRecogidaIda.setValue(expreso.getDescSitioPartidaIda());
		txtSitioRecogidaRegreso.setValue(expreso.getDescSitioPartidaRegreso());
		
		refreshLista();
		
	}
	
	/**
	 * Rebuilds the query each time, so routes saved by the listener show up with their new state.
	 */
	private void refreshLista() {
		// Page size comes from the paging control, so one query returns one page of routes.
		HibernateSearchObject<TrayectosExpresos> buscarTrayectos = new HibernateSearchObject<TrayectosExpresos>(TrayectosExpresos.class, pagingTrayectosExpresos.getPageSize());
		
		// The filter goes through the route's request association to its id, limiting rows to the
		// current request; the next filter keeps only active routes.
		buscarTrayectos.addFilterEqual("solicitudExpresoId.solicitudExpresoId", expreso.getSolicitudExpresoId());
		buscarTrayectos.addFilterEqual("activo", true);
		
		plwTrayectosExpresos.init(buscarTrayectos, trayectosList, pagingTrayectosExpresos );
		
	}

	public MyListbox getTrayectosList() {
		return trayectosList;
	}

	public void setTrayectosList(MyListbox trayectosList) {
		this.trayectosList = trayectosList;
	}

	public Paging getPagingTrayectosExpresos() {
		return pagingTrayectosExpresos;
	}

	public void setPagingTrayectosExpresos(Paging pagingTrayectosExpresos) {
		this.pagingTrayectosExpresos = pagingTrayectosExpresos;
	}

	public PagedListWrapper<TrayectosExpresos> getPlwTrayectosExpresos() {
		return plwTrayectosExpresos;
	}

	public void setPlwTrayectosExpresos(
			PagedListWrapper<TrayectosExpresos> plwTrayectosExpresos) {
		this.plwTrayectosExpresos = plwTrayectosExpresos;
	}

}
