/*
 * Top-level menu entry defined only by the label key given to its base class and the fixed key
 * returned from getClaveMenu; nothing else is overridden.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuAnalitico extends DefaultItemMenuSistema {

	public MenuAnalitico() {
		super("indexController.mniAnalitico.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.ANALITICO";
	}

}
