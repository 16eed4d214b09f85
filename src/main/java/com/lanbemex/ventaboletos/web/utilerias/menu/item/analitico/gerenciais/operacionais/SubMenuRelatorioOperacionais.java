/*
 * Report submenu whose only distinguishing data is the label key passed to the base class; its
 * getClaveMenu returns the RELATORIOS key shared with the other report submenus.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.operacionais;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioOperacionais extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioOperacionais() {
		super("indexController.mniRelatoriosOperacionais.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
