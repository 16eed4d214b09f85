/*
 * Opens the shared import search page for cancelled ECF imports, passing the ECF_CANCELADOS flag
 * map and its own title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import java.util.HashMap;

import org.zkoss.util.resource.Labels;

public class ItemMenuImportacionFiscalEcfCancelados extends DefaultItemMenuSistema {

	public ItemMenuImportacionFiscalEcfCancelados() {
		super("indexController.mniImportacionFiscalEcfCancelados.label");
	}
	
	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.IMPRESSAOFISCAL.MENU.IMPORTACIONFISCAL";
	}

	@Override
	public void ejecutar() {
		// The raw HashMap cast on getArgs() skips generic type checking, so the call compiles for
		// any map contents and fails only at runtime if the arguments are not a HashMap.
		HashMap<String, Boolean> map = TipoImportacaoFiscal.selecionaTipoImportacao(TipoImportacaoFiscal.TipoImportacao.ECF_CANCELADOS, (HashMap) getArgs());
		map.put("ExibirTipoGeracaoArquivo", true);
		PantallaUtileria.openWindow("/gui/impressaofiscal/busquedaImportacionFiscal.zul", Labels.getLabel("busquedaImportacionFiscalEcfCanceladosController.window.title"), map, desktop);
	}

}
