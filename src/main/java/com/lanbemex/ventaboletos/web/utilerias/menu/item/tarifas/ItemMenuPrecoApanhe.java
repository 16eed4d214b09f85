/*
 * Opens the busquedaPrecoApanhe.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a public constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPrecoApanhe extends DefaultItemMenuSistema {

	/**
	 * Public, so the key can be read from outside this class.
	 */
	public static final String CLAVE_MENU = "COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.PRECOAPANHE";

	public ItemMenuPrecoApanhe() {
		super("indexController.mniPrecoApanhe.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}


	@Override
	public void ejecutar() {
		// The title comes from a controller label that is distinct from the menu label key passed
		// to super.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaPrecoApanhe.zul",
				Labels.getLabel("busquedaPrecoApanheController.window.title"), getArgs(), desktop);
	}

}
