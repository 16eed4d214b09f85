/*
 * Security menu entry that opens a custom search page kept under the catalog pages folder rather
 * than the security one.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCustom extends DefaultItemMenuSistema {

	public ItemMenuCustom() {
		super("indexController.mniCustom.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.CUSTOM";
	}

	/**
	 * The args and desktop pass through to openWindow unchanged.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/catalogos/busquedaCustom.zul",Labels.getLabel("customController.window.title"), getArgs(), desktop);
	}

}
