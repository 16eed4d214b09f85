/*
 * Menu entry that opens the specific-pricing search screen. ejecutar looks up the window title by
 * label key on each call, so the title follows the current label bundle, and it forwards the
 * inherited arguments and desktop unchanged.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricingEspecifico extends DefaultItemMenuSistema {

    public ItemMenuPricingEspecifico() {
        super("indexController.mniPricingEspecifico.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.PRICINGESPECIFICO";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/busquedaPricingEspecifico.zul", Labels.getLabel("busquedaPricingEspecificoController.window.title"),
        		getArgs(), desktop);
    }
}
