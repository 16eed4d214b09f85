/*
 * Menu entry for the busquedaCuponConvenio page, built from a label key and opened by ejecutar
 * through PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCuponConvenio extends DefaultItemMenuSistema {

	public ItemMenuCuponConvenio() {
		super("indexController.mniCuponConvenio.label");
	}

	@Override
	public String getClaveMenu() {
		// The returned key is wrapped in three underscores on each side, so code that compares
		// keys sees exactly this string, underscores included.
		return "___COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.CUPONCONVENIO___";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaCuponConvenio.zul",
				Labels.getLabel("busquedaCuponConvenioController.window.title"),
				getArgs(),
				desktop);
	}
}
