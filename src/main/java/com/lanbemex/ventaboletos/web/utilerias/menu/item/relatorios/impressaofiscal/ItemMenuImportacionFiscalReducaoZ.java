/*
 * Opens the shared import search page for Reducao Z imports: it passes REDUCAO_Z to
 * selecionaTipoImportacao and adds ExibirTipoGeracaoArquivo as true.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalReducaoZ extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalReducaoZ() {
		super("indexController.mniImportacionFiscalReducaoZ.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// REDUCAO_Z is distinct from ECF_RED_Z and PENDENCIA_REDUCAO_Z. Those two types belong to
		// the ECF Reducao Z item and the pending Reducao Z item.
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.REDUCAO_Z, (HashMap) getArgs());
		map.put("ExibirTipoGeracaoArquivo", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalReducaoZController.window.title"), map, desktop);
	}

}
