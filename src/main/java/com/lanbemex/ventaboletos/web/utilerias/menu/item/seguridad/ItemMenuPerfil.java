/*
 * A menu item that opens the profile search page busquedaPerfil.zul in a window when run. The
 * constructor gives its label key to DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPerfil extends DefaultItemMenuSistema{

	public ItemMenuPerfil(){
		super ("indexController.mniPerfil.label");
	}
	
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PERFIL";
	}

	public void ejecutar(){
		// The title is resolved from a label key at run time. getArgs() and desktop are inherited.
		PantallaUtileria.openWindow("/gui/seguridad/busquedaPerfil.zul",
				Labels.getLabel("busquedaPerfilController.window.title"),
                getArgs(),desktop);
	}
}
