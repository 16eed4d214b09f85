/*
 * Menu node with no ejecutar override; its GR key begins the keys of the five GR items in this
 * package.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuGr extends DefaultItemMenuSistema {

	public MenuGr() {
		super("indexController.mnGR.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR";
	}
}
