/*
 * Submenu that groups the fiscal report items. It sets only its label key and the same menu key
 * those items return, and keeps the inherited ejecutar.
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
