/*
 * Security menu entry that opens the fiscal printer search page with the item's args and its
 * controller's window title.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.seguridad;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuFiscalImpressora extends DefaultItemMenuSistema {

	public ItemMenuFiscalImpressora() {
		super("indexController.mniFiscalImpressora.label");
	}

	@Override
	public String getClaveMenu() {
		return "COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.FISCALIMPRESORA";
	}

	/**
	 * Nothing here reads or changes the args map, unlike the fiscal report entries, which mark an
	 * import type first.
	 */
	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/seguridad/busquedaFiscalImpressora.zul", Labels.getLabel("busquedaFiscalImpressoraController.window.title"), getArgs(), desktop);
	}

}
