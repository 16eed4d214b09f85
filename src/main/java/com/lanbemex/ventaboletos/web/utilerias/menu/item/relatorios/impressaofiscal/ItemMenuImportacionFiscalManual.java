/*
 * Opens the shared import search page for manual fiscal imports: ejecutar builds the MANUAL flag
 * map, adds ExibirTipoGeracaoArquivo as true and passes both on.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalManual extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalManual() {
		super("indexController.mniImportacionFiscalManual.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.MANUAL, (HashMap) getArgs());
		map.put("ExibirTipoGeracaoArquivo", true);
		// Every import item uses this same page path; what changes from item to item is the flag
		// map and the title key passed here.
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalManualController.window.title"), map, desktop);
	}

}
