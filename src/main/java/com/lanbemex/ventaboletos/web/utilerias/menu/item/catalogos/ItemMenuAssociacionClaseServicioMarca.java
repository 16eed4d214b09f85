/*
 * Menu entry for the busquedaAsociacionClaseServicioMarca page: the constructor supplies its label
 * key, getClaveMenu a fixed key, and ejecutar opens the page through PantallaUtileria.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAssociacionClaseServicioMarca extends DefaultItemMenuSistema {

	public ItemMenuAssociacionClaseServicioMarca() {
		super("indexController.mniAsociacionClaseServicioMarca.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.ASOCIACIONTIPODELSERVICIOYMARCA";
	}

	/**
	 * The title comes from a controller label key separate from the menu label; if that key is
	 * missing, Labels.getLabel returns null and the window gets no title text.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaAsociacionClaseServicioMarca.zul",
				Labels.getLabel("busquedaAsociacionClaseServicioMarcaController.window.title"),
				getArgs(),
				desktop);
	}
}
