/*
 * Security menu entry that opens the integration page, passing the item's args and desktop to
 * PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuIntegracaoTotvs extends DefaultItemMenuSistema {
    public ItemMenuIntegracaoTotvs() {
		super("indexController.mniIntegracaoTotvs.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.INTEGRACAOTOTVS";
	}

	/**
	 * The page path and title key are fixed strings, so moving the .zul file means changing the
	 * path here too.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/integracaoTotvs.zul", Labels.getLabel("integracaoTotvsController.window.title"), getArgs(), desktop);
	}
}
