/*
 * Opens the busquedaExceptionRedondo.zul search page in a window when this menu entry runs, with
 * the inherited arguments and desktop. getClaveMenu returns the entry's private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuExcepcionRedondeo extends DefaultItemMenuSistema {

	public ItemMenuExcepcionRedondeo() {
		super("indexController.mniExcepcionRedondo.label");
	}

	/**
	 * Its place after the constructor does not matter, because a static final constant is
	 * initialised when the class loads.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.EXCEPCIONREDONDO";

		@Override
		public String getClaveMenu() {
			return ItemMenuExcepcionRedondeo.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		// The title uses a controller label key that is separate from the menu label key, so each
		// text can be changed without the other.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaExceptionRedondo.zul",
						Labels.getLabel("busquedaExceptionRedondoController.window.title"), getArgs(), desktop);

}
}
