/*
 * A menu entry with a label key and the bare SEGURIDAD key, which is the prefix that the other
 * keys here extend. ejecutar is inherited.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuSeguridad extends DefaultItemMenuSistema{

	public MenuSeguridad(){
		super("indexController.mnSeguridad.label" );
	}

	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD";
	}

}
