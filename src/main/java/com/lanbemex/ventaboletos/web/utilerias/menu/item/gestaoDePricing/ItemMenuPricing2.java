/*
 * Menu entry whose ejecutar opens the pricing search page from /gui/gestao_pricing in a window,
 * titled through a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gestaoDePricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricing2 extends DefaultItemMenuSistema {
	
	public ItemMenuPricing2() {
		super("indexController.mniPricing2.label");
	}
	
	@Override
	public String getClaveMenu() {
		// Adds a PRICING segment to the GESTAODEPRICING key that MenuGestaoDePricing returns.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GESTAODEPRICING.PRICING";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/gestao_pricing/busquedaGP_Pricing.zul", Labels.getLabel("busquedaGPPricingController.window.title"), getArgs(), desktop);
	}
}
