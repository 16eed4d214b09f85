/*
 * Parent node for the pasajerofrecuente items, holding only a caption key and a fixed menu key
 * that most of those items' keys extend. Running it uses the inherited behaviour.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.pasajerofrecuente;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class MenuPasajeroFrecuente extends DefaultItemMenuSistema {

	public MenuPasajeroFrecuente() {
		super("indexController.mnSendaAmigo.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SENDAAMIGO";
	}
	
	
}
