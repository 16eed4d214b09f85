/*
 * Defines the via menu entry: the constructor registers its caption key, getClaveMenu returns a
 * fixed dotted key, and ejecutar opens busquedaVia.zul.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuVia extends DefaultItemMenuSistema{

	public ItemMenuVia() {
		super("indexController.mniVia.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.VIA";
	}

	@Override
	public void ejecutar() {
		// Passes getArgs() and the inherited desktop field so the window opens against the entry's
		// desktop.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaVia.zul", Labels.getLabel("busquedaViaController.window.title"),getArgs(),this.desktop);
		
	}
}
