/*
 * Menu entry for the financial report. It flags RELATORIO_FINANCEIRO in the menu's argument map,
 * then opens the shared fiscal import search screen with that map and a title specific to this
 * report.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.TipoImportacaoFiscal;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuFiscalRelatorioFinanceiro extends DefaultItemMenuSistema {

	public ItemMenuFiscalRelatorioFinanceiro() {
		super("indexController.mniRelatorioFinanceiro.label");
	}	
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// The raw cast needs getArgs to hold a HashMap at run time. ExibirCompetencia is not set
		// here, and selecionaTipoImportacao does not remove it, so any value already in the map
		// passes through.
		HashMap<String, Boolean> param = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_FINANCEIRO, (HashMap) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioFinanceiroController.window.title"), param, desktop);
	
	}

}
