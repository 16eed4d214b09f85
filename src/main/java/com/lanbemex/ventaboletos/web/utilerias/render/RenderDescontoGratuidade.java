/*
 * Renders a Categoria as a single list cell with its description.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Categoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDescontoGratuidade implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		Categoria categoria = (Categoria) o ;
		
		Listcell lc = new Listcell(categoria.getDesccategoria());
		lc.setParent(lstm);
		
		// Stored under the key Categoria, not data, so code that reads the row must use that key.
		lstm.setAttribute("Categoria", categoria);
		

	}

}
