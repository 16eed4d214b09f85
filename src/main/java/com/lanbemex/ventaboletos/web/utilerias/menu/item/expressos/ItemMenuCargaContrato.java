/*
 * Defines a menu entry that opens cargaContrato.zul; unlike the esquema operacional entries, its
 * window title reuses the same label key as its caption.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCargaContrato extends DefaultItemMenuSistema{
	
	public ItemMenuCargaContrato() {
		super("indexController.mniExpressosCargaContrato.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.TAXADECONTRATO";
	}

	@Override
	public void ejecutar() {
		// If the key is missing from the label resources, Labels.getLabel returns null, so the
		// window gets a null title.
		PantallaUtileria.openWindow("/gui/expressos/cargaContrato.zul", Labels.getLabel("indexController.mniExpressosCargaContrato.label"), getArgs(), this.desktop);
	}
}
