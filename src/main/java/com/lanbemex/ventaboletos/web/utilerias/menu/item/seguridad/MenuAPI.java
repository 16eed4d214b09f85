/*
 * A menu entry that supplies only a label key and a menu key. With no ejecutar override, running
 * it does whatever DefaultItemMenuSistema provides.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuAPI extends DefaultItemMenuSistema{

	public MenuAPI(){
		super("indexController.mniAPI.label" );
	}

	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.API";
	}

}
