/*
 * Submenu passing its own label key to DefaultItemMenuSistema and returning the shared RELATORIOS
 * key, like the other report submenus under gerenciais.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.pacote;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioPacote extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioPacote() {
		super("indexController.mniRelatoriosPacote.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
