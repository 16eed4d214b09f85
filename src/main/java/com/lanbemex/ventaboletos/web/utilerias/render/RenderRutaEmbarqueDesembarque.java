/*
 * Fills one ZK list row from a RutaEmbarqueDesembarque with the stop, the optional boarding or
 * alighting place, and two yes/no columns for boarding and alighting. The yes/no texts are fixed
 * Portuguese strings, not localized labels.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.RutaEmbarqueDesembarque;

import org.apache.commons.lang.BooleanUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRutaEmbarqueDesembarque implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object object) throws Exception {
		RutaEmbarqueDesembarque rutaEmbarqueDesembarque = (RutaEmbarqueDesembarque)object;
		
		new Listcell(rutaEmbarqueDesembarque.getParada().getDescparada()).setParent(listItem);
		// A missing place gives an empty cell instead of failing.
		new Listcell(rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque() == null ? "" : rutaEmbarqueDesembarque.getLocalDesembarqueEmbarque().getDescparada()).setParent(listItem);
		// BooleanUtils.isTrue treats null as false, so an unset flag shows "Não" just like false.
		new Listcell(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getEmbarque()) ? "Sim" : "Não").setParent(listItem);
		new Listcell(BooleanUtils.isTrue(rutaEmbarqueDesembarque.getDesembarque()) ? "Sim" : "Não").setParent(listItem);
		
		listItem.setAttribute("data", rutaEmbarqueDesembarque);
	}

}
