/*
 * Opens the shared import search page for pending ECF imports, passing it the flag map built for
 * PENDENCIA_ECF and a title specific to this entry.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalEcFPendencia extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalEcFPendencia() {
		super("indexController.mniImportacionFiscalPendenciaEcf.label");
	}
	
	@Override
	public String getClaveMenu() {
		// All eight import items in this package return this same key.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// Unlike the ECF, cancelled, manual, Reducao Z and non-fiscal items, this one adds no
		// ExibirTipoGeracaoArquivo entry, so the window gets only what selecionaTipoImportacao
		// returns.
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.PENDENCIA_ECF, (HashMap) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalEcfPendenciaController.window.title"), map, this.desktop);
	}

}
