/*
 * Opens the modificacionMasivaTarifasAlias.zul page in a window when this menu entry runs, and
 * passes on the inherited arguments. getClaveMenu returns a private constant key for the entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.tarifas;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuModificacionMasivaAlias extends DefaultItemMenuSistema{

	private static final String CLAVE_MENU =
			"COM.LANBEMEX.ADMINISTRACION.GUI.TARIFAS.MENU.MODIFICACIONMASIVAALIAS";

	public ItemMenuModificacionMasivaAlias() {
		// This key is also resolved for the window title, so renaming the label changes both the
		// menu text and the title.
		super("indexController.mniModificacionMasivaAlias.label");
	}

	@Override
	public String getClaveMenu() {
		return CLAVE_MENU;
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/tarifas/modificacionMasivaTarifasAlias.zul",
				Labels.getLabel("indexController.mniModificacionMasivaAlias.label"), getArgs(), desktop);
	}

}
