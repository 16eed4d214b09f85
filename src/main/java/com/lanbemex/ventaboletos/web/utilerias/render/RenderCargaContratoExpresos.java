/*
 * Renders express-trip requests as rows with id, request date, route, trip type, outbound and
 * return times, departure places and the vehicle flag, plus an action cell. Its "view detail"
 * button downloads the stored contract as a PDF, or shows an error box when there is none. When a
 * request has no contract, an upload button is added whose click goes to the listener passed in
 * through the constructor. That button carries the request in its "data" attribute, and the row
 * itself also keeps the request under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.CargaContratoExpressosController;

import org.springframework.beans.factory.annotation.Autowired;
import org.zkoss.util.media.AMedia;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Filedownload;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.Messagebox;

public class RenderCargaContratoExpresos implements ListitemRenderer {

	private static final long serialVersionUID = 1L;
	/**
	 * Handles clicks on the upload button of every row rendered by this instance.
	 */
	private EventListener listenerGenerico;
	private CargaContratoExpressosController expresosControllerWindow;
	/**
	 * Holds the request of the last clicked "view detail" button; one field is shared by all rows
	 * and each click overwrites it.
	 */
	private SolicitudExpreso expreso;

	@Autowired
	SolicitudExpresosService expresosService;
	
	public RenderCargaContratoExpresos(CargaContratoExpressosController window, EventListener listener) {
		expresosControllerWindow = window;
		listenerGenerico = listener;
	}

	public void render(Listitem item, Object data) throws Exception {
		SolicitudExpreso expresos = (SolicitudExpreso) data;
		Listcell lc = new Listcell(expresos.getSolicitudExpresoId().toString());
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaSolicitud(), "dd/MM/yyyy"));
		lc.setParent(item);
		
		// The route text is the origin and destination stop names joined by " - ".
		String ruta = expresos.getCiudadOrigen().getDescparada() +  " - "  +expresos.getCiudadDestino().getDescparada();
		lc = new Listcell(ruta);
		lc.setParent(item);
		
		// A false getIndViajeRedondo labels the trip one-way, and true labels it round-trip.
		if (!expresos.getIndViajeRedondo()) {
			lc = new Listcell(Labels.getLabel("expresosController.lbl.ida"));
			lc.setParent(item);
		}else if(expresos.getIndViajeRedondo()) {
			lc = new Listcell(Labels.getLabel("expresosController.lbl.idaVuelta"));
			lc.setParent(item);
		}else {
			lc = new Listcell();
			lc.setParent(item);
		}
		
		lc =  new Listcell(DateUtil.getStringDate(expresos.getFechaHoraIda(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		
		lc =  new Listcell(DateUtil.getStringDate(expresos.getFechaHoraRegreso(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		lc = new Listcell(expresos.getDescSitioPartidaIda());
		lc.setParent(item);
		
		lc = new Listcell(expresos.getDescSitioPartidaRegreso());
		lc.setParent(item);

		
		// A flag of 0 shows No, 1 shows Sí, and any other value shows N/A.
		if (expresos.getIndRequiereDispVehiculo() == 0) {
			lc = new Listcell("No");
			lc.setParent(item);
		}else if(expresos.getIndRequiereDispVehiculo() == 1){
			lc = new Listcell("Sí");
			lc.setParent(item);
		}else {
			lc = new Listcell("N/A");
			lc.setParent(item);
		}
		
		// This empty cell becomes the action column that holds the buttons.
		lc = new Listcell();
		lc.setParent(item);
		
		Button btnVerDetalle = new Button(Labels.getLabel("expresosController.lbl.verDetalle"));
		btnVerDetalle.addEventListener("onClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				// The button's parent is the cell and the cell's parent is the row, so two
				// getParent calls reach the Listitem. The request is then read from the row's
				// "data" attribute set at the end of render, so this lookup depends on the button
				// staying directly inside a cell of the row.
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				expreso = (SolicitudExpreso) listItem.getAttribute("data");
				
				if (expreso.getDocContrato() != null) {
					// The file name is built from the request id, so id 42 downloads as "Expresos
					// 42.pdf". The stored contract bytes become the media with format pdf and no
					// content type given.
					AMedia amedia = new AMedia("Expresos " + expreso.getSolicitudExpresoId() + ".pdf",
							"pdf", null, expreso.getDocContrato());
					Media pdf = amedia;
					Filedownload.save(pdf);
				}
				else {
					Messagebox.show(Labels.getLabel("expresosVerDetalle.MSG.errorContratoNull"),
							Labels.getLabel("winExpressoCargaContrato.title"), Messagebox.OK, Messagebox.ERROR);
				}
				
			}
		});
		lc.appendChild( btnVerDetalle);
		
		// The upload button appears only while no contract is stored. It carries the request so
		// the shared listener can tell which row was clicked.
		if (expresos.getDocContrato() == null) {
			Button btnCargarContrato = new Button(  Labels.getLabel("cargarContratoController.lhAdjuntarContrato.label"));
			btnCargarContrato.setAttribute("data", data);
			btnCargarContrato.addEventListener("onClick", listenerGenerico);
			lc.appendChild(btnCargarContrato);
		}
		
		item.setAttribute("data", expresos);
	}

	/**
	 * Returns the request last set by a detail click or by the setter.
	 */
	public SolicitudExpreso getExpreso() {
		return expreso;
	}

	public void setExpreso(SolicitudExpreso expreso) {
		this.expreso = expreso;
	}	
	
	
}
