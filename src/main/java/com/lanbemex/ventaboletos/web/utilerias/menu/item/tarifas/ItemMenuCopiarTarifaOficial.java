/*
 * Opens the copiarTarifaOficial.zul page in a window when this menu entry runs, with the inherited
 * arguments and desktop. getClaveMenu returns a fixed private key that identifies the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCopiarTarifaOficial extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.COPIARTARIFAOFICIAL";

	public ItemMenuCopiarTarifaOficial() {
		// The same key is passed to Labels.getLabel for the window title, so the menu text and the
		// title share one label.
		super("indexController.mniCopiarTarifaOficial.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuCopiarTarifaOficial.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/copiarTarifaOficial.zul",
				Labels.getLabel("indexController.mniCopiarTarifaOficial.label"), getArgs(), desktop);
	}

}
