/*
 * Catalogue menu entry pairing a label key and a fixed key with ejecutar, which opens the
 * busquedaContasMD page through PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBusquedaContasMD extends DefaultItemMenuSistema {

	public ItemMenuBusquedaContasMD() {
		super("indexController.mniContaMD.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGOS.CONTASMD";
	}

	/**
	 * getArgs() and the inherited desktop field are passed unchanged, so whatever the base class
	 * holds at call time reaches the opened window.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaContasMD.zul",
				Labels.getLabel("busquedaContasMDController.window.title"),
				getArgs(),
				desktop);
	}
}
