/*
 * Defines a menu entry for documentosExpreso.zul whose constructor, getClaveMenu and ejecutar
 * follow the same pattern as the other expressos entries.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuDocumentos extends DefaultItemMenuSistema{
	
	public ItemMenuDocumentos() {
		super("indexController.mniExpressosDocumentos.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.DOCUMENTOS";
	}

	@Override
	public void ejecutar() {
		// Looks up the title from the caption key on each run and forwards getArgs() and desktop
		// unchanged.
		PantallaUtileria.openWindow("/gui/expressos/documentosExpreso.zul", Labels.getLabel("indexController.mniExpressosDocumentos.label"), getArgs(), this.desktop);
	}
}
