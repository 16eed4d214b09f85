/*
 * Opens the shared import search page for non-fiscal imports: it passes NAO_FISCAL to
 * selecionaTipoImportacao and sets ExibirTipoGeracaoArquivo to true.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionNaoFiscal extends DefaultItemMenuSistema {

	public ItemMenuImportacionNaoFiscal() {
		super("indexController.mniImportacionNaoFiscal.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.NAO_FISCAL, (HashMap) getArgs());
		// Of the eight import items, five set this flag: this one and the ECF, cancelled, manual
		// and Reducao Z items. The two pending items and the ECF Reducao Z item do not.
		map.put("ExibirTipoGeracaoArquivo", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalNaoFiscalController.window.title"), map, desktop);
	}

}
