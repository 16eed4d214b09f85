/*
 * Opens the busquedaSeguroKm.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a private constant key for the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuSeguroKm extends DefaultItemMenuSistema {

	public ItemMenuSeguroKm() {
		// The same window-title label key serves as the menu label and, in ejecutar, as the title,
		// so both show the same text.
		super("busquedaSeguroKmController.semTpp.window.title");
	}

	/**
	 * A static constant, so it is ready before any instance is built despite being declared after
	 * the constructor.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.SEGUROKM";

		@Override
		public String getClaveMenu() {
			return ItemMenuSeguroKm.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/busquedaSeguroKm.zul",
						Labels.getLabel("busquedaSeguroKmController.semTpp.window.title"), getArgs(), desktop);

}
}
