/*
 * Menu entry defined only by its label key and menu key; unlike the action items, it does not
 * override ejecutar.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuAPI extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public MenuAPI() {
		//Y el label lo trae del properties
		super("indexController.mniAPI.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.API";
	}


}
