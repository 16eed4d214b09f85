/*
 * Menu entry that opens the filtroRelatorioOrigemDestino.zul filter window when executed.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioOrigemDestino extends DefaultItemMenuSistema {

	public ItemMenuRelatorioOrigemDestino() {
		super("indexController.mniRelatorioOrigemDestino.label");
	}
	
	@Override
	public String getClaveMenu() {
		// Constant key; it does not depend on any instance state.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOORIGEMDESTINO";
	}
	
	@Override
	public void ejecutar() {
		// The window title comes from the controller's window.title label, not from the caption
		// key given to the constructor.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioOrigemDestino.zul", Labels.getLabel("relatorioOrigemDestinoController.window.title"), getArgs(), desktop);
	}
}
