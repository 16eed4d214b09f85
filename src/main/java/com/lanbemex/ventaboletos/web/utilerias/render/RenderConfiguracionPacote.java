/*
 * Fills one ZK listbox row per Pacote with four cells, in order: package id, package name, route
 * description and an active-state label. A null id, name or route gives an empty cell, and the
 * Pacote itself is stored on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Pacote;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConfiguracionPacote implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		Pacote pacote = (Pacote)o;
		
		Listcell lc = new Listcell(pacote.getPacoteId() != null ? pacote.getPacoteId().toString(): "");
		lc.setParent(lstm);
		
		lc = new Listcell(pacote.getNompacote() != null ? pacote.getNompacote() : "");
		lc.setParent(lstm);
		
		lc = new Listcell(pacote.getRuta() != null ? pacote.getRuta().getDescruta() : "");
		lc.setParent(lstm);
		
		// When activo is true, the cell shows the label text under the radIndAutorizado key. Any
		// other value shows the radIndLatente label text. Both come from the ZK label resources.
		if(pacote.getActivo()){
			lc = new Listcell(Labels.getLabel("editarConfiguracionPacoteController.radIndAutorizado.value"));
		}else{
			lc = new Listcell(Labels.getLabel("editarConfiguracionPacoteController.radIndLatente.value"));
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pacote);
	}
	

}
