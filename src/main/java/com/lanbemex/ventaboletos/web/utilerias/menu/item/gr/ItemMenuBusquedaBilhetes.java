/*
 * Menu entry whose ejecutar opens the ticket search page from /gui/gr in a window, titled through
 * a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBusquedaBilhetes extends DefaultItemMenuSistema {

	public ItemMenuBusquedaBilhetes() {
		super("indexController.mniBusquedaBilhetes.label");
	}

	@Override
	public String getClaveMenu() {
		// Starts with the GR key from MenuGr, then the MENU segment shared by the GR items.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR.MENU.BUSQUEDABILHETES";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/gr/busquedaBilhetes.zul",
				Labels.getLabel("busquedaBilhetesController.window.title"), getArgs(),
				desktop);
	}
}
