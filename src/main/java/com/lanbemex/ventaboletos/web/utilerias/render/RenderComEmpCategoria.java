/*
 * Renders a company–category link as a single cell with the category description, and stores the
 * link entity under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ComEmpCategoria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderComEmpCategoria implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ComEmpCategoria comEmpCategoria = (ComEmpCategoria) o;
		Listcell lc = new Listcell(comEmpCategoria.getCategoria().getDesccategoria());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", comEmpCategoria);
	}

}
