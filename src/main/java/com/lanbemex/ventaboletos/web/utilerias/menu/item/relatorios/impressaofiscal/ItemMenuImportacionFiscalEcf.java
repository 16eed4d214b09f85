/*
 * Opens the shared import search page for ECF imports, passing the ECF type flags plus
 * ExibirTipoGeracaoArquivo set to true.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalEcf extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalEcf() {
		super("indexController.mniImportacionFiscalEcf.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.ECF, (HashMap) getArgs());
		// This is put after the type map is built, so it overrides any value
		// selecionaTipoImportacao may have stored under the same key, and the returned map must be
		// mutable.
		map.put("ExibirTipoGeracaoArquivo", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalEcfController.window.title"), map, desktop);
	}

}
