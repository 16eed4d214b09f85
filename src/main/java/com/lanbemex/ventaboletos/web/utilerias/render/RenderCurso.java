/*
 * Renders one course as a two-cell row of id and name, and keeps the course on the row under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Curso;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCurso implements ListitemRenderer {

	public RenderCurso() {
		super();
	}
	
	public void render(Listitem lstm, Object data) throws Exception {
		Curso curso = (Curso)data;
		
		Listcell lc = new Listcell();
		// The id must be set, since toString is called on it directly.
		lc = new Listcell(curso.getCursoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(curso.getNomcurso());
		lc.setParent(lstm);

		lstm.setAttribute("data",curso);
	}
}
