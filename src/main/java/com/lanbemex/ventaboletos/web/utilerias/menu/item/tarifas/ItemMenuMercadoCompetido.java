/*
 * Opens the busquedaMercadoCompetido.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuMercadoCompetido extends DefaultItemMenuSistema {

	public ItemMenuMercadoCompetido() {
		super("indexController.mniMercadoCompetido.label");
	}

	/**
	 * A static constant, so it is set before the constructor runs even though it is declared after
	 * it.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.MERCADOCOMPETIDO";

		@Override
		public String getClaveMenu() {
			return ItemMenuMercadoCompetido.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		// The window title is read from the controller's own label, not from the menu label key
		// passed to super.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaMercadoCompetido.zul",
						Labels.getLabel("busquedaMercadoCompetidoController.window.title"), getArgs(), desktop);

}
}
