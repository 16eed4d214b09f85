/*
 * Menu entry that opens the pricing search screen. ejecutar resolves the window title through ZK's
 * Labels lookup and hands the inherited arguments and desktop to PantallaUtileria.openWindow
 * unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricing extends DefaultItemMenuSistema {

    public ItemMenuPricing() {
        // Label key for the entry's caption.
        super("indexController.mniPricing.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.PRICING";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/busquedaPricing.zul", Labels.getLabel("busquedaPricingController.window.title"),
        		getArgs(), desktop);
    }
}
