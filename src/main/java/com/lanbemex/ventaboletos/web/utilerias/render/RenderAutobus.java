/*
 * Renders an Autobus as three cells: its id, its bus number and its seat-diagram description. The
 * last cell is left empty when no diagram is linked, and the bus is kept as the row's "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAutobus implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		Autobus autoBus = (Autobus)o;
		Listcell lc = new Listcell();
		
		lc = new Listcell(autoBus.getAutobusId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(autoBus.getNumautobus());
		lc.setParent(lstm);
		
		DiagramaAutobus da = autoBus.getDiagramaAutobus();
		
		if (da != null){
			lc = new Listcell(da.getDescDiagrama());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		lstm.setAttribute ("data",autoBus);
	}
}
