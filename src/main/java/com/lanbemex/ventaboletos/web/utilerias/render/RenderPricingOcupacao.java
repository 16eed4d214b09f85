/*
 * Renders one line of the occupancy grid: a days label spanning three columns, a description
 * spanning four, then one coloured cell per poltrona entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaPoltronasVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingOcupacao implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		GP_PricingOcupaAntecipaVO ocupacao = (GP_PricingOcupaAntecipaVO) o;
		
		// The days label is printed only where antecipacao equals getDiaMin, leaving later rows of
		// the range blank; getDiaMin must be non-null or equals throws.
		boolean isFirstLine = ocupacao.getDiaMin().equals(ocupacao.getAntecipacao());
		Listcell lc = new Listcell(isFirstLine ? ocupacao.getDias() : "");
		lc.setParent(lstm);
		lc.setSpan(3);

		lc = new Listcell(ocupacao.getAuxDesc());
		lc.setParent(lstm);
		lc.setSpan(4);

		for (GP_PricingOcupaAntecipaPoltronasVO poltrona : ocupacao.getPoltronas()) {
			lc = new Listcell("");
			String style = "background-color: " + poltrona.getCor();
			lc.setStyle(style);

			if (poltrona.isAdicionar()) {
				// Clickable cells get an id like "12-3-5" (pricingocupaantecipaId, antecipacao,
				// poltrona) and forward onDoubleClick to the row's parent listbox.
				lc.setId(poltrona.getPricingocupaantecipaId() + "-" + ocupacao.getAntecipacao() + "-" + poltrona.getPoltrona());
				lc.addForward("onDoubleClick", lstm.getParent(), "onDoubleClick");
			}

			lc.setParent(lstm);
		}

		lstm.setAttribute("data", ocupacao);
	}
}
