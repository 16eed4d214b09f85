/*
 * Catalogue menu entry whose ejecutar opens the busquedaColonia page through PantallaUtileria with
 * a localized title and the inherited arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuColonia extends DefaultItemMenuSistema {

	public ItemMenuColonia() {
		super("indexController.mniColonia.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.COLONIA";
	}

	/**
	 * The title key belongs to the page's controller, so the menu label and window title can
	 * differ.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaColonia.zul",
				Labels.getLabel("busquedaColoniaController.window.title"),
				getArgs(),
				desktop);
	}
}
