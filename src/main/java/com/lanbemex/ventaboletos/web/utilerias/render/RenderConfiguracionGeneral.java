/*
 * Fills one row for each Constante with id, description, name and value in that order, and stores
 * the constant under "data" for later retrieval.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Constante;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * 
 * RENDERIZACAO DE CONSTANTES DE CONFIGURACAO GERAL
 *
 */
public class RenderConfiguracionGeneral implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		Constante constante = (Constante) o;

		// The id must be set, because toString on a null id throws before any cell is added.
		Listcell lc = new Listcell(constante.getConstanteId().toString());
		lc.setParent(lstm);
		lc = new Listcell(constante.getDescconstante());
		lc.setParent(lstm);
		lc = new Listcell(constante.getNombconstante());
		lc.setParent(lstm);
		lc = new Listcell(constante.getValorconstante());
		lc.setParent(lstm);
		lstm.setAttribute("data", constante);
	}
}
