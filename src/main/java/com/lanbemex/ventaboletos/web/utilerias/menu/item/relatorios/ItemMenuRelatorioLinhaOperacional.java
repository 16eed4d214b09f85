/*
 * Report menu item that, when executed, opens the filtroRelatorioLinhaOperacional.zul filter page
 * in a window with the item's arguments.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioLinhaOperacional extends DefaultItemMenuSistema {

	public ItemMenuRelatorioLinhaOperacional() {
		super("indexController.mniRelatorioLinhaOperacional.label");
	}	
	
	@Override
	public String getClaveMenu() {
		// Returns the same constant key on every call.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOLINHAOPERACIONAL";
	}
	
	@Override
	public void ejecutar() {
		// The title comes from a separate controller label key, not from the caption key. ZK
		// Labels resolves it at the moment the item runs.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioLinhaOperacional.zul", Labels.getLabel("relatorioLinhaOperacionalController.window.title"), getArgs(), desktop);		
	}				
}
