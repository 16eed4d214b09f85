/*
 * Opens the same export search page as the ECF export item when this menu entry runs; the only
 * differences are the RMD type and its own window title key.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuExportacaoFiscalRMD extends DefaultItemMenuSistema {


	public ItemMenuExportacaoFiscalRMD(){
		super("indexController.mniExportacaoFiscalRMD.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.EXPORTACAO.RMDECF";
	}

	@Override
	public void ejecutar() {
		// getArgs() is cast to a raw HashMap, so it must be a HashMap instance or the cast throws
		// ClassCastException before any window opens.
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.RMD, (HashMap) getArgs());
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaExportacaoFiscal.zul", Labels.getLabel("busquedaExportacaoFiscalRMDController.window.title"), map, desktop);
	}

}
