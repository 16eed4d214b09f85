/*
 * Opens the busquedaTarifaEmbarcada.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a public constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTarifaEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Public, so other classes can read this entry's key directly.
	 */
	public static final String CLAVE_MENU = "COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.TARIFAEMBARCADA";

	public ItemMenuTarifaEmbarcada() {
		super("indexController.mniTarifaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		// The title is resolved from the controller's label key, not from the menu label given to
		// super, so the two texts can differ.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaTarifaEmbarcada.zul",
				Labels.getLabel("busquedaTarifaEmbarcadaController.window.title"), getArgs(), desktop);
	}

}
