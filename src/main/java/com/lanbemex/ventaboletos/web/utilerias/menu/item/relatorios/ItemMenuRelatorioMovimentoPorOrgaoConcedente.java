/*
 * Report menu item built with a caption key. It exposes a constant menu key and opens
 * filtroRelatorioMovimentoPorOrgaoConcedente.zul when executed.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioMovimentoPorOrgaoConcedente extends DefaultItemMenuSistema {

	public ItemMenuRelatorioMovimentoPorOrgaoConcedente() {
		super("indexController.mniRelatorioMovimentoPorOrgaoConcedente.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.MOVIMENTOPORORGAOCONCEDENTE";
	}
	
	@Override
	public void ejecutar() {
		// The title key is a report-name prefix plus window.title. ZK Labels resolves it each time
		// the item runs.
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioMovimentoPorOrgaoConcedente.zul", Labels.getLabel("relatorioMovimentoPorOrgaoConcedente.window.title"), getArgs(), desktop);		
	}				
}
