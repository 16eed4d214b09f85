/*
 * A menu item that opens the busquedaUsuarioSesion.zul search page in a window when run.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuUsuarioSesion extends DefaultItemMenuSistema{

	public ItemMenuUsuarioSesion(){
		// Unlike the sibling items, this item passes a window-title key rather than an
		// indexController key. ejecutar uses that same key for the window title.
		super("busquedaUsuarioSesionController.window.title");
		
	}


	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.USUARIOSESION";
	}

	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaUsuarioSesion.zul", 
				  Labels.getLabel("busquedaUsuarioSesionController.window.title"),
                getArgs(),desktop);			
	}

}
