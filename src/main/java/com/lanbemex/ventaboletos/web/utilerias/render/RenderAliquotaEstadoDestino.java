/*
 * Shows a destination state's tax rate as a two-cell row, the state name and then the rate, using
 * empty text for a missing state or rate.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAliquotaEstadoDestino implements ListitemRenderer{

	@Override
	public void render(Listitem listItem, Object selectedAliquotaEstadoDest) throws Exception {
		Listcell lc = new Listcell();
		
		// A null element leaves the row with no cells and no "data" attribute.
		if(selectedAliquotaEstadoDest != null){
			AliquotaEstadoDestino aliquotaEstadoDestino = (AliquotaEstadoDestino) selectedAliquotaEstadoDest;
			
			lc = new Listcell(aliquotaEstadoDestino.getEstado() != null ? aliquotaEstadoDestino.getEstado().getNombestado() : "");
			lc.setParent(listItem);
			
			// Concatenating with an empty string turns the rate into its default string form.
			lc = new Listcell(aliquotaEstadoDestino.getAliquota() != null ? aliquotaEstadoDestino.getAliquota()+"" : "");
			lc.setParent(listItem);
			
			listItem.setAttribute("data", aliquotaEstadoDestino);
		}
	}
}
