/*
 * Security menu entry for the station search screen. Its window title comes from the
 * busquedaEstacionPerfilController label key, and the item's arguments are forwarded unchanged to
 * the page.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuEstacion extends DefaultItemMenuSistema {

	public ItemMenuEstacion() {
		super("indexController.mniEstacion.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.ESTACION";
	}

	@Override
	public void ejecutar() {
		
		PantallaUtileria.openWindow("/gui/seguridad/busquedaEstacion.zul", Labels.getLabel("busquedaEstacionPerfilController.window.title"), getArgs(), desktop);
	
	}

}
