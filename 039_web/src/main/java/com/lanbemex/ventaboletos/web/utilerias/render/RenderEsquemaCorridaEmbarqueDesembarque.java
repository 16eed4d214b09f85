/*
 * Turns each EsquemaCorridaEmbarqueDesembarque into a listbox row of five text cells: the stop's
 * description, the alternate stop's description, then three Sim/Não flags. It stores the entity on
 * the row under "data" so later handlers can read it back.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEsquemaCorridaEmbarqueDesembarque implements ListitemRenderer {
	public void render(Listitem listItem, Object object) throws Exception {
		EsquemaCorridaEmbarqueDesembarque ecdb = (EsquemaCorridaEmbarqueDesembarque) object;
		
		new Listcell(ecdb.getParada().getDescparada()).setParent(listItem);
		// A missing alternate stop gives an empty cell instead of a null dereference.
		new Listcell(ecdb.getLocalDesembarqueEmbarque() == null ? "" : ecdb.getLocalDesembarqueEmbarque().getDescparada()).setParent(listItem);
		// BooleanUtils.isTrue treats null as false, so an unset flag shows Não.
		new Listcell(BooleanUtils.isTrue(ecdb.getEmbarque()) ? "Sim" : "Não").setParent(listItem);
		new Listcell(BooleanUtils.isTrue(ecdb.getDesembarque()) ? "Sim" : "Não").setParent(listItem);
		// An unset flag is shown as visible in the API
		new Listcell(BooleanUtils.isTrue(ecdb.getIsVisualizarNaAPI()) || ecdb.getIsVisualizarNaAPI() == null ? "Sim" : "Não").setParent(listItem);

		listItem.setAttribute("data", ecdb);
	}
}
