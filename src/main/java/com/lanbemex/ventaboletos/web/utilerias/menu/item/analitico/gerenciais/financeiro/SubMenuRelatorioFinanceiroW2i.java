/*
 * Submenu that differs from SubMenuRelatorioFinanceiro only by its label key; both classes return
 * the same RELATORIOS key from getClaveMenu and inherit everything else.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.financeiro;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioFinanceiroW2i extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioFinanceiroW2i() {
		super("indexController.mniRelatoriosFinanceiroW2i.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
