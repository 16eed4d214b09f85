/*
 * Opens the RMD printing search page, reusing the ECF type flags from selecionaTipoImportacao as
 * its window arguments.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImpressaoRMD extends DefaultItemMenuSistema {

	public ItemMenuImpressaoRMD(){
		super("indexController.mnImpressaoRMD.label");
	}
	
	@Override
	public String getClaveMenu() {
		// The ECF export item returns this same key.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAORMD";
	}

	@Override
	public void ejecutar() {
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.ECF, (HashMap) getArgs());
		// The window title is resolved from the same label key the constructor receives as the
		// menu label.
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImpressaoRMD.zul", Labels.getLabel("indexController.mnImpressaoRMD.label"), map, desktop);
	}

}
