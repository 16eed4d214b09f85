/*
 * Catalogue menu entry whose ejecutar opens the busquedaCategoria page with its localized title,
 * the inherited arguments and the desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCategoria extends DefaultItemMenuSistema {

	public ItemMenuCategoria() {
		super("indexController.mniCategoria.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.TIPODEPASAJERO";
	}
	
	/**
	 * The desktop argument is the inherited field, so it must be set on this item before ejecutar
	 * is called.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaCategoria.zul",
				Labels.getLabel("busquedaCategoriaController.window.title"),
				getArgs(),
				desktop);
	}
}
