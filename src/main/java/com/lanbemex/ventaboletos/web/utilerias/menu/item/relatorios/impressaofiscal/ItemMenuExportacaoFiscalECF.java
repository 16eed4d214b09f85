/*
 * Opens the fiscal export search window for the ECF type when this menu entry runs: ejecutar turns
 * the caller's arguments into a flag map through TipoImportacaoFiscal and hands it, with a
 * localized title, to PantallaUtileria.openWindow.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuExportacaoFiscalECF extends DefaultItemMenuSistema {

	public ItemMenuExportacaoFiscalECF() {
		super("indexController.mniExportacaoFiscalECF.label");
	}

	@Override
	public String getClaveMenu() {
		// ItemMenuImpressaoRMD returns this same key, while the RMD export item returns the
		// EXPORTACAO.RMDECF key instead.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAORMD";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal
				.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.ECF, (HashMap) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaExportacaoFiscal.zul",
				Labels.getLabel("busquedaExportacaoFiscalECFController.window.title"), map, desktop);
	}
}
