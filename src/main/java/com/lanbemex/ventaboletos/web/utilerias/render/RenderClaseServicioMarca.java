/*
 * Renders a MarcaClaseServicio as a three-cell row: a combined key, the brand description and the
 * class description. All three are read through the composite primary key, and the entity is
 * stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClaseServicioMarca implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		
		MarcaClaseServicio marcaClaseServicio = (MarcaClaseServicio)item;
		
		// The key cell joins the class id and then the brand id, so class 3 with brand 12 gives "3
		// / 12".
		String id = marcaClaseServicio.getMarcaClaseservicioPK().getClaseservicio().getClaseservicioId().toString() + " / " +
				marcaClaseServicio.getMarcaClaseservicioPK().getMarca().getMarcaId().toString();
		
		Listcell lc = new Listcell(id);
		lc.setParent(lstm);
		
		lc = new Listcell(marcaClaseServicio.getMarcaClaseservicioPK().getMarca().getDescmarca());
		lc.setParent(lstm);
		
		lc = new Listcell(marcaClaseServicio.getMarcaClaseservicioPK().getClaseservicio().getDescclase());
		lc.setParent(lstm);
        
        lstm.setAttribute("data", marcaClaseServicio);
		
		
	}

}
