/*
 * Menu entry whose action opens busquedaCorrida.zul. The window title comes from the
 * busquedaConfiguracionCorridaController label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCorrida extends DefaultItemMenuSistema {

	public ItemMenuCorrida() {
		super("indexController.mniCorrida.label");
	}

	@Override
	public String getClaveMenu() {
		// The same constant is returned on every call. Changing it changes the key this item is
		// known by.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.CONFIGURACIONDECORRIDAS";
	}

	@Override
	public void ejecutar() {
		// The inherited getArgs() and desktop are passed through, so whatever the parent holds
		// reaches the opened page.
		PantallaUtileria.openWindow("/gui/esquema_operacional/busquedaCorrida.zul", Labels
				.getLabel("busquedaConfiguracionCorridaController.window.title"), getArgs(), desktop);
	}
}
