/*
 * Opens the busquedaPrecioVentaja.zul search page in a window when this menu entry runs, with the
 * inherited arguments and desktop. getClaveMenu returns a public constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPrecioVentaja extends DefaultItemMenuSistema {

	/**
	 * Public, so other classes can refer to this entry's key without creating the item.
	 */
	public static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.PRECIOVENTAJA";

	public ItemMenuPrecioVentaja() {
		super("indexController.mniPrecioVentaja.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuPrecioVentaja.CLAVE_MENU;
	}


	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/busquedaPrecioVentaja.zul",
				Labels.getLabel("busquedaPrecioVentajaController.window.title"), getArgs(), desktop);
	}

}
