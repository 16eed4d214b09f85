/*
 * Submenu node for the fiscal report entries, carrying only a label key and the same menu key they
 * return.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioFiscalRelatorios extends DefaultItemMenuSistema {

	public SubMenuRelatorioFiscalRelatorios() {
		super("indexController.mnSubMenuRelatorioFiscalRelatorios.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

}
