/*
 * Opens the modificacionMasivaEmbarcada.zul page in a window when this menu entry runs, with the
 * inherited arguments and desktop. getClaveMenu returns a private constant key that identifies the
 * entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuModificacionMasivaEmbarcada extends DefaultItemMenuSistema{

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.MODIFICACIONMASIVAEMBARCADA";

	public ItemMenuModificacionMasivaEmbarcada() {
		// ejecutar resolves this same label key for the window title, so the menu text and the
		// title share one entry.
		super("indexController.mniModificacionMasivaEmbarcada.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/modificacionMasivaEmbarcada.zul",
				Labels.getLabel("indexController.mniModificacionMasivaEmbarcada.label"), getArgs(), desktop);
	}

}
