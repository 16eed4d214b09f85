/*
 * Opens the busquedaCotacao.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCotacao extends DefaultItemMenuSistema {

	public ItemMenuCotacao() {
		super("indexController.mniCotacao.label");
	}

	/**
	 * Declaring this after the constructor has no effect on behaviour, because a static constant
	 * is set before any instance exists.
	 */
	private static final String CLAVE_MENU =
				"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.COTACAO";

		@Override
		public String getClaveMenu() {
			return ItemMenuCotacao.CLAVE_MENU;
		}

	@Override
	public void ejecutar() {
		// The title comes from the page controller's label rather than the menu label given to the
		// constructor, so the two can differ.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaCotacao.zul",
						Labels.getLabel("busquedaCotacaoController.window.title"), getArgs(), desktop);

}
}
