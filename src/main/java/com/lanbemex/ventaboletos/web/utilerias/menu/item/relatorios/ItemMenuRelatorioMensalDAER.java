/*
 * Places one report in the system menu by pairing a caption key and a menu key with the filter
 * page that ejecutar opens.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMensalDAER extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMensalDAER() {
		super("indexController.mniRelatorioMensalDAER.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOMENSALDAER";
	}
	
	@Override
	public void ejecutar() {
		// getArgs() and the inherited desktop field are passed through untouched. This item adds
		// no arguments of its own.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMensalDAER.zul", Labels.getLabel("relatorioMensalDAERController.window.title"), getArgs(), desktop);		
	}				
}
