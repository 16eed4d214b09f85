/*
 * Menu entry that opens the busquedaConfiguracaoCodBarras page through PantallaUtileria, under a
 * fixed key and a label key given to the base class.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.catalogos;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuBusquedaConfCodBarras extends DefaultItemMenuSistema {

	public ItemMenuBusquedaConfCodBarras() {
		super("indexController.mniConfCodBarras.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.CATALOGO.MENU.CONFCODBARRAS";
	}

	/**
	 * The title key ends in .title, not the .window.title form the sibling catalogue entries use,
	 * so both forms must exist in the label resources.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/catalogos/busquedaConfiguracaoCodBarras.zul",
				Labels.getLabel("busquedaConfiguracaoCodBarrasController.title"),
				getArgs(),
				desktop);
	}
}
