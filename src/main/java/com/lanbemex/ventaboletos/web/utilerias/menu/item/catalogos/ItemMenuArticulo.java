/*
 * Catalogue menu entry: the constructor gives the label key and getClaveMenu a fixed key, while
 * ejecutar passes the busquedaArticulo page path, a localized title, the inherited arguments and
 * desktop to PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuArticulo extends DefaultItemMenuSistema {

	public ItemMenuArticulo() {
		super("indexController.mniArticulo.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.ARTICULO";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaArticulo.zul",
				Labels.getLabel("busquedaArticuloController.window.title"),
				getArgs(),
				desktop);
	}
}
