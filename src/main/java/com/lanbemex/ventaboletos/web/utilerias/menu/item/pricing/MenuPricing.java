/*
 * Top-level pricing menu group: it supplies only a caption key and a menu key, and has no ejecutar
 * override of its own.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pricing;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuPricing extends DefaultItemMenuSistema {

    public MenuPricing() {
		super("indexController.mnPricing.label");
	}

	@Override
    public String getClaveMenu() {
        return "COM.LANBEMEX.ADMINISTRACION.GUI.PRICING";
    }
}
