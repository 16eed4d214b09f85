/*
 * Security menu entry that opens the authorization search screen, with the item's arguments
 * unchanged and a title read from the resource labels.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAutorizacion extends DefaultItemMenuSistema {

	public ItemMenuAutorizacion() {
		super("indexController.mniAutorizacion.label");
	}

	/**
	 * The key carries leading and trailing underscores, unlike the other security keys here, so
	 * anything matching it must use it verbatim.
	 */
	@Override
	public String getClaveMenu() {
		return "___COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.AUTORIZACION__";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaAutorizacion.zul", Labels.getLabel("busquedaAutorizacionController.window.title"), getArgs(), desktop);
	
	}

}
