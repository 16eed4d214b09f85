/*
 * Menu node with no ejecutar override; its IMPRESSAOFISCAL key begins the keys of the four
 * fiscal-printing items in this package.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuImpressaoFiscal extends DefaultItemMenuSistema {

	public SubMenuImpressaoFiscal() {
		super("indexController.mnSubMenuImpressaoFiscal.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.IMPRESSAOFISCAL";
	}
}
