/*
 * Menu entry that opens the shared fiscal import search page for the voucher report type, with a
 * window title of its own.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.TipoImportacaoFiscal;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuFiscalRelatorioVoucher extends DefaultItemMenuSistema {

	public ItemMenuFiscalRelatorioVoucher() {
		super("indexController.mniRelatorioVoucher.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// This uses the same cast and in-place change as the other report entries, with
		// RELATORIO_VOUCHER chosen.
		HashMap<String, Boolean> argumentos = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_VOUCHER, (HashMap<String,Boolean>) getArgs());
		// This is not a type key, so selecionaTipoImportacao leaves it alone, and the search page
		// receives it as an extra true flag.
		argumentos.put("ExibirCompetencia", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherController.window.title"), argumentos, desktop);
	}

}
