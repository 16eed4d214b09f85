/*
 * Builds one listbox row for an express-trip tracking list from a TrayectosExpresos entry, reading
 * most columns from the request object returned by getSolicitudExpresoId. Cells are appended in a
 * fixed order, so the listbox column headers must follow the same sequence. Text for the trip
 * type, the status and the yes/no flags comes from ZK's Labels lookup by key, and the entry itself
 * is stored on the row at the end.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * ZK calls render once per model element; the class keeps no state, so one instance can serve
 * every row.
 */
public class RenderSeguimientoExpresos implements ListitemRenderer {
	

	public RenderSeguimientoExpresos() {
		
	}
	
	
	@Override
	public void render(Listitem item, Object data) throws Exception {
		TrayectosExpresos expresos = (TrayectosExpresos) data;
		
		// getSolicitudExpresoId on the entry returns the request object, and that object's own
		// getSolicitudExpresoId gives the numeric id shown in this first cell.
		Listcell lc = new Listcell(expresos.getSolicitudExpresoId().getSolicitudExpresoId().toString());
		lc.setParent(item);
		
		lc = new Listcell(DateUtil.getStringDate(expresos.getSolicitudExpresoId().getFechaSolicitud(), "dd/MM/yyyy"));
		lc.setParent(item);
		
		lc = new Listcell(expresos.getSolicitudExpresoId().getCiudadOrigen().getDescparada() + " - " + expresos.getSolicitudExpresoId().getCiudadDestino().getDescparada());
		lc.setParent(item);
		
		// A true round-trip flag picks the round-trip label and false picks the one-way label.
		lc = new Listcell(expresos.getSolicitudExpresoId().getIndViajeRedondo()? Labels.getLabel("expressosPorCotizarController.lhIdaRegreso.label") : Labels.getLabel("expresosController.lbl.ida"));
 		lc.setParent(item);
		
		// The pattern uses "HH", the 24-hour clock, so 14:30 shows as 14:30.
		lc = new Listcell(DateUtil.getStringDate(expresos.getSolicitudExpresoId().getFechaHoraIda(), "dd/MM/yyyy HH:mm:ss"));
 		lc.setParent(item);

		lc = new Listcell(DateUtil.getStringDate(expresos.getSolicitudExpresoId().getFechaHoraRegreso(), "dd/MM/yyyy HH:mm:ss"));
 		lc.setParent(item);
		
 		lc = new Listcell(expresos.getSolicitudExpresoId().getDescSitioPartidaIda());
 		lc.setParent(item);
 		
 		lc = new Listcell(expresos.getSolicitudExpresoId().getDescSitioPartidaRegreso());
 		lc.setParent(item);
 		
 		// A missing plate shows as "N/A" so the cell still carries text.
 		lc = new Listcell(expresos.getNumPlaca() == null ? "N/A" : expresos.getNumPlaca().toString());
 		lc.setParent(item);
 		
 		// A null status becomes 0. Like any value outside 1 to 8, it reaches the default branch,
 		// which adds no cell. For such rows the contract, FLUEC, passenger-list and cancellation
 		// cells each sit one column earlier than for other rows.
 		int estadoExpreso = (expresos.getSolicitudExpresoId().getStatusSolicitudExpresoId() == null ? 0 :expresos.getSolicitudExpresoId().getStatusSolicitudExpresoId().intValue());
 		switch (estadoExpreso) {
 			case 1:
				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoSolicitado"));
				lc.setParent(item);
 				break;
 			case 2:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoEnviado"));
 				lc.setParent(item);
 				break;
 			case 3:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoAceptado"));
 				lc.setParent(item);
 				break;
 			case 4:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoRechazado"));
 				lc.setParent(item);
 				break;
 			case 5:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoCumplido"));
 				lc.setParent(item);
 				break;
 			case 6:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoProgramado"));
 				lc.setParent(item);
 				break;
 			case 7:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoDespachado"));
 				lc.setParent(item);
 				break;
 			case 8:
 				lc = new Listcell(Labels.getLabel("expresosController.lbl.estadoAnulado"));
 				lc.setParent(item);
 				break;
			default:
				break;
 		}
 		
 		// This cell and the next two only test whether each document reference is present:
 		// non-null shows the yes label and null shows the no label. The FLUEC document is read
 		// from the trip entry, while the contract and the passenger list come from the request.
 		lc = new Listcell(expresos.getSolicitudExpresoId().getDocContrato() != null ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
 		lc.setParent(item);
 		
 		lc = new Listcell(expresos.getDocFluec() != null ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
 	  	lc.setParent(item);
 	  	
 	  	lc = new Listcell(expresos.getSolicitudExpresoId().getDocListaPasajeros() != null ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
 	  	lc.setParent(item);
 	  	
 	  	String motivoCancelacion = expresos.getSolicitudExpresoId().getMotivoCancelacion();
 	  	// A null cancellation reason becomes an empty string, so this last cell is still created.
 	  	lc = new Listcell(motivoCancelacion == null ? "" : motivoCancelacion);
 	  	lc.setParent(item);
 		
		// Keeps the source entry on the row under the key "data", where it can be read back with
		// getAttribute.
		item.setAttribute("data", expresos);
	}

}
