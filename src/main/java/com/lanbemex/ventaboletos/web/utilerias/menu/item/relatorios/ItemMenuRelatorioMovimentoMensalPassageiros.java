/*
 * Menu item whose caption key, menu key and filter page all carry the Ceturb suffix that the class
 * name does not.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMovimentoMensalPassageiros extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMovimentoMensalPassageiros() {
		super("indexController.mniRelatorioMovimentoMensalPassageirosCeturb.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.MOVIMENTOMENSALPASSAGEIROCETURB";
	}
	
	@Override
	public void ejecutar() {
		// The window title reuses the constructor's caption key instead of a controller title key,
		// so the menu entry and the opened window show the same text.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMovimentoMensalPassageiroCeturb.zul", Labels.getLabel("indexController.mniRelatorioMovimentoMensalPassageirosCeturb.label"), getArgs(), desktop);		
	}				
}
