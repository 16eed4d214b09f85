/*
 * Defines the top-level expressos menu node, overriding only getClaveMenu and inheriting ejecutar.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuExpressos extends DefaultItemMenuSistema {

	public MenuExpressos() {
		super("indexController.mnExpressos.label");
	}

	@Override
	public String getClaveMenu() {
		// Returns a constant key; this node opens no screen of its own.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESOS";
	}

}
