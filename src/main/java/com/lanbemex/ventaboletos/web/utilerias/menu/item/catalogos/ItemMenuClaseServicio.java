/*
 * Catalogue entry that opens the busquedaClaseServicio page through PantallaUtileria, identified
 * by a fixed key and labelled by the key given to its base class.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuClaseServicio extends DefaultItemMenuSistema {

	public ItemMenuClaseServicio() {
		super("indexController.mniClaseServicio.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.TIPODESERVICIO";
	}

	/**
	 * All four arguments are evaluated before the call, so the title lookup and getArgs() run even
	 * if opening the window fails.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaClaseServicio.zul",
				Labels.getLabel("busquedaClaseServicioController.window.title"),
				getArgs(),
				desktop);
	}
}
