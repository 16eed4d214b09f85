/*
 * Defines a menu entry that opens cumplimientoServicioExpreso.zul, titled with the same label key
 * it passes to the superclass as its caption.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCumplimientoServicio extends DefaultItemMenuSistema{
	
	public ItemMenuCumplimientoServicio() {
		super("indexController.mniExpressosCumplimientoServicio.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.CONFORMIDADEDESERVICO";
	}

	@Override
	public void ejecutar() {
		// Caption and title stay in sync only because both literals name the same key; changing
		// one without the other makes them differ.
		PantallaUtileria.openWindow("/gui/expressos/cumplimientoServicioExpreso.zul", Labels.getLabel("indexController.mniExpressosCumplimientoServicio.label"), getArgs(), this.desktop);
	}
}
