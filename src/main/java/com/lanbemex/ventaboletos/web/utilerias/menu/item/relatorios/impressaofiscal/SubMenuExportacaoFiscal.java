/*
 * Defines a submenu node that only supplies a label key and a menu key; the menu key is shared
 * with the RMD export item. It does not override ejecutar, so any action on selection comes from
 * DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuExportacaoFiscal extends DefaultItemMenuSistema {

	public SubMenuExportacaoFiscal() {
		super("indexController.mnSubMenuExportacaoFiscal.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.EXPORTACAO.RMDECF";
	}

}
