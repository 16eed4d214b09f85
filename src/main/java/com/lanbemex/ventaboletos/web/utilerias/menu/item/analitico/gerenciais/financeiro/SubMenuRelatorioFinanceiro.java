/*
 * Report submenu defined by its label key and the shared RELATORIOS key returned from
 * getClaveMenu; any other behaviour comes unchanged from DefaultItemMenuSistema.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.analitico.gerenciais.financeiro;

import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

public class SubMenuRelatorioFinanceiro extends DefaultItemMenuSistema {

	
	public SubMenuRelatorioFinanceiro() {
		super("indexController.mniRelatoriosFinanceiro.label");
	}

	@Override
	public String getClaveMenu() {
		return  "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS";
	}

}
