/*
 * Menu entry that opens the busquedaCoeficienteTarifa page, combining a label key for the base
 * class, a fixed key and a localized window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCoeficienteTarifa extends DefaultItemMenuSistema {

	public ItemMenuCoeficienteTarifa() {
		super("indexController.mniCoeficienteTarifa.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.COEFICIENTETARIFA";
	}

	/**
	 * Only the page path and title key distinguish this ejecutar from its sibling catalogue
	 * entries; arguments and desktop come from the base class.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaCoeficienteTarifa.zul",
				Labels.getLabel("busquedaCoeficienteTarifaController.window.title"),
				getArgs(),
				desktop);
	}
}
