/*
 * Menu entry for the voucher report. It flags RELATORIO_VOUCHER in the argument map, adds
 * ExibirCompetencia, and opens the shared fiscal import search screen under the voucher title.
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
		HashMap<String, Boolean> param = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_VOUCHER, (HashMap) getArgs());
		
		// Set after the type selection, on the returned map, which is the same object that was
		// passed in. selecionaTipoImportacao touches only the twelve type keys, so it does not
		// clear this flag.
		param.put("ExibirCompetencia", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherController.window.title"), param, desktop);
	
	}

}
