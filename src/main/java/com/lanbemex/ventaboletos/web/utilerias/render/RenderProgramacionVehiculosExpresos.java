/*
 * Renders one express-trip request as a ten-column list row and puts two action buttons in its
 * last cell. Both button handlers climb from the clicked button through its cell to the row and
 * read the request that render stores under "data". The detail button loads the trip's legs,
 * merges every attached FUEC PDF into one file and sends it as a download, or shows a message when
 * there is none. The assign-bus button hands the request to the controller given at construction,
 * which opens a modal window.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.expressos.ProgramacionVehiculosExpresosController;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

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

public class RenderProgramacionVehiculosExpresos implements ListitemRenderer {

	@Autowired
	TrayectosExpresosService trayectosService;

	@Autowired
	SolicitudExpresosService expresosService;

	/**
	 * Written by the button handlers on every click, so they hold the request and legs of the most
	 * recently clicked row, shared by all rows this renderer draws.
	 */
	private SolicitudExpreso expreso;
	private List<TrayectosExpresos> trayectos;
	/**
	 * Controller passed to the constructor; the assign-bus handler uses it to open its window.
	 */
	ProgramacionVehiculosExpresosController winProgramacionVehiculoExpresos;

	public RenderProgramacionVehiculosExpresos(ProgramacionVehiculosExpresosController window) {
		this.winProgramacionVehiculoExpresos = window;
	}

	@Override
	@SuppressWarnings("serial")
	public void render(Listitem item, Object data) throws Exception {
		SolicitudExpreso expresos = (SolicitudExpreso) data;

		Listcell lc;

		// 0
		lc = new Listcell(expresos.getSolicitudExpresoId().toString());
		lc.setParent(item);

		// 1
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaSolicitud(), "dd/MM/yyyy"));
		lc.setParent(item);

		// 2
		String ruta = expresos.getCiudadOrigen().getDescparada() + " - " +
				expresos.getCiudadDestino().getDescparada(); 
		
		// The route text joins the origin and destination stop descriptions with " - ", e.g. "A -
		// B"; both cities must be present.
		lc = new Listcell(ruta);
		lc.setParent(item);

		// 3
		if(!expresos.getIndViajeRedondo()){
			lc = new Listcell(Labels.getLabel("expresosController.lbl.ida"));
			lc.setParent(item);
		} else if(expresos.getIndViajeRedondo()){
			lc = new Listcell(Labels.getLabel("expresosController.lbl.idaVuelta"));
			lc.setParent(item);
		} else {
			lc = new Listcell();
			lc.setParent(item);
		}

		// 4
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraIda(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		// 5
		lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraRegreso(), "dd/MM/yyyy HH:mm"));
		lc.setParent(item);
		
		// 6
		lc = new Listcell(expresos.getDescSitioPartidaIda());
		lc.setParent(item);
		
		// 7
		lc = new Listcell(expresos.getDescSitioPartidaRegreso());
		lc.setParent(item);
		
		// 8
		if(expresos.getIndRequiereDispVehiculo().intValue() == 0) {
			lc = new Listcell("No");
			lc.setParent(item);
		} else if(expresos.getIndRequiereDispVehiculo().intValue() == 1) {
			lc = new Listcell("Sí");
			lc.setParent(item);
		} else {
			lc = new Listcell("N/A");
			lc.setParent(item);
		}

		// 9
		lc = new Listcell();
		lc.setParent(item);
		
		Button btnVerDetalle = new Button(Labels.getLabel("expresosController.lbl.verDetalle"));
		
		btnVerDetalle.addEventListener("onClick", new EventListener(){
			@Override
			public void onEvent(Event event) throws Exception {
				
				// The first getParent gives the Listcell and the second gives the Listitem, whose
				// "data" attribute render has already set.
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				expreso = (SolicitudExpreso)listItem.getAttribute("data");

				//Obtener todos los trayectos con ese id
				TrayectosExpresosService trayectosServices = (TrayectosExpresosService) AppContext.getApplicationContext().getBean("trayectosExpresosService");
				
				// The service is looked up by bean name from the application context when the
				// click happens.
				trayectos = trayectosServices.obtenerTrayectosPorServicioId(expreso);
				
				//Como el servicio obtiene trayectos con y sin fluec
				//Solo se cuentan los que tienen fluec
				
				int longitud = 0;
				// First pass only counts the bytes of trayectos that have a FUEC document; those
				// without one are skipped.
				for(TrayectosExpresos trayecto : trayectos){					
					if(trayecto.getDocFluec() != null){
						longitud += trayecto.getDocFluec().length;
					}					
				}
				
				// A total of zero covers both an empty list and legs whose FUEC arrays are all
				// null or empty; in that case only a message box is shown.
				if(longitud == 0){
					Messagebox.show(Labels.getLabel("expresosVerDetalle.MSG.errorContratoNullFUEC"), Labels
							.getLabel("winExpressoCargaContrato.title"), Messagebox.OK,
							Messagebox.INFORMATION);
				} else {
					// The FUEC documents are merged page by page into a single PDF.
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					// The document is opened after PdfCopy is attached to the buffer, and closing
					// it writes out the finished PDF, so toByteArray has to come after close.
					Document documento = new Document();
					PdfCopy copia = new PdfCopy(documento, buffer);
					documento.open();
					
					//Combina los trayectos con fluec
					for(TrayectosExpresos trayecto : trayectos) {
						
						// Each FUEC array must be a PDF that PdfReader can parse; if it cannot,
						// the exception stops the merge and no download is sent.
						if(trayecto.getDocFluec() != null) {
							// Documents are appended in list order, and the result is offered as a
							// single pdf file.
							copia.addDocument(new PdfReader(trayecto.getDocFluec()));
						}
						
					}
					
					documento.close();
					byte [] combined = buffer.toByteArray();				
					
					// The file name uses the request id; for example, id 42 gives "Expresos
					// 42.pdf". Filedownload.save then sends the bytes to the browser.
					AMedia amedia = new AMedia("Expresos " + expreso.getSolicitudExpresoId() + ".pdf", "pdf", null, combined);
					Media pdf = (Media) amedia;
					Filedownload.save(pdf);
				}
				
			}
			
		});
		
		lc.appendChild(btnVerDetalle);
		
		Button btnAsignarBus = new Button(Labels.getLabel("expresosController.lbl.asignarBus"));

		btnAsignarBus.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {								
				
				// Uses the same navigation from button to row as the detail handler.
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				expreso = (SolicitudExpreso) listItem.getAttribute("data");
				
				// The request goes to the modal window under the key "expreso" in its argument
				// map.
				HashMap temp = new HashMap();
				temp.put("expreso", expreso);
				
				//Abre un nuevo Window.
				winProgramacionVehiculoExpresos.openWindow("/gui/expressos/asignarBusExpreso.zul",
						Labels.getLabel("asignarBusExpreso.window.title"),temp,
						PantallaUtileria.MODAL);	
			}

		});

		lc.appendChild(btnAsignarBus);

		// This is set during render, before any button on the row can be clicked, so both handlers
		// find their entity.
		item.setAttribute("data", expresos);
	}

}
