/*
 * Renders an authorization as a three-cell row (id, description, name in that order) and keeps the
 * entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Autorizacion;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * Adiciona um item na listbox a partir de uma instância de uma autorização
 *
 */
public class RenderAutorizacion implements ListitemRenderer {

	 public void render(Listitem lstm, Object o) throws Exception {
		 
	     Autorizacion autorizacion = (Autorizacion)o;
	     // This empty cell is replaced at once and is never attached to the row.
	     Listcell lc =  new Listcell();
	     
	     lc = new Listcell(autorizacion.getAutorizacionId().toString());
	     lc.setParent(lstm);
	     lc = new Listcell(autorizacion.getDescautorizacion());
	     lc.setParent(lstm);
	     lc = new Listcell(autorizacion.getNombautorizacion());
	     lc.setParent(lstm);
	     
	     lstm.setAttribute("data", autorizacion);
	 }
}
