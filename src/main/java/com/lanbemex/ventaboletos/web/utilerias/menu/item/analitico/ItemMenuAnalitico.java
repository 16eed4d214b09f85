/*
 * Menu entry whose constructor hands a label key to DefaultItemMenuSistema and whose getClaveMenu
 * returns a fixed key; everything else is inherited.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class ItemMenuAnalitico extends DefaultItemMenuSistema {

	public ItemMenuAnalitico() {
		super("indexController.mniAnalitico.label");
	}

	/**
	 * Uses the same label key as MenuAnalitico, so only this key, with its ITEM suffix, tells the
	 * two entries apart.
	 */
	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.ANALITICO.ITEM";
	}

}
