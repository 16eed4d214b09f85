/*
 * Submenu that sets a label key distinct from SubMenuRelatorioAGER in the same package while
 * returning the identical RELATORIOS key; it overrides nothing beyond getClaveMenu.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.estatisticos;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioEstatisticos extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioEstatisticos() {
		super("indexController.mniRelatoriosEstatisticos.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
