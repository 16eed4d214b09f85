/*
 * Opens the busquedaSegVKm.zul search page in a window when this menu entry runs, with the
 * inherited arguments and desktop. getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuSegVKM extends DefaultItemMenuSistema {

	public ItemMenuSegVKM() {
		// Uses the window-title label as the menu label too, so the menu text and the window title
		// always match.
		super("busquedaSegVKmController.window.title");
	}

	/**
	 * Initialised when the class loads, so its position after the constructor does not matter.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.SEGVKM";

		@Override
		public String getClaveMenu() {
			return ItemMenuSegVKM.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/busquedaSegVKm.zul",
						Labels.getLabel("busquedaSegVKmController.window.title"), getArgs(), desktop);

}
}
