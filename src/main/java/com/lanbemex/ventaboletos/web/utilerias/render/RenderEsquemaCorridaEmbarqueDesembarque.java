/*
 * Renders an EsquemaCorridaEmbarqueDesembarque as six cells, then stores the record under "data".
 * The cells are the stop's description, the optional local stop's description and four flags shown
 * as "Sim" or "Não".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EsquemaCorridaEmbarqueDesembarque;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEsquemaCorridaEmbarqueDesembarque implements ListitemRenderer {
	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarque = (EsquemaCorridaEmbarqueDesembarque) object;
		
		new Listcell(esquemaCorridaEmbarqueDesembarque.getParada().getDescparada()).setParent(listItem);
		new Listcell(esquemaCorridaEmbarqueDesembarque.getLocalDesembarqueEmbarque() == null ? "" : esquemaCorridaEmbarqueDesembarque.getLocalDesembarqueEmbarque().getDescparada()).setParent(listItem);
		// BooleanUtils.isTrue returns false for null, so a null flag shows "Não" here, in the next
		// column and in the default column.
		new Listcell(BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getEmbarque())? "Sim" : "Não").setParent(listItem);
		new Listcell(BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getDesembarque())? "Sim" : "Não").setParent(listItem);
		// This column reverses the null rule: only an explicit false shows "Não", while null or
		// true shows "Sim". For null, isTrue gives false, which negates to true, but the null
		// check then fails, so the cell reads "Sim".
		new Listcell(!BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getIsVisualizarNaAPI()) && esquemaCorridaEmbarqueDesembarque.getIsVisualizarNaAPI() != null ? "Não" : "Sim").setParent(listItem);
		new Listcell(BooleanUtils.isTrue(esquemaCorridaEmbarqueDesembarque.getDefaultEmbarqueDesembarque())? "Sim" : "Não").setParent(listItem);
		listItem.setAttribute("data", esquemaCorridaEmbarqueDesembarque);
	}
}
