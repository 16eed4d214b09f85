/*
 * Menu entry that opens the fiscal import search page set up for the financial report type. It
 * shares its menu key and page with the voucher report entries.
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
		// The args map must be a HashMap, or the cast throws ClassCastException. It is changed in
		// place, so RELATORIO_FINANCEIRO becomes its only type key, set to true.
		HashMap<String, Boolean> argumentos = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_FINANCEIRO, (HashMap<String,Boolean>) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioFinanceiroController.window.title"), argumentos, desktop);
	}

}
