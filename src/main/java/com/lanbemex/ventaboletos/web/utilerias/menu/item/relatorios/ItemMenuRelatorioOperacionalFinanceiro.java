/*
 * Menu item for a report whose ejecutar opens filtroRelatorioOperacionalFinanceiro.zul in a
 * window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioOperacionalFinanceiro extends DefaultItemMenuSistema {

	public ItemMenuRelatorioOperacionalFinanceiro() {
		super("indexController.mniRelatorioOperacionalFinanceiro.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOOPERACIONALFINANCEIRO";
	}
	
	@Override
	public void ejecutar() {
		// ZK Labels resolves the title at call time. getArgs() and desktop pass through without
		// changes.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioOperacionalFinanceiro.zul", Labels.getLabel("relatorioOperacionalFinanceiroController.window.title"), getArgs(), desktop);
	}
}
