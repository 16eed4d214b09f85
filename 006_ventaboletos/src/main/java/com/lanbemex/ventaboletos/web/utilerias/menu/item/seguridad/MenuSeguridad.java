/*
 * Menu entry with only a label and the key COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD, which
 * prefixes the keys of the items in this package.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuSeguridad extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public MenuSeguridad() {
		// Y el label lo trae del properties
		super("indexController.mnSeguridad.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD";
	}

}
