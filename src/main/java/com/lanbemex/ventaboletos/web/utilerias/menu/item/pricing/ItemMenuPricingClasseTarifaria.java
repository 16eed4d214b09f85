/*
 * Menu entry that opens the fare-class pricing search screen, passing the inherited arguments and
 * desktop through unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricingClasseTarifaria extends DefaultItemMenuSistema {

    public ItemMenuPricingClasseTarifaria() {
        // The caption key is the same one ejecutar uses for the window title, so the menu text and
        // the window title change together.
        super("editarPricingClasseTarifariaController.window.title");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.PRICINGCLASSETARIFARIA";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/busquedaPricingClasseTarifaria.zul", Labels.getLabel("editarPricingClasseTarifariaController.window.title"),
        		getArgs(), desktop);
    }
}
