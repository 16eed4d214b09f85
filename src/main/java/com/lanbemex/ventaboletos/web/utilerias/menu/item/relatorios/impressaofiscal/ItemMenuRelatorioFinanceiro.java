/*
 * Opens the financial report search page, forwarding the menu arguments unchanged instead of
 * building a type flag map.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioFinanceiro extends DefaultItemMenuSistema {

	public ItemMenuRelatorioFinanceiro() {
		super("indexController.mnRelatoriosFinanceiros.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.RELATORIOSFINANCEIROS";
	}

	@Override
	public void ejecutar() {
		// No cast or TipoImportacaoFiscal call happens here, and the title reuses the
		// constructor's menu label key.
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaRelatorioFinanceiro.zul", Labels.getLabel("indexController.mnRelatoriosFinanceiros.label"), getArgs(), desktop);
	}

}
