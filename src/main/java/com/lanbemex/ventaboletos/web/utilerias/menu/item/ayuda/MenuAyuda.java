/*
 * Menu entry defined only by its label key and the constant string returned from getClaveMenu; all
 * other behaviour is inherited.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.ayuda;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuAyuda extends DefaultItemMenuSistema {

	public MenuAyuda() {
		super("indexController.mnAjuda.label");
	}

	@Override
	public String getClaveMenu() {
		return "____";
	}

}
