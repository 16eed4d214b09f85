/*
 * Builds listbox rows for express-service requests, showing id, request date, route, trip type,
 * outbound and return times, departure sites, cancellation reason and a status label. For
 * accepted, scheduled and dispatched requests, an extra cell holds an upload button wired to the
 * listener given to the constructor, with the request attached to the button under "data". For
 * fulfilled requests, the extra cell holds a button that downloads the stored compliance document
 * as a PDF. The caller's listener is shared by every row this renderer draws, and each row also
 * keeps its request under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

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

public class RenderCumplimientoServicioExpresos implements ListitemRenderer {
    
    /**
     * Listener supplied by the owning screen. It receives onClick from every upload button and can
     * read the request from the clicked button's data attribute.
     */
    EventListener listenerGenerico;
    /**
     * Written by the download button's handler with the request of the row that was clicked, so it
     * holds the most recently downloaded request.
     */
    private SolicitudExpreso expreso;
    
    public RenderCumplimientoServicioExpresos(EventListener listenerGenerico) {
        super();
        this.listenerGenerico = listenerGenerico;
    }
    
    @Override
    public void render(Listitem item, Object data) throws Exception {
        
        SolicitudExpreso expresos = (SolicitudExpreso) data;
        
        Listcell lc = new Listcell(expresos.getSolicitudExpresoId().toString());
        lc.setParent(item);
        
        lc = new Listcell(DateUtil.getStringDate(expresos.getFechaSolicitud(), "dd/MM/yyyy"));
        lc.setParent(item);
        
        // Route text joins the origin and destination descriptions with " - ", and both stops must
        // be set.
        String ruta = expresos.getCiudadOrigen().getDescparada() + " - " + expresos.getCiudadDestino().getDescparada();
        lc = new Listcell(ruta);
        lc.setParent(item);
        
        // A false round-trip flag labels the row as one-way and a true flag as round trip, with
        // both texts taken from the label bundle.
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
        
        lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraIda(), "dd/MM/yyyy HH:mm"));
        lc.setParent(item);
        
        lc = new Listcell(DateUtil.getStringDate(expresos.getFechaHoraRegreso(), "dd/MM/yyyy HH:mm"));
        lc.setParent(item);
        
        lc = new Listcell(expresos.getDescSitioPartidaIda());
        lc.setParent(item);
        
        lc = new Listcell(expresos.getDescSitioPartidaRegreso());
        lc.setParent(item);
        
        String motivoCancelacion = expresos.getMotivoCancelacion();
        lc = new Listcell(motivoCancelacion == null ? "" : motivoCancelacion);
        lc.setParent(item);
        
        
        
        Button btnVerDetalle;
        // A null status becomes 0, which matches no case, so neither a status cell nor an action
        // cell is added. The cell count therefore varies with status: one extra cell for states 1,
        // 2, 4 and 8, two for 3, 5, 6 and 7, and none otherwise.
        int estadoExpreso = expresos.getStatusSolicitudExpresoId()==null? 0:expresos.getStatusSolicitudExpresoId();
        switch (estadoExpreso) {
            case 1: //SOLICITADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoSolicitado"));
            lc.setParent(item);
            break;
            
            case 2: //ENVIADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoEnviado"));
            lc.setParent(item);
            break;
            
            case 3: //ACEPTADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoAceptado"));
            lc.setParent(item);

            lc = new Listcell();
            lc.setParent(item);
            
            Button btnCargarCumplimientoAceptado = new Button(Labels.getLabel("expresosController.lbl.btnCargarCumplimientoServicio"));
            // The button carries the request itself, so the shared listener can tell which row was
            // clicked.
            btnCargarCumplimientoAceptado.setAttribute("data", data);
            btnCargarCumplimientoAceptado.addEventListener("onClick", this.listenerGenerico);
            lc.appendChild(btnCargarCumplimientoAceptado);
            
            break;
            
            case 4: //RECHAZADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoRechazado"));
            lc.setParent(item);
            break;
            
            case 5: //CUMPLIDO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoCumplido"));
            lc.setParent(item);

            lc = new Listcell();
            lc.setParent(item);
            
            btnVerDetalle = new Button(Labels.getLabel("expresosController.lbl.verDetalle"));
            btnVerDetalle.addEventListener("onClick", new EventListener() {
                
                @Override
                public void onEvent(Event event) throws Exception {
                    
                    // The event target is the button. Its parent is the Listcell, and that cell's
                    // parent is the Listitem whose data attribute holds the request.
                    Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
                    expreso = (SolicitudExpreso) listItem.getAttribute("data");
                    // The file name is built from the request id, so id 42 gives "Expresos
                    // 42.pdf". The content is the stored compliance document, and
                    // Filedownload.save sends it to the browser.
                    AMedia amedia = new AMedia("Expresos " + expreso.getSolicitudExpresoId() + ".pdf", "pdf", null, expreso.getDocCumplimientoServicio());
                    Media pdf = amedia;
                    Filedownload.save(pdf);
                }
            });
            lc.appendChild(btnVerDetalle);
            break;
            
            case 6: //PROGRAMADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoProgramado"));
            lc.setParent(item);
            
            lc = new Listcell();
            lc.setParent(item);
            
            Button btnCargarCumplimientoProgramado = new Button(Labels.getLabel("expresosController.lbl.btnCargarCumplimientoServicio"));
            btnCargarCumplimientoProgramado.setAttribute("data", data);
            btnCargarCumplimientoProgramado.addEventListener("onClick", this.listenerGenerico);
            lc.appendChild(btnCargarCumplimientoProgramado);
            break;
            
            case 7: //DESPACHADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoDespachado"));
            lc.setParent(item);

            lc = new Listcell();
            lc.setParent(item);
            
            Button btnCargarCumplimientoDespachado = new Button(Labels.getLabel("expresosController.lbl.btnCargarCumplimientoServicio"));
            btnCargarCumplimientoDespachado.setAttribute("data", data);
            btnCargarCumplimientoDespachado.addEventListener("onClick", this.listenerGenerico);
            lc.appendChild(btnCargarCumplimientoDespachado);
            break;
            
            case 8: //ANULADO
            lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoAnulado"));
            lc.setParent(item);
            break;
            default:
            break;
        }

		item.setAttribute("data", expresos);
    }
}
