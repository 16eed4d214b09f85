/*
 * Opens the cambioVigencia.zul page in a window when this menu entry runs, with the inherited
 * arguments and desktop. getClaveMenu returns the entry's private constant key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCambioVigencia extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.CAMBIODEVIGENCIA";

	public ItemMenuCambioVigencia() {
		// This label key is looked up again in ejecutar for the window title, so a single label
		// drives both.
		super("indexController.mniCambioVigencia.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuCambioVigencia.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/cambioVigencia.zul",
				Labels.getLabel("indexController.mniCambioVigencia.label"), getArgs(), desktop);
	}

}
