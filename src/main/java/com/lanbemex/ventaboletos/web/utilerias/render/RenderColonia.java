/*
 * Renders one neighbourhood row with id, name, postal code and city name. Missing values show as
 * "-". The entity is stored on the item under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Colonia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderColonia implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final Colonia colonia = (Colonia) o;
		Listcell lc = new Listcell();
		lc = new Listcell(colonia.getColoniaId().toString() == null ? "-" : colonia.getColoniaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(colonia.getDesccolonia() == null ? "-" : colonia.getDesccolonia());
		lc.setParent(lstm);
		
		lc = new Listcell(colonia.getCodpostal() == null ? "-" : colonia.getCodpostal());
		lc.setParent(lstm);
		
		// The city name is read only when the city association is present, so a neighbourhood
		// without a city renders "-".
		lc = new Listcell(colonia.getCiudad() == null ? "-" : colonia.getCiudad().getNombciudad());
		lc.setParent(lstm);


		lstm.setAttribute("data", colonia);

	}

}
