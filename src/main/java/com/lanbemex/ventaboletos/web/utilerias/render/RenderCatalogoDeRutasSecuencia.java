/*
 * Renders a stop sequence entry as a listbox row of seven cells: sequence number, stop, road name,
 * toll booth text, real km, entry/exit km and real time. The object is stored under "data". The
 * stop is shown in a styled read-only textbox, and a double-click on its cell is forwarded to the
 * listbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCatalogoDeRutasSecuencia implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		ParadaSecuencia ps = (ParadaSecuencia)o;
		
		Listcell lc;
		
		lc = new Listcell(ps.getSecuencia().toString());
			lc.setParent(lstm);
			
		Parada parada = ps.getParada();			
		if (parada != null) { 
			lc = new Listcell();
			MyTextbox txtParada = new MyTextbox();
			txtParada.setValue(parada.getCveparada() + " - " + parada.getDescparada());
			txtParada.setStyle("border-style : none; background: #FFF; color: black; text-transform:uppercase;");
			txtParada.setReadonly(true);
			// The stop itself is kept on the textbox so that handlers can read it from the
			// component.
			txtParada.setAttribute("parada", parada);
			// A double click on this cell posts onDoubleClick to the item's parent at render time,
			// which is the listbox holding the row.
			lc.addForward("onDoubleClick", lstm.getParent(), "onDoubleClick");	
			lc.appendChild(txtParada);
		} else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Via via = ps.getVia();
		
		if (via != null) {
			lc = new Listcell(via.getNombvia());
			
		} else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
			
		String casetas = ps.getCasetasTxt();
		// The toll booth text is shown only when the road is non-null. Without a road the cell
		// stays empty even if getCasetasTxt returns text.
		if (via != null) {
			lc = new Listcell(casetas);
					
		} else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
					
		
		// A null value in this column or the next two gives an empty cell.
		lc = new Listcell(ps.getKmReal() == null ? "" : ps.getKmReal());
			lc.setParent(lstm);
		
		lc = new Listcell(ps.getKmEntradaSaida() == null ? "" : ps.getKmEntradaSaida());
			lc.setParent(lstm);
		
		lc = new Listcell(ps.getTempoReal() == null ? "" : ps.getTempoReal());
			lc.setParent(lstm);
		
		lstm.setAttribute("data", ps);
	}
}
