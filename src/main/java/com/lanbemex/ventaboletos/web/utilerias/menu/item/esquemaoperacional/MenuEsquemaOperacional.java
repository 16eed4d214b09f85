/*
 * Defines the top-level esquema operacional menu node; it overrides only getClaveMenu and keeps
 * the inherited ejecutar.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuEsquemaOperacional extends DefaultItemMenuSistema {

	public MenuEsquemaOperacional() {
		super("indexController.mnEsquemaOperacional.label");
	}

	@Override
	public String getClaveMenu() {
		// This key is the prefix of every ESQUEMAOPERACIONAL.MENU key returned by the entries in
		// this package.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL";
	}

}
