/*
 * Security menu entry that opens the profile authorization search page, passing the item's args
 * map and desktop straight to PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAutorizacionPerfil extends DefaultItemMenuSistema {

	public ItemMenuAutorizacionPerfil() {
		super("indexController.mniAutorizacionPerfil.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.AUTORIZACIONPERFIL";
	}

	/**
	 * The window title is resolved through ZK Labels on each call, so it follows the current
	 * locale's label files.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaAutorizacionPerfil.zul", Labels.getLabel("busquedaAutorizacionPerfilController.window.title"), getArgs(), desktop);
	}

}
