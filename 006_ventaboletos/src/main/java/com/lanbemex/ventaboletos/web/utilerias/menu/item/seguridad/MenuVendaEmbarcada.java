/*
 * Menu entry defined only by a label key and a menu key; unlike ItemMenuVendaEmbarcada, it does
 * not override ejecutar.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuVendaEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Constructor
	 */
	public MenuVendaEmbarcada() {
		// Y el label lo trae del properties
		super("indexController.mniVendaEmbarcada.label");

	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.VENDAEMBARCADA";
	}


}
