/*
 * Report menu item that ties a caption key and a constant menu key to
 * filtroRelatorioObservacaoConferenciaMovimento.zul. Executing it opens that page as a window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioObservacaoConferenciaMovimento extends DefaultItemMenuSistema {
	
	public ItemMenuRelatorioObservacaoConferenciaMovimento() {
		super("indexController.mniRelatorioObservacaoConferenciaMovimento.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOOBSERVACAOCONFERENCIAMOVIMENTO";
	}
	
	@Override
	public void ejecutar() {
		// Nothing is added to getArgs(). The opened page receives exactly what the superclass
		// supplies, along with the inherited desktop.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioObservacaoConferenciaMovimento.zul", Labels.getLabel("relatorioObservacaoConferenciaMovimentoController.window.title"), getArgs(), desktop);
	}	
}
