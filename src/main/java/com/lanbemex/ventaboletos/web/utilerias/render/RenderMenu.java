/*
 * Fills one ZK list row for a FuncionSistema: four cells are attached in order (id, function name,
 * route description, system), then the entity is stored under the "data" attribute so code reading
 * the selected row can get it back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Sistema;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para FuncionSistema
 */
public class RenderMenu implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o FuncionSistema mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		FuncionSistema funcionSistema = (FuncionSistema) o;
		 org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell
		 (funcionSistema.getFuncionsistemaId().toString());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(funcionSistema.getNombfuncion());
		 lc.setParent(lstm);
		 lc = new org.zkoss.zul.Listcell(funcionSistema.getDescruta());
		 lc.setParent(lstm);
		 
		 Sistema sistema = funcionSistema.getSistema();
		 
		 // A function with no Sistema still gets an empty fourth cell, so every row keeps four
		 // columns.
		 if ( sistema != null) {
			 lc = new org.zkoss.zul.Listcell(sistema.toString());
		 } else {
			 lc = new org.zkoss.zul.Listcell("");
		 }
		 lc.setParent(lstm);
		 lstm.setAttribute("data", funcionSistema);
	}
}
