/*
 * Opens the pricing management page with a grid seeded from JSON. ejecutar builds a one-row list
 * of PricingGestaoVO whose service and seven weekday fields are empty strings. Gson turns the list
 * into a one-element JSON array, which goes into the inherited argument map under "json", next to
 * an empty "color" object. The window then opens with that map, and any exception on the way is
 * rethrown as a ZK UiException.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gestaoDePricing;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PricingGestaoVO;
import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.UiException;

public class ItemMenuPricingGestao extends DefaultItemMenuSistema {
	
	public ItemMenuPricingGestao() {
		super("indexController.mniGestaoPricing.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GESTAODEPRICING.GESTAOPRICING";
	}
	
	@Override
	public void ejecutar() {
		try {
			// Raw Map from the superclass; the two entries put below go into this same map, which
			// is what openWindow receives.
			Map map = getArgs();
			
			List<PricingGestaoVO> tmpGestao = new ArrayList<PricingGestaoVO>();
			
			PricingGestaoVO servico1 = new PricingGestaoVO();
			servico1.setServico("");
			servico1.setDomingo("");
			servico1.setSegunda("");
			servico1.setTerca("");
			servico1.setQuarta("");
			servico1.setQuinta("");
			servico1.setSexta("");
			servico1.setSabado("");
			tmpGestao.add(servico1);
			
			Gson gson = new Gson();
			String dados = gson.toJson(tmpGestao);
			
			map.put("json", dados);
			map.put("color", "{}");
			
			// Uses the same label key as the constructor, so the window title and the menu text
			// come from one label.
			PantallaUtileria.openWindow("/gui/gestao_pricing/gestaoPricing.zul", Labels.getLabel("indexController.mniGestaoPricing.label"), map, desktop);
		} catch (Exception e) {
			throw UiException.Aide.wrap(e);
		}
	}
}
