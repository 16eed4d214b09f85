/*
 * Menu entry that opens the busquedaOCDParam search page: the base class keeps the label key and
 * ejecutar supplies the page path, localized title, arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBusquedaOCDParam extends DefaultItemMenuSistema {

	public ItemMenuBusquedaOCDParam() {
		super("indexController.mniBusquedaOCDParam.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGOS.MENU.BUSQUEDAOCDPARAM";
	}

	/**
	 * Labels.getLabel runs on each call, so the title reflects the locale active when the item is
	 * executed.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaOCDParam.zul",
				Labels.getLabel("busquedaOCDParamController.window.title"),
				getArgs(),
				desktop);
	}
}
