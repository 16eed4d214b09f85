/*
 * Security menu entry that opens the station search page, using the title of the station profile
 * controller.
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

	/**
	 * No arguments are added, so whatever getArgs() returns reaches the page.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaEstacion.zul", Labels.getLabel("busquedaEstacionPerfilController.window.title"), getArgs(), desktop);
	}

}
