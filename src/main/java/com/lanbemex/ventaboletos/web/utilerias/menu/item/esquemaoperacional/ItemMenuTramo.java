/*
 * Defines a menu entry that, when run, opens the tramo search screen in a window whose title is
 * looked up in the ZK label resources.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuTramo extends DefaultItemMenuSistema {

	/**
	 * Hands the label key for the entry's caption to the superclass.
	 */
	public ItemMenuTramo() {
		super("indexController.mniTramo.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.TRAMO";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaTramo.zul", Labels.getLabel("busquedaTramosController.window.title"), getArgs(), this.desktop);
	}

}
