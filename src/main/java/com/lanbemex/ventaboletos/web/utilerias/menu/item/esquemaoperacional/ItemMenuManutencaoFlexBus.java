/*
 * Menu entry that opens flexbus/busqueCorridaFlexBus.zul in a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.esquemaoperacional;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuManutencaoFlexBus extends DefaultItemMenuSistema {

	public ItemMenuManutencaoFlexBus() {
		super("indexController.mniManutencaoFlexBus.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.ESQUEMAOPERACIONAL.MENU.FLEXBUS";
	}

	@Override
	public void ejecutar() {
		// The menu label key is reused as the window title, so the window and the menu entry
		// always show the same text.
		PantallaUtileria.openWindow("/gui/esquema_operacional/flexbus/busqueCorridaFlexBus.zul", Labels
				.getLabel("indexController.mniManutencaoFlexBus.label"), getArgs(), desktop);
	}
}
