/*
 * Menu item that opens its own filtroRelatorioPassagensAGR.zul page as a window, unlike the AGER
 * item, which reuses the Gratuidade page.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioPassagensAGR extends DefaultItemMenuSistema {

	public ItemMenuRelatorioPassagensAGR() {
		super("indexController.mniRelatorioPassagensAGR.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOPASSAGENSAGR";
	}
	
	@Override
	public void ejecutar() {
		// No extra arguments are added; getArgs() is passed straight through with the inherited
		// desktop.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioPassagensAGR.zul", Labels.getLabel("relatorioPassagensAGRController.window.title"), getArgs(), desktop);		
	}				
}
