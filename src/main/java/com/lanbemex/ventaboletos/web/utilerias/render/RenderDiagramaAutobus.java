package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders id, description, seat count and a yes/no flag.
 */
public class RenderDiagramaAutobus implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		DiagramaAutobus claseServicio = (DiagramaAutobus) o;

		Listcell lc = new Listcell(claseServicio.getDiagramaautobusId().toString());
		lc.setParent(lstm);
	
		lc = new Listcell(claseServicio.getDescDiagrama());
		lc.setParent(lstm);
	
		// With no seat count the cell is skipped, so the flag moves left one column.
		Short cantAsientos = claseServicio.getCantasientos();
		if(cantAsientos != null){
			lc = new Listcell(claseServicio.getCantasientos().toString());
			lc.setParent(lstm);
		}
				
		// A null flag is shown as no.
		lc = new Listcell(claseServicio.getIndUsaVagaoFim() != null && claseServicio.getIndUsaVagaoFim() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", claseServicio);
	}

}
