/*
 * Opens the busquedaPracaPedagio.zul search page in a window when this menu entry runs, and
 * getClaveMenu returns a private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPracaPedagio extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.PRACAPEDAGIO";

	public ItemMenuPracaPedagio() {
		super("indexController.mniPracaPedagio.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuPracaPedagio.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		// The title uses the controller's label key rather than the menu label key. The desktop is
		// taken from the inherited getDesktop() accessor instead of the inherited field.
		PantallaUtileria.openWindow("/gui/tarifas/busquedaPracaPedagio.zul",
				Labels.getLabel("busquedaPracaPedagioController.window.title"), getArgs(), getDesktop());
	}

}
