/*
 * Builds the same three-cell VigenciaTarifa row as the embarcada variant: id, then start and end
 * dates with seconds, blanks for null dates, and the entity kept on the row.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVigenciaTarifaModificacionMassivaTarifa implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa)o;
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		// The id is dereferenced without a null check, so every rendered entity must already carry
		// an id.
		Listcell lc = new Listcell(vigenciaTarifa.getVigenciatarifaId().toString());
		lc.setParent(lstm);
		
		if(vigenciaTarifa.getFeciniciovigencia() != null){
			lc = new Listcell(f.format(vigenciaTarifa.getFeciniciovigencia()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if(vigenciaTarifa.getFecfinvigencia() != null){
			lc = new Listcell(f.format(vigenciaTarifa.getFecfinvigencia()));
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		
		lstm.setAttribute("data", vigenciaTarifa);

	}

}
