/*
 * Renders a legend row: first the legend text, then one bold, centered cell per item whose
 * background colour is the item's getCor value, and stores the legend object as the row's "data"
 * attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingOcupaAntecipaLegenda implements ListitemRenderer {
	public void render(Listitem lstm, Object o) throws Exception {		
		GP_PricingOcupaAntecipaLegendaVO legenda = (GP_PricingOcupaAntecipaLegendaVO) o;
		Listcell lc = new Listcell(legenda.getLegenda());
		lc.setParent(lstm);		

		// An empty item list leaves only the text cell, so the row has fewer cells than the
		// columns.
		for (GP_PricingOcupaAntecipaLegendaVO.GP_PricingOcupaAtencipaLegendaItemVO poltrona : legenda.getItens()) {			
			lc = new Listcell(poltrona.getDescricao());
			String style = "text-align:center; font-weight:bold; background-color:"+poltrona.getCor();
			lc.setStyle(style);
			lc.setParent(lstm);					
		}
				
		lstm.setAttribute("data", legenda);
	}
}
