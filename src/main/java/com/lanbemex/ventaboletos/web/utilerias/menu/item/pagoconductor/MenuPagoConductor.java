/*
 * Node for the pagoconductor items that carries only a caption key and a fixed menu key. It does
 * not override ejecutar, so running it does whatever the superclass does.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pagoconductor;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuPagoConductor extends DefaultItemMenuSistema {

	public MenuPagoConductor() {
		super("indexController.mniPagoConductor.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO";
	}
	
	
}
