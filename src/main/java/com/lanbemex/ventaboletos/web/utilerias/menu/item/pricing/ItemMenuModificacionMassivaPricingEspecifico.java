/*
 * Menu entry that, when run, opens the bulk-edit screen for specific pricing in a ZK window. It
 * passes the inherited arguments and desktop along, with a title looked up from the label bundle.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuModificacionMassivaPricingEspecifico extends DefaultItemMenuSistema {

    public ItemMenuModificacionMassivaPricingEspecifico() {
        super("indexController.mniModificacionMasivaPricingEspecifico.label");
    }

    @Override
    public String getClaveMenu() {
        // Key under which this entry is identified within the pricing menu group.
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING.MENU.MODIFICACIONPRICINGESPECIFICO";
    }

    @Override
    public void ejecutar() {
        PantallaUtileria.openWindow("/gui/pricing/modificacionMasivaPricingEspecifico.zul", Labels.getLabel("modificacionMasivaPricingEspecificoController.window.title"),
        		getArgs(), desktop);
    }
}
