/*
 * Adds a report entry to the menu. Running it opens filtroRelatorioMovimentacaoEstoque.zul as a
 * window whose title comes from a controller label.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMovimentacaoEstoque extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMovimentacaoEstoque() {
		super("indexController.mniRelatorioMovimentacaoEstoque.label");
	}	
	
	@Override
	public String getClaveMenu() {
		// Constant key returned on every call. It carries no state from the instance.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOMOVIMENTACAOESTOQUE";
	}
	
	@Override
	public void ejecutar() {
		// The inherited desktop field is passed as it is.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMovimentacaoEstoque.zul", Labels.getLabel("relatorioMovimentacaoEstoqueController.window.title"), getArgs(), desktop);		
	}				
}
