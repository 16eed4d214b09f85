/*
 * Builds one row of the express-service request list: nine data cells (id, request date,
 * origin–destination route, trip type, outbound and return date-times, both departure sites and
 * the vehicle-availability flag), then a tenth cell holding three buttons. The contract and FUEC
 * buttons carry their own click handlers, which climb from the clicked button to its Listitem and
 * read the SolicitudExpreso that render stores there under "data". The passenger-list button
 * instead carries the request itself and hands the click to the listener passed in by the
 * controller. The handlers write the fields expreso and trayectos, so those hold the row that was
 * clicked last.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.DocumentosExpresosController;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDocumentosExpresos implements ListitemRenderer{
	
	/**
	 * Set by the click handlers from the clicked row, not by render, and shared by every row this
	 * renderer draws.
	 */
	private SolicitudExpreso expreso;
	/**
	 * Trajectories last fetched by the FUEC handler.
	 */
	private List<TrayectosExpresos> trayectos;
	@Autowired
	TrayectosExpresosService trayectosServices;
	
	DocumentosExpresosController winDocumentosExpresosController;
	EventListener listenerGenerico;

	public RenderDocumentosExpresos(DocumentosExpresosController window, EventListener listenerGenerico) {
		this.winDocumentosExpresosController = window;
		this.listenerGenerico = listenerGenerico;
		
	}
	
	@Override
	public void render(Listitem item, Object data) throws Exception {
		
		SolicitudExpreso expresos = (SolicitudExpreso) data;
		Listcell lc = new Listcell(expresos.getSolicitudExpresoId().toString());
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaSolicitud(), "dd/MM/yyyy"));
		lc.setParent(item);
	
		// Joins the stop descriptions of origin and destination with " - "; both cities must be
		// set or this throws.
		String ruta = expresos.getCiudadOrigen().getDescparada() + " - " + expresos.getCiudadDestino().getDescparada();
		lc = new Listcell(ruta);
		lc.setParent(item);
		
		// The round-trip flag picks the label key: false gives the one-way label, true the
		// round-trip one.
		if (!expresos.getIndViajeRedondo()) {
			lc = new Listcell(Labels.getLabel("expresosController.lbl.ida"));
			lc.setParent(item);
		} else if (expresos.getIndViajeRedondo()) {
			lc = new Listcell(Labels.getLabel("expresosController.lbl.idaVuelta"));
			lc.setParent(item);
		} else {
			lc = new Listcell();
			lc.setParent(item);
		}
		
		// Outbound and return cells add hours and minutes to the day/month/year format used for
		// the request date.
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraIda(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraRegreso(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		lc = new Listcell(expresos.getDescSitioPartidaIda());
		lc.setParent(item);
		
		lc = new Listcell(expresos.getDescSitioPartidaRegreso());
		lc.setParent(item);
		
		// Vehicle-availability indicator: 0 shows "No", 1 shows "Sí", any other value shows "N/A".
		if (expresos.getIndRequiereDispVehiculo() == 0) {
			lc = new Listcell("No");
			lc.setParent(item);
		} else if (expresos.getIndRequiereDispVehiculo() == 1) {
			lc = new Listcell("S\u00ed");
			lc.setParent(item);
		} else {
			lc = new Listcell("N/A");
			lc.setParent(item);
		}
		
		// Empty cell that receives the three action buttons below.
		lc = new Listcell();
		lc.setParent(item);
		
		Button btnVerContrato = new Button(Labels.getLabel("expresosController.lbl.btnVerContrato"));
		btnVerContrato.addEventListener(Events.ON_CLICK, new EventListener(){
		public void onEvent(Event event) throws Exception {
			
			// The button's parent is the Listcell and that cell's parent is the Listitem, so the
			// buttons must stay direct children of the cell attached to the row.
			Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
			expreso = (SolicitudExpreso) listItem.getAttribute("data");
			
			// With no stored contract nothing is downloaded and no message is shown.
			if(expreso.getDocContrato() != null) {

				// Sends the contract bytes to the browser as a PDF named after the request id,
				// e.g. "CONTRATO - EXPRESO 15.pdf" for id 15.
				AMedia amedia = new AMedia("CONTRATO - EXPRESO " + expreso.getSolicitudExpresoId() + ".pdf", "pdf", null, expreso.getDocContrato());
				
				Media pdf = amedia;
				Filedownload.save(pdf);
			}
			
			}
			
			});
		lc.appendChild(btnVerContrato);
		
		Button btnVerFuec = new Button(Labels.getLabel("expresosController.lbl.btnVerFuec"));
		btnVerFuec.addEventListener(Events.ON_CLICK, new EventListener(){
		public void onEvent(Event event) throws Exception {
			
			Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
			expreso = (SolicitudExpreso) listItem.getAttribute("data");
			
			// The service is looked up from the Spring context by bean name each time the button
			// is clicked.
			TrayectosExpresosService trayectosServices = (TrayectosExpresosService) AppContext.getApplicationContext().getBean("trayectosExpresosService");
			trayectos = trayectosServices.obtenerTrayectosPorServicioId(expreso);
	        
			// Starts one download per trajectory that has a document and skips the others, so
			// three trajectories of which two have documents yield two files.
			for(TrayectosExpresos trayecto : trayectos) {
				
				if(trayecto.getDocFluec() != null) {
					AMedia amedia = new AMedia("FLUEC - TRAYECTO " + trayecto.getTrayectoExpresoId() + ".pdf", "pdf", null, trayecto.getDocFluec());
					
					Media pdf = amedia;
					Filedownload.save(pdf);
				}
				
	        }
			
			}
			
			});
		lc.appendChild(btnVerFuec);
		
		Button btnVerListaPasajeros = new Button(Labels.getLabel("expresosController.lbl.btnVerListaPasajeros"));
		// The passenger button carries the request itself, so the generic listener can read it
		// from the button rather than from the row.
		btnVerListaPasajeros.setAttribute("data", data);
		btnVerListaPasajeros.addEventListener(Events.ON_CLICK, listenerGenerico);
	        lc.appendChild(btnVerListaPasajeros);
		
        // Stored last; the contract and FUEC handlers only read this attribute when clicked, which
        // comes after render has finished.
        item.setAttribute("data", expresos);
		
	}

}
