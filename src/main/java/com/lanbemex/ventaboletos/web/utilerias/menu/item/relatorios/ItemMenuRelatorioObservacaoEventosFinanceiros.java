/*
 * Opens the filtroRelatorioObservacaoEventosFinanceiros.zul filter window from the menu. It uses a
 * caption key for the entry and a separate controller key for the window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioObservacaoEventosFinanceiros extends  DefaultItemMenuSistema  {

	public ItemMenuRelatorioObservacaoEventosFinanceiros() {
		super("indexController.mniRelatorioObservacaoEventosFinanceiros.label");
	}	
	
	@Override
	public String getClaveMenu() {
		// Fixed key, returned unchanged on every call.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOOBSERVACAOEVENTOSFINANCEIROS";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioObservacaoEventosFinanceiros.zul", Labels.getLabel("relatorioObservacaoEventosFinanceirosController.window.title"), getArgs(), desktop);
	}	
}
