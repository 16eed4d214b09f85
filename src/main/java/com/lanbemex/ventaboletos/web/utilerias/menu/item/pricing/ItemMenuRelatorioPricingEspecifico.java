/*
 * Menu entry that opens the specific-pricing report screen in a ZK window, with the title read
 * from the label bundle and the inherited arguments and desktop forwarded as is.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioPricingEspecifico extends DefaultItemMenuSistema {

    public ItemMenuRelatorioPricingEspecifico() {
        super("indexController.mniRelatorioPricingEspecifico.label");
    }

    @Override
    public String getClaveMenu() {
        // Key for this report entry inside the pricing menu group.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.RELATORIOPRICINGESPECIFICO";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/relatorioPricingEspecifico.zul", Labels.getLabel("relatorioPricingEspecificoController.window.title"),
        		getArgs(), desktop);
    }
}
