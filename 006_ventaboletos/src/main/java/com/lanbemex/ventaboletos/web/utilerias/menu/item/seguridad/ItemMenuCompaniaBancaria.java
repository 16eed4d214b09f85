/*
 * Security menu entry that opens the bank company search page.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCompaniaBancaria extends DefaultItemMenuSistema {
	public ItemMenuCompaniaBancaria() {
		super("indexController.mniCompaniaBancaria.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.COMPANIABANCARIA";
	}

	/**
	 * The window title reuses the same label key as the menu text given to the constructor, so
	 * both show the same wording.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaCompaniaBancaria.zul", Labels.getLabel("indexController.mniCompaniaBancaria.label"), getArgs(), desktop);
	}
}
