/*
 * Menu entry for a report. It passes a caption key to the superclass, returns a constant menu key,
 * and when executed opens the filtroRelatorioLinhaMercadoAGER.zul filter page as a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioLinhaMercadoAGER extends DefaultItemMenuSistema {

	public ItemMenuRelatorioLinhaMercadoAGER() {
		super("indexController.mniRelatorioLinhaMercadoAGER.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOLINHAMERCADOEAGER";
	}
	
	@Override
	public void ejecutar() {
		// The window title reuses the caption key given to the constructor, so the menu entry and
		// the window heading resolve to the same label text.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioLinhaMercadoAGER.zul", Labels.getLabel("indexController.mniRelatorioLinhaMercadoAGER.label"), getArgs(), desktop);		
	}				
}
