/*
 * Renders a courtesy record as ten cells in order: id, employee code, courtesy type, brand,
 * service class, origin, destination, travel reason, a status label and the modification date. The
 * record itself is stored as the item's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cortesia;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCortesia implements ListitemRenderer{
	
	@SuppressWarnings("deprecation")
	public void render(Listitem lstm, Object o) throws Exception {
		
		Cortesia cortesia = (Cortesia)o;
		SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");
		// Id, employee, brand, class, origin and destination are dereferenced directly, so the
		// record must have all of them. Only the courtesy type and the travel reason fall back to
		// a blank cell.
		Listcell lc = new Listcell(cortesia.getCortesiaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getEmpleado().getCveEmpleado());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getTipoCortesia() == null ? "" : cortesia.getTipoCortesia().getDesctipo());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getOrigem().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getDestino().getDescparada());
		lc.setParent(lstm);
		
		lc = new Listcell(cortesia.getMotivoViaje() == null ? "" : cortesia.getMotivoViaje().getDescMotivoViaje());
		lc.setParent(lstm);
		
		// Status mapping: the code "P" shows Pendiente, any other non-null code shows Utilizada,
		// and a null code shows "-".
		if(cortesia.getNdstatus() != null){
			String status;
			if(cortesia.getNdstatus().equals("P"))
				status = "Pendiente";
			else
				status = "Utilizada";
			lc = new Listcell(status);
		}
		else{
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		// The attribute is set before the last cell is added. The date cell is still appended
		// tenth, after the status.
		lstm.setAttribute("data", cortesia);
		if(cortesia.getFecmodif() != null){
			// The modification timestamp is shown as day/month/year only. A null value gives a
			// blank cell, so the column count stays ten.
			lc = new Listcell(formatoData.format(cortesia.getFecmodif()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
	}
}
