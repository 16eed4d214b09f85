/*
 * Report submenu that differs from its sibling report submenus only in the label key passed to the
 * base class, since getClaveMenu returns the shared RELATORIOS key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.bpe;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioBpe extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioBpe() {
		super("indexController.mniRelatoriosBpe.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
