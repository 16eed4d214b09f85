/*
 * Menu entry whose ejecutar opens the AIDF search page from /gui/gr in a window, titled through a
 * ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.gr;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAidf extends DefaultItemMenuSistema {

	public ItemMenuAidf() {
		super("indexController.mniAidf.label");
	}

	@Override
	public String getClaveMenu() {
		// Starts with the GR key that MenuGr returns, followed by a MENU segment.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.GR.MENU.AIDF";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/gr/busquedaAidf.zul",
				Labels.getLabel("busquedaAidfController.window.title"), getArgs(),
				desktop);
	}
}
