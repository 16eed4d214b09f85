/*
 * Renders an EsquemaAsiento as a listbox row of six cells, in order: occupancy kind, origin stop,
 * destination stop, seat number, block reason and release time. Each missing reference or value
 * becomes an empty cell, and the entity is stored on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class CotasConfiguracionListItemRenderer implements ListitemRenderer {

	public void render(Listitem listItem, Object item) throws Exception {
		EsquemaAsiento  esquemaAsiento = (EsquemaAsiento) item;
		
		// The indicator is read through BooleanUtils. Anything it treats as true gives "Poltrona
		// Exclusiva", and everything else gives "Poltrona Ocupada".
		Listcell tipoOcupacalCell = new Listcell(BooleanUtils.toBoolean(esquemaAsiento.getIndvendible())?
				"Poltrona Exclusiva":"Poltrona Ocupada");
		tipoOcupacalCell.setParent(listItem);
		
		// A missing origin stop gives an empty cell. Otherwise the stop's description is shown
		// through toString.
		Listcell origemCell = esquemaAsiento.getParada() == null?
				new Listcell("") : new Listcell(esquemaAsiento.getParada().getDescparada().toString());
		origemCell.setParent(listItem);
		
		Listcell destinoCell = esquemaAsiento.getDestino() == null? 
				new Listcell(""):new Listcell(esquemaAsiento.getDestino().getDescparada().toString());
		destinoCell.setParent(listItem);
		
		// The seat number, block reason and release time each follow the same null-to-empty rule.
		Listcell asientoCell = esquemaAsiento.getNumasiento()==null?
				new Listcell(""):new Listcell(esquemaAsiento.getNumasiento().toString());
		asientoCell.setParent(listItem);
		
		Listcell motivoBloqueoCell = esquemaAsiento.getMotivobloqueo() == null ? 
				new Listcell(""):new Listcell(esquemaAsiento.getMotivobloqueo().toString());
		motivoBloqueoCell.setParent(listItem);
		
		Listcell tiempoLiberacionCell = esquemaAsiento.getTiempoLiberacion() == null ? 
				new Listcell(""):new Listcell(esquemaAsiento.getTiempoLiberacion().toString());
		tiempoLiberacionCell.setParent(listItem);
		
		
		// The entity is kept under "data" so code reading a selected row can get back the seat
		// record.
		listItem.setAttribute("data", esquemaAsiento);
	}

}
