/*
 * Security menu entry that opens the authorization search page with the item's args and its
 * controller's window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAutorizacion extends DefaultItemMenuSistema {

	public ItemMenuAutorizacion() {
		super("indexController.mniAutorizacion.label");
	}

	@Override
	public String getClaveMenu() {
		return "___COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.AUTORIZACION__";
	}

	/**
	 * getArgs() is handed over as it is, without a HashMap cast.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaAutorizacion.zul", Labels.getLabel("busquedaAutorizacionController.window.title"), getArgs(), desktop);
	}

}
