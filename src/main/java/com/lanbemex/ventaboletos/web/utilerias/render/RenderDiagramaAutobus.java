/*
 * Renders a DiagramaAutobus as a row of id, description, seat count and a label for its end-car
 * flag, and stores it under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDiagramaAutobus implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		DiagramaAutobus diagramaAutobus = (DiagramaAutobus) o;

		Listcell lc = new Listcell(diagramaAutobus.getDiagramaautobusId().toString());
		lc.setParent(lstm);
	
		lc = new Listcell(diagramaAutobus.getDescDiagrama());
		lc.setParent(lstm);
	
		Short cantAsientos = diagramaAutobus.getCantasientos();
		// When there is no seat count the cell is skipped, so the flag label moves into the seat
		// column.
		if(cantAsientos != null){
			lc = new Listcell(diagramaAutobus.getCantasientos().toString());
			lc.setParent(lstm);
		}
				
		// A null flag counts as false and shows the MSG.NO label.
		lc = new Listcell(diagramaAutobus.getIndUsaVagaoFim() != null && diagramaAutobus.getIndUsaVagaoFim() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", diagramaAutobus);
	}

}
