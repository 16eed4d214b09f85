/*
 * Opens the busquedaAlteracaoPrecoPedagio.zul search page in a window when this menu entry runs,
 * with the inherited arguments and desktop. getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAlteracaoPrecoPedagio extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.ALTERACAOPRECOPEDAGIO";

	public ItemMenuAlteracaoPrecoPedagio() {
		// The same label key is resolved below for the window title, so the menu text and the
		// window title come from one label.
		super("indexController.mniCambioPrecioPeaje.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuAlteracaoPrecoPedagio.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/busquedaAlteracaoPrecoPedagio.zul",
				Labels.getLabel("indexController.mniCambioPrecioPeaje.label"), getArgs(), desktop);
	}

}
