/*
 * Report menu item that sends its caption key to the superclass, returns a constant menu key, and
 * has an ejecutar that opens filtroRelatorioPassageirosViajar.zul as a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioPassageirosViajar extends DefaultItemMenuSistema  {

	public ItemMenuRelatorioPassageirosViajar() {
		super("indexController.mniRelatorioPassageirosViajar.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOPASSAGEIROSVIAJAR";
	}
	
	@Override
	public void ejecutar() {
		// Arguments and desktop are forwarded unchanged. The title is read from ZK Labels each
		// time the item runs.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioPassageirosViajar.zul", Labels.getLabel("relatorioPassageirosViajarController.window.title"), getArgs(), desktop);		
	}				
}
