/*
 * Opens the busquedaRedondeo.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRedondeo extends DefaultItemMenuSistema {

	public ItemMenuRedondeo() {
		super("indexController.mniRedondeo.label");
	}

	/**
	 * Declaring this after the constructor is harmless, because a static final constant is set
	 * when the class loads.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.REDONDEO";

		@Override
		public String getClaveMenu() {
			return ItemMenuRedondeo.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		// The title key differs from the menu label key, so the menu text and the window title are
		// maintained separately.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaRedondeo.zul",
						Labels.getLabel("busquedaRedondeoController.window.title"), getArgs(), desktop);

}
}
