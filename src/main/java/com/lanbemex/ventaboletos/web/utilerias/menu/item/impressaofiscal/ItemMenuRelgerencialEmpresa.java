/*
 * Menu entry whose ejecutar opens the Relgerencial company search page from /gui/impressaofiscal
 * in a window, titled through a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelgerencialEmpresa extends DefaultItemMenuSistema {

	public ItemMenuRelgerencialEmpresa() {
		super("indexController.mniRelgerencialEmpresa.label");
	}

	@Override
	public String getClaveMenu() {
		// Starts with the IMPRESSAOFISCAL key from SubMenuImpressaoFiscal, then the MENU segment
		// shared by the fiscal items.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.IMPRESSAOFISCAL.MENU.RELGERENCIALEMPRESA";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria
				.openWindow(
						"/gui/impressaofiscal/busquedaRelgerencialEmpresa.zul",
						Labels.getLabel("busquedaRelgerencialEmpresaController.window.title"),
						getArgs(), desktop);
	}
}
