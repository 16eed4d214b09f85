/*
 * Opens the tarifaEscala.zul page from the tarifa_escala subfolder in a window when this menu
 * entry runs, and getClaveMenu returns a public constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTarifaEscala extends DefaultItemMenuSistema {

	/**
	 * Public, so other code can refer to the key without an instance.
	 */
	public static final String CLAVE_MENU = "COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.TARIFAESCALA";

	public ItemMenuTarifaEscala() {
		super("indexController.mniTarifasEscala.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		// The title is looked up under its own label key, separate from the menu label key passed
		// to the constructor.
		PantallaUtileria.openWindow("/gui/tarifas/tarifa_escala/tarifaEscala.zul",
				Labels.getLabel("tarifaEscalaContorller.window.title"), getArgs(), desktop);
	}

}
