/*
 * Menu entry for the busquedaCiudad page; the label key goes to the base class and ejecutar hands
 * page path, title, arguments and desktop to PantallaUtileria.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCiudad extends DefaultItemMenuSistema {

	public ItemMenuCiudad() {
		super("indexController.mniCiudad.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.CIUDAD";
	}
	
	/**
	 * The title is looked up from the controller's own label key, not from the menu label passed
	 * to the constructor.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaCiudad.zul",
				Labels.getLabel("busquedaCiudadController.window.title"),
				getArgs(),
				desktop);
	}
}
