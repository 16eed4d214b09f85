/*
 * Menu entry whose ejecutar opens the ECF aliquot search page from /gui/impressaofiscal in a
 * window, titled through a ZK label lookup and given the inherited argument map and desktop.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.impressaofiscal;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuAliquotaECF extends DefaultItemMenuSistema {

	public ItemMenuAliquotaECF() {
		super("indexController.mniAliquotaECF.label");
	}

	@Override
	public String getClaveMenu() {
		// Starts with the IMPRESSAOFISCAL key from SubMenuImpressaoFiscal, then a MENU segment.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.IMPRESSAOFISCAL.MENU.ALIQUOTAECF";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow(
				"/gui/impressaofiscal/busquedaAliquotaECF.zul",
				Labels.getLabel("busquedaAliquotaECFController.window.title"),
				getArgs(), desktop);
	}
}
