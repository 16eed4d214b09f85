/*
 * Security menu entry that opens the search page for extracting BPe XML, handing over the item's
 * args and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuExtrairBPeXml extends DefaultItemMenuSistema {
	
	public ItemMenuExtrairBPeXml() {
		super("indexController.mniExtrairBpeXmlController.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.EXTRAIRBPEXML";
	}

	/**
	 * The constructor's label key and the window title key differ, so the menu text and the window
	 * title are edited separately.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaExtrairBpeXml.zul", Labels.getLabel("extrairBpeXmlController.window.title"), getArgs(), desktop);
	}

}
