/*
 * Opens the modificacionMasivaTarifas.zul page in a window when this menu entry runs, with the
 * inherited arguments and desktop. getClaveMenu returns the fixed private key for the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuModificacionMasiva extends DefaultItemMenuSistema {

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.MODIFICACIONMASIVADETARIFAS";

	public ItemMenuModificacionMasiva() {
		// The same label key is used for the window title in ejecutar, so the menu text and the
		// title stay identical.
		super("indexController.mniModificacionMasiva.label");
	}

	@Override
	public String getClaveMenu() {
		return ItemMenuModificacionMasiva.CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/modificacionMasivaTarifas.zul",
				Labels.getLabel("indexController.mniModificacionMasiva.label"), getArgs(), desktop);
	}

}
