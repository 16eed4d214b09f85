/*
 * Opens the editarPainelVendaEmbarcada.zul page straight away when this menu entry runs, not a
 * search page as most entries here do. The window gets a localized title and the inherited
 * arguments and desktop, and getClaveMenu returns the entry's fixed key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad.vendaembarcada;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuPainelVendaEmbarcada extends DefaultItemMenuSistema {

	/**
	 * Public, so other classes can name this key directly.
	 */
	public static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINELVENDAEMBARCADA";

	public ItemMenuPainelVendaEmbarcada() {
		super("indexController.mniPainelVendaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/catalogos/editarPainelVendaEmbarcada.zul",
				Labels.getLabel("painelVendaEmbarcadaController.window.title"), getArgs(), desktop);
	}

}
