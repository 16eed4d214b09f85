/*
 * Menu entry for pricing configuration: ejecutar opens the pricing control editing screen with its
 * title taken from the label bundle and the inherited arguments and desktop passed as they are.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPricingCtrl extends DefaultItemMenuSistema {

    public ItemMenuPricingCtrl() {
        super("indexController.mniPricingCtrl.label");
    }

    @Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.CONFIGURACAO";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/editarPricingCtrl.zul", Labels.getLabel("editarPricingCtrlController.window.title"),
        		getArgs(), desktop);
    }
}
