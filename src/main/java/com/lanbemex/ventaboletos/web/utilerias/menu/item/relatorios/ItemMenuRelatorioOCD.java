/*
 * Report menu item that opens the filtroRelatorioOCD.zul filter window.
 */
package com.lanbemex.ventaboletos.web.utilerias.menu.item.relatorios;

import com.lanbemex.ventaboletos.web.utilerias.PantallaUtileria;
import com.lanbemex.ventaboletos.web.utilerias.menu.DefaultItemMenuSistema;

import org.zkoss.util.resource.Labels;

public class ItemMenuRelatorioOCD extends DefaultItemMenuSistema {

	public ItemMenuRelatorioOCD() {
		super("indexController.mniRelatorioOCD.label");
	}

	@Override
	public String getClaveMenu() {
		// The menu key carries a NAORESGATADAS suffix that neither the class name nor the caption
		// key has, so it cannot be derived from either.
		return "COM.LANBEMEX.ADMINISTRACION.GUI.RELATORIOS.MENU.RELATORIOOCDNAORESGATADAS";
	}

	@Override
	public void ejecutar() {
		PantallaUtileria.openWindow("/gui/relatorios/filtroRelatorioOCD.zul",
				Labels.getLabel("relatorioOCDController.window.title"), getArgs(), desktop);
	}
}
