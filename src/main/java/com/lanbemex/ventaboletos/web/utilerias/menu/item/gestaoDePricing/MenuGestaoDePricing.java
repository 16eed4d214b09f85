/*
 * Menu node with no ejecutar override; its GESTAODEPRICING key begins each of the three pricing
 * item keys in this package.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gestaoDePricing;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuGestaoDePricing extends DefaultItemMenuSistema {
	
	public MenuGestaoDePricing() {
		super("indexController.mnGestaoDePricing.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GESTAODEPRICING";
	}
}
