package com.lanbemex.ventaboletos.web.utilerias.menu;

import java.util.HashMap;

import org.zkoss.zul.api.Menubar;

/**
 * Factory para la creacion de los menus en el sistema.
 *
 */
public interface MenuFactory {

	/**
	 * Creates menu to menuBar, in it menuTree (file properties)
	 * @param menuBar
	 */
	void construirMenu(Menubar menuBar);

	/**
	 * Visible leaf items keyed by their description, filled only after construirMenu runs.
	 */
	public HashMap<String, ItemMenuSistema> getMenuItems();

}
