/*
 * Menu entry for cancelled vouchers. Like the voucher item, it sets the
 * RELATORIO_VOUCHER_CANCELADOS flag and ExibirCompetencia on the argument map, then opens the
 * shared fiscal import search screen with its own title.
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
	
	/**
	 * Returns the same menu key as the other fiscal report items and their submenu.
	 */
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// param is the map from getArgs, cast raw. After this call it holds
		// RELATORIO_VOUCHER_CANCELADOS=TRUE and no other type key.
		HashMap<String, Boolean> param = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RELATORIO_VOUCHER_CANCELADOS, (HashMap) getArgs());
		param.put("ExibirCompetencia", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalRelatorioVoucherCanceladosController.window.title"), param, desktop);   
	
	}

}
