/*
 * Menu entry whose ejecutar opens the specific-pricing search page from /gui/gestao_pricing in a
 * window, passing the inherited argument map and desktop to openWindow unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gestaoDePricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricingEspecifico2 extends DefaultItemMenuSistema {
	
	public ItemMenuPricingEspecifico2() {
		super("indexController.mniPricingEspecifico2.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GESTAODEPRICING.PRICINGESPECIFICO";
	}
	
	@Override
	public void ejecutar() {
		// Labels.getLabel looks up the title key exactly as written, mixed casing included; a key
		// absent from the label resources gives null instead of an exception.
		PantallaUtileria.openWindow("/gui/gestao_pricing/busquedaGP_PricingEspecifico.zul", Labels.getLabel("busqueDaGPPricingEspecifico.window.title"), getArgs(), desktop);
	}
}
