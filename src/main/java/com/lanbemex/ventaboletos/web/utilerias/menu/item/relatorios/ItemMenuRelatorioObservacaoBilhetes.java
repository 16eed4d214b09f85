/*
 * Menu entry that, when run, opens the filtroRelatorioObservacaoBilhetes.zul page as a window
 * titled from a controller label key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioObservacaoBilhetes  extends DefaultItemMenuSistema {
	
	public ItemMenuRelatorioObservacaoBilhetes() {
		// The caption key is handed to DefaultItemMenuSistema. This class keeps no fields of its
		// own.
		super("indexController.mniRelatorioObservacaoBilhetes.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOOBSERVACAOBILHETES";
	}
	
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioObservacaoBilhetes.zul", Labels.getLabel("relatorioObservacaoBilhetesController.window.title"), getArgs(), desktop);
	}
}
