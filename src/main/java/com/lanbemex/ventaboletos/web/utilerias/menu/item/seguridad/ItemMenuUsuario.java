/*
 * A menu item that opens the user search page busquedaUsuario.zul in a window when run. The
 * constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuUsuario extends DefaultItemMenuSistema{
	
	public ItemMenuUsuario (){
		super ("indexController.mniUsuario.label");
	}
	
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.USUARIO";
	}

	public void ejecutar() {
		// The title comes from a ZK label key, and the arguments and desktop are inherited.
		PantallaUtileria.openWindow("/gui/seguridad/busquedaUsuario.zul",
				Labels.getLabel("busquedaUsuarioController.window.title"),
                getArgs(),desktop);
	}

}
