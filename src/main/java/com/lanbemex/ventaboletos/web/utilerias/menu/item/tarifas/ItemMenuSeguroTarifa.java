/*
 * Opens the busquedaSeguroTarifa.zul search page in a window when this menu entry runs, with the
 * inherited arguments and desktop. getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuSeguroTarifa extends DefaultItemMenuSistema {

	public ItemMenuSeguroTarifa() {
		// The controller's window-title key doubles as the menu label, and ejecutar resolves the
		// same key for the title.
		super("busquedaSeguroTarifaController.window.title");
	}

	/**
	 * Declared after the constructor without effect on behaviour, because a static final constant
	 * is set at class load.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.SEGUROTARIFA";

		@Override
		public String getClaveMenu() {
			return ItemMenuSeguroTarifa.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/busquedaSeguroTarifa.zul",
						Labels.getLabel("busquedaSeguroTarifaController.window.title"), getArgs(), desktop);

}
}
