/*
 * Defines a menu entry that opens porCotizar.zul; the caption key doubles as the window title key
 * passed to Labels.getLabel.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.expressos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPorCotizar extends DefaultItemMenuSistema{
	
	public ItemMenuPorCotizar() {
		super("indexController.mniExpressosPorCotizar.label");
	}
	
	@Override
	public String getClaveMenu() {
		// Key literal for this entry; it does not match the class or screen name, so search for
		// this string, not porCotizar, when tracing it.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.EXPRESSOS.EXPRESSOASERCOTADO";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/expressos/porCotizar.zul", Labels.getLabel("indexController.mniExpressosPorCotizar.label"), getArgs(), this.desktop);
	}
}
