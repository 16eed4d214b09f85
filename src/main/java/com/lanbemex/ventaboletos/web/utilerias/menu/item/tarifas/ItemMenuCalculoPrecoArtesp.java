/*
 * Opens the editarTarifaKm.zul editing page in a window when this menu entry runs, and passes on
 * the inherited arguments. getClaveMenu returns a private constant key for the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuCalculoPrecoArtesp extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.CALCULOPRECOARTESP";

	public ItemMenuCalculoPrecoArtesp() {
		// The window title below reuses this label key, so the menu text and the title always
		// match.
		super("indexController.mniTarifaKmArtesp.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuCalculoPrecoArtesp.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/editarTarifaKm.zul",
				Labels.getLabel("indexController.mniTarifaKmArtesp.label"), getArgs(), desktop);
	}

}
