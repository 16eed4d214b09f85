/*
 * Security menu entry that opens the search page for extracting BPe XML. It titles the window from
 * a resource label and forwards the item's arguments, and its menu key ends in EXTRAIRBPEXML.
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

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaExtrairBpeXml.zul", Labels.getLabel("extrairBpeXmlController.window.title"), getArgs(), desktop);
	
	}

}
