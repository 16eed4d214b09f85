/*
 * Opens the shared import search page for pending Reducao Z imports, passing the
 * PENDENCIA_REDUCAO_Z flag map without the ExibirTipoGeracaoArquivo flag.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalReducaoZPendencia extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalReducaoZPendencia() {
		super("indexController.mniImportacionFiscalPendenciaReducaoZ.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.PENDENCIA_REDUCAO_Z, (HashMap) getArgs());
		// The window title comes from a different label key than the menu label given to the
		// constructor, so editing one entry in the label bundle leaves the other unchanged.
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalEcfPendenciaReducaoZController.window.title"), map, desktop);
	}

}
