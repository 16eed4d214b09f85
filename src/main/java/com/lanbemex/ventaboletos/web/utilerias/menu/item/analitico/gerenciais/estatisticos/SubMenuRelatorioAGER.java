/*
 * Submenu with its own label key; getClaveMenu returns the same RELATORIOS key as the other report
 * submenus, so code selecting by key cannot tell them apart.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.estatisticos;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioAGER extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioAGER() {
		super("indexController.mnSubMenuAGER.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
