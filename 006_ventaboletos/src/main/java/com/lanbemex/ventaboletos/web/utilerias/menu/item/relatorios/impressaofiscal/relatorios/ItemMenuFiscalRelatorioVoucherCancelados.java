/*
 * Menu entry that opens the shared fiscal import search page for cancelled voucher reports. It is
 * built like the voucher entry but has its own type and title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal.TipoImportacaoFiscal;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuFiscalRelatorioVoucherCancelados extends DefaultItemMenuSistema {

	public ItemMenuFiscalRelatorioVoucherCancelados() {
		super("indexController.mniRelatorioVoucherCancelados.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// getArgs() must yield a HashMap for this cast to work. The map is changed in place, so
		// RELATORIO_VOUCHER_CANCELADOS becomes its only type key.
		HashMap<String, Boolean> argumentos = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_VOUCHER_CANCELADOS, (HashMap<String,Boolean>) getArgs());
		// This flag is passed alongside the type flag, as the voucher entry does.
		argumentos.put("ExibirCompetencia", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherCanceladosController.window.title"), argumentos, desktop);
	}

}
