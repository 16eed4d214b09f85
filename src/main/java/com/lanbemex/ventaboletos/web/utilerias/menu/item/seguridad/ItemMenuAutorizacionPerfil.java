/*
 * Security menu entry for the profile authorization search screen. ejecutar looks up its window
 * title in the resource labels and opens the page in the item's desktop, forwarding getArgs as
 * they are.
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

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaAutorizacionPerfil.zul", Labels.getLabel("busquedaAutorizacionPerfilController.window.title"), getArgs(), desktop);
	
	}

}
