/*
 * Menu entry that opens the filtroRelatorioMovimentosAtraso.zul filter window, passing on the
 * item's arguments and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMovimentosAtraso extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMovimentosAtraso() {
		super("indexController.mniRelatorioMovimentosAtraso.label");
	}	
	
	@Override
	public String getClaveMenu() {
		// Returns the same string on every call; no instance state feeds it.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOMOVIMENTOSATRASO";
	}
	
	@Override
	public void ejecutar() {
		// The title text is looked up at execution time from the controller's window.title key.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMovimentosAtraso.zul", Labels.getLabel("relatorioMovimentosAtrasoController.window.title"), getArgs(), desktop);		
	}				
}
