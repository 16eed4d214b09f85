/*
 * Opens the shared import search page for ECF Reducao Z imports, passing the flag map built for
 * ECF_RED_Z.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalEcfReducaoZ extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalEcfReducaoZ() {
		super("indexController.mniImportacionFiscalEcfReducaoZ.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// ECF_RED_Z is a different type from the REDUCAO_Z used by
		// ItemMenuImportacionFiscalReducaoZ. This item also adds no ExibirTipoGeracaoArquivo flag,
		// so the map goes to the window as selecionaTipoImportacao returned it.
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.ECF_RED_Z, (HashMap) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalEcfReducaoZController.window.title"), map, desktop);
	}

}
