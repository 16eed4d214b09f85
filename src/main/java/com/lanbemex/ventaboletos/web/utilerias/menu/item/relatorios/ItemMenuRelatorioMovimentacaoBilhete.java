/*
 * Menu item that launches a report's filter page. The superclass receives the caption key,
 * getClaveMenu returns the item's key and ejecutar opens the window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMovimentacaoBilhete extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMovimentacaoBilhete() {
		super("indexController.mniRelatorioMovimentacaoBilhete.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOMOVIMENTACAOBILHETE";
	}
	
	@Override
	public void ejecutar() {
		// Arguments come from getArgs() as the superclass provides them. The title is looked up by
		// key at execution time, not when the item is built.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMovimentacaoBilhete.zul", Labels.getLabel("relatorioMovimentacaoBilheteController.window.title"), getArgs(), desktop);		
	}				
}
